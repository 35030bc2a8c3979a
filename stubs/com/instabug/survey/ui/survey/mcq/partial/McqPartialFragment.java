// Stand-in for the bug-reporting SDK: the partial-mode multiple-choice page (never built here).
package com.instabug.survey.ui.survey.mcq.partial;

import com.instabug.survey.ui.survey.GestureSurveyFragment;

public abstract class McqPartialFragment extends GestureSurveyFragment {
}
