/*
 * Shows a free-text question whose survey actions go straight to the host activity. A click on the
 * survey submits it through SurveyActivity. The survey action reads a settings flag and either
 * clears the question's answer and submits, or dismisses the survey. newInstance packs the
 * question and the container-height flag the same way the base factory does, but builds this
 * subclass.
 */
package com.instabug.survey.ui.survey.text.customized;

import android.os.Bundle;

import com.instabug.survey.models.Question;
import com.instabug.survey.models.Survey;
import com.instabug.survey.settings.SurveySettings2;
import com.instabug.survey.ui.SurveyActionListener;
import com.instabug.survey.ui.SurveyActivity;
import com.instabug.survey.ui.survey.FragmentListener;
import com.instabug.survey.ui.survey.text.BaseTextQuestionFragment;

/**
 * Fragment for the UI that gets shown when a survey question is a free text question.
 * Includes a title and a text input.
 */
public class CustomizedTextQuestionFragment extends BaseTextQuestionFragment {

    /**
     * @param question a question to show on the UI.
     * @return Returns an instance of a new CustomizedTextQuestionFragment.
     */
    public static CustomizedTextQuestionFragment newInstance(boolean shouldChangeContainerHeight, Question question, FragmentListener fragmentListener) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("question", question);
        bundle.putBoolean("should_change_container_height", shouldChangeContainerHeight);
        CustomizedTextQuestionFragment textQuestionPresenter = new CustomizedTextQuestionFragment();
        textQuestionPresenter.setArguments(bundle);
        textQuestionPresenter.setListener(fragmentListener);
        return textQuestionPresenter;
    }

    @Override
    public void onSurveyClicked(Survey survey) {
        // Both checks guard the cast, so a detached fragment or a host of another type makes the
        // click a no-op.
        if (getHostActivity() == null || !(getHostActivity() instanceof SurveyActivity)) return;
        SurveyActivity surveyActivity = (SurveyActivity) getHostActivity();
        surveyActivity.submitSurvey(survey);
    }

    @Override
    public void onSurveyAction() {
        if (survey == null) return;
        // When the flag is set, the answer is nulled before submitting. In either branch nothing
        // happens if the host is not a SurveyActionListener.
        if (SurveySettings2.shouldClearAnswerOnSubmit()) {
            if (getHostActivity() instanceof SurveyActionListener) {
                if (question != null) {
                    question.setAnswer(null);
                }
                ((SurveyActionListener) getHostActivity()).submitSurvey(this.survey);
            }
        } else if (getHostActivity() instanceof SurveyActionListener) {
            ((SurveyActionListener) getHostActivity()).dismissSurvey(survey);
        }
    }

}
