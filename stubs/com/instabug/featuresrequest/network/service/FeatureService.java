// Stand-in for the bug-reporting SDK: sends the locally cached votes: POST (vote) or DELETE (unvote)
// "/feature_reqs/{id}/like", then marks the vote as sent.
package com.instabug.featuresrequest.network.service;

import com.instabug.featuresrequest.cache.FeatureCache;
import com.instabug.featuresrequest.models.Feature2;
import com.instabug.library.networkv2.NetworkManager;
import com.instabug.library.networkv2.RequestResponse;
import com.instabug.library.networkv2.request.Request;
import com.instabug.library.util.InstabugSDKLogger;

import org.json.JSONException;

public class FeatureService {

    private static final FeatureService INSTANCE = new FeatureService();

    private final NetworkManager networkManager = new NetworkManager();

    public static FeatureService getInstance() {
        return INSTANCE;
    }

    public void refresh() {
        for (Feature2 feature : FeatureCache.getAll()) {
            Feature2.VoteState state = feature.getVoteState();
            if (state == Feature2.VoteState.NOTHING) continue;
            Request request = new Request.Builder()
                    .s("/feature_reqs/" + feature.getId() + "/like")
                    .w(state == Feature2.VoteState.USER_VOTED_UP ? "POST" : "DELETE")
                    .q();
            networkManager.doRequest("FEATURES_REQUEST", 1, request, new Request.Callbacks<RequestResponse, Throwable>() {
                @Override
                public void b(RequestResponse response) {
                    feature.setVoteState(Feature2.VoteState.NOTHING);
                    try {
                        FeatureCache.save(feature);
                    } catch (JSONException e) {
                        InstabugSDKLogger.d("FeatureService", "Can't store sent vote", e);
                    }
                }

                @Override
                public void a(Throwable error) {
                    InstabugSDKLogger.d("FeatureService", "Sending vote failed", error);
                }
            });
        }
    }
}
