/*
 * Turns screen-name changes into screen trace start and stop calls on a UiTraceListener, using the
 * activity that InstabugInternalTrackingDelegate reports as current. The first change only starts
 * a trace. Each later change stops the trace for the current name, then starts one for the new
 * name. endScreenTrace stops the trace for the latest name, if there is one.
 */
package com.instabug.apm.handler.uitrace;

import android.app.Activity;

import com.instabug.apm.logger.APMLogger;
import com.instabug.library.tracking.InstabugInternalTrackingDelegate;

public class ScreenTraceTracker implements ScreenTraceListener {

    private final UiTraceListener uiTraceListener;

    /**
     * Both names start empty, and the empty pair is what marks the first change.
     */
    private String previousScreen = "";
    private String currentScreen = "";

    public ScreenTraceTracker(UiTraceListener uiTraceListener) {
        this.uiTraceListener = uiTraceListener;
    }

    @Override
    public void onScreenChanged(String newScreenName) {
        long currentSystemTimeInMillis;
        long currentNanoTime;
        Activity activity;

        // First change: nothing is running yet, so there is nothing to stop.
        if (previousScreen.equals("") && currentScreen.equals("")) {

            currentSystemTimeInMillis = System.currentTimeMillis();
            currentNanoTime = System.nanoTime();
            activity = InstabugInternalTrackingDelegate.getInstance().getCurrentActivity();
            if (activity != null) {
                if (uiTraceListener == null) {
                    logNullActivity();
                } else {
                    uiTraceListener.onScreenTraceStarted(activity, newScreenName, currentSystemTimeInMillis, currentNanoTime);
                }

            } else {
                logNullActivity();
            }

        } else {

            Activity previousActivity = InstabugInternalTrackingDelegate.getInstance().getCurrentActivity();
            // The stop time is read before the new start times, so the stopped trace ends no later
            // than the next one begins.
            long currentNanoTimeEnd = System.nanoTime();

            if (previousActivity != null && uiTraceListener != null) {
                uiTraceListener.onScreenTraceStopped(previousActivity, currentNanoTimeEnd, currentScreen);
            } else {
                APMLogger.warn("Can not stop tracing the current screen because Activity is null");
            }

            // previousScreen is read only in the first-change check above.
            previousScreen = currentScreen;

            currentSystemTimeInMillis = System.currentTimeMillis();
            currentNanoTime = System.nanoTime();
            activity = InstabugInternalTrackingDelegate.getInstance().getCurrentActivity();

            if (activity != null) {
                if (uiTraceListener == null) {
                    logNullActivity();
                } else {
                    uiTraceListener.onScreenTraceStarted(activity, newScreenName, currentSystemTimeInMillis, currentNanoTime);
                }

            } else {
                logNullActivity();
            }
        }

        // Updated even when no trace could be started, so the next change still tries to stop this
        // name.
        currentScreen = newScreenName;
    }

    private void logNullActivity() {
        APMLogger.warn("Can not trace the current screen because Activity is null");
    }

    @Override
    public void endScreenTrace(Activity activity) {
        // Before the first screen change there is no name to stop.
        if (currentScreen == null || currentScreen.isEmpty()) {
            return;
        }

        if (uiTraceListener != null) {
            // currentScreen is not cleared, so two calls send two stop calls for the same name.
            uiTraceListener.onScreenTraceStopped(activity, System.nanoTime(), currentScreen);
        }
    }
}
