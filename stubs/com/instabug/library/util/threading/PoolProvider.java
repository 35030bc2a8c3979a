// Stand-in for the bug-reporting SDK: the SDK's thread pools (named single-thread executors, an IO
// pool, a background pool) and posting to the main thread.
package com.instabug.library.util.threading;

import android.os.Handler;
import android.os.Looper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PoolProvider {

    private static final Map<String, ExecutorService> NAMED = new ConcurrentHashMap<>();
    private static final ExecutorService IO = Executors.newCachedThreadPool(r -> daemon(r, "ibg-io"));
    private static final ExecutorService BACKGROUND = Executors.newFixedThreadPool(2, r -> daemon(r, "ibg-background"));

    private static Thread daemon(Runnable r, String name) {
        Thread t = new Thread(r, name);
        t.setDaemon(true);
        return t;
    }

    /** One single-thread executor per name, so tasks under one name run in order. */
    public static Executor getNamedExecutor(String name) {
        return NAMED.computeIfAbsent(name, n -> Executors.newSingleThreadExecutor(r -> daemon(r, n)));
    }

    public static void postIOTask(Runnable task) {
        IO.execute(task);
    }

    public static void postBackgroundTask(Runnable task) {
        BACKGROUND.execute(task);
    }

    public static void postMainThreadTask(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }
}
