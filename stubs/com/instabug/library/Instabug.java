// Stand-in for the bug-reporting SDK: the SDK's entry point, here only the application context,
// the primary colour and the colour theme, read from the "instabug" preferences.
package com.instabug.library;

import android.content.Context;

import com.instabug.library.internal.utils.PreferencesUtils;

public class Instabug {

    private static final int DEFAULT_PRIMARY_COLOR = 0xFF1D82DC;

    private static PreferencesUtils prefs() {
        return new PreferencesUtils(i(), "instabug");
    }

    /** The application context: the process's current Application, or null outside Android. */
    public static Context i() {
        try {
            Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            return (Context) app;
        } catch (Throwable t) {
            return null;
        }
    }

    /** Primary colour, preference "ib_primary_color". */
    public static int getPrimaryColor() {
        return prefs().getInt("ib_primary_color", DEFAULT_PRIMARY_COLOR);
    }

    /** Colour theme, preference "ib_color_theme" holding the enum name; light by default. */
    public static InstabugColorTheme getTheme() {
        String name = prefs().getString("ib_color_theme", InstabugColorTheme.InstabugColorThemeLight.name());
        try {
            return InstabugColorTheme.valueOf(name);
        } catch (IllegalArgumentException e) {
            return InstabugColorTheme.InstabugColorThemeLight;
        }
    }
}
