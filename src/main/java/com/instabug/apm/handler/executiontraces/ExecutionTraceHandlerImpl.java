/*
 * Manages execution traces kept in two caches from the service locator, ExecutionTraceCache and
 * ExecutionTraceDbCache. Reads go to the first cache. Duration updates go to whichever cache holds
 * the trace, with the first cache checked before the database cache. endUnfinishedTraces runs on a
 * named executor and gives every trace of the current session whose duration is still -1 the time
 * elapsed since its start.
 */
package com.instabug.apm.handler.executiontraces;

import com.instabug.apm.cache.handler.executiontraces.ExecutionTraceCache;
import com.instabug.apm.cache.handler.executiontraces.ExecutionTraceDbCache;
import com.instabug.apm.cache.handler.session.SessionCache;
import com.instabug.apm.cache.model.ExecutionTraceEntry;
import com.instabug.apm.configuration.APMConfigurationProvider;
import com.instabug.apm.di.ServiceLocator;
import com.instabug.apm.handler.session.SessionHandler;
import com.instabug.apm.logger.internal.InternalApmLogger;
import com.instabug.library.model.common.Session;

import java.util.List;

public class ExecutionTraceHandlerImpl implements ExecutionTraceHandler {
    private ExecutionTraceCache executionTraceCache;
    private ExecutionTraceDbCache executionTraceDbCache;
    private InternalApmLogger logger;
    private SessionCache sessionCache;
    private APMConfigurationProvider configurationProvider;
    private SessionHandler sessionHandler;

    public ExecutionTraceHandlerImpl() {
        this.executionTraceCache = ServiceLocator.getExecutionTraceCache();
        this.executionTraceDbCache = ServiceLocator.getExecutionTraceDbCache();
        this.logger = ServiceLocator.getApmLogger();
        this.sessionHandler = ServiceLocator.getSessionHandler();
        this.sessionCache = ServiceLocator.getSessionCache();
        this.configurationProvider = ServiceLocator.getApmConfigurationProvider();
    }

    @Override
    public void reset() {
        // reset calls clearAll on both trace caches and also resets the session cache when
        // present; clear below calls the narrower clear on the two trace caches and leaves
        // sessions alone.
        executionTraceCache.clearAll();
        executionTraceDbCache.clearAll();
        if (sessionCache != null) {
            sessionCache.reset();
        }
    }

    @Override
    public void endUnfinishedTraces() {
        // The work is queued on a named executor, and the current session is read only when the
        // task runs, so a session that ends before then leaves its traces open.
        ServiceLocator.getNamedExecutor("execution_traces_stop_thread_executor").execute(new Runnable() {
            @Override
            public void run() {
                Session currentSession = ServiceLocator.getSessionHandler().getCurrentSession();
                if (currentSession != null) {
                    List<ExecutionTraceEntry> traces = getTracesForSession(currentSession.getId());
                    if (traces != null) {
                        for (ExecutionTraceEntry trace: traces) {
                            // A duration of -1 marks a trace not yet ended; a start time of 1000
                            // ms with the clock at 1750 ms records a duration of 750 ms.
                            if (trace.getDuration() == -1) {
                                recordTraceDuration(trace.getId(), System.currentTimeMillis() - trace.getStartTime());
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    public List<ExecutionTraceEntry> getTraces(String sessionId) {
        return executionTraceCache.getTraces(sessionId);
    }

    @Override
    public void clear() {
        executionTraceCache.clear();
        executionTraceDbCache.clear();
    }

    /**
     * Synchronized, so concurrent duration updates on one handler run one after another. The last
     * argument tells the chosen cache whether no session is current, and the int returned is
     * whatever that cache returns.
     */
    public synchronized int recordTraceDuration(long traceId, long duration) {
        int res;
        if (executionTraceCache.containsTrace(traceId)) {
            res = executionTraceCache.updateTraceDuration(traceId, duration, sessionHandler.getCurrentSession() == null);
        } else {
            res = executionTraceDbCache.updateTraceDuration(traceId, duration, sessionHandler.getCurrentSession() == null);
        }

        return res;
    }

    /**
     * Reads only ExecutionTraceCache, so endUnfinishedTraces never sees traces held only by the
     * database cache.
     */
    public List<ExecutionTraceEntry> getTracesForSession(String sessionId) {
        return executionTraceCache.getTracesForSession(sessionId);
    }
}
