/*
 * The scan-code tab for the reference beacon flow. It plugs into DeviceFetchingScanCodeTab by
 * supplying the image, the scanner start, the fetcher and the supported models. All scan state
 * goes through the QR scan controller, which initScanner takes from the navigation listener.
 * initScanner must therefore run before any other override that uses the controller, because the
 * field is null until then.
 */
package io.kontakt.installer_app.installer.reference_beacon.scan_code;

import com.kontakt.sdk.android.common.model.Device;
import com.kontakt.sdk.android.common.model.Model;

import io.kontakt.installer_app.R;
import io.kontakt.installer_app.installer.common.queries.SupportedBeaconDeviceInformationFetcher;
import io.kontakt.installer_app.installer.common.scan.DeviceFetchingScanCodeTab;

import java.util.List;

import javax.inject.Inject;

public class ReferenceBeaconFlowScanCodeTab extends DeviceFetchingScanCodeTab<ReferenceBeaconQrScanControllerProvider> {

    @Inject SupportedBeaconDeviceInformationFetcher deviceInformationFetcher;

    /**
     * Set only in initScanner; getSupportedModels, getLastCode, onDeviceFetched and hideLoading
     * all dereference it.
     */
    private ReferenceBeaconQrScanController qrScanController;

    public static ReferenceBeaconFlowScanCodeTab newInstance() {
        return new ReferenceBeaconFlowScanCodeTab();
    }

    @Override
    protected int getDeviceImageRes() {
        return R.drawable.ref_beacon_scan_qr;
    }

    @Override
    protected void initScanner() {
        qrScanController = navigationListener.getQrScanController();
        qrScanController.startScan();
    }

    @Override
    protected void onDeviceFetched(Device device) {
        qrScanController.selectDevice(device);
        // The device is selected before its unique ID is stored as the code.
        qrScanController.setCode(device.getUniqueId());
    }

    @Override
    protected List<Model> getSupportedModels() {
        return qrScanController.getModels();
    }

    @Override
    protected String getLastCode() {
        return qrScanController.getUniqueId();
    }

    @Override
    protected void hideLoading() {
        // Ending the loading clears the stored code by passing null.
        qrScanController.setCode(null);
    }

    @Override
    protected SupportedBeaconDeviceInformationFetcher getFetcher() {
        return deviceInformationFetcher;
    }
}
