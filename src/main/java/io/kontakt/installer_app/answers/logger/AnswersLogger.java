package io.kontakt.installer_app.answers.logger;

import android.util.Log;

import io.kontakt.installer_app.answers.event.KontaktEvent;

import java.util.Map;

/**
 * Records usage events in the Android log under the "Answers" tag, one line per event with its
 * name and parameters. Nothing leaves the device.
 */
public final class AnswersLogger {

    private static final String TAG = "Answers";

    private AnswersLogger() {
    }

    /**
     * Logs the event's name and its parameters, e.g.
     * "synchronize_data {performer=first_time_performer, ...}".
     */
    public static void log(KontaktEvent event) {
        if (event == null) {
            return;
        }
        Map<String, String> parameters = event.getParameters();
        write(event.getEventName() + " " + (parameters == null ? "{}" : parameters.toString()));
    }

    /**
     * Same as log; kept for the callers that name it so.
     */
    public static void logEvent(KontaktEvent event) {
        log(event);
    }

    /**
     * A section of the app was opened, e.g. logEvent("support_section", "support").
     */
    public static void logEvent(String name, String type) {
        logView(name, type);
    }

    public static void logView(String contentName, String contentType) {
        write("content_view {content_name=" + contentName + ", content_type=" + contentType + "}");
    }

    public static void logContentView(String contentName, String contentType) {
        logView(contentName, contentType);
    }

    public static void logSearch(String query) {
        write("search {query=" + query + "}");
    }

    public static void logLogin(String method, boolean success) {
        write("login {method=" + method + ", success=" + success + "}");
    }

    private static void write(String message) {
        Log.i(TAG, message);
    }
}
