/*
 * The contract the presenter uses to drive the configuration screen: progress, error and Next
 * state, dialogs, permission requests, and access to the device controller and a Context.
 */
package io.kontakt.installer_app.installer.common.portal_light_config;

import android.content.Context;

import io.kontakt.installer_app.common.PermissionChecker;
import io.kontakt.installer_app.common.mvp.MvpView;

public interface PortalLightConfigView<C extends PortalLightConfigController> extends MvpView {
    void setProgressShown(boolean shown);

    void setMacAddress(String macAddress);

    void setErrorVisible(boolean visible);

    void setConfigEnabled(boolean enabled);

    void requestPermission(PermissionChecker.Callback callback);

    C getController();

    void onConfigSuccess();

    void showMessage(String title, String message);

    Context getViewContext();
}
