package com.instabug.apm.handler.uitrace;

/**
 * Interface for listening to tick events.
 */
public interface UiTraceTickListener {

    /**
     * Called when a tick event occurs.
     *
     * @param nanoTime The time in nanoseconds when the tick occurred.
     */
    void onTick(long nanoTime);
}
