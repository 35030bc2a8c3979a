/**
 * Replacement for the beacon SDK's CharacteristicAbsentException, written from the callers
 * (DiagnosticCharacteristicWriter): thrown when a connected device lacks a GATT characteristic that
 * an operation needs. The diagnostics flow turns it into onNotSupported.
 */
package com.kontakt.sdk.android.ble.exception;

import java.util.UUID;

public class CharacteristicAbsentException extends Exception {

    public CharacteristicAbsentException(UUID characteristicId) {
        super("Characteristic absent: " + characteristicId);
    }
}
