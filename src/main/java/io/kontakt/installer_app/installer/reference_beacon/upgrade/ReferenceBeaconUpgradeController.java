/*
 * Contract for the upgrade screen's controller: it reports the firmware version the presenter
 * compares, and it receives the refreshed device record after an upgrade.
 */
package io.kontakt.installer_app.installer.reference_beacon.upgrade;

import com.kontakt.sdk.android.common.model.Device;

import io.kontakt.installer_app.installer.reference_beacon.ReferenceBeaconBaseHeaderDetailsProvider;

public interface ReferenceBeaconUpgradeController extends ReferenceBeaconBaseHeaderDetailsProvider {

    String getFirmwareVersion();

    void setDevice(final Device device);
}
