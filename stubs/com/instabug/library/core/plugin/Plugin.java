// Stand-in for the bug-reporting SDK: base of the SDK's plugins; its state comes from preference
// "plugin_state_<SimpleName>" (0 when unset).
package com.instabug.library.core.plugin;

import android.content.Context;

import com.instabug.library.Instabug;
import com.instabug.library.internal.utils.PreferencesUtils;

public abstract class Plugin {

    public Context getAppContext() {
        return Instabug.i();
    }

    public int getState() {
        return new PreferencesUtils(Instabug.i(), "instabug").getInt("plugin_state_" + getClass().getSimpleName(), 0);
    }
}
