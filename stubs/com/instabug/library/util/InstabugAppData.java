// Stand-in for the bug-reporting SDK: the host app's icon and label.
package com.instabug.library.util;

import android.content.Context;

public class InstabugAppData {

    private final Context context;

    public InstabugAppData(Context context) {
        this.context = context;
    }

    public int getAppIcon() {
        return context.getApplicationInfo().icon;
    }

    public String getAppName() {
        CharSequence label = context.getApplicationInfo().loadLabel(context.getPackageManager());
        return label == null ? "" : label.toString();
    }
}
