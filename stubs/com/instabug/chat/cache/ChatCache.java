// Stand-in for the bug-reporting SDK: the chats, kept in the "chats_disk_cache" disk cache once
// CacheUtility has prepared it.
package com.instabug.chat.cache;

import com.instabug.chat.model.Chat;
import com.instabug.library.internal.storage.cache.CacheManager;
import com.instabug.library.internal.storage.cache.OnDiskCache;

public class ChatCache {

    private static OnDiskCache<Chat> cache() {
        return CacheManager.getInstance().getCache("chats_disk_cache");
    }

    /** Number of cached chats (0 before the cache is prepared). */
    public static int getCount() {
        OnDiskCache<Chat> cache = cache();
        return cache == null ? 0 : cache.size();
    }

    public static void clear() {
        OnDiskCache<Chat> cache = cache();
        if (cache != null) cache.deleteAll();
    }

    /** The disk cache is written on every change, so nothing is held back to dump. */
    public static void dump() {
    }
}
