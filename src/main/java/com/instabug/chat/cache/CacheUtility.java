/*
 * Runs chat cache maintenance (clearing, registering the disk caches, dumping) as tasks on the
 * executor named "chats-cache-executor", so each public method returns before its work is done.
 * Every task catches any Exception and only logs it, so callers never see a failure.
 */
package com.instabug.chat.cache;

import android.content.Context;

import com.instabug.chat.model.Chat;
import com.instabug.chat.model.ReadQueue;
import com.instabug.library.internal.storage.cache.CacheManager;
import com.instabug.library.internal.storage.cache.OnDiskCache;
import com.instabug.library.util.InstabugSDKLogger;
import com.instabug.library.util.threading.PoolProvider;

/**
 * Utility class responsible for Clearing, preparing, and dumping chat cache
 */
public class CacheUtility {
    public static void clearChatCache() {
        // All three methods submit to this same named executor rather than working on the calling
        // thread.
        PoolProvider.getNamedExecutor("chats-cache-executor").execute(new Runnable() {
            @Override
            public void run() {
                try {
                    ChatCache.clear();
                } catch (Exception e) {
                    InstabugSDKLogger.error("CacheUtility", "failed to clean chat cache "+e.getMessage());
                }

            }
        });
    }

    public static void prepareChatCache(Context context) {
        PoolProvider.getNamedExecutor("chats-cache-executor").execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Two disk caches are registered with the shared CacheManager, one for Chat
                    // and one for ReadQueue, each with its own key and file.
                    OnDiskCache<Chat> firstCache = new OnDiskCache<>(context, "chats_disk_cache", "/chats.cache", Chat.class);
                    CacheManager.getInstance().addCache(firstCache);

                    OnDiskCache<ReadQueue> secondCache = new OnDiskCache<>(context, "read_queue_disk_cache_key", "/read_queue.cache", ReadQueue.class);
                    CacheManager.getInstance().addCache(secondCache);
                } catch (Exception e) {
                    InstabugSDKLogger.error("CacheUtility", "failed to prepare chat cache due to "+e.getMessage());
                }

            }
        });
    }

    public static void dumpChatCache() {
        PoolProvider.getNamedExecutor("chats-cache-executor").execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // The dump comes before the flush, and because both share one try block, an
                    // exception from the dump skips the flush.
                    ChatCache.dump();
                    ChatCacheManager.flush();
                } catch (Exception e) {
                    InstabugSDKLogger.error("CacheUtility", "failed to dump chat cache "+e.getMessage());
                }
            }
        });
    }
}
