/*
 * Creates threads whose task first sets an Android thread priority, fixed per factory, from inside
 * the new thread, then runs the submitted Runnable. If setting the priority throws, the error is
 * logged and the task still runs.
 */
package com.instabug.apm.util.threading;

import com.instabug.apm.di.ServiceLocator;
import com.instabug.apm.logger.internal.InternalApmLogger;

import java.util.concurrent.ThreadFactory;

public class PriorityThreadFactory implements ThreadFactory {

    private InternalApmLogger logger = ServiceLocator.getApmLogger();

    private final int priority;

    public PriorityThreadFactory(int priority) {
        this.priority = priority;
    }

    @Override
    public Thread newThread(final Runnable runnable) {
        Runnable wrapperRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    android.os.Process.setThreadPriority(priority);
                } catch (Throwable t) {
                    logger.logError(
                            "New thread threw an exception" + t.getMessage()
                    );
                }
                // Runs even when setting the priority failed, so a submitted task is never
                // skipped.
                runnable.run();
            }
        };
        return new Thread(wrapperRunnable);
    }
}
