/*
 * UiTraceListener whose every callback has an empty body. It keeps no state and ignores all
 * arguments, null activities included. It never touches caches, executors or the service locator.
 */
package com.instabug.apm.handler.uitrace;

import android.app.Activity;

public class NoOpUiTraceListener implements UiTraceListener {
    /**
     * Foreground and background notices are dropped, so no UI trace cache is cleared or stopped.
     */
    @Override
    public void onAppForeground() {
        // noop
    }

    @Override
    public void onAppBackground() {
        // noop
    }

    @Override
    public void onWindowFocusChanged(Activity activity, boolean hasWindowFocus) {
        // noop
    }

    @Override
    public void onActivityCreated(Activity activity, long nanoTime) {
        // noop
    }

    @Override
    public void onActivityStopped(Activity activity, long nanoTime) {
        // noop
    }

    /**
     * Reset does nothing because this listener holds no traces.
     */
    @Override
    public void onUiTraceReset() {
        // noop
    }

    @Override
    public void onActivityDestroyed(Activity activity, long nanoTime) {
        // noop
    }

    /**
     * No sync task is queued on any executor.
     */
    @Override
    public void onTraceSync() {
        // noop
    }

    @Override
    public void onActivityStarted(Activity activity, long nanoTime) {
        // noop
    }

    @Override
    public void onActivityResumed(Activity activity, long nanoTime) {
        // noop
    }

    @Override
    public void onActivityPaused(Activity activity, long nanoTime) {
        // noop
    }

    /**
     * Both timestamps are ignored and no trace is created or stored.
     */
    @Override
    public void onActivityLoaded(Activity activity, long startTimeNano, long endTimeNano) {
        // noop
    }

    @Override
    public void onScreenTraceStopped(Activity activity, long nanoTime, String screenName) {
        // noop
    }

    @Override
    public void onActivityResumeStarted(Activity activity, long nanoTime) {
        // noop
    }

    @Override
    public void onActivityPreCreate(Activity activity, long startTimeNano, long endTimeNano) {
        // noop
    }

    /**
     * The screen name may be null, since it is never read.
     */
    @Override
    public void onScreenTraceStarted(Activity activity, String screenName, long startTimeMicro, long startTimeNano) {
        // noop
    }

    @Override
    public void onActivityBackground(Activity activity, long nanoTime) {
        // noop
    }

    /**
     * Layout timings are discarded without being recorded anywhere.
     */
    @Override
    public void onActivityLayoutEnd(Activity activity, long startTimeNano, long endTimeNano) {
        // noop
    }
}
