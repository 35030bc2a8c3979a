// Stand-in for the bug-reporting SDK: lifecycle steps of the current activity.
package com.instabug.library.tracking;

public enum ActivityLifeCycleEvent {
    CREATED,
    STARTED,
    RESUMED,
    PAUSED,
    STOPPED,
    DESTROYED
}
