/*
 * Turns activity lifecycle and screen events into automatic UI traces kept in a map keyed by trace
 * name. Activity events use the activity's simple class name as the key, and screen events use the
 * screen name. onActivityPreCreate and onScreenTraceStarted create traces, and onActivityLoaded
 * and onActivityLayoutEnd create one when it is missing. Other callbacks add numbered stages to an
 * existing trace, and pause or screen stop ends the trace and removes it. Foreground, background
 * and sync events queue cache work on a named executor.
 */
package com.instabug.apm.handler.uitrace;

import android.app.Activity;

import com.instabug.apm.cache.handler.session.SessionCache;
import com.instabug.apm.cache.handler.uitrace.UiTraceCache;
import com.instabug.apm.configuration.APMConfigurationProvider;
import com.instabug.apm.di.ServiceLocator;
import com.instabug.apm.handler.uitrace.automatictraces.AutomaticUiTrace;
import com.instabug.apm.logger.internal.InternalApmLogger;
import com.instabug.apm.util.view.ViewUtils2;
import com.instabug.library.settings.SettingsManager;

import java.util.HashMap;
import java.util.Map;

public class UiTraceHandler implements UiTraceListener {
    /**
     * A plain HashMap with no locking; each name holds at most one trace, and createTrace replaces
     * any earlier entry under that name without stopping it.
     */
    private final Map<String, AutomaticUiTrace> automaticTraces = new HashMap<>();

    private final APMConfigurationProvider configurationProvider;
    private final SettingsManager settingsManager;
    private final InternalApmLogger logger;

    /**
     * Any of the three dependencies may be null; the gate methods below treat a null provider or
     * settings manager as disabled.
     */
    public UiTraceHandler(APMConfigurationProvider configurationProvider, SettingsManager settingsManager, InternalApmLogger logger) {
        this.configurationProvider = configurationProvider;
        this.settingsManager = settingsManager;
        this.logger = logger;
    }

    @Override
    public void onAppForeground() {
        // Clearing runs on the named ui_trace_thread_executor rather than in this call.
        ServiceLocator.getNamedExecutor("ui_trace_thread_executor").execute(new Runnable() {
            @Override
            public void run() {
                clearUiTraces();
            }
        });
    }

    @Override
    public void onAppBackground() {
        // Queued on the same named executor as foreground clearing and sync.
        ServiceLocator.getNamedExecutor("ui_trace_thread_executor").execute(new Runnable() {
            @Override
            public void run() {
                stopUiTraces();
            }
        });
    }

