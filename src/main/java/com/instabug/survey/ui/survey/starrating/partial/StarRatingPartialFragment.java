/*
 * Shows a star-rating survey in partial mode, using the survey's first question. configureView
 * switches the host SurveyActivity into partial mode, reveals the header and, in landscape,
 * tightens the rating bar's vertical margins. A rating change stores the star value as the first
 * question's answer and then opens the full survey. onCreate restores the survey from the
 * arguments that newInstance packed.
 */
package com.instabug.survey.ui.survey.starrating.partial;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.instabug.library.util.OrientationUtils;
import com.instabug.survey.models.Question;
import com.instabug.survey.models.Survey;
import com.instabug.survey.ui.SurveyActivity;
import com.instabug.survey.ui.custom.StarRatingBar;
import com.instabug.survey.ui.survey.starrating.StarRatingFragment;

import java.io.Serializable;

public class StarRatingPartialFragment extends StarRatingFragment {
    /**
     * Expects a survey with at least one question, because get(0) is read without a size check and
     * throws on an empty list.
     */
    public static StarRatingPartialFragment newInstance(Survey survey) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("survey", survey);
        bundle.putSerializable("question", (Serializable) survey.getQuestions().get(0));
        StarRatingPartialFragment partialFragment = new StarRatingPartialFragment();
        partialFragment.setArguments(bundle);
        return partialFragment;
    }

    @Override
    protected void configureView(View view, Bundle bundle) {
        super.configureView(view, bundle);
        // Returns before the cast when there is no host activity, so none of the view setup below
        // runs.
        if (getHostActivity() == null) return;
        ((SurveyActivity) getHostActivity()).setPartialMode(true);
        if (closeButton != null) {
            if (headerView != null) {
                headerView.setVisibility(View.VISIBLE);
                if (OrientationUtils.isInLandscape(getHostActivity())) {
                    if (ratingBar == null) {
                        return;
                    }
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ratingBar.getLayoutParams();
                    // In landscape the rating bar gets 8 pixel top and bottom margins, and its
                    // left and right margins are set to zero.
                    layoutParams.setMargins(0, 8, 0, 8);
                    ratingBar.setLayoutParams(layoutParams);
                    ratingBar.requestLayout();
                }
            }
        }
    }


    @Override
    public void onRatingChanged(StarRatingBar starRatingBar, float v, boolean b) {
        if (ratingBar == null || survey == null || survey.getQuestions() == null || survey.getQuestions().size() == 0) {
            return;
        }
        ratingBar.setRating(v, false);
        ((Question) survey.getQuestions().get(0)).setAnswer(String.valueOf((int) v));

        showSurvey(survey, false);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (getArguments() != null) {
            survey = (Survey) getArguments().getSerializable("survey");
        }
    }
}
