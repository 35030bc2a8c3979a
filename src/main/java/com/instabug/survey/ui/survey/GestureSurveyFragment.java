/*
 * Adds close-button, click and swipe handling to survey screens. configureView shows or hides the
 * close button and wires the container according to whether the survey is dismissible. onClick
 * either closes the survey or opens the full one. onTouch feeds each touch to GestureHelper and to
 * a GestureDetector built on first use, whose swipe down and swipe up call the base class's
 * onSurveyAction and onSurveyRequested. onResume sets the button style for partial text questions
 * and resets GestureHelper, pairing with the release in BaseSurveyFragment.onDestroy. The click
 * paths cast the host to SurveyActivity, so they need that host.
 */
package com.instabug.survey.ui.survey;

import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.instabug.survey.R;
import com.instabug.survey.models.Survey;
import com.instabug.survey.ui.SurveyActivity;
import com.instabug.survey.ui.SurveyButtonStyle;
import com.instabug.survey.ui.gestures.GestureListenerAdapter;
import com.instabug.survey.ui.gestures.GestureHelper;
import com.instabug.survey.ui.survey.mcq.partial.McqPartialFragment;
import com.instabug.survey.ui.survey.nps.partial.NpsPartialFragment;
import com.instabug.survey.ui.survey.rateus.RateUsFragment;
import com.instabug.survey.ui.survey.starrating.partial.StarRatingPartialFragment;
import com.instabug.survey.ui.survey.text.partial.PartialTextQuestionFragment;
import com.instabug.survey.utils.KeyboardUtils;

public abstract class GestureSurveyFragment extends BaseSurveyFragment implements View.OnTouchListener {
    protected ImageView closeButton;

    @Nullable
    private GestureDetector gestureDetector;

    @Override
    protected void configureView(View view, Bundle savedInstanceState) {
        super.configureView(view, savedInstanceState);

        closeButton = findViewById(R.id.F);
        // With a null survey, the close button keeps the visibility from its layout and gets no
        // click listener.
        if (closeButton != null) {
            if (survey != null) {
                if (survey.isDismissible()) {
                    closeButton.setVisibility(View.VISIBLE);
                    closeButton.setOnClickListener(this);
                } else {
                    closeButton.setVisibility(View.GONE);
                }
            }
        }
        if (containerLayout != null) {
            // Swipe handling is attached only for dismissible surveys, while the click listener is
            // always attached. For non-dismissible surveys, tapping the container therefore opens
            // the full survey.
            if (survey != null && survey.isDismissible()) {
                containerLayout.setOnTouchListener(this);
            }
            containerLayout.setOnClickListener(this);
        }
    }

    @Override
    public boolean isPartial() {
        // Exactly these four subclasses count as partial; every other subclass, RateUsFragment
        // included, returns false.
        return this instanceof PartialTextQuestionFragment
                || this instanceof McqPartialFragment
                || this instanceof StarRatingPartialFragment
                || this instanceof NpsPartialFragment;
    }

    protected void onSurveyClicked(@NonNull Survey survey) {
        if (getActivity() != null) {
            // Rate-us screens dismiss through dismissRateUsSurvey, while every other screen calls
            // closeSurvey rather than the dismissSurvey used on swipe down.
            if (survey.isAppStoreRating() && this instanceof RateUsFragment) {
                ((SurveyActivity) getActivity()).dismissRateUsSurvey(survey);
            } else {
                ((SurveyActivity) getActivity()).closeSurvey(survey);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (survey == null) return;

        int id = v.getId();

        if (id == R.id.F) {
            onSurveyClicked(survey);

        } else if (id == R.id.s ||
                (id == R.id.w && getActivity() != null && ((SurveyActivity) getActivity()).getButtonStyle() != SurveyButtonStyle.SECONDARY)) {
            // Container taps always open the full survey. Title taps do so only while the
            // activity's button style is not SECONDARY.
            showSurvey(survey, false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (survey == null) return;

        if (getActivity() != null && getActivity() instanceof SurveyActivity) {
            // A partial text question gets the primary style once the survey has an answer, and
            // the PARTIAL style with the flag false until then.
            if (this instanceof PartialTextQuestionFragment) {
                if (survey.hasAnswer()) {
                    ((SurveyActivity) getActivity()).setButtonStyle(
                            SurveyButtonStyle.PRIMARY, true);
                } else {
                    ((SurveyActivity) getActivity()).setButtonStyle(
                            SurveyButtonStyle.PARTIAL, false);
                }
            }
            GestureHelper.reset();
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (getActivity() == null) return false;

        // Every touch first hides the soft keyboard, before any gesture is interpreted.
        KeyboardUtils.hideKeyboard(getActivity());

        GestureHelper.handleTouchEvent(view, motionEvent, isPartial(), false, this);

        // The detector is created on the first touch that has a context, then reused for later
        // touches.
        if (gestureDetector == null && getContext() != null) {
            gestureDetector =
                    new GestureDetector(getContext(),
                            new GestureListenerAdapter(new GestureListenerAdapter.GestureCallbacks() {
                                @Override
                                public void onSwipeDown() {
                                    onSurveyAction();
                                }

                                @Override
                                public void onSwipeRight() {

                                }

                                @Override
                                public void onSwipeUp() {
                                    onSurveyRequested();
                                }

                                @Override
                                public void onSingleTap() {

                                }

                                @Override
                                public void onSwipeLeft() {

                                }
                            }));
        }

        if (gestureDetector != null) {
            gestureDetector.onTouchEvent(motionEvent);
        }

        // Returning true consumes each touch, so the container's own click handling does not run
        // from touches while this listener is attached. Without an activity, the method returns
        // false and the touch is left to the view.
        return true;
    }
}
