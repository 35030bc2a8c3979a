// Stand-in for the bug-reporting SDK: the per-session counters of the APM session store.
package com.instabug.apm.cache.handler.session;

public interface SessionCache {

    /** Removes every stored APM session. */
    void clear();

    void incrementLaunchCount(String sessionId, int by);

    void setLaunchCount(String sessionId, int count);

    /** Sets every session's counters back to zero. */
    void reset();

    /** Sets every session's counters back to zero. */
    void clearAll();
}
