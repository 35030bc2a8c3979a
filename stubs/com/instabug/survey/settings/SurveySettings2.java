// Stand-in for the bug-reporting SDK: whether a submitted survey's answer is cleared
// ("instabug_survey" preference "clear_answer_on_submit", false by default).
package com.instabug.survey.settings;

public class SurveySettings2 {

    public static boolean shouldClearAnswerOnSubmit() {
        return SurveySettings.prefs().getBoolean("clear_answer_on_submit", false);
    }
}
