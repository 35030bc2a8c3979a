/*
 * State holder that the beam tab initializes, reads the unique id from, and stores the fetched
 * device on.
 */
package io.kontakt.installer_app.installer.common.scan_beam;

import com.kontakt.sdk.android.common.model.Device;

public interface BeamQrScanController {

    void initialize();

    String getUniqueId();

    void setDevice(Device device);

    void setSelectedUniqueId(String uniqueId);
}
