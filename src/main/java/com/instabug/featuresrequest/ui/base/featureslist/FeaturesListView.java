/*
 * Screen operations the features list presenter calls to show progress, empty, error and retry
 * states, update rows and move to other screens, with a Fragment as the view type.
 */
package com.instabug.featuresrequest.ui.base.featureslist;

import androidx.fragment.app.Fragment;

import com.instabug.featuresrequest.models.Feature2;
import com.instabug.library.core.ui.BaseContract;

public interface FeaturesListView extends BaseContract.View<Fragment> {

    void showList();

    void hideEmptyView();

    void hideRefreshing();

    void showEmptyView();

    void showRetry();

    void showProgress();

    boolean isListEmpty();

    void clearList();

    void hideLoadMore();

    void showError();

    void hideProgress();

    void setLoading(boolean isLoading);

    void showFeatureList();

    /**
     * Takes a list position, so it refreshes the row at that index.
     */
    void updateVotes(int index);

    void dismissDialog();

    void openAddFeature();

    void showFeatureDetails(Feature2 feature);

    void refreshList();
}
