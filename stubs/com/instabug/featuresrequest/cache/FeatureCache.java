// Stand-in for the bug-reporting SDK: features with their local vote state, as JSON rows of
// feature_requests_table.
package com.instabug.featuresrequest.cache;

import android.content.ContentValues;
import android.database.Cursor;

import com.instabug.featuresrequest.models.Feature2;
import com.instabug.library.internal.storage.cache.db.DatabaseManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class FeatureCache {

    private static final String TABLE = "feature_requests_table";

    /** Inserts or replaces the feature. */
    public static void save(Feature2 feature) throws JSONException {
        ContentValues values = new ContentValues();
        values.put("id", feature.getId());
        values.put("json", feature.toJson().toString());
        DatabaseManager.getInstance().openDatabase().delete(TABLE, "id = ?", new String[]{String.valueOf(feature.getId())});
        DatabaseManager.getInstance().openDatabase().insert(TABLE, null, values);
    }

    public static List<Feature2> getAll() {
        List<Feature2> features = new ArrayList<>();
        try (Cursor c = DatabaseManager.getInstance().openDatabase().query(TABLE, new String[]{"json"}, null, null, null, null, "id")) {
            while (c.moveToNext()) {
                try {
                    features.add(new Feature2(new JSONObject(c.getString(0))));
                } catch (JSONException ignored) {
                    // a damaged row is skipped
                }
            }
        }
        return features;
    }
}
