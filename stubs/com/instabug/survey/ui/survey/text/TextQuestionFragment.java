// Stand-in for the bug-reporting SDK: the free-text question page.
package com.instabug.survey.ui.survey.text;

public class TextQuestionFragment extends BaseTextQuestionFragment {
}
