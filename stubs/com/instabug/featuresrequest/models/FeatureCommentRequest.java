// Stand-in for the bug-reporting SDK: a new comment on a feature.
package com.instabug.featuresrequest.models;

public class FeatureCommentRequest {

    private final long featureId;
    private final String name;
    private final String comment;
    private final String email;

    public FeatureCommentRequest(long featureId, String name, String comment, String email) {
        this.featureId = featureId;
        this.name = name;
        this.comment = comment;
        this.email = email;
    }

    public long getFeatureId() { return featureId; }

    public String getName() { return name; }

    public String getComment() { return comment; }

    public String getEmail() { return email; }
}
