/*
 * Orders booleans so false sorts before true, returning -1, 0 or 1.
 */
package io.kontakt.installer_app.common.guava_extracted;

public final class Booleans {


    public static int compare(boolean a, boolean b) {
        return (a == b) ? 0 : (a ? 1 : -1);
    }
}
