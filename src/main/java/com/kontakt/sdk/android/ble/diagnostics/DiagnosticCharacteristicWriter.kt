/*
 * Enables notifications on the diagnostic characteristic and writes command bytes to that same
 * characteristic through the GATT controller. Both methods look the characteristic up in the
 * service store. When the service or the characteristic is absent, the listener gets
 * onNotSupported and nothing further happens. A null store or controller makes the call end
 * quietly with no report.
 */
package com.kontakt.sdk.android.ble.diagnostics

import android.util.Log
import com.kontakt.sdk.android.ble.connection.CharacteristicEnabler
import com.kontakt.sdk.android.ble.connection.GattController
import com.kontakt.sdk.android.ble.connection.KontaktDeviceServiceStore
import com.kontakt.sdk.android.ble.exception.CharacteristicAbsentException
import com.kontakt.sdk.android.ble.exception.ServiceAbsentException
import com.kontakt.sdk.android.common.util.ArrayUtils

internal class DiagnosticCharacteristicWriter(
    private val serviceStore: KontaktDeviceServiceStore?,
    private val gattController: GattController?,
    private val listener: DiagnosticsListener
) {
    fun enableDiagnosticCharacteristic() {
        try {
            serviceStore?.getDiagnosticNotificationsCharacteristic()?.let {
                // Errors raised while enabling are routed to the listener's onError.
                CharacteristicEnabler(gattController, listener::onError).enableCharacteristic(it)
            }
        } catch (e: ServiceAbsentException) {
            e.printStackTrace()
            listener.onNotSupported()
        } catch (e: CharacteristicAbsentException) {
            e.printStackTrace()
            listener.onNotSupported()
        }
    }

    fun write(bytes: ByteArray) {
        val characteristic = try {
            // The bytes are stored on the characteristic object itself, and the log line below
            // reads them back from it.
            serviceStore?.getDiagnosticNotificationsCharacteristic()?.also { it.setValue(bytes) }
        } catch (e: ServiceAbsentException) {
            e.printStackTrace()
            listener.onNotSupported()
            return
        } catch (e: CharacteristicAbsentException) {
            e.printStackTrace()
            listener.onNotSupported()
            return
        }
        characteristic?.let { notificationsCharacteristic ->
            Log.d(TAG, "Sending command to notifications characteristic | ${ArrayUtils.bytesToString(notificationsCharacteristic.getValue())}")
            if (gattController != null) {
                // Only a false return counts as failure and reaches onError; a true return is just
                // logged.
                if (!gattController.writeCharacteristic(notificationsCharacteristic, false)) {
                    val errorMessage = "Failed to write to characteristic: ${notificationsCharacteristic.name}"
                    Log.w(TAG, errorMessage)
                    listener.onError(errorMessage)
                } else {
                    Log.d(TAG, "Sent command to notifications characteristic successfully ")
                }
            }
        }
    }

    companion object {
        private val TAG = DiagnosticCharacteristicWriter::class.java.simpleName
    }
}
