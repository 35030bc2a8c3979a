/*
 * ScreenTraceListener whose methods both do nothing and keep no state.
 */
package com.instabug.apm.handler.uitrace;

import android.app.Activity;

public class NoOpScreenTraceListener implements ScreenTraceListener {
    @Override
    public void onScreenChanged(String screenName) {
        // noop
    }

    @Override
    public void endScreenTrace(Activity activity) {
        // noop
    }
}
