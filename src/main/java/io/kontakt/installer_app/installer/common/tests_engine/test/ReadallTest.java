/*
 * Finds the beacon with the stored unique id by scanning, stops the scan on the first match, then
 * reads the beacon's full configuration over Bluetooth and passes it to the subclass's
 * onConfigRead. Control runs from start through startScan and the profile consumer to
 * onProfileFound, then readBeaconState, then the ReadAllApplier listener. Read errors go to
 * errorCallback. stop releases the scanner before closing the reader.
 */
package io.kontakt.installer_app.installer.common.tests_engine.test;

import com.kontakt.sdk.android.common.model.Config;
import com.kontakt.sdk.android.common.profile.ISecureProfile;
import com.kontakt.sdk.android.common.util.SecureProfileUtils;

import io.kontakt.installer_app.common.domain.bluetooth.connection.ReadAllApplier;
import io.kontakt.installer_app.common.domain.bluetooth.scan.SecureProfileScanner;
import io.kontakt.installer_app.common.interfaces.Consumer;

import java.util.concurrent.TimeUnit;

public abstract class ReadallTest extends ScanningTest {

    private final ReadAllApplier readAllApplier;

    public ReadallTest(SecureProfileScanner scanner, ReadAllApplier readAllApplier) {
        super(scanner);
        this.readAllApplier = readAllApplier;
    }

    protected abstract void onConfigRead(Config config);

    private void onProfileFound(ISecureProfile profile) {
        // The scan is stopped before the read starts, so scanning does not keep running alongside
        // the Bluetooth read.
        resetScanner();
        readBeaconState(profile);
    }

    /**
     * Protected so that subclasses can start a read for a profile they already hold; it uses the
     * uniqueId inherited from ScanningTest.
     */
    protected void readBeaconState(ISecureProfile profile) {
        infoCallback.accept("Reading internal state of the beacon.");

        readAllApplier.start(SecureProfileUtils.asRemoteBluetoothDevice(profile), uniqueId, new ReadAllApplier.Listener() {
            @Override
            public void onSuccess(Config config) {
                // The result goes to the subclass, which judges the config it read.
                ReadallTest.this.onConfigRead(config);
            }

            @Override
            public void onError(String message) {
                errorCallback.accept(message);
            }
        });
    }

    @Override
    public void stop() {
        super.stop();
        readAllApplier.close();
    }

    @Override
    public void start() {
        startScan();
    }

    @Override
    protected long getTimeoutMillis() {
        // The scan window for finding the beacon is 30 s, that is 30000 ms.
        return TimeUnit.SECONDS.toMillis(30);
    }

    @Override
    protected Consumer<ISecureProfile> getProfileConsumer() {
        return this::onProfileFound;
    }

    @Override
    public boolean requiresBeacon() {
        return true;
    }
}
