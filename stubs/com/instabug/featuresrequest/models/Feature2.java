// Stand-in for the bug-reporting SDK: a feature request as the backend describes it (JSON keys: id,
// title, description, status, color_code, likes_count, comments_count, liked, creator_name,
// creator_avatar, email, created_at (ms), closed, vote_state).
package com.instabug.featuresrequest.models;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;

public class Feature2 implements Serializable {

    public enum FeatureStatus {
        Open,
        Planned,
        InProgress,
        Completed,
        MaybeLater
    }

    public enum VoteState {
        NOTHING,
        USER_VOTED_UP,
        USER_UN_VOTED
    }

    private long id;
    private String title;
    private String description;
    private FeatureStatus status;
    private String colorCode;
    private int votesCount;
    private int commentCount;
    private boolean voted;
    private String authorName;
    private String authorAvatar;
    private String email;
    private long createdAt;
    private boolean closed;
    private VoteState voteState = VoteState.NOTHING;

    public Feature2(JSONObject json) {
        id = json.optLong("id");
        title = json.optString("title", null);
        description = json.optString("description", null);
        status = parseStatus(json.optString("status", FeatureStatus.Open.name()));
        colorCode = json.has("color_code") && !json.isNull("color_code") ? json.optString("color_code") : null;
        votesCount = json.optInt("likes_count");
        commentCount = json.optInt("comments_count");
        voted = json.optBoolean("liked");
        authorName = json.optString("creator_name", null);
        authorAvatar = json.optString("creator_avatar", null);
        email = json.optString("email", null);
        createdAt = json.optLong("created_at");
        closed = json.optBoolean("closed");
        try {
            voteState = VoteState.valueOf(json.optString("vote_state", VoteState.NOTHING.name()));
        } catch (IllegalArgumentException e) {
            voteState = VoteState.NOTHING;
        }
    }

    static FeatureStatus parseStatus(String value) {
        for (FeatureStatus s : FeatureStatus.values()) {
            if (s.name().equalsIgnoreCase(value)) return s;
        }
        return FeatureStatus.Open;
    }

    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("id", id);
        json.put("title", title);
        json.put("description", description);
        json.put("status", status.name());
        json.put("color_code", colorCode);
        json.put("likes_count", votesCount);
        json.put("comments_count", commentCount);
        json.put("liked", voted);
        json.put("creator_name", authorName);
        json.put("creator_avatar", authorAvatar);
        json.put("email", email);
        json.put("created_at", createdAt);
        json.put("closed", closed);
        json.put("vote_state", voteState.name());
        return json;
    }

    public long getId() { return id; }

    public String getTitle() { return title; }

    public String getDescription() { return description; }

    public FeatureStatus getStatus() { return status; }

    public String getColorCode() { return colorCode; }

    public int getVotesCount() { return votesCount; }

    public void setVotesCount(int votesCount) { this.votesCount = votesCount; }

    /** Same count as getVotesCount. */
    public int getVoteCount() { return votesCount; }

    public void setVoteCount(int voteCount) { this.votesCount = voteCount; }

    public int getCommentCount() { return commentCount; }

    public void setCommentCount(int commentCount) { this.commentCount = commentCount; }

    public boolean isVoted() { return voted; }

    public void setVoted(boolean voted) { this.voted = voted; }

    public String getAuthorName() { return authorName; }

    public String getAuthorAvatar() { return authorAvatar; }

    public String getEmail() { return email; }

    public long getCreatedAt() { return createdAt; }

    public boolean isClosed() { return closed; }

    public VoteState getVoteState() { return voteState; }

    public void setVoteState(VoteState voteState) { this.voteState = voteState; }
}
