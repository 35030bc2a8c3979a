// Stand-in for the bug-reporting SDK: what the features main presenter asks of its screen.
package com.instabug.featuresrequest.ui.featuresmain;

import androidx.fragment.app.Fragment;

import com.instabug.library.core.ui.BaseContract;

public interface FeaturesMainView extends BaseContract.View<Fragment> {

    void openSearch();

    void onRefresh();
}
