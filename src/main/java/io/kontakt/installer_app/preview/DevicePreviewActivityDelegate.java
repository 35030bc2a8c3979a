/*
 * Exposes the preview activity's services through an interface: Bluetooth enabling and
 * permissions, snackbars and dialogs, a one-shot activity-result listener, back navigation and
 * recreation.
 */
package io.kontakt.installer_app.preview;

import io.kontakt.installer_app.common.PermissionChecker;
import io.kontakt.installer_app.common.interfaces.OnActivityResult;

public interface DevicePreviewActivityDelegate {

    void setActivityResultListener(OnActivityResult listener);

    void enableBluetooth(Runnable action);

    void showBluetoothOffDialog();

    void requestPermission(PermissionChecker.Callback callback);

    void showSnackbar(int message, int background);

    void onBackPressed();

    void recreateActivity();
}
