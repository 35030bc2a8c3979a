/*
 * Scan tab that takes a device MAC, either from a scanned code or from manual input, and stores it
 * in the controller that the host supplies through navigationListener. A stored MAC enables the
 * host's Next button. A rejected or malformed MAC clears the stored value and disables Next. A
 * manual MAC is first looked up through the injected fetcher, and only a successful lookup stores
 * it.
 */
package io.kontakt.installer_app.installer.common.scan_pl;

import android.text.TextUtils;

import io.kontakt.installer_app.R;
import io.kontakt.installer_app.installer.api.common_queries.PortalLightUniqueIdFetcher;
import io.kontakt.installer_app.installer.common.scan.ScanCodeFragment;
import io.kontakt.installer_app.installer.common.utils.MacFormattingException;

import javax.inject.Inject;

public class PortalLightFlowScanCodeTab extends ScanCodeFragment<PortalLightQrScanControllerProvider> {
    @Inject PortalLightUniqueIdFetcher uniqueIdFetcher;

    public static PortalLightFlowScanCodeTab newInstance() {
        return new PortalLightFlowScanCodeTab();
    }

    @Override
    protected void initScanner() {
        navigationListener.getQrScanController().startScan();
    }

    @Override
    protected boolean isValidCode(final String code) {
        // A code is treated as invalid only when it equals the MAC already stored, so scanning the
        // same device again is ignored. With no MAC stored, every code passes.
        return TextUtils.isEmpty(navigationListener.getQrScanController().getMacAddress())
                || !navigationListener.getQrScanController().getMacAddress().equals(code);
    }

    @Override
    protected ManualInputPossibleOptions getManualInputOptions() {
        return ManualInputPossibleOptions.MacOnly;
    }

    @Override
    protected void fetchDevice(final String mac) {
        // The lookup and the stored value both use the upper-cased form, so manual input "ab12" is
        // fetched and stored as "AB12".
        final String normalizedMac = mac.toUpperCase();
        uniqueIdFetcher.fetchUniqueId(normalizedMac, new PortalLightUniqueIdFetcher.UniqueIdListener() {
            @Override
            public void onUniqueId(final String uniqueId) {
                try {
                    navigationListener.getQrScanController().setMac(normalizedMac);

                    navigationListener.setNextEnabled(true);

                    showDeviceFoundDialog();
                } catch (final MacFormattingException e) {
                    // This onError is the listener's own method below. A malformed MAC is
                    // therefore handled like a failed lookup: the MAC is cleared, Next is disabled
                    // and the not-found dialog is shown.
                    onError("Mac is incorrectly formatted!");
                }
            }

            @Override
            public void onError(final String cause) {
                navigationListener.getQrScanController().clearMac();

                navigationListener.setNextEnabled(false);
                showDeviceNotFoundDialog();
            }
        });
    }

    @Override
    protected void onCodeAccepted(final String code) {
        try {
            // A scanned code is stored as it is, without the upper-casing that fetchDevice
            // applies.
            navigationListener.getQrScanController().setMac(code);

            navigationListener.setNextEnabled(true);

            onDeviceScanned();
        } catch (final MacFormattingException e) {
            // Clearing here means no earlier MAC stays stored while Next is disabled.
            navigationListener.getQrScanController().clearMac();
            showError("Mac " + code + " is incorrectly formatted!");

            navigationListener.setNextEnabled(false);

            resetHeaders();
        }
    }


    @Override
    protected int getDeviceImageRes() {
        return R.drawable.ilusportalscancode;
    }
}
