/*
 * Receives an activity's window focus changes and its start events.
 */
package com.instabug.apm.handler.uitrace;

import android.app.Activity;

public interface ActivityWindowListener {
    void onWindowFocusChanged(Activity activity, boolean hasFocus);

    void onActivityStarted(Activity activity);
}
