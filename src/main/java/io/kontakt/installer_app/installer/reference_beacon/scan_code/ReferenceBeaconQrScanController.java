/*
 * The controller the scan tab drives: startScan comes first, then selectDevice and setCode for
 * each fetched device.
 */
package io.kontakt.installer_app.installer.reference_beacon.scan_code;

import com.kontakt.sdk.android.common.model.Device;
import com.kontakt.sdk.android.common.model.Model;

import java.util.List;

public interface ReferenceBeaconQrScanController {
    void startScan();
    void selectDevice(Device device);
    void setCode(String code);
    String getUniqueId();
    List<Model> getModels();
}
