// Stand-in for the bug-reporting SDK: sends a feature's comments and timeline requests:
// POST "/feature_reqs/{id}/comment" (name, comment, email) and GET "/feature_reqs/{id}/timeline".
package com.instabug.featuresrequest.network.timelinerepository;

import com.instabug.featuresrequest.models.FeatureCommentRequest;
import com.instabug.featuresrequest.models.TimelineResponse;
import com.instabug.library.networkv2.NetworkManager;
import com.instabug.library.networkv2.RequestResponse;
import com.instabug.library.networkv2.request.Request;
import com.instabug.library.networkv2.request.RequestParameter;

import org.json.JSONException;
import org.json.JSONObject;

public class TimelineRepository {

    private static final TimelineRepository INSTANCE = new TimelineRepository();

    private final NetworkManager networkManager = new NetworkManager();

    public static TimelineRepository getInstance() {
        return INSTANCE;
    }

    private static JSONObject body(RequestResponse response) throws JSONException {
        Object body = response.getResponseBody();
        return body == null ? new JSONObject() : new JSONObject((String) body);
    }

    public void addComment(FeatureCommentRequest comment, TimelineCallback<JSONObject> callback) {
        Request request = new Request.Builder()
                .s("/feature_reqs/" + comment.getFeatureId() + "/comment")
                .w("POST")
                .o(new RequestParameter<>("name", comment.getName()))
                .o(new RequestParameter<>("comment", comment.getComment()))
                .o(new RequestParameter<>("email", comment.getEmail()))
                .q();
        networkManager.doRequest("FEATURES_REQUEST", 1, request, new Request.Callbacks<RequestResponse, Throwable>() {
            @Override
            public void b(RequestResponse response) {
                try {
                    callback.onSuccess(body(response));
                } catch (JSONException e) {
                    callback.onError(e);
                }
            }

            @Override
            public void a(Throwable error) {
                callback.onError(error);
            }
        });
    }

    public void getFeature(long featureId, TimelineCallback<TimelineResponse> callback) {
        Request request = new Request.Builder().s("/feature_reqs/" + featureId + "/timeline").w("GET").q();
        networkManager.doRequest("FEATURES_REQUEST", 1, request, new Request.Callbacks<RequestResponse, Throwable>() {
            @Override
            public void b(RequestResponse response) {
                try {
                    callback.onResponse(new TimelineResponse(body(response)));
                } catch (JSONException e) {
                    callback.onError(e);
                }
            }

            @Override
            public void a(Throwable error) {
                callback.onError(error);
            }
        });
    }
}
