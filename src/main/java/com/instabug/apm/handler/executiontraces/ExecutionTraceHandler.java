/*
 * Contract for resetting, clearing and reading execution traces, and for closing traces still
 * open.
 */
package com.instabug.apm.handler.executiontraces;

import com.instabug.apm.cache.model.ExecutionTraceEntry;

import java.util.List;

public interface ExecutionTraceHandler {

    void reset();

    void endUnfinishedTraces();

    List<ExecutionTraceEntry> getTraces(String sessionId);

    void clear();
}
