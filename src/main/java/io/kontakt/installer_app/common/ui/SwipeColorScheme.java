/*
 * Wraps a color array and returns the same array reference it was given.
 */
package io.kontakt.installer_app.common.ui;

public class SwipeColorScheme {
    private int[] colors;

    public SwipeColorScheme(int[] colors) {
        this.colors = colors;
    }

    public int[] getColors() {
        return colors;
    }
}
