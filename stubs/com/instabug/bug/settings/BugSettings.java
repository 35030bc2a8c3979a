// Stand-in for the bug-reporting SDK: bug-reporting settings from the "instabug_bug" preferences.
package com.instabug.bug.settings;

import com.instabug.library.Instabug;
import com.instabug.library.internal.utils.PreferencesUtils;

public class BugSettings {

    /** Whether attachments may be added ("attachments_enabled", true by default). */
    public static class AttachmentSettings {
        public boolean isAttachmentEnabled() {
            return prefs().getBoolean("attachments_enabled", true);
        }
    }

    private static final BugSettings INSTANCE = new BugSettings();

    private static PreferencesUtils prefs() {
        return new PreferencesUtils(Instabug.i(), "instabug_bug");
    }

    public static BugSettings getInstance() {
        return INSTANCE;
    }

    /** "bugs_encryption_enabled". */
    public void setBugsEncryptionEnabled(boolean enabled) {
        prefs().putBoolean("bugs_encryption_enabled", enabled);
    }

    public AttachmentSettings getAttachmentSettings() {
        return new AttachmentSettings();
    }
}
