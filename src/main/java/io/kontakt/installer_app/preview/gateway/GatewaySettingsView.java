/*
 * Declares what a gateway settings presenter can drive on screen: enabling input, progress,
 * loading state, device details, firmware versions, scanned networks, signal strength, errors,
 * confirmation dialogs, permission requests and page switching.
 */
package io.kontakt.installer_app.preview.gateway;

import com.kontakt.sdk.android.common.model.Network;

import io.kontakt.installer_app.common.PermissionChecker;
import io.kontakt.installer_app.common.model.DeviceWrapper;
import io.kontakt.installer_app.common.mvp.MvpView;

import java.util.List;

public interface GatewaySettingsView extends MvpView {
    void setEnabled(boolean enabled);

    void showProgress(int progress);

    /**
     * Takes two counts, so a display of step 2 out of 5 receives current 2 and all 5.
     */
    void showProgressStep(int current, int all);

    void setDetails(final DeviceWrapper deviceWrapper);

    void showConfigureWiFi();

    void requestPermission(PermissionChecker.Callback callback);

    void showError(String error);

    void showFirmware(int current, int last);

    /**
     * The runnable is handed over with the dialog texts so the view decides when to run it.
     */
    void showConfirmDialog(int title, int message, int positiveButton, Runnable runnable);

    void hideLoading();

    void showNetworks(List<Network> networks);

    void showSignalStrength(int signalStrength);

    void setLoading(boolean loading);

    void setPage(int index);
}
