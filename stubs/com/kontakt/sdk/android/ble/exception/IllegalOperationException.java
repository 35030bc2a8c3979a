/**
 * Replacement for the beacon SDK's IllegalOperationException, written from the callers
 * (BooleanViewModelItem throws it undeclared): an unchecked exception for an operation that the
 * object does not support.
 */
package com.kontakt.sdk.android.ble.exception;

public class IllegalOperationException extends RuntimeException {

    public IllegalOperationException(String message) {
        super(message);
    }
}
