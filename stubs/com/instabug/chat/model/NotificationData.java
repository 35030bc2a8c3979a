// Stand-in for the bug-reporting SDK: what a replies notification shows (title, message set as the
// subtitle, avatar URL).
package com.instabug.chat.model;

public class NotificationData {

    private String title;
    private String subtitle;
    private String avatarUrl;

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    /** The subtitle, shown as the notification's message. */
    public String getMessage() {
        return subtitle;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }
}
