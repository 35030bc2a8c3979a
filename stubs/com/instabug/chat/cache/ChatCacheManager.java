// Stand-in for the bug-reporting SDK: collects read receipts and flushes them to the
// "read_queue_disk_cache_key" disk cache.
package com.instabug.chat.cache;

import com.instabug.chat.model.ChatMessage;
import com.instabug.chat.model.ReadQueue;
import com.instabug.library.internal.storage.cache.CacheManager;
import com.instabug.library.internal.storage.cache.OnDiskCache;

import java.util.ArrayList;
import java.util.List;

public class ChatCacheManager {

    private static final ChatCacheManager INSTANCE = new ChatCacheManager();

    private final List<ReadQueue> pending = new ArrayList<>();

    public static ChatCacheManager getInstance() {
        return INSTANCE;
    }

    public synchronized void markMessageAsRead(ChatMessage message) {
        pending.add(new ReadQueue(message.getChatId(), message.getId(), System.currentTimeMillis()));
    }

    /** Writes the pending read receipts to the read-queue cache (kept pending until it is prepared). */
    public static void flush() {
        OnDiskCache<ReadQueue> cache = CacheManager.getInstance().getCache("read_queue_disk_cache_key");
        if (cache == null) return;
        synchronized (INSTANCE) {
            for (ReadQueue read : INSTANCE.pending) cache.put(String.valueOf(read.getMessageId()), read);
            INSTANCE.pending.clear();
        }
    }
}
