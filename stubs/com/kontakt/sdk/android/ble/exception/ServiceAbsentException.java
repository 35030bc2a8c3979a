/**
 * Replacement for the beacon SDK's ServiceAbsentException, written from the callers
 * (DiagnosticCharacteristicWriter): thrown when a connected device lacks a GATT service that an
 * operation needs. The diagnostics flow turns it into onNotSupported.
 */
package com.kontakt.sdk.android.ble.exception;

import java.util.UUID;

public class ServiceAbsentException extends Exception {

    public ServiceAbsentException(UUID serviceId) {
        super("Service absent: " + serviceId);
    }
}
