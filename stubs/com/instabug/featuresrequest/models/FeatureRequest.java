// Stand-in for the bug-reporting SDK: the feature entry of a timeline (JSON "type":"feature" with
// title, description, avatar_url, date (ms), highlighted).
package com.instabug.featuresrequest.models;

import org.json.JSONObject;

public class FeatureRequest implements TimelineItem {

    private final String title;
    private final String description;
    private final String avatarUrl;
    private final long date;
    private final boolean highlighted;
    private String avatarLocalPath;
    private boolean expanded;

    public FeatureRequest(JSONObject json) {
        title = json.optString("title", null);
        description = json.optString("description", null);
        avatarUrl = json.optString("avatar_url", null);
        date = json.optLong("date");
        highlighted = json.optBoolean("highlighted");
    }

    public String getTitle() { return title; }

    public String getDescription() { return description; }

    public String getAvatarUrl() { return avatarUrl; }

    public long getDate() { return date; }

    public boolean isHighlighted() { return highlighted; }

    public String getAvatarLocalPath() { return avatarLocalPath; }

    public void setAvatarLocalPath(String avatarLocalPath) { this.avatarLocalPath = avatarLocalPath; }

    public boolean isExpanded() { return expanded; }

    public void setExpanded(boolean expanded) { this.expanded = expanded; }
}
