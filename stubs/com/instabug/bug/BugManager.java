// Stand-in for the bug-reporting SDK: holds the context and the bug currently being reported (none
// until one is started).
package com.instabug.bug;

import android.content.Context;

import com.instabug.bug.model.Bug;

public class BugManager {

    private static final BugManager INSTANCE = new BugManager();

    private Context context;
    private Bug currentBug;

    public static BugManager getInstance() {
        return INSTANCE;
    }

    public void initContext(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public Bug getCurrentBug() {
        return currentBug;
    }
}
