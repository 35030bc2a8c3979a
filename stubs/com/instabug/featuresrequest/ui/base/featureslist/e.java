// Stand-in for the bug-reporting SDK: presenter of a features list; it loads a page with
// GET "/feature_reqs"?page=&sort_top_votes=&my_posts= (response {"feature_reqs": [...], "has_more": bool})
// and shows the loaded features.
package com.instabug.featuresrequest.ui.base.featureslist;

import com.instabug.featuresrequest.ui.base.b;
import com.instabug.library.networkv2.NetworkManager;
import com.instabug.library.networkv2.RequestResponse;
import com.instabug.library.networkv2.request.Request;
import com.instabug.library.networkv2.request.RequestParameter;
import com.instabug.library.util.InstabugSDKLogger;
import com.instabug.library.util.threading.PoolProvider;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class e {

    protected final d view;
    protected final b controller;
    private final NetworkManager networkManager = new NetworkManager();

    public e(d view, b controller) {
        this.view = view;
        this.controller = controller;
    }

    public void reload(boolean sortByTopVoted, boolean myPosts) {
        controller.reset();
        load(sortByTopVoted, myPosts);
    }

    public void load(boolean sortByTopVoted, boolean myPosts) {
        Request request = new Request.Builder()
                .s("/feature_reqs")
                .w("GET")
                .o(new RequestParameter<>("page", controller.getPage()))
                .o(new RequestParameter<>("sort_top_votes", sortByTopVoted))
                .o(new RequestParameter<>("my_posts", myPosts))
                .q();
        networkManager.doRequest("FEATURES_REQUEST", 1, request, new Request.Callbacks<RequestResponse, Throwable>() {
            @Override
            public void b(RequestResponse response) {
                try {
                    JSONObject json = new JSONObject(response.getResponseBody() == null ? "{}" : (String) response.getResponseBody());
                    JSONArray array = json.optJSONArray("feature_reqs");
                    List<com.instabug.featuresrequest.models.b> features = new ArrayList<>();
                    for (int i = 0; array != null && i < array.length(); i++) {
                        features.add(new com.instabug.featuresrequest.models.b(array.getJSONObject(i)));
                    }
                    controller.setFeatures(features);
                    controller.setHasMore(json.optBoolean("has_more"));
                    PoolProvider.postMainThreadTask(() -> view.showFeatures(controller.getFeatures()));
                } catch (JSONException e) {
                    InstabugSDKLogger.d("FeaturesList", "Can't read features", e);
                }
            }

            @Override
            public void a(Throwable error) {
                InstabugSDKLogger.d("FeaturesList", "Loading features failed", error);
            }
        });
    }
}
