// Stand-in for the bug-reporting SDK: chat helpers, here the app's name.
package com.instabug.chat.util;

import android.content.Context;

import com.instabug.library.Instabug;
import com.instabug.library.util.InstabugAppData;

public class ChatUtils {

    public static String getAppName() {
        Context context = Instabug.i();
        return context == null ? "" : new InstabugAppData(context).getAppName();
    }
}
