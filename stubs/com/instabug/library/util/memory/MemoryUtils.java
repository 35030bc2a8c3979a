// Stand-in for the bug-reporting SDK: tells whether the system reports low memory.
package com.instabug.library.util.memory;

import android.app.ActivityManager;
import android.content.Context;

public class MemoryUtils {

    public static boolean isLowMemory(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) return false;
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);
        return info.lowMemory;
    }
}
