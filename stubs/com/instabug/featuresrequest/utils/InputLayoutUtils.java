// Stand-in for the bug-reporting SDK: tints a text input layout's hint and box.
package com.instabug.featuresrequest.utils;

import android.content.res.ColorStateList;

import com.google.android.material.textfield.TextInputLayout;

public class InputLayoutUtils {

    public static void setTintColor(TextInputLayout layout, int color) {
        if (layout == null) return;
        layout.setDefaultHintTextColor(ColorStateList.valueOf(color));
        layout.setBoxStrokeColor(color);
    }
}
