// Stand-in for the bug-reporting SDK: whether the app is in a session (an activity is started) and
// whether replies may post system notifications ("instabug_chat" preference
// "system_notification_enabled", true by default).
package com.instabug.chat;

import com.instabug.library.Instabug;
import com.instabug.library.core.InstabugCore;
import com.instabug.library.internal.utils.PreferencesUtils;

public class ChatSessionManager {

    public static boolean isSessionActive() {
        return InstabugCore.getStartedActivitiesCount() > 0;
    }

    public static boolean shouldShowSystemNotification() {
        return new PreferencesUtils(Instabug.i(), "instabug_chat").getBoolean("system_notification_enabled", true);
    }
}
