// Stand-in for the bug-reporting SDK: opens the whole survey in "survey_fragment_container".
package com.instabug.survey.ui;

import androidx.fragment.app.FragmentManager;

import com.instabug.survey.R;
import com.instabug.survey.models.Survey;
import com.instabug.survey.ui.survey.SurveyFragments;

public class SurveyNavigator2 {

    public static void navigateToSurvey(FragmentManager fragmentManager, Survey survey) {
        fragmentManager.beginTransaction()
                .replace(R.id.survey_fragment_container, SurveyFragments.newInstance(survey, true))
                .commit();
    }
}
