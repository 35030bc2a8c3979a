// Stand-in for the bug-reporting SDK: the second store of execution traces, apm_execution_traces_db_table.
package com.instabug.apm.cache.handler.executiontraces;

public class ExecutionTraceDbCache {

    private final ExecutionTraceCache store = new ExecutionTraceCache("apm_execution_traces_db_table");

    public void clearAll() {
        store.clearAll();
    }

    public void clear() {
        store.clear();
    }

    /** Rows updated (0 or 1). */
    public int updateTraceDuration(long traceId, long duration, boolean endedInBackground) {
        return store.updateTraceDuration(traceId, duration, endedInBackground);
    }
}
