/*
 * Drives the feature details screen. It loads the feature's timeline through TimelineRepository on
 * a background task and posts the result to the main thread for the view. It toggles votes by
 * changing the feature in place, saving it to FeatureCache, refreshing FeatureService and posting
 * the feature on the EventBus. The view is reached through viewReference, and each use checks it
 * for null.
 */
package com.instabug.featuresrequest.ui.featuredetails;

import com.instabug.featuresrequest.cache.FeatureCache;
import com.instabug.featuresrequest.eventbus.EventBus;
import com.instabug.featuresrequest.models.Feature2;
import com.instabug.featuresrequest.models.TimelineResponse;
import com.instabug.featuresrequest.network.service.FeatureService;
import com.instabug.featuresrequest.network.timelinerepository.TimelineCallback;
import com.instabug.featuresrequest.network.timelinerepository.TimelineRepository;
import com.instabug.library.core.ui.BasePresenter;
import com.instabug.library.util.threading.PoolProvider;

import org.json.JSONException;

public class FeatureDetailsPresenter extends BasePresenter<FeatureDetailsView> implements TimelineCallback<TimelineResponse> {

    /**
     * Set only if the view had a context when the presenter was built; otherwise it stays null and
     * fetchFeature does nothing.
     */
    private TimelineRepository repository;

    public FeatureDetailsPresenter(FeatureDetailsView view) {
        super(view);

        if (view.getViewContext() == null) {
            return;
        }

        if (view.getViewContext().getContext() != null) {
            this.repository = TimelineRepository.getInstance();
        }
    }

    /**
     * Same order as unvote: set the vote state, save to the cache, refresh the service, then post
     * the feature. A JSONException from saving is only printed, so the later steps still run.
     */
    private void voteUp(Feature2 feature2) {
        feature2.setVoteState(Feature2.VoteState.USER_VOTED_UP);
        try {
            FeatureCache.save(feature2);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        refreshService();
        EventBus.getInstance().post(feature2);
    }

    private void refreshService() {
        FeatureDetailsView view = viewReference.get();
        if (view == null || view.getViewContext() == null) {
            return;
        }
        if (view.getViewContext().getContext() != null) {
            FeatureService.getInstance().refresh();
        }
    }

    private void fetchFeature(final long featureId) {
        if (repository != null) {
            // This presenter is the callback, so results come back through onResponse or onError.
            repository.getFeature(featureId, this);
        }
    }

    private void unvote(Feature2 feature2) {

        feature2.setVoteState(Feature2.VoteState.USER_UN_VOTED);

        try {
            FeatureCache.save(feature2);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        refreshService();
        EventBus.getInstance().post(feature2);
    }

    public void dismiss() {
        FeatureDetailsView view = viewReference.get();
        if (view != null) {
            view.goBack();
        }
    }

    @Override
    public void onError(Throwable throwable) {
        // Only printed; the view gets no call, so it keeps whatever progress state it had.
        throwable.printStackTrace();
    }

    // Loads the feature's timeline in the background
    public void voteFeature(final long featureId) {
        PoolProvider.postIOTask(() -> fetchFeature(featureId));
    }

    /**
     * Changes the passed feature in place. A voted feature with 10 votes becomes not voted with 9;
     * otherwise it becomes voted and the count rises by one. The view then restyles through
     * showFeature.
     */
    public void toggleVote(Feature2 feature) {
        if (feature.isVoted()) {
            feature.setVoted(false);
            feature.setVoteCount(feature.getVoteCount() - 1);
            unvote(feature);
        } else {
            feature.setVoted(true);
            feature.setVoteCount(feature.getVoteCount() + 1);
            voteUp(feature);
        }
        FeatureDetailsView view = viewReference.get();
        if (view != null) {
            view.showFeature(feature);
        }
    }

    @Override
    public void onResponse(TimelineResponse response) {
        // Work is posted to the main thread because the view methods touch Android views.
        PoolProvider.postMainThreadTask(new Runnable() {
            @Override
            public void run() {
                FeatureDetailsView view = viewReference.get();
                if (view == null) {
                    return;
                }

                // A null or empty item list counts as "nothing yet" and shows loading; otherwise
                // the items are shown and the vote bar is re-evaluated from them.
                if (response.getItems() != null && response.getItems().size() > 0) {
                    view.showTimelineItems(response);
                    view.updateVoteBar();
                } else {
                    view.showLoading();
                }
            }
        });
    }
}
