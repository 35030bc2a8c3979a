// Stand-in for the bug-reporting SDK: the survey activity. It shows the survey from its "survey"
// extra in the "o" frame (inside "survey_fragment_container"); closing marks the survey dismissed,
// submitting sends POST "/surveys/{id}/responses" with the answers, then finishes.
package com.instabug.survey.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.instabug.library.networkv2.NetworkManager;
import com.instabug.library.networkv2.RequestResponse;
import com.instabug.library.networkv2.request.Request;
import com.instabug.library.networkv2.request.RequestParameter;
import com.instabug.library.util.InstabugSDKLogger;
import com.instabug.survey.R;
import com.instabug.survey.models.Question;
import com.instabug.survey.models.Survey;
import com.instabug.survey.ui.survey.SurveyFragments;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SurveyActivity extends AppCompatActivity implements SurveyActionListener {

    private Survey survey;
    private SurveyButtonStyle buttonStyle = SurveyButtonStyle.PRIMARY;
    private boolean partialMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        survey = (Survey) getIntent().getSerializableExtra("survey");
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.survey_fragment_container);
        FrameLayout frame = new FrameLayout(this);
        frame.setId(R.id.o);
        container.addView(frame, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(container);
        if (savedInstanceState == null && survey != null) {
            getSupportFragmentManager().beginTransaction().add(R.id.o, SurveyFragments.newInstance(survey, false)).commit();
        }
    }

    public Survey getSurvey() {
        return survey;
    }

    public void setBackgroundTransparent(boolean transparent) {
        getWindow().getDecorView().setBackgroundColor(transparent ? Color.TRANSPARENT : Color.WHITE);
    }

    public void setButtonStyle(SurveyButtonStyle style, boolean animate) {
        buttonStyle = style;
    }

    public SurveyButtonStyle getButtonStyle() {
        return buttonStyle;
    }

    public void setPartialMode(boolean partialMode) {
        this.partialMode = partialMode;
    }

    public boolean isPartialMode() {
        return partialMode;
    }

    /** Shows the whole survey. */
    public void startSurvey(Survey survey) {
        SurveyNavigator2.navigateToSurvey(getSupportFragmentManager(), survey);
    }

    public void closeSurvey(Survey survey) {
        dismissSurvey(survey);
    }

    @Override
    public void dismissRateUsSurvey(Survey survey) {
        dismissSurvey(survey);
    }

    @Override
    public void dismissSurvey(Survey survey) {
        if (survey != null) survey.setDismissed(true);
        finish();
    }

    @Override
    public void submitSurvey(Survey survey) {
        if (survey == null) {
            finish();
            return;
        }
        survey.setAnswered(true);
        JSONArray answers = new JSONArray();
        try {
            for (Question question : survey.getQuestions()) {
                answers.put(new JSONObject().put("question_id", question.getId()).put("value", question.getAnswer()));
            }
        } catch (JSONException e) {
            InstabugSDKLogger.d("SurveyActivity", "Can't write the answers", e);
        }
        Request request = new Request.Builder()
                .s("/surveys/" + survey.getId() + "/responses")
                .w("POST")
                .o(new RequestParameter<>("responses", answers))
                .q();
        new NetworkManager().doRequest("SURVEYS", 1, request, new Request.Callbacks<RequestResponse, Throwable>() {
            @Override
            public void a(Throwable error) {
                InstabugSDKLogger.d("SurveyActivity", "Sending the answers failed", error);
            }
        });
        finish();
    }
}
