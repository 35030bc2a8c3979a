/*
 * Verifies a reference beacon's configuration after setup. The scan feeds profiles to
 * onProfileFound. The first profile carrying a location frame starts a read of the beacon's state,
 * and onConfigRead then decides pass or fail. All three setters must be applied before the scan
 * finds the target, because onConfigRead reads the target MAC, the slot index and the force flag.
 * The check passes only when preparing changes for the read configuration yields nothing left to
 * change.
 */
package io.kontakt.installer_app.installer.reference_beacon.tests.test;

import com.kontakt.sdk.android.common.model.Config;
import com.kontakt.sdk.android.common.profile.ISecureProfile;

import io.kontakt.installer_app.common.domain.bluetooth.connection.ReadAllApplier;
import io.kontakt.installer_app.common.domain.bluetooth.scan.SecureProfileScanner;
import io.kontakt.installer_app.common.interfaces.Consumer;
import io.kontakt.installer_app.installer.common.tests_engine.test.ReadallTest;
import io.kontakt.installer_app.installer.reference_beacon.common.reconfiguration.ReferenceReconfigurationChangePreparer;
import io.kontakt.installer_app.installer.reference_beacon.common.reconfiguration.model.ReferenceConfiguration;

import java.util.concurrent.TimeUnit;

public class ReferenceReadallTest extends ReadallTest {

    /**
     * Profile that passed the location-frame filter; onConfigRead compares its MAC with the
     * expected one.
     */
    private ISecureProfile targetProfile;
    private boolean forceReconfigure;
    private int slotIndex;
    private String targetMacAddress;

    public ReferenceReadallTest(final SecureProfileScanner scanner, final ReadAllApplier applier) {
        super(scanner, applier);
    }

    private void onProfileFound(final ISecureProfile secureProfile) {
        // Profiles without a location frame are ignored here, and nothing else happens for them.
        if (secureProfile.getLocation() == null) {
            return;
        }

        infoCallback.accept("Scanned kontakt location frame of the target");
        resetScanner();

        this.targetProfile = secureProfile;
        readBeaconState(targetProfile);
    }

    @Override
    protected long getTimeoutMillis() {
        // 30 seconds, returned as 30000 milliseconds.
        return TimeUnit.SECONDS.toMillis(30);
    }

    @Override
    protected Consumer<ISecureProfile> getProfileConsumer() {
        return this::onProfileFound;
    }

    @Override
    protected void onConfigRead(final Config config) {
        // The comparison ignores case, so "AA:BB:CC" and "aa:bb:cc" count as the same address and
        // macChanged is false; targetMacAddress must have been set before this point.
        final boolean macChanged = !targetProfile.getMacAddress().toLowerCase().equals(targetMacAddress.toLowerCase());
        final ReferenceConfiguration configuration = new ReferenceConfiguration(config, macChanged);
        final ReferenceReconfigurationChangePreparer changesPreparer = new ReferenceReconfigurationChangePreparer(configuration);

        // An empty change list means the preparer found nothing left to change, so the test
        // succeeds; any pending change fails it with a message asking the user to restart the
        // flow.
        if (changesPreparer.prepareChanges(forceReconfigure, slotIndex).isEmpty()) {
            successAction.run();
        } else {
            errorCallback.accept("We couldn't verify the correctness of the configuration. Please, restart the flow and try again. In case it doesn't help please contact support@vendor.example");
        }
    }

    public ReferenceReadallTest setForceReconfigure(final boolean forceReconfigure) {
        this.forceReconfigure = forceReconfigure;
        return this;
    }

    public ReferenceReadallTest setSlotIndex(final int slotIndex) {
        this.slotIndex = slotIndex;
        return this;
    }

    public ReferenceReadallTest setTargetMacAddress(final String targetMacAddress) {
        this.targetMacAddress = targetMacAddress;
        return this;
    }

    @Override
    public String getName() {
        return "Configuration Test";
    }
}
