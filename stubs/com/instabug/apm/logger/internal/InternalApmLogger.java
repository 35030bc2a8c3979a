// Stand-in for the bug-reporting SDK: APM's internal logger (android.util.Log, tag "IBG-APM").
package com.instabug.apm.logger.internal;

import android.util.Log;

public class InternalApmLogger {

    public void warn(String message) {
        Log.w("IBG-APM", message);
    }

    public void info(String message) {
        Log.i("IBG-APM", message);
    }

    public void logError(String message) {
        Log.e("IBG-APM", message);
    }
}
