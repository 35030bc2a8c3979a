// Stand-in for the bug-reporting SDK: a feature's timeline, from {"timeline": [items]}.
package com.instabug.featuresrequest.models;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class TimelineResponse {

    private final List<TimelineItem> items = new ArrayList<>();

    public TimelineResponse(JSONObject json) {
        JSONArray timeline = json.optJSONArray("timeline");
        if (timeline == null) return;
        for (int i = 0; i < timeline.length(); i++) {
            JSONObject item = timeline.optJSONObject(i);
            if (item == null) continue;
            items.add("comment".equals(item.optString("type")) ? new Comment(item) : new FeatureRequest(item));
        }
    }

    public List<TimelineItem> getItems() {
        return items;
    }
}
