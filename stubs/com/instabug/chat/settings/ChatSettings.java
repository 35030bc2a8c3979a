// Stand-in for the bug-reporting SDK: chat settings from the "instabug_chat" preferences.
package com.instabug.chat.settings;

import com.instabug.library.Instabug;
import com.instabug.library.internal.utils.PreferencesUtils;

public class ChatSettings {

    private static PreferencesUtils prefs() {
        return new PreferencesUtils(Instabug.i(), "instabug_chat");
    }

    /** Whether the in-app replies notification plays its sound ("replies_notification_enabled", true). */
    public static boolean isRepliesNotificationEnabled() {
        return prefs().getBoolean("replies_notification_enabled", true);
    }

    /** Custom notification icon resource ("notification_icon"); -1 when none. */
    public static int getNotificationIcon() {
        return prefs().getInt("notification_icon", -1);
    }

    /** Custom notification channel id ("notification_channel_id"), or null. */
    public static String getNotificationChannelId() {
        return prefs().getString("notification_channel_id", null);
    }

    /** Whether system notifications make a sound ("notification_sound_enabled", false). */
    public static boolean isNotificationSoundEnabled() {
        return prefs().getBoolean("notification_sound_enabled", false);
    }
}
