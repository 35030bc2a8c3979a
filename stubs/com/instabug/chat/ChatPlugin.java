// Stand-in for the bug-reporting SDK: the chat plugin.
package com.instabug.chat;

import com.instabug.library.core.plugin.Plugin;

public class ChatPlugin extends Plugin {
}
