// Stand-in for the bug-reporting SDK: formats a timestamp (ms) as a medium date in the SDK locale.
package com.instabug.featuresrequest.utils;

import android.content.Context;

import com.instabug.library.core.InstabugCore;

import java.text.DateFormat;
import java.util.Date;

public class DateFormatter {

    public static String format(Context context, long timeMillis) {
        return DateFormat.getDateInstance(DateFormat.MEDIUM, InstabugCore.getLocale(context)).format(new Date(timeMillis));
    }

    public static String formatDate(Context context, long timeMillis) {
        return format(context, timeMillis);
    }
}
