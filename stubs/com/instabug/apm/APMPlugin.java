// Stand-in for the bug-reporting SDK: the performance-monitoring plugin, here only its lock.
package com.instabug.apm;

public class APMPlugin {

    /** Serializes APM session starts. */
    public static final Object lock = new Object();
}
