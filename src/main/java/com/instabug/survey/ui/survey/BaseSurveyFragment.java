/*
 * Shared base for survey screens hosted in SurveyActivity. onCreate reads the survey from the
 * activity, and configureView looks up the header, title and container views. The gesture
 * callbacks either open the full survey through showSurvey or dismiss it through the activity's
 * SurveyActionListener methods. showSurvey picks the activity's button style from the survey's
 * questions, then replaces the activity container with the fragment built by SurveyFragments.
 * Subclasses supply isPartial and getFragmentTag, and the shared GestureHelper state is released
 * when the fragment is destroyed.
 */
package com.instabug.survey.ui.survey;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;

import com.instabug.library.core.ui.InstabugBaseFragment;
import com.instabug.library.util.LocaleHelper;
import com.instabug.library.util.OrientationUtils;
import com.instabug.survey.R;
import com.instabug.survey.models.Question;
import com.instabug.survey.models.Survey;
import com.instabug.survey.ui.SurveyActionListener;
import com.instabug.survey.ui.SurveyActivity;
import com.instabug.survey.ui.SurveyButtonStyle;
import com.instabug.survey.ui.gestures.GestureHelper;
import com.instabug.survey.ui.gestures.GestureHelper.GestureListener;
import com.instabug.survey.ui.survey.rateus.RateUsFragment;

public abstract class BaseSurveyFragment extends InstabugBaseFragment implements View.OnClickListener, GestureListener {
    protected Question question;
    @Nullable
    protected View headerView;
    @Nullable
    protected RelativeLayout containerLayout;
    @Nullable
    protected Survey survey;

    protected FragmentListener listener;

    protected TextView titleText;

    @Override
    protected void configureView(View view, Bundle savedInstanceState) {
        if (getActivity() == null) return;

        // These screens need an opaque activity background, so transparency is turned off whenever
        // the host is a SurveyActivity.
        if (getActivity() instanceof SurveyActivity) {
            ((SurveyActivity) getActivity()).setBackgroundTransparent(false);
        }

        if (getContext() == null) return;

        headerView = findViewById(R.id.G);
        titleText = view.findViewById(R.id.w);

        containerLayout = findViewById(R.id.s);

        if (getContext() != null) {
            // mirror non-partial layouts for right-to-left locales
            if (!isPartial() && LocaleHelper.isRTL(getContext())) {
                // Only non-partial screens in right-to-left locales are rotated; partial screens
                // keep their normal orientation.
                view.setRotation(180);
            }
        }
    }

    /**
     * Updates the button style and shows the survey fragment.
     */
    protected void showSurvey(@Nullable Survey survey, boolean animate) {
        if (getActivity() == null) return;
        if (!(getActivity() instanceof SurveyActivity)) return;

        // A button style is chosen only when the survey has at least one question. A null or empty
        // question list skips styling, but the fragment is still replaced below.
        if (survey != null && survey.getQuestions() != null && survey.getQuestions().size() > 0) {
            // Survey type 2, or a first question of type 3, always gets the primary style.
            if (survey.getType() == 2 || survey.getQuestions().get(0).getType() == 3) {
                ((SurveyActivity) getActivity()).setButtonStyle(
                        SurveyButtonStyle.PRIMARY, true);

            } else if (survey.getQuestions().get(0).getType() == 2) {
                ((SurveyActivity) getActivity()).setButtonStyle(
                        SurveyButtonStyle.PRIMARY, true);

                // When the first question is type 2, the primary style holds only if every
                // question is type 2. For types [2, 2, 1], the loop breaks at the third question
                // and the style is switched to secondary.
                boolean allSameType = true;
                for (Question question : survey.getQuestions()) {
                    if (question.getType() != 2) {
                        allSameType = false;
                        break;
                    }
                }
                if (!allSameType) {
                    ((SurveyActivity) getActivity()).setButtonStyle(
                            SurveyButtonStyle.SECONDARY, true);
                }
            } else {
                ((SurveyActivity) getActivity()).setButtonStyle(
                        SurveyButtonStyle.SECONDARY, true);
            }
        }

        if (getActivity() == null) return;
        // The transaction is committed only while the activity is resumed. In any other state the
        // method returns without replacing the fragment.
        if (getActivity().getLifecycle().getCurrentState() != Lifecycle.State.RESUMED) {
            return;
        }

        // Zero animation resources mean the swap has no transition, and the animate flag is handed
        // to the new fragment instead.
        getActivity()
                .getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(0, 0)
                .replace(R.id.o,
                        SurveyFragments.newInstance(survey, animate))
                .commit();
    }

    public void setListener(FragmentListener listener) {
        this.listener = listener;
    }

    public abstract boolean isPartial();

    @Override
    public void onSurveyRequested() {
        if (survey == null) return;

        showSurvey(survey, false);
    }

    @Override
    public void onSurveyAction() {
        if (survey == null) return;

        // App-store rating surveys shown by RateUsFragment use the rate-us dismissal; all other
        // surveys use the plain dismissSurvey.
        if (survey.isAppStoreRating() && this instanceof RateUsFragment) {
            if (getActivity() instanceof SurveyActionListener) {
                ((SurveyActionListener) getActivity()).dismissRateUsSurvey(survey);
            }
        } else {
            if (getActivity() instanceof SurveyActionListener) {
                ((SurveyActionListener) getActivity()).dismissSurvey(survey);
            }
        }
    }

    protected void limitTitleLines() {
        if (getActivity() == null) return;

        if (titleText != null && OrientationUtils.isInLandscape(getActivity())) {
            // Only landscape caps the title at three lines, and portrait keeps whatever the layout
            // sets.
            titleText.setMaxLines(3);
        }
    }

    public abstract String getFragmentTag();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (getActivity() == null) return;

        if (getActivity() instanceof SurveyActivity) {
            // If the host is not a SurveyActivity, survey stays null, and the null checks in
            // onSurveyRequested and onSurveyAction then turn them into no-ops.
            survey = ((SurveyActivity) getActivity()).getSurvey();
        }

        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // This releases the GestureHelper state that GestureSurveyFragment.onResume resets.
        GestureHelper.release();
        super.onDestroy();
    }
}
