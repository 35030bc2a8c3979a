/*
 * Callbacks the presenter uses to update the feature details screen: timeline items, vote styling,
 * loading state, vote-bar visibility and leaving the screen.
 */
package com.instabug.featuresrequest.ui.featuredetails;

import androidx.fragment.app.Fragment;

import com.instabug.featuresrequest.models.Feature2;
import com.instabug.featuresrequest.models.TimelineResponse;
import com.instabug.library.core.ui.BaseContract;

public interface FeatureDetailsView extends BaseContract.View<Fragment> {

    void showTimelineItems(TimelineResponse response);

    void refreshList();

    void showFeature(Feature2 feature2);

    void showLoading();

    void goBack();

    void updateVoteBar();
}
