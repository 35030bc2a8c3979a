/*
 * Uncaught-exception hook that, when the configuration asks to end the session on crash, ends the
 * current APM session with status 1. It then passes the same thread and exception on to the
 * default handler that was installed when this object was constructed.
 */
package com.instabug.apm.handler.session;

import android.annotation.SuppressLint;

import com.instabug.apm.configuration.APMConfigurationProvider;
import com.instabug.apm.di.ServiceLocator;
import com.instabug.library.settings.SettingsManager;
import com.instabug.library.util.InstabugSDKLogger;

public class SessionUncaughtExceptionHandler implements Thread.UncaughtExceptionHandler {

    private final static String TAG = "APMUmExHa";

    private Thread.UncaughtExceptionHandler defaultExceptionHandler;
    private APMConfigurationProvider configurationProvider;
    private SessionHandler sessionHandler;

    @SuppressLint("ERADICATE_PARAMETER_NOT_NULLABLE")
    public SessionUncaughtExceptionHandler() {

        configurationProvider = ServiceLocator.getApmConfigurationProvider();
        sessionHandler = ServiceLocator.getSessionHandler();
        // Captured once at construction; whatever default was installed at that moment receives
        // every exception afterwards.
        defaultExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        InstabugSDKLogger.d(TAG, "APMUncaughtExceptionHandler Caught an Unhandled Exception: " + throwable.getClass().getCanonicalName(), throwable);

        // When the configuration says no, the exception goes straight to the earlier handler and
        // the session is left running.
        if (configurationProvider.shouldEndSessionOnCrash()) {
            SettingsManager.getInstance().E0(true);
            InstabugSDKLogger.b(TAG, "ending APM session");
            sessionHandler.endSession(1);
        }

        // Chained after the session is ended, so the earlier handler still sees every exception.
        if (defaultExceptionHandler != null) {
            defaultExceptionHandler.uncaughtException(thread, throwable);
        }
    }
}
