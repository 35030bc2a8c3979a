/*
 * The concrete welcome page: it tints the start button with the Instabug primary color and adds
 * two more ways to begin, tapping the welcome icon or swiping on the layout as detected by
 * GestureHelper. Both of these call SurveyActivity.startSurvey directly, whereas the inherited
 * button goes through SurveyNavigator2.
 */
package com.instabug.survey.ui.survey.welcomepage;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;

import com.instabug.library.core.InstabugCore;
import com.instabug.survey.R;
import com.instabug.survey.ui.SurveyActivity;
import com.instabug.survey.ui.gestures.GestureHelper;

public class WelcomePageFragment extends BaseWelcomePageFragment implements View.OnTouchListener, GestureHelper.GestureListener {

    @Override
    protected void setupViews(View view, Bundle savedInstanceState) {
        super.setupViews(view, savedInstanceState);
        ImageView iconWelcomePage = (ImageView) findViewById(R.id.survey_welcome_icon);
        LinearLayout layout = (LinearLayout) findViewById(R.id.survey_welcome_layout);

        if (layout != null) {
            layout.setOnTouchListener(this);
        }

        if (iconWelcomePage != null)
            iconWelcomePage.setOnClickListener(this);
    }


    @Override
    protected @ColorInt int getTintColor() {
        return InstabugCore.getPrimaryColor();
    }

    /**
     * Nothing is done when a gesture begins; only completion matters.
     */
    @Override
    public void onGestureStart() {

    }

    /**
     * Casts the host to SurveyActivity, so this fragment must live in one or the cast throws; it
     * does nothing without a survey.
     */
    @Override
    public void onSwipeCompleted() {
        if (getActivity() == null) return;

        if (survey != null) {
            ((SurveyActivity) getActivity()).startSurvey(survey);
        }
    }

    /**
     * super handles the start button, and this adds the welcome icon.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        int i = v.getId();
        if (i == R.id.survey_welcome_icon) {
            startSurvey();
        }
    }

    /**
     * Returning true consumes every event, so the layout keeps receiving the rest of the gesture
     * after ACTION_DOWN and GestureHelper sees the whole swipe.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        GestureHelper.handleTouch(v, event, true, true, this);
        return true;
    }

    public void startSurvey() {
        onSwipeCompleted();
    }
}
