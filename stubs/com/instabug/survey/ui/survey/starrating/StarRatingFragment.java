// Stand-in for the bug-reporting SDK: the star-rating question page; a StarRatingBar in the question
// layout's container records the rating as the answer.
package com.instabug.survey.ui.survey.starrating;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.instabug.survey.R;
import com.instabug.survey.models.Question;
import com.instabug.survey.ui.custom.StarRatingBar;
import com.instabug.survey.ui.survey.GestureSurveyFragment;

public class StarRatingFragment extends GestureSurveyFragment implements StarRatingBar.OnRatingChangedListener {

    protected StarRatingBar ratingBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) question = (Question) getArguments().getSerializable("question");
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.h;
    }

    @Override
    protected void configureView(View view, Bundle savedInstanceState) {
        super.configureView(view, savedInstanceState);
        View input = view.findViewById(R.id.n);
        if (input != null) input.setVisibility(View.GONE);
        if (titleText != null && question != null) titleText.setText(question.getTitle());
        if (containerLayout == null) return;
        ratingBar = new StarRatingBar(view.getContext());
        ratingBar.setListener(this);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        containerLayout.addView(ratingBar, params);
    }

    @Override
    public void onRatingChanged(StarRatingBar bar, float rating, boolean fromUser) {
        if (question == null) return;
        question.setAnswer(String.valueOf((int) rating));
        if (listener != null) listener.onQuestionAnswered(question);
    }

    @Override
    public String getFragmentTag() {
        return question == null ? null : question.getAnswer();
    }
}
