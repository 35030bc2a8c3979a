// Stand-in for the bug-reporting SDK: the SDK's states as InstabugStateEventBus carries them.
package com.instabug.library;

public enum InstabugState {
    ENABLED,
    DISABLED
}
