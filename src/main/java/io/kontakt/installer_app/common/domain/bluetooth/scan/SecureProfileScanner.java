package io.kontakt.installer_app.common.domain.bluetooth.scan;

import com.kontakt.sdk.android.common.profile.ISecureProfile;

/**
 * Scanner for secure profiles: one looked up by unique id, a plain stop scanning, and release,
 * which drops the scanner once its user is stopped or destroyed.
 */
public interface SecureProfileScanner {

    void scanForProfile(String uniqueId, Listener listener, long timeout);

    void release();

    void stopScanning();

    /**
     * Callbacks for scanForProfile, one for each profile found and one when the scan ends.
     */
    interface Listener {

        void onProfileFound(ISecureProfile secureProfile);

        void onScanFinished();
    }
}
