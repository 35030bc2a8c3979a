/*
 * Base for tests that must find one beacon by Bluetooth scan. startScan stops any current scan,
 * reports progress and asks the scanner for the profile matching uniqueId within getTimeoutMillis.
 * Each found profile goes to the consumer the subclass returns, and the scan finishing is reported
 * as a timeout error. stop releases the scanner.
 */
package io.kontakt.installer_app.installer.common.tests_engine.test;

import com.kontakt.sdk.android.common.profile.ISecureProfile;

import io.kontakt.installer_app.common.domain.bluetooth.scan.SecureProfileScanner;
import io.kontakt.installer_app.common.interfaces.Consumer;

public abstract class ScanningTest extends Test {

    protected final SecureProfileScanner scanner;

    /**
     * Set through setUniqueId before startScan; it is the id the scanner is asked to match.
     */
    protected String uniqueId;

    protected ScanningTest(SecureProfileScanner scanner) {
        this.scanner = scanner;
    }

    private void stopScanner() {
        scanner.release();
    }

    @Override
    public void stop() {
        stopScanner();
    }

    protected void startScan() {
        // Stopping first keeps a scan from an earlier start from running alongside the new one.
        resetScanner();
        infoCallback.accept("Permissions granted. Starting scan.");
        scanner.scanForProfile(uniqueId,  new SecureProfileScanner.Listener() {
            @Override
            public void onProfileFound(ISecureProfile profile) {
                getProfileConsumer().accept(profile);
            }

            @Override
            public void onScanFinished() {
                // Any finish the scanner reports counts as a failure, with getTimeoutMessage as
                // the text; subclasses may override that message.
                errorCallback.accept(getTimeoutMessage());
            }
        }, getTimeoutMillis());
    }

    protected void resetScanner() {
        scanner.stopScanning();
    }

    public ScanningTest setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
        return this;
    }

    protected abstract long getTimeoutMillis();

    protected abstract Consumer<ISecureProfile> getProfileConsumer();

    public String getTimeoutMessage(){
        return "Scanner Timeout - is your device nearby and transmit correct frames?";
    }

    @Override
    public boolean requiresBeacon() {
        return true;
    }
}
