/*
 * Scan tab for the beam flow that accepts only the PORTAL_BEAM model and records a fetched device
 * on a BeamQrScanController. initScanner takes that controller from the navigation listener and
 * initializes it. The other hooks then read the unique id from it and write the selected id and
 * device back to it. The device information fetcher is set through field injection.
 */
package io.kontakt.installer_app.installer.common.scan_beam;

import com.kontakt.sdk.android.common.model.Device;
import com.kontakt.sdk.android.common.model.Model;

import io.kontakt.installer_app.R;
import io.kontakt.installer_app.installer.common.queries.SupportedBeaconDeviceInformationFetcher;
import io.kontakt.installer_app.installer.common.scan.DeviceFetchingScanCodeTab;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class BeamFlowScanCodeTab extends DeviceFetchingScanCodeTab<BeamQrScanControllerProvider> {

    public static BeamFlowScanCodeTab create() {
        return new BeamFlowScanCodeTab();
    }

    @Inject
    SupportedBeaconDeviceInformationFetcher deviceInfoFetcher;

    private BeamQrScanController scanController;

    @Override
    protected void initScanner() {
        // This has to run before onDeviceFetched or getLastCode, because both use scanController.
        this.scanController = navigationListener.getBeamScanController();
        this.scanController.initialize();
    }

    @Override
    protected void onDeviceFetched(Device device) {
        // The selected unique id is stored before the device itself.
        scanController.setSelectedUniqueId(device.getUniqueId());
        scanController.setDevice(device);
    }

    @Override
    protected List<Model> getSupportedModels() {
        return Collections.singletonList(Model.PORTAL_BEAM);
    }

    @Override
    protected String getLastCode() {
        return scanController.getUniqueId();
    }

    @Override
    protected void hideLoading() {
        // Ending the loading state clears the selected unique id on a controller fetched again
        // from the listener.
        navigationListener.getBeamScanController().setSelectedUniqueId(null);
    }

    @Override
    public SupportedBeaconDeviceInformationFetcher getFetcher() {
        return deviceInfoFetcher;
    }

    @Override
    protected int getDeviceImageRes() {
        return R.drawable.ilusbeamscanqrcode;
    }
}
