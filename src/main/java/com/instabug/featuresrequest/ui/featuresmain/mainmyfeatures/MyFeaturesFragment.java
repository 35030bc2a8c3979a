/*
 * Sets up the superclass d with my_posts set to true and sort_by_top_voted as given. E3 pairs this
 * fragment with the MyFeaturesCache singleton, so its items stay apart from AllFeaturesCache.
 */
package com.instabug.featuresrequest.ui.featuresmain.mainmyfeatures;

import android.os.Bundle;

import com.instabug.featuresrequest.ui.base.featureslist.d;
import com.instabug.featuresrequest.ui.base.featureslist.e;

public class MyFeaturesFragment extends d {

    public static MyFeaturesFragment newInstance(boolean sortByTopVoted) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("sort_by_top_voted", sortByTopVoted);
        bundle.putBoolean("my_posts", true);
        MyFeaturesFragment myFeaturesFragment = new MyFeaturesFragment();
        myFeaturesFragment.setArguments(bundle);
        return myFeaturesFragment;
    }

    @Override
    public e E3() {
        // All MyFeaturesFragment instances share the cache returned by getInstance3.
        return new c(this, new com.instabug.featuresrequest.ui.base.b(MyFeaturesCache.getInstance3()));
    }
}
