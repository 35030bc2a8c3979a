// Stand-in for the bug-reporting SDK: the registry of the SDK's caches, by cache id.
package com.instabug.library.internal.storage.cache;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CacheManager {

    private static final CacheManager INSTANCE = new CacheManager();

    private final Map<String, OnDiskCache<?>> caches = new ConcurrentHashMap<>();

    public static CacheManager getInstance() {
        return INSTANCE;
    }

    /** Registers the cache; one already registered under the same id is kept. */
    public void addCache(OnDiskCache<?> cache) {
        caches.putIfAbsent(cache.getId(), cache);
    }

    @SuppressWarnings("unchecked")
    public <T> OnDiskCache<T> getCache(String id) {
        return (OnDiskCache<T>) caches.get(id);
    }
}
