/*
 * Compares two ints, returning only -1, 0 or 1.
 */
package io.kontakt.installer_app.common.guava_extracted;

public final class Ints
{
    public static int compare(int a, int b) {
        return (a < b) ? -1 : ((a > b) ? 1 : 0);
    }
}
