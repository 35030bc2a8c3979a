// Stand-in for the bug-reporting SDK: colours a view's background, keeping its shape.
package com.instabug.featuresrequest.utils;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

public class ViewUtils2 {

    public static void applyBackgroundColor(View view, int color) {
        if (view == null) return;
        Drawable background = view.getBackground();
        if (background instanceof GradientDrawable) {
            ((GradientDrawable) background.mutate()).setColor(color);
        } else if (background != null) {
            background.mutate().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        } else {
            view.setBackgroundColor(color);
        }
    }
}
