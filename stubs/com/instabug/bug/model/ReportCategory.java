// Stand-in for the bug-reporting SDK: a report category with sub-categories, read from the
// "instabug_bug" preference "report_categories_<type>" (a JSON array of
// {"label", "description", "subs": [...]}).
package com.instabug.bug.model;

import com.instabug.library.Instabug;
import com.instabug.library.internal.utils.PreferencesUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class ReportCategory {

    private final String label;
    private final String description;
    private final List<ReportCategory> subCategories;

    private ReportCategory(JSONObject json) {
        label = json.optString("label", null);
        description = json.optString("description", null);
        subCategories = parse(json.optJSONArray("subs"));
    }

    private static List<ReportCategory> parse(JSONArray array) {
        List<ReportCategory> categories = new ArrayList<>();
        if (array == null) return categories;
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            if (item != null) categories.add(new ReportCategory(item));
        }
        return categories;
    }

    public static List<ReportCategory> getCategoriesByType(String type) {
        String json = new PreferencesUtils(Instabug.i(), "instabug_bug").getString("report_categories_" + type, null);
        if (json == null) return new ArrayList<>();
        try {
            return parse(new JSONArray(json));
        } catch (JSONException e) {
            return new ArrayList<>();
        }
    }

    public String getLabel() {
        return label;
    }

    public String getDescription() {
        return description;
    }

    public List<ReportCategory> getSubCategories() {
        return subCategories;
    }
}
