// Stand-in for the bug-reporting SDK: writes an author's name (or role) into a text view.
package com.instabug.featuresrequest.utils;

import android.content.Context;
import android.widget.TextView;

public class AuthorViewBinder {

    /** Sets the name; the second value (avatar URL or role colour) is left to the caller. */
    public static void bind(String name, String detail, TextView view, Context context) {
        if (view == null) return;
        view.setText(name == null || name.equalsIgnoreCase("null") ? "" : name);
    }
}
