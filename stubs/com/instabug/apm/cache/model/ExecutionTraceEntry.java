// Stand-in for the bug-reporting SDK: one execution trace (id, name, start in ms, duration; -1
// while it hasn't ended).
package com.instabug.apm.cache.model;

public class ExecutionTraceEntry {

    private final long id;
    private final String name;
    private final long startTime;
    private final long duration;

    public ExecutionTraceEntry(long id, String name, long startTime, long duration) {
        this.id = id;
        this.name = name;
        this.startTime = startTime;
        this.duration = duration;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getDuration() {
        return duration;
    }
}
