// Stand-in for the bug-reporting SDK: maps flings and single taps of a GestureDetector to swipe
// callbacks.
package com.instabug.survey.ui.gestures;

import android.view.GestureDetector;
import android.view.MotionEvent;

public class GestureListenerAdapter extends GestureDetector.SimpleOnGestureListener {

    public interface GestureCallbacks {
        void onSwipeDown();

        void onSwipeRight();

        void onSwipeUp();

        void onSingleTap();

        void onSwipeLeft();
    }

    private final GestureCallbacks callbacks;

    public GestureListenerAdapter(GestureCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        callbacks.onSingleTap();
        return true;
    }

    @Override
    public boolean onFling(MotionEvent start, MotionEvent end, float velocityX, float velocityY) {
        if (start == null || end == null) return false;
        float dx = end.getX() - start.getX();
        float dy = end.getY() - start.getY();
        if (Math.abs(dy) >= Math.abs(dx)) {
            if (dy > 0) callbacks.onSwipeDown();
            else callbacks.onSwipeUp();
        } else {
            if (dx > 0) callbacks.onSwipeRight();
            else callbacks.onSwipeLeft();
        }
        return true;
    }
}
