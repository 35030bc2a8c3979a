// Stand-in for the bug-reporting SDK: one automatic UI trace; it collects lifecycle stages (nano
// times) and, when ended, stores itself in the UI trace cache.
package com.instabug.apm.handler.uitrace.automatictraces;

import android.app.Activity;

import com.instabug.apm.di.ServiceLocator;
import com.instabug.library.model.common.Session;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class AutomaticUiTrace {

    private final Map<Integer, Long> stages = new LinkedHashMap<>();
    private String name;
    private String screenTitle;
    private long startNano;
    private long startWallMicros;
    private boolean stopped;

    public synchronized void startTrace(long startTimeNano) {
        startNano = startTimeNano;
        startWallMicros = TimeUnit.MILLISECONDS.toMicros(System.currentTimeMillis());
        stopped = false;
    }

    public synchronized void addStage(int stage, long nanoTime) {
        stages.put(stage, nanoTime);
    }

    /** Names the trace after the screen; the last argument is a nano time that starts it if unstarted. */
    public synchronized void recordScreen(Activity activity, String name, String title, long time, long nanoTime) {
        this.name = name;
        this.screenTitle = title;
        if (startNano == 0) startTrace(nanoTime);
    }

    /** Forgets the recorded stages. */
    public synchronized void reset() {
        stages.clear();
    }

    /** Drops the trace without storing it. */
    public synchronized void stop() {
        stopped = true;
    }

    /** Stores the trace with its duration up to endNano. */
    public synchronized void endTrace(Activity activity, long endNano) {
        if (stopped) return;
        stopped = true;
        Session session = ServiceLocator.getSessionHandler().getCurrentSession();
        Map<String, Object> stageJson = new LinkedHashMap<>();
        for (Map.Entry<Integer, Long> e : stages.entrySet()) stageJson.put(String.valueOf(e.getKey()), e.getValue());
        String traceName = name != null ? name : (activity != null ? activity.getClass().getSimpleName() : "");
        ServiceLocator.getUiTraceCache().insertTrace(session == null ? null : session.getId(), traceName, screenTitle,
                startWallMicros, TimeUnit.NANOSECONDS.toMicros(endNano - startNano), new JSONObject(stageJson).toString());
    }
}
