// Stand-in for the bug-reporting SDK: turns vertical swipes on a survey into gesture callbacks (a
// swipe up of 100 px or more completes; swipe down on a full survey dismisses it).
package com.instabug.survey.ui.gestures;

import android.view.MotionEvent;
import android.view.View;

public class GestureHelper {

    public interface GestureListener {
        default void onGestureStart() {
        }

        default void onSwipeCompleted() {
        }

        default void onSurveyRequested() {
        }

        default void onSurveyAction() {
        }
    }

    private static final float SWIPE_DISTANCE = 100f;

    private static float downY = Float.NaN;

    /** Tracks a touch; on release, an upward swipe requests (partial) or completes the survey. */
    public static void handleTouchEvent(View view, MotionEvent event, boolean partial, boolean welcome, GestureListener listener) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getRawY();
                listener.onGestureStart();
                break;
            case MotionEvent.ACTION_UP:
                if (Float.isNaN(downY)) break;
                float dy = event.getRawY() - downY;
                downY = Float.NaN;
                if (dy <= -SWIPE_DISTANCE) {
                    if (welcome) listener.onSwipeCompleted();
                    else if (partial) listener.onSurveyRequested();
                } else if (dy >= SWIPE_DISTANCE && !welcome) {
                    listener.onSurveyAction();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                downY = Float.NaN;
                break;
            default:
                break;
        }
    }

    public static void handleTouch(View view, MotionEvent event, boolean partial, boolean welcome, GestureListener listener) {
        handleTouchEvent(view, event, partial, welcome, listener);
    }

    /** Forgets a touch in progress. */
    public static void reset() {
        downY = Float.NaN;
    }

    public static void release() {
        reset();
    }
}
