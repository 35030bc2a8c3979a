/*
 * Callback contract for UI trace events: app foreground and background changes, activity lifecycle
 * moments with nano timestamps, screen trace start and stop, trace reset and sync. Some callbacks
 * carry a start and an end nano time, others a single timestamp.
 */
package com.instabug.apm.handler.uitrace;

import android.app.Activity;

public interface UiTraceListener {

    void onAppForeground();

    void onAppBackground();

    void onWindowFocusChanged(Activity activity, boolean hasFocus);

    void onActivityCreated(Activity activity, long nanoTime);

    void onActivityStopped(Activity activity, long nanoTime);

    void onUiTraceReset();

    void onActivityDestroyed(Activity activity, long nanoTime);

    void onTraceSync();

    void onActivityStarted(Activity activity, long nanoTime);

    void onActivityResumed(Activity activity, long nanoTime);

    void onActivityPaused(Activity activity, long nanoTime);

    void onActivityLoaded(Activity activity, long startTimeNano, long endTimeNano);

    void onScreenTraceStopped(Activity activity, long nanoTime, String screenName);

    void onActivityResumeStarted(Activity activity, long nanoTime);

    void onActivityPreCreate(Activity activity, long startTimeNano, long endTimeNano);

    /**
     * ScreenTraceTracker passes System.currentTimeMillis() as the third argument and
     * System.nanoTime() as the last.
     */
    void onScreenTraceStarted(Activity activity, String screenName, long l, long nanoTime);

    void onActivityBackground(Activity activity, long nanoTime);

    void onActivityLayoutEnd(Activity activity, long layoutStartTimeNano, long layoutEndTimeNano);
}
