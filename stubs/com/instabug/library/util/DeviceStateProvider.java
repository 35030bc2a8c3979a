// Stand-in for the bug-reporting SDK: the app version as "versionName (versionCode)".
package com.instabug.library.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class DeviceStateProvider {

    public static String g(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName + " (" + info.getLongVersionCode() + ")";
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return "unknown";
        }
    }
}
