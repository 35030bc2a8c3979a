// Stand-in for the bug-reporting SDK: the partial-mode NPS page (never built here).
package com.instabug.survey.ui.survey.nps.partial;

import com.instabug.survey.ui.survey.GestureSurveyFragment;

public abstract class NpsPartialFragment extends GestureSurveyFragment {
}
