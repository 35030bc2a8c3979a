// Stand-in for the bug-reporting SDK: the styles of the survey screen's buttons.
package com.instabug.survey.ui;

public enum SurveyButtonStyle {
    PRIMARY,
    SECONDARY,
    PARTIAL
}
