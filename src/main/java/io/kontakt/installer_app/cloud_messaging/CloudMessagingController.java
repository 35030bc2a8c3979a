/*
 * Defines how the cached push-messaging token is stored, read and cleared, and how the
 * forced-clear flag is reset.
 */
package io.kontakt.installer_app.cloud_messaging;

public interface CloudMessagingController {

    void clearToken();

    void setToken(String token);

    String getToken();

    void resetForceClearFlag();

}
