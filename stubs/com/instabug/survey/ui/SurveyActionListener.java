// Stand-in for the bug-reporting SDK: what a survey screen asks of its host.
package com.instabug.survey.ui;

import com.instabug.survey.models.Survey;

public interface SurveyActionListener {

    void dismissRateUsSurvey(Survey survey);

    void dismissSurvey(Survey survey);

    void submitSurvey(Survey survey);
}
