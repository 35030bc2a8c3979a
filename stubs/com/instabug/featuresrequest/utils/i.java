// Stand-in for the bug-reporting SDK: the input-layout tint under its short name.
package com.instabug.featuresrequest.utils;

import com.google.android.material.textfield.TextInputLayout;

public class i {

    /** Tints the layout. */
    public static void b(TextInputLayout layout, int color) {
        InputLayoutUtils.setTintColor(layout, color);
    }
}
