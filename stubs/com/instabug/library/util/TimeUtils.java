// Stand-in for the bug-reporting SDK: the wall clock.
package com.instabug.library.util;

public class TimeUtils {

    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}
