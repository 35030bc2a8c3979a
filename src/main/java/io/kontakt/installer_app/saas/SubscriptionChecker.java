package io.kontakt.installer_app.saas;

/**
 * Reports whether the stored company has a paid plan, and announces changes to that status.
 */
public interface SubscriptionChecker {
    /**
     * This method will trigger backing thread, which is checking for
     * subscription changes every 30 seconds.
     */
    void start();

    /**
     * Stopping internal executor.
     */
    void stop();

    boolean isSubscribed();
}
