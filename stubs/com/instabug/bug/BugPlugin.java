// Stand-in for the bug-reporting SDK: the bug-reporting plugin.
package com.instabug.bug;

import com.instabug.library.core.plugin.Plugin;

public class BugPlugin extends Plugin {
}
