/*
 * Holds a second process-wide singleton list of feature items, separate from AllFeaturesCache. Its
 * a, b, c, d and e overrides index, clear, append, expose and count that one list.
 */
package com.instabug.featuresrequest.ui.featuresmain.mainmyfeatures;

import java.util.ArrayList;
import java.util.List;

import com.instabug.featuresrequest.models.b;
import com.instabug.featuresrequest.ui.base.a;

public class MyFeaturesCache extends a {
    /**
     * Volatile so that getInstance3's check outside the lock sees either null or a fully
     * constructed cache.
     */
    private static volatile MyFeaturesCache instance = null;
    private List<b> features;

    private MyFeaturesCache() {
        // Throws on any construction after the first, so the singleton's list cannot be replaced.
        if (instance != null) {
            throw new RuntimeException("Use getInstance() method to get the single instance of this class");
        }
        features = new ArrayList<>();
    }

    /**
     * The second null check inside the class lock keeps two racing threads from both constructing
     * a cache.
     */
    public static MyFeaturesCache getInstance3() {
        if (instance == null) {
            synchronized (MyFeaturesCache.class) {
                if (instance == null) {
                    instance = new MyFeaturesCache();
                }
            }
        }
        return instance;
    }

    @Override
    protected b a(int i) {
        return features.get(i);
    }

    @Override
    protected void b() {
        features.clear();
    }

    @Override
    protected void c(List<b> features) {
        // Adding the same items twice keeps both copies; b() clears first when a full replacement
        // is wanted.
        this.features.addAll(features);
    }

    @Override
    public List<b> d() {
        // Gives out the backing list itself, so changes made by callers show up in later reads.
        return features;
    }

    @Override
    protected int e() {
        return features.size();
    }

}
