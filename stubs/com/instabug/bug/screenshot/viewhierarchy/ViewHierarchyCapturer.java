// Stand-in for the bug-reporting SDK: records the activity's view tree (class, id, bounds,
// children) as JSON on the current bug.
package com.instabug.bug.screenshot.viewhierarchy;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.instabug.bug.BugManager;
import com.instabug.bug.model.Bug;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ViewHierarchyCapturer {

    public static void capture(Activity activity) {
        Bug bug = BugManager.getInstance().getCurrentBug();
        if (bug == null) return;
        try {
            bug.setViewHierarchy(describe(activity.getWindow().getDecorView()).toString());
        } catch (JSONException ignored) {
            // a view that can't be described leaves the hierarchy unset
        }
    }

    private static JSONObject describe(View view) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("class", view.getClass().getName());
        json.put("id", view.getId());
        json.put("left", view.getLeft());
        json.put("top", view.getTop());
        json.put("width", view.getWidth());
        json.put("height", view.getHeight());
        if (view instanceof ViewGroup) {
            JSONArray children = new JSONArray();
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) children.put(describe(group.getChildAt(i)));
            json.put("children", children);
        }
        return json;
    }
}
