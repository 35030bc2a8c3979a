// Stand-in for the bug-reporting SDK: told when a question page records an answer.
package com.instabug.survey.ui.survey;

import com.instabug.survey.models.Question;

public interface FragmentListener {
    void onQuestionAnswered(Question question);
}
