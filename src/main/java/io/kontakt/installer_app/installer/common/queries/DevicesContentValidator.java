/*
 * Shared stateless RxJava map step that returns a Devices page unchanged but throws when its
 * content is empty, so later steps can read the first device.
 */
package io.kontakt.installer_app.installer.common.queries;

import com.kontakt.sdk.android.cloud.response.paginated.Devices;

import io.reactivex.functions.Function;

public final class DevicesContentValidator implements Function<Devices, Devices> {
    public static final DevicesContentValidator INSTANCE = new DevicesContentValidator();

    private DevicesContentValidator() {
    }

    @Override
    public final Devices apply(Devices t) throws Exception {
        Devices devices = t;
        if (devices.getContent().isEmpty()) {
            throw new Exception("Your account does not contain the device with corresponding uniqueId");
        }
        return devices;
    }
}
