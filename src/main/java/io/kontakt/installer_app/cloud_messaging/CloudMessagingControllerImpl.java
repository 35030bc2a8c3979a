/*
 * Implements the token store on the "gcm_preferences" preference set provided by
 * AbstractController. The token is read, written and removed under the "device_token" key through
 * the inherited preferenceEditor. resetForceClearFlag stores false under
 * "force_clear_token_performed" instead of removing that key.
 */
package io.kontakt.installer_app.cloud_messaging;

import android.content.Context;

import io.kontakt.installer_app.common.controller.AbstractController;

public class CloudMessagingControllerImpl extends AbstractController implements CloudMessagingController {

    public CloudMessagingControllerImpl(Context context) {
        super("gcm_preferences", context);
    }

    @Override
    public void clearToken() {
        preferenceEditor.remove("device_token");
    }

    @Override
    public void setToken(String token) {
        preferenceEditor.putString("device_token", token);

    }

    @Override
    public String getToken() {
        return preferenceEditor.getString("device_token");
    }

    @Override
    public void resetForceClearFlag() {
        preferenceEditor.putBoolean("force_clear_token_performed", false);
    }

}
