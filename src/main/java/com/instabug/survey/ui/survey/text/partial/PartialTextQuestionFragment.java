/*
 * Shows a text question in partial mode, where the input acts as a button rather than an editor.
 * Both factories pack the survey and a question: one takes the given question, the other the
 * survey's first. onCreate restores the survey from those arguments. configureView switches the
 * host into partial mode, routes clicks on the input and the close button to onClick, and opens
 * the full survey at once when the survey reports it should show.
 */
package com.instabug.survey.ui.survey.text.partial;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.instabug.survey.R;
import com.instabug.survey.models.Question;
import com.instabug.survey.models.Survey;
import com.instabug.survey.ui.SurveyActivity;
import com.instabug.survey.ui.survey.text.TextQuestionFragment;

import java.io.Serializable;

public class PartialTextQuestionFragment extends TextQuestionFragment {
    public static PartialTextQuestionFragment newInstanceWithQuestion(Survey survey, Question question) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("survey", survey);
        bundle.putSerializable("question", question);
        PartialTextQuestionFragment partialTextQuestionPresenter = new PartialTextQuestionFragment();
        partialTextQuestionPresenter.setArguments(bundle);
        return partialTextQuestionPresenter;
    }

    /**
     * Throws on a survey with no questions, because get(0) is read unguarded.
     */
    public static PartialTextQuestionFragment newInstanceFromSurvey(Survey survey) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("survey", survey);
        bundle.putSerializable("question", (Serializable) survey.getQuestions().get(0));
        PartialTextQuestionFragment partialTextQuestionPresenter = new PartialTextQuestionFragment();
        partialTextQuestionPresenter.setArguments(bundle);
        return partialTextQuestionPresenter;
    }

    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        if (getArguments() != null) {
            survey = (Survey) getArguments().getSerializable("survey");
        }
    }

    @Override
    protected void configureView(View view, Bundle savedInstanceState) {
        super.configureView(view, savedInstanceState);
        if (getHostActivity() != null && getHostActivity() instanceof SurveyActivity) {
            ((SurveyActivity) getHostActivity()).setPartialMode(true);
        }

        EditText editText = this.editText;
        // Without both views, no click routing is set up and the survey is never shown
        // automatically.
        if (closeButton != null && editText != null) {
            // Making the field non-focusable means a tap reaches onClick instead of opening the
            // keyboard for typing.
            editText.setFocusable(false);
            closeButton.setOnClickListener(this);
            editText.setOnClickListener(this);
            if (headerView != null) {
                headerView.setVisibility(View.VISIBLE);
            }
            if (survey == null) {
                return;
            }
            if (survey.shouldShow()) {
                showSurvey(survey, true);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // With no survey, every click is ignored, including the close button, since super.onClick
        // is never reached.
        if (survey == null) {
            return;
        }
        if (view.getId() == R.id.n) {
            showSurvey(survey, true);
            return;
        }
        super.onClick(view);
    }
}
