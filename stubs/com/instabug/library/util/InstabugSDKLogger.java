// Stand-in for the bug-reporting SDK: the SDK's logger, writing to android.util.Log under the
// caller's tag (a string, a class's simple name, or the object's class name).
package com.instabug.library.util;

import android.util.Log;

public class InstabugSDKLogger {

    private static String tag(Object tag) {
        if (tag instanceof String) return "IBG-" + tag;
        if (tag instanceof Class) return "IBG-" + ((Class<?>) tag).getSimpleName();
        return "IBG-" + (tag == null ? "null" : tag.getClass().getSimpleName());
    }

    private static void log(int priority, Object tag, String message, Throwable t) {
        String text = message == null ? "null" : message;
        if (t != null) text = text + "\n" + Log.getStackTraceString(t);
        try {
            Log.println(priority, tag(tag), text);
        } catch (RuntimeException e) {
            System.err.println(tag(tag) + ": " + text);
        }
    }

    /** Verbose. */
    public static void a(Object tag, String message) {
        log(Log.VERBOSE, tag, message, null);
    }

    /** Debug. */
    public static void b(Object tag, String message) {
        log(Log.DEBUG, tag, message, null);
    }

    /** Error for a throwable. */
    public static void c(Throwable throwable, String message) {
        log(Log.ERROR, "InstabugSDKLogger", message, throwable);
    }

    /** Error with its throwable. */
    public static void d(Object tag, String message, Throwable throwable) {
        log(Log.ERROR, tag, message, throwable);
    }

    /** Info. */
    public static void k(Object tag, String message) {
        log(Log.INFO, tag, message, null);
    }

    /** Warning. */
    public static void l(Object tag, String message) {
        log(Log.WARN, tag, message, null);
    }

    public static void error(Object tag, String message) {
        log(Log.ERROR, tag, message, null);
    }
}
