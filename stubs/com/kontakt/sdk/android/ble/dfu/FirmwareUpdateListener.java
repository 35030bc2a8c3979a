/**
 * Replacement for the beacon SDK's FirmwareUpdateListener, written from the callers
 * (BeaconSettingsPresenter, ReferenceBeaconUpgradePresenter, UpdateFirmwareOperation): the progress
 * and end of a firmware update over Bluetooth. onStarted comes first, then onProgress calls, then
 * either onFinished or onError. Callbacks run on the main thread.
 */
package com.kontakt.sdk.android.ble.dfu;

import com.kontakt.sdk.android.ble.exception.KontaktDfuException;

public interface FirmwareUpdateListener {

    void onStarted();

    /** Percent of the image sent so far (0 to 100) and the name of the file being sent. */
    void onProgress(int percentage, String currentFile);

    /** The device runs the new firmware; the update took durationMillis. */
    void onFinished(long durationMillis);

    void onError(KontaktDfuException exception);
}
