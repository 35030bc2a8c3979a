// Stand-in for the bug-reporting SDK: random doubles.
package com.instabug.library.util;

import java.util.concurrent.ThreadLocalRandom;

public class DoubleUtils {

    /** A random value in [0, bound). */
    public static double random(int bound) {
        return ThreadLocalRandom.current().nextDouble() * bound;
    }
}
