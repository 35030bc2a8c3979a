package io.kontakt.installer_app.common.utils;

import android.app.Activity;
import android.os.Looper;
import android.util.Log;

/**
 * Thread helpers for code that may be called from scan or cloud callbacks, and a debug trace of
 * the screens that are shown.
 */
public final class AppUtils {

    private static final String TAG = AppUtils.class.getSimpleName();

    private AppUtils() {
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * Runs the work on the activity's UI thread, at once when already there. A null activity, as
     * for a detached fragment, drops the work.
     */
    public static void runOnUiThread(Activity activity, Runnable runnable) {
        if (activity == null) {
            Log.d(TAG, "No activity, UI work dropped");
            return;
        }
        activity.runOnUiThread(runnable);
    }

    /**
     * Writes the class name to the debug log, e.g. when a fragment attaches.
     */
    public static void logClass(Class<?> clazz) {
        Log.d(TAG, "Showing " + clazz.getName());
    }
}
