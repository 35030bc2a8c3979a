/*
 * Applies a device configuration whose only value set is the IR room number given through
 * setRoomNumber.
 */
package io.kontakt.installer_app.installer.starter_kit.beam_tests.test;

import android.content.Context;

import com.kontakt.sdk.android.common.model.Config;

import io.kontakt.installer_app.installer.common.domain.ble.DeviceConfigurationApplier;
import io.kontakt.installer_app.installer.common.tests_engine.test.ConfigurationApplicationTest;

public class BeamConfigurationApplicationTest extends ConfigurationApplicationTest {
    private long roomNumber;

    public BeamConfigurationApplicationTest(Context context, DeviceConfigurationApplier deviceConfigurationApplier) {
        super(context, deviceConfigurationApplier);
    }

    @Override
    protected Config createConfig() {
        // The long is narrowed to int, so 4294967301 becomes 5; if setRoomNumber was never called
        // the field is 0.
        return new Config.Builder().irRoomNumber((int) roomNumber).build();
    }

    /**
     * Returns this so the setter can be chained.
     */
    public ConfigurationApplicationTest setRoomNumber(long roomNumber) {
        this.roomNumber = roomNumber;
        return this;
    }
}
