// Stand-in for the bug-reporting SDK: the store-rating page (never built here).
package com.instabug.survey.ui.survey.rateus;

import com.instabug.survey.ui.survey.GestureSurveyFragment;

public abstract class RateUsFragment extends GestureSurveyFragment {
}
