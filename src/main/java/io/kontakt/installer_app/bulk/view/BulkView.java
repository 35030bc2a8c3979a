/*
 * Contract the bulk configuration presenter uses to drive its screen. BulkConfigurationFragment
 * implements it and hands itself to the presenter through setView. The presenter then pushes
 * device lists, single-device updates, panel visibility, progress, messages and permission
 * requests through these calls.
 */
package io.kontakt.installer_app.bulk.view;

import com.kontakt.sdk.android.common.profile.RemoteBluetoothDevice;

import io.kontakt.installer_app.bulk.model.BulkDevice;
import io.kontakt.installer_app.bulk.model.DeviceAcceptStatus;
import io.kontakt.installer_app.common.KontaktPair;
import io.kontakt.installer_app.common.PermissionChecker;

import java.util.List;

public interface BulkView {
    void setDevices(List<KontaktPair<RemoteBluetoothDevice, DeviceAcceptStatus>> devices);

    void hideDisabledBluetooth();

    /**
     * The fragment ignores this while there is no subscription. When true it clears the list and
     * shows only the Bluetooth panel. Otherwise it decides whether the play button or start panel
     * appears.
     */
    void updateViewState(boolean isBluetoothDisabled);

    void showProgress();

    void resetAdapter();

    void requestPermission(PermissionChecker.Callback callback);

    void hideProgress();

    void addDevice(BulkDevice bulkDevice);

    void showMessage(int messageResId);

    void updateDevice(BulkDevice bulkDevice);

    void hideStartBulkConfig();

    void showLookingForDevices();

    void setActionButtonVisible(boolean visible);

    void showPlayButton();

    void hideLookingForDevices();

    void setFabIcon2(int drawableResId);

    /**
     * The flag picks visibility: true shows the nothing-to-configure panel, false hides it, while
     * the searching and start panels are hidden either way.
     */
    void showNothingToConfigure(boolean scanFinished);

    void hideNothingToConfigure();

    void hideInactiveSubscription();

    void showInactiveSubscription();
}
