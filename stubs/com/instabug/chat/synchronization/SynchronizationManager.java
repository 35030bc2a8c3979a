// Stand-in for the bug-reporting SDK: chat synchronization; the stand-in syncs locally only, by
// flushing the read receipts.
package com.instabug.chat.synchronization;

import com.instabug.chat.cache.ChatCacheManager;

public class SynchronizationManager {

    private static final SynchronizationManager INSTANCE = new SynchronizationManager();

    public static SynchronizationManager getInstance() {
        return INSTANCE;
    }

    public void sync() {
        ChatCacheManager.flush();
    }
}
