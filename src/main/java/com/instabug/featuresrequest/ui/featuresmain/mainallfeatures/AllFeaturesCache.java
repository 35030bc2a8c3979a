/*
 * Keeps one lazily created list of feature items shared by the whole process. Its a, b, c, d and e
 * overrides read by index, clear, append, hand out the list and count it, all on that single list.
 */
package com.instabug.featuresrequest.ui.featuresmain.mainallfeatures;

import java.util.ArrayList;
import java.util.List;

import com.instabug.featuresrequest.models.b;
import com.instabug.featuresrequest.ui.base.a;

public class AllFeaturesCache extends a {
    /**
     * Volatile so the unlocked first check in getInstance2 never sees a half-built instance.
     */
    private static volatile AllFeaturesCache instance = null;
    private List<b> features;

    private AllFeaturesCache() {
        // Once an instance exists, any second construction throws instead of creating a second
        // list.
        if (instance != null) {
            throw new RuntimeException("Use getInstance() method to get the single instance of this class");
        }
        features = new ArrayList<>();
    }

    /**
     * Double-checked locking: the check inside the lock stops two threads that both saw null from
     * each building an instance.
     */
    public static AllFeaturesCache getInstance2() {
        if (instance == null) {
            synchronized (AllFeaturesCache.class) {
                if (instance == null) {
                    instance = new AllFeaturesCache();
                }
            }
        }
        return instance;
    }

    @Override
    protected b a(int i) {
        // Throws IndexOutOfBoundsException unless i is from 0 to e() minus one.
        return features.get(i);
    }

    @Override
    protected void b() {
        features.clear();
    }

    @Override
    protected void c(List<b> features) {
        // Appends without removing duplicates, so to replace the contents call b() first.
        this.features.addAll(features);
    }

    @Override
    public List<b> d() {
        // Returns the live list rather than a copy, so callers see later clears and appends, and
        // their own edits change the cache.
        return features;
    }

    @Override
    protected int e() {
        return features.size();
    }
}
