/**
 * Replacement for the beacon SDK's ProximityManagerFactory, written from the callers (the secure
 * profile and readings scanners): makes a ProximityManager. Its scans stand in for Bluetooth
 * hardware with the devices of the file named by kontakt.devices.file (see ProximityManager).
 */
package com.kontakt.sdk.android.ble.manager;

import android.content.Context;

import com.kontakt.sdk.android.cloud.KontaktCloud;
import com.kontakt.sdk.android.common.util.SDKPreconditions;

public final class ProximityManagerFactory {

    private ProximityManagerFactory() {
    }

    public static ProximityManager create(Context context, KontaktCloud cloud) {
        SDKPreconditions.checkNotNull(context, "Context is null");
        return new ProximityManager(context, cloud);
    }
}
