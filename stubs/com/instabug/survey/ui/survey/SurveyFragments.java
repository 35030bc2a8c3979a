// Stand-in for the bug-reporting SDK: the whole-survey screen, here one text-question page per
// question, stacked in a scroll view (arguments "survey" and "animate").
package com.instabug.survey.ui.survey;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.instabug.survey.models.Question;
import com.instabug.survey.models.Survey;

public class SurveyFragments extends Fragment {

    public static Fragment newInstance(Survey survey, boolean animate) {
        Bundle arguments = new Bundle();
        arguments.putSerializable("survey", survey);
        arguments.putBoolean("animate", animate);
        SurveyFragments fragment = new SurveyFragments();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ScrollView scroll = new ScrollView(inflater.getContext());
        LinearLayout list = new LinearLayout(inflater.getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        Survey survey = getArguments() == null ? null : (Survey) getArguments().getSerializable("survey");
        if (survey != null) {
            for (Question question : survey.getQuestions()) {
                TextView title = new TextView(inflater.getContext());
                title.setText(question.getTitle());
                list.addView(title);
            }
        }
        scroll.addView(list);
        return scroll;
    }
}
