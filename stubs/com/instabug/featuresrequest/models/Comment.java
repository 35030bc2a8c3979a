// Stand-in for the bug-reporting SDK: a comment entry of a timeline (JSON "type":"comment" with
// status, date (ms), author_role, role_color).
package com.instabug.featuresrequest.models;

import org.json.JSONObject;

public class Comment implements TimelineItem {

    private final Feature2.FeatureStatus status;
    private final long date;
    private final String authorRole;
    private final String roleColor;

    public Comment(JSONObject json) {
        status = Feature2.parseStatus(json.optString("status", Feature2.FeatureStatus.Open.name()));
        date = json.optLong("date");
        authorRole = json.optString("author_role", null);
        roleColor = json.optString("role_color", "#000000");
    }

    public Feature2.FeatureStatus getStatus() { return status; }

    public long getDate() { return date; }

    public String getAuthorRole() { return authorRole; }

    public String getRoleColor() { return roleColor; }
}
