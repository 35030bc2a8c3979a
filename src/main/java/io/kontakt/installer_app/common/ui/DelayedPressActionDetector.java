/*
 * Touch listener that runs an action only after a finger has stayed down for seven seconds. A
 * press schedules the action on the given handler; lifting, a cancelled gesture, or a horizontal
 * slide of more than 100 pixels removes it. It always returns false, so the touch is never
 * consumed and other handlers still receive it.
 */
package io.kontakt.installer_app.common.ui;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import java.util.concurrent.TimeUnit;

public class DelayedPressActionDetector implements View.OnTouchListener {

    private final Handler handler;
    private final Runnable pressAction;
    /**
     * Raw screen X at the start of the press, the reference point for the slide check.
     */
    private float initialX;

    public DelayedPressActionDetector(Runnable action, Handler handler) {
        this.pressAction = action;
        this.handler = handler;
    }

    private void startPress(MotionEvent event) {
        final long delay = TimeUnit.SECONDS.toMillis(7);
        handler.postDelayed(pressAction, delay);
        initialX = event.getRawX();
    }

    private void checkMove(MotionEvent event) {
        float currentX = event.getRawX();
        // Only horizontal distance counts: a press at x=300 that moves to x=401 is 101 away and
        // cancels, while any vertical movement does not.
        if (Math.abs(initialX - currentX) > 100) cancelPress();
    }

    private void cancelPress() {
        handler.removeCallbacks(pressAction);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) startPress(event);
        if (event.getAction() == MotionEvent.ACTION_UP) {
            cancelPress();
            // Lifting also reports a click, whether or not the delayed action has already run.
            v.performClick();
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE) checkMove(event);
        if (event.getAction() == MotionEvent.ACTION_CANCEL) cancelPress();
        return false;
    }
}
