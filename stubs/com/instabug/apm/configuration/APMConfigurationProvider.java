// Stand-in for the bug-reporting SDK: APM settings from the "instabug_apm" preferences.
package com.instabug.apm.configuration;

import com.instabug.library.Instabug;
import com.instabug.library.internal.utils.PreferencesUtils;

import java.util.concurrent.TimeUnit;

public class APMConfigurationProvider {

    private PreferencesUtils prefs() {
        return new PreferencesUtils(Instabug.i(), "instabug_apm");
    }

    /** "apm_enabled", true by default. */
    public boolean isApmEnabled() {
        return prefs().getBoolean("apm_enabled", true);
    }

    /** "auto_ui_trace_enabled", true by default. */
    public boolean isAutoUiTraceEnabled() {
        return prefs().getBoolean("auto_ui_trace_enabled", true);
    }

    /** "end_session_on_crash", true by default. */
    public boolean shouldEndSessionOnCrash() {
        return prefs().getBoolean("end_session_on_crash", true);
    }

    /** Start (ms) of the window launches are counted in: now minus "launch_window_ms" (1 day). */
    public long getLaunchWindow() {
        return System.currentTimeMillis() - prefs().getLong("launch_window_ms", TimeUnit.DAYS.toMillis(1));
    }

    /** Launches older than this (ms) are dropped: now minus "launch_retention_ms" (7 days). */
    public long getLaunchRetentionCutoff() {
        return System.currentTimeMillis() - prefs().getLong("launch_retention_ms", TimeUnit.DAYS.toMillis(7));
    }
}
