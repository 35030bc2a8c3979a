package com.instabug.featuresrequest.ui.base.featureslist;

/**
 * Stand-in for the bug-reporting SDK's feature list presenter, as the list adapter calls it: the
 * number of features and the binding of one of them to its row.
 */
public interface FeaturesListPresenter {

    int getFeaturesCount();

    void bindFeature(int position, FeatureViewHolder holder);
}
