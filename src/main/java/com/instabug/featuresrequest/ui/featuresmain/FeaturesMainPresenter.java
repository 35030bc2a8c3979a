/*
 * Forwards toolbar search and refresh clicks to the view, which is taken once at construction from
 * the base class's reference, and skips the call when that view is null.
 */
package com.instabug.featuresrequest.ui.featuresmain;

import com.instabug.library.core.ui.BasePresenter;

public class FeaturesMainPresenter extends BasePresenter<FeaturesMainView> {
    private final FeaturesMainView view;

    public FeaturesMainPresenter(FeaturesMainView view) {
        super(view);
        this.view = viewReference.get();
    }

    public void onSearchClicked() {
        if (view != null) view.openSearch();
    }

    public void onRefreshClicked() {
        if (view != null) view.onRefresh();
    }
}