    @Override
    public void onWindowFocusChanged(Activity activity, boolean hasWindowFocus) {
        // Every activity callback returns at once for a null activity, before any gate is
        // evaluated.
        if (activity == null) {
            return;
        }

        // Needs the settings check and an activity out of view, but not the auto UI trace config
        // flag; the window listener from the service locator may be null.
        if (isUiTraceEnabled() && isActivityNotInView(activity)) {
            ActivityWindowListener activityWindowListener = ServiceLocator.getActivityWindowListener();
            if (activityWindowListener != null) {
                activityWindowListener.onWindowFocusChanged(activity, hasWindowFocus);
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, long nanoTime) {
        if (activity == null) {
            return;
        }

        // Stage 2 is added only to a trace already in the map for this activity's name; no trace
        // is created here.
        if (isTracingAllowed(activity)) {
            recordStage(activity, 2, nanoTime);
        }
    }

    @Override
    public void onActivityStopped(Activity activity, long nanoTime) {
        if (activity == null) {
            return;
        }

        // Adding stage 3 leaves the trace in the map; only pause or screen stop removes traces.
        if (isTracingAllowed(activity)) {
            recordStage(activity, 3, nanoTime);
        }
    }

    @Override
    public void onUiTraceReset() {
        // Iterates over an array copy of the values, so the loop does not rely on the map staying
        // unchanged while each trace is stopped; the map is emptied afterwards.
        for (AutomaticUiTrace trace : automaticTraces.values().toArray(new AutomaticUiTrace[0])) {
            trace.stop();

        }

        automaticTraces.clear();
    }

    @Override
    public void onActivityDestroyed(Activity activity, long nanoTime) {
        if (activity == null) {
            return;
        }

        if (isTracingAllowed(activity)) {
            // reset is called before stage 7 is added to the same trace, which stays in the map.
            AutomaticUiTrace trace = getTrace(getActivityTraceName(activity));

            if (trace != null) {
                trace.reset();
            }

            recordStage(activity, 7, nanoTime);
        }
    }

    @Override
    public void onTraceSync() {
        ServiceLocator.getNamedExecutor("ui_trace_thread_executor").execute(new Runnable() {
            @Override
            public void run() {
                syncUiTraces();
            }
        });
    }

    @Override
    public void onActivityStarted(Activity activity, long nanoTime) {
        if (activity == null) {
            return;
        }

        // The window listener hears about every start that passes the settings check, whatever the
        // view state or config flag; stage 4 then needs all three gates.
        if (isUiTraceEnabled()) {
            ActivityWindowListener activityWindowListener = ServiceLocator.getActivityWindowListener();
            if (activityWindowListener != null) {
                activityWindowListener.onActivityStarted(activity);
            }
        }

        if (isTracingAllowed(activity)) {
            recordStage(activity, 4, nanoTime);
        }
    }

    @Override
    public void onActivityResumed(Activity activity, long nanoTime) {
        if (activity == null) {
            return;
        }

        if (isTracingAllowed(activity)) {
            recordStage(activity, 8, nanoTime);
        }
    }

    @Override
    public void onActivityPaused(Activity activity, long nanoTime) {
        if (activity == null) {
            return;
        }

        // Pausing ends the activity's trace and removes it, so later stages for that activity are
        // dropped until a new trace is created.
        if (!isTracingAllowed(activity)) {
            return;
        }

        AutomaticUiTrace trace = removeTrace(getActivityTraceName(activity));
        if (trace != null) {
            trace.endTrace(activity, nanoTime);
        }
    }

    @Override
    public void onActivityLoaded(Activity activity, long startTimeNano, long endTimeNano) {
        if (activity == null) {
            return;
        }

        if (!isTracingAllowed(activity)) {
            return;
        }

        // Reuses the trace from onActivityPreCreate when there is one; startTrace gets the load
        // start time and stage 1 gets the load end time.
        AutomaticUiTrace trace = getOrCreateTrace(getActivityTraceName(activity));
        trace.startTrace(startTimeNano);
        recordStage(activity, 1, endTimeNano);
    }

    @Override
    public void onScreenTraceStopped(Activity activity, long nanoTime, String screenName) {
        if (activity == null) {
            return;
        }

        // Screen stops skip the settings check that activity events need; an in-view activity or a
        // disabled config leaves the trace in the map.
        if (!isActivityNotInView(activity) || !isConfigEnabled()) {
            return;
        }

        // Keyed by the screen name, not the activity class, so it matches traces from
        // onScreenTraceStarted.
        AutomaticUiTrace trace = removeTrace(screenName);
        if (trace != null) {
            trace.endTrace(activity, nanoTime);
        }
    }

    @Override
    public void onActivityResumeStarted(Activity activity, long nanoTime) {
        if (activity == null) {
            return;
        }

        if (isTracingAllowed(activity)) {
            recordStage(activity, 6, nanoTime);
        }
    }

    @Override
    public void onActivityPreCreate(Activity activity, long startTimeNano, long endTimeNano) {
        if (activity == null) {
            return;
        }

        if (!isTracingAllowed(activity)) {
            return;
        }

        // Always stores a new trace, replacing any left under the same class name, for example by
        // a second instance of the same activity class.
        AutomaticUiTrace trace = createTrace(getActivityTraceName(activity));
        trace.startTrace(startTimeNano);
        recordStage(activity, 0, endTimeNano);
    }

    @Override
    public void onScreenTraceStarted(Activity activity, String screenName, long startTimeMicro, long startTimeNano) {
        // Only null checks and the config flag gate this; the view state and the settings check
        // are not consulted.
        if (activity == null || screenName == null || !isConfigEnabled()) {
            return;
        }

        AutomaticUiTrace trace = createTrace(screenName);
        // The screen name fills both name positions that onActivityLayoutEnd fills with the class
        // name and the activity title.
        trace.recordScreen(activity, screenName, screenName, startTimeMicro, startTimeNano);
    }

    @Override
    public void onActivityBackground(Activity activity, long nanoTime) {
        if (activity == null) {
            return;
        }

        if (isTracingAllowed(activity)) {
            recordStage(activity, 5, nanoTime);
        }
    }

    @Override
    public void onActivityLayoutEnd(Activity activity, long startTimeNano, long endTimeNano) {
        if (activity == null) {
            return;
        }

        if (isTracingAllowed(activity)) {
            String traceName = getActivityTraceName(activity);
            AutomaticUiTrace trace = getOrCreateTrace(traceName);
            // A null activity title is passed as an empty string.
            trace.recordScreen(activity, traceName, activity.getTitle() != null ? activity.getTitle().toString() : "", startTimeNano, endTimeNano);
        }
    }

    /**
     * Two activity classes with the same simple name in different packages share one trace key.
     */
    private String getActivityTraceName(Activity activity) {
        if (activity == null) {
            return "";
        }

        return getClassSimpleName(activity.getClass());
    }

    private AutomaticUiTrace getOrCreateTrace(String traceName) {
        AutomaticUiTrace existingTrace = getTrace(traceName);
        if (existingTrace == null) {
            return createTrace(traceName);
        } else {
            return existingTrace;
        }
    }

    /**
     * A null settings manager disables every gate that uses this check.
     */
    private boolean isUiTraceEnabled() {
        if (settingsManager == null) {
            return false;
        }

        return settingsManager.h() == 2;
    }

    /**
     * A null configuration provider counts as disabled.
     */
    private boolean isConfigEnabled() {
        if (configurationProvider == null) {
            return false;
        }

        return configurationProvider.isAutoUiTraceEnabled();
    }

    /**
     * Clears every cached UI trace, then the session cache's data when a session cache exists;
     * only reached through onAppForeground's queued task.
     */
    private void clearUiTraces() {
        UiTraceCache uiTraceCache = ServiceLocator.getUiTraceCache();
        SessionCache sessionCache = ServiceLocator.getSessionCache();
        uiTraceCache.clearAll();

        if (sessionCache != null) {
            sessionCache.clearAll();
        }
    }

    private void stopUiTraces() {
        // Skipped when the service locator returns no UI trace cache.
        UiTraceCache uiTraceCache = ServiceLocator.getUiTraceCache();
        if (uiTraceCache != null) {
            uiTraceCache.stop();
        }
    }

    private void syncUiTraces() {
        UiTraceCache uiTraceCache = ServiceLocator.getUiTraceCache();
        if (uiTraceCache != null) {
            uiTraceCache.sync();
        }
    }

    /**
     * Each call takes a trace from the service locator and stores it under the name, overwriting
     * any trace already there.
     */
    private AutomaticUiTrace createTrace(String traceName) {

        AutomaticUiTrace trace = ServiceLocator.getAutomaticUiTrace();
        automaticTraces.put(traceName, trace);
        return trace;
    }

    private <ActivityType extends Activity> String getClassSimpleName(Class<ActivityType> activityClass) {
        if (activityClass == null) {
            return "";
        }

        return activityClass.getSimpleName();
    }

    /**
     * The stage is dropped without a log when the activity has no trace.
     */
    private void recordStage(Activity activity, int stage, long nanoTimeStamp) {
        AutomaticUiTrace trace = getTrace(getActivityTraceName(activity));
        if (trace != null) {
            trace.addStage(stage, nanoTimeStamp);
        }
    }

    private boolean isActivityNotInView(Activity activity) {
        return !ViewUtils2.isInView(activity);
    }

    /**
     * Returns null when the name is absent; removing an absent key changes nothing.
     */
    private AutomaticUiTrace removeTrace(String traceName) {
        AutomaticUiTrace trace = automaticTraces.get(traceName);
        automaticTraces.remove(traceName);
        return trace;
    }

    /**
     * All three gates must pass: for example, an activity in view records nothing even with the
     * config flag and the settings check both on.
     */
    private boolean isTracingAllowed(Activity activity) {
        return isActivityNotInView(activity) && isConfigEnabled() && isUiTraceEnabled();
    }

    private AutomaticUiTrace getTrace(String traceName) {
        return automaticTraces.get(traceName);
    }
}
