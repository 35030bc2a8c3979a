/**
 * Replacement for the beacon SDK's KontaktDeviceServiceStore, written from the callers
 * (DiagnosticCharacteristicWriter, DiagnosticsImpl, NetworksPrompterImpl): the GATT services that a
 * connected device offers, looked up by the functions that need them.
 */
package com.kontakt.sdk.android.ble.connection;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import com.kontakt.sdk.android.ble.exception.CharacteristicAbsentException;
import com.kontakt.sdk.android.ble.exception.ServiceAbsentException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class KontaktDeviceServiceStore {

    /** The gateway diagnostics service (the stand-in's id). */
    public static final UUID DIAGNOSTICS_SERVICE = UUID.fromString("4b740100-6b6f-6e74-616b-74696f000000");

    /** Its characteristic that takes diagnostics commands and notifies diagnostics frames. */
    public static final UUID DIAGNOSTICS_NOTIFICATIONS_CHARACTERISTIC =
            UUID.fromString("4b740101-6b6f-6e74-616b-74696f000000");

    /** The standard Client Characteristic Configuration descriptor that turns notifications on. */
    public static final UUID CLIENT_CHARACTERISTIC_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private final List<BluetoothGattService> services;

    public KontaktDeviceServiceStore(List<BluetoothGattService> services) {
        this.services = Collections.unmodifiableList(new ArrayList<>(services));
    }

    public List<BluetoothGattService> getServices() {
        return services;
    }

    public KontaktDeviceCharacteristic getDiagnosticNotificationsCharacteristic()
            throws ServiceAbsentException, CharacteristicAbsentException {
        BluetoothGattCharacteristic characteristic = getCharacteristic(DIAGNOSTICS_SERVICE,
                DIAGNOSTICS_NOTIFICATIONS_CHARACTERISTIC);
        return new KontaktDeviceCharacteristic("Diagnostic notifications", characteristic);
    }

    private BluetoothGattCharacteristic getCharacteristic(UUID serviceId, UUID characteristicId)
            throws ServiceAbsentException, CharacteristicAbsentException {
        for (BluetoothGattService service : services) {
            if (service.getUuid().equals(serviceId)) {
                BluetoothGattCharacteristic characteristic = service.getCharacteristic(characteristicId);
                if (characteristic == null) {
                    throw new CharacteristicAbsentException(characteristicId);
                }
                return characteristic;
            }
        }
        throw new ServiceAbsentException(serviceId);
    }
}
