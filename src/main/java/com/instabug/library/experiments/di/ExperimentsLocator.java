/*
 * Hands out shared instances of the experiments cache and provider, keyed in one map by interface
 * name. Each is held through a WeakReference, so once no caller keeps it the instance can be
 * collected and the next request builds a fresh one. All public getters are static synchronized
 * methods, which also guards the shared map.
 */
package com.instabug.library.experiments.di;

import com.instabug.library.experiments.ExperimentsProvider;
import com.instabug.library.experiments.ExperimentsRepository;
import com.instabug.library.experiments.cache.ExperimentsCache;
import com.instabug.library.experiments.cache.ExperimentsDbCache;
import com.instabug.library.internal.storage.cache.db.DatabaseManager;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class ExperimentsLocator {
    public static synchronized DatabaseManager getDatabaseManager() {
        return DatabaseManager.getInstance();
    }

    private static final Map<String, WeakReference<Object>> instances = new HashMap<>();

    /**
     * Returns null both for a name never stored and for one whose referent has been collected. It
     * takes no lock itself and is only called from the synchronized getters.
     */
    private static Object getCachedInstance(final String className) {
        if (instances.containsKey(className)) {
            return instances.get(className).get();
        } else {
            return null;
        }
    }

    public static synchronized ExperimentsCache getExperimentsCache() {
        String className = ExperimentsCache.class.getName();
        Object instance = getCachedInstance(className);

        if (instance == null) {
            instance = new ExperimentsDbCache();
            // Overwrites any stale entry whose reference was cleared, so the map holds at most one
            // entry per interface name.
            instances.put(className, new WeakReference<Object>(instance));
        }
        return (ExperimentsCache) instance;
    }

    public static synchronized ExperimentsProvider getExperimentsProvider() {
        String className = ExperimentsProvider.class.getName();
        Object instance = getCachedInstance(className);

        if (instance == null) {
            instance = new ExperimentsRepository();
            instances.put(className, new WeakReference<Object>(instance));
        }
        return (ExperimentsProvider) instance;
    }
}
