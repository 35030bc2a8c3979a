// Stand-in for the bug-reporting SDK: remembers whether an in-app notification is on screen.
package com.instabug.library;

public class PresentationManager {

    private static final PresentationManager INSTANCE = new PresentationManager();

    private volatile boolean notificationShowing;

    public static PresentationManager getInstance() {
        return INSTANCE;
    }

    public void setNotificationShowing(boolean showing) {
        notificationShowing = showing;
    }

    public boolean isNotificationShowing() {
        return notificationShowing;
    }

    /** Nothing in the stand-in waits for activity changes, so this only clears the flag's user. */
    public void notifyActivityChanged() {
        // no presentation queue to advance in the stand-in
    }
}
