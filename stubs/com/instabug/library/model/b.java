// Stand-in for the bug-reporting SDK: the features settings kept after a features fetch (ttl, SDK
// version, etag).
package com.instabug.library.model;

import org.json.JSONException;
import org.json.JSONObject;

public class b {

    private final long ttl;
    private final String sdkVersion;
    private final String etag;

    public b(long ttl, String sdkVersion, String etag) {
        this.ttl = ttl;
        this.sdkVersion = sdkVersion;
        this.etag = etag;
    }

    /** The etag sent back as If-Match, or null. */
    public String b() {
        return etag;
    }

    public String toJson() {
        try {
            JSONObject json = new JSONObject();
            json.put("ttl", ttl);
            json.put("sdk_version", sdkVersion);
            if (etag != null) json.put("etag", etag);
            return json.toString();
        } catch (JSONException e) {
            return null;
        }
    }

    public static b fromJson(String json) {
        if (json == null) return null;
        try {
            JSONObject o = new JSONObject(json);
            return new b(o.optLong("ttl", 0), o.optString("sdk_version", null), o.has("etag") ? o.getString("etag") : null);
        } catch (JSONException e) {
            return null;
        }
    }
}
