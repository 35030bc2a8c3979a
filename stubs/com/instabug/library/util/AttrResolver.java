// Stand-in for the bug-reporting SDK: resolves colour attributes of the context's theme.
package com.instabug.library.util;

import android.content.Context;
import android.util.TypedValue;

public class AttrResolver {

    /** The colour the theme gives the attribute, or 0 when it has none. */
    public static int resolveAttributeColor(Context context, int attr) {
        TypedValue value = new TypedValue();
        if (!context.getTheme().resolveAttribute(attr, value, true)) return 0;
        if (value.resourceId != 0 && value.type < TypedValue.TYPE_FIRST_COLOR_INT) {
            return context.getResources().getColor(value.resourceId, context.getTheme());
        }
        return value.data;
    }

    /** The theme's window background colour. */
    public static int getBackgroundColor(Context context) {
        return resolveAttributeColor(context, android.R.attr.colorBackground);
    }
}
