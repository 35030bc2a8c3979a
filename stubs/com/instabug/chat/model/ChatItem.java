// Stand-in for the bug-reporting SDK: a row of the chat screen's list.
package com.instabug.chat.model;

public interface ChatItem {
}
