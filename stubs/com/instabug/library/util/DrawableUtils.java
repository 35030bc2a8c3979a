// Stand-in for the bug-reporting SDK: tints a view's background.
package com.instabug.library.util;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;

public class DrawableUtils {

    public static void setColor(View view, int color) {
        Drawable background = view.getBackground();
        if (background != null) {
            background.mutate().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        } else {
            view.setBackgroundColor(color);
        }
    }
}
