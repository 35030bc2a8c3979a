// Stand-in for the bug-reporting SDK: shows a long text cut short with a "more" label, or whole with
// a "less" label; a tap on the view runs the toggle.
package com.instabug.featuresrequest.utils;

import android.widget.TextView;

public class ExpandableTextHelper {

    static final int COLLAPSED_LENGTH = 120;

    public static void setup(TextView view, String text, String lessText, String moreText, boolean expanded, Runnable onToggle) {
        if (view == null) return;
        String value = text == null ? "" : text;
        if (value.length() <= COLLAPSED_LENGTH) {
            view.setText(value);
            view.setOnClickListener(null);
            return;
        }
        view.setText(expanded ? value + " " + lessText : value.substring(0, COLLAPSED_LENGTH) + "\u2026 " + moreText);
        view.setOnClickListener(v -> onToggle.run());
    }
}
