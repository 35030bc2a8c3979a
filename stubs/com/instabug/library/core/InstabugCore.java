// Stand-in for the bug-reporting SDK: the core facade the plugins call (feature states, plugins,
// current activity, entered user data, theme).
package com.instabug.library.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.instabug.library.Feature;
import com.instabug.library.Instabug;
import com.instabug.library.InstabugColorTheme;
import com.instabug.library.PresentationManager;
import com.instabug.library.core.plugin.Plugin;
import com.instabug.library.internal.utils.PreferencesUtils;
import com.instabug.library.tracking.InstabugInternalTrackingDelegate;

import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class InstabugCore {

    private static final Map<Class<?>, Plugin> PLUGINS = new ConcurrentHashMap<>();

    private static PreferencesUtils prefs() {
        return new PreferencesUtils(Instabug.i(), "instabug");
    }

    /** The stand-in never shows a prompt of its own, so there is none to return. */
    public static Dialog getCurrentPrompt() {
        return null;
    }

    /** One instance per plugin class, made with its no-argument constructor on first use. */
    public static Plugin getPlugin(Class<?> pluginClass) {
        if (pluginClass == null || !Plugin.class.isAssignableFrom(pluginClass)) return null;
        return PLUGINS.computeIfAbsent(pluginClass, c -> {
            try {
                return (Plugin) c.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                return null;
            }
        });
    }

    public static Activity getTargetActivity() {
        return InstabugInternalTrackingDelegate.getInstance().getCurrentActivity();
    }

    /** Locale, preference "ib_locale" (a language tag); else the context's or the default one. */
    public static Locale getLocale(Context context) {
        String tag = prefs().getString("ib_locale", null);
        if (tag != null) {
            return Locale.forLanguageTag(tag);
        }
        if (context != null) {
            return context.getResources().getConfiguration().locale;
        }
        return Locale.getDefault();
    }

    /** State from preference "feature_&lt;NAME&gt;" ("ENABLED"/"DISABLED"), else the feature's default. */
    public static Feature.State getFeatureState(Feature feature) {
        String value = prefs().getString("feature_" + feature.name(), null);
        if (value == null) return feature.getDefaultState();
        try {
            return Feature.State.valueOf(value);
        } catch (IllegalArgumentException e) {
            return feature.getDefaultState();
        }
    }

    public static boolean isFeatureEnabled(Feature feature) {
        return getFeatureState(feature) == Feature.State.ENABLED;
    }

    public static int getStartedActivitiesCount() {
        return InstabugInternalTrackingDelegate.getInstance().getStartedActivitiesCount();
    }

    /** Busy while an in-app notification is on screen. */
    public static boolean isForegroundBusy() {
        return PresentationManager.getInstance().isNotificationShowing();
    }

    public static String getEnteredEmail() {
        return prefs().getString("entered_email", null);
    }

    public static void setEnteredEmail(String email) {
        prefs().putString("entered_email", email);
    }

    public static String getEnteredUsername() {
        return prefs().getString("entered_name", null);
    }

    public static void setEnteredUsername(String name) {
        prefs().putString("entered_name", name);
    }

    public static InstabugColorTheme getTheme() {
        return Instabug.getTheme();
    }

    public static int getPrimaryColor() {
        return Instabug.getPrimaryColor();
    }
}
