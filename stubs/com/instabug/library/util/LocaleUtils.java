// Stand-in for the bug-reporting SDK: reads a string resource in a given locale.
package com.instabug.library.util;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

public class LocaleUtils {

    public static String getLocaleStringResource(Locale locale, int resId, Context context) {
        if (locale == null) return context.getString(resId);
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        return context.createConfigurationContext(configuration).getString(resId);
    }
}
