package com.instabug.apm.handler.uitrace;

import android.app.Activity;

/**
 * Interface for listening to screen trace events in UI trace.
 */
public interface ScreenTraceListener {

    /**
     * Called when the current screen changes.
     *
     * @param newScreenName The name of the new screen.
     */
    void onScreenChanged(String newScreenName);

    /**
     * Called when the screen trace for the given activity ends.
     *
     * @param activity The activity associated with the ended screen trace.
     */
    void endScreenTrace(Activity activity);
}
