// Stand-in for the bug-reporting SDK: runs a task at most once per time window; calls inside the
// window after a run are dropped.
package com.instabug.library.util;

import android.os.SystemClock;

public class TaskDebouncer {

    private final long windowMillis;
    private long lastRun = -1;

    public TaskDebouncer(long windowMillis) {
        this.windowMillis = windowMillis;
    }

    public void debounce(Runnable task) {
        long now = SystemClock.elapsedRealtime();
        synchronized (this) {
            if (lastRun >= 0 && now - lastRun < windowMillis) return;
            lastRun = now;
        }
        task.run();
    }
}
