// Stand-in for the bug-reporting SDK: a user's attributes, read from a flat JSON object of strings.
package com.instabug.library.model;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class UserAttributes {

    private final Map<String, String> attributes = new LinkedHashMap<>();

    /** Adds every key of the JSON object, e.g. {"plan":"pro"}, as an attribute. */
    public void c(String json) throws JSONException {
        JSONObject object = new JSONObject(json);
        Iterator<String> keys = object.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            attributes.put(key, object.getString(key));
        }
    }

    public Map<String, String> getAll() {
        return attributes;
    }
}
