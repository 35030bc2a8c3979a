// Stand-in for the bug-reporting SDK: the bug being reported (its attachment and view hierarchy).
package com.instabug.bug.model;

public class Bug {

    private String attachmentPath;
    private String viewHierarchy;
    private boolean captureViewHierarchy = true;

    public void setAttachmentPath(String attachmentPath) {
        this.attachmentPath = attachmentPath;
    }

    public String getAttachmentPath() {
        return attachmentPath;
    }

    public boolean shouldCaptureViewHierarchy() {
        return captureViewHierarchy;
    }

    public void setViewHierarchy(String viewHierarchy) {
        this.viewHierarchy = viewHierarchy;
    }

    public String getViewHierarchy() {
        return viewHierarchy;
    }
}
