/*
 * Sets up the superclass d for the all-features case. newInstance stores sort_by_top_voted as
 * given and my_posts as false, and E3 builds c from this fragment and the AllFeaturesCache
 * singleton wrapped in ui.base.b.
 */
package com.instabug.featuresrequest.ui.featuresmain.mainallfeatures;

import android.os.Bundle;

import com.instabug.featuresrequest.ui.base.featureslist.d;
import com.instabug.featuresrequest.ui.base.featureslist.e;

public class AllFeaturesFragment extends d {

    public static AllFeaturesFragment newInstance(boolean sortByTopVoted) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("sort_by_top_voted", sortByTopVoted);
        bundle.putBoolean("my_posts", false);
        AllFeaturesFragment allFeaturesFragment = new AllFeaturesFragment();
        allFeaturesFragment.setArguments(bundle);
        return allFeaturesFragment;
    }

    @Override
    public e E3() {
        // Every AllFeaturesFragment gets the same cache object, because getInstance2 returns the
        // one singleton.
        return new c(this, new com.instabug.featuresrequest.ui.base.b(AllFeaturesCache.getInstance2()));
    }
}
