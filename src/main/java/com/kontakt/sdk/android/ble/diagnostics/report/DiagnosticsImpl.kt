/*
 * Builds diagnostics reports from a device's diagnostic characteristic notifications. It follows
 * the same chain as the networks prompter: start() creates the writer and a fresh property
 * iterator and then authorizes; authorization enables the characteristic; a successful descriptor
 * write sends a single byte of 1. Each notification fills one property in the iterator. Once every
 * property has been filled, a report is produced, the iterator is reset for the next cycle, and
 * the report goes to the listener. Errors from authorization and from the descriptor write reach
 * the listener's onError.
 */
package com.kontakt.sdk.android.ble.diagnostics.report

import android.annotation.TargetApi
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.os.Build
import android.util.Log
import com.kontakt.sdk.android.ble.connection.GattController
import com.kontakt.sdk.android.ble.connection.KontaktDeviceServiceStore
import com.kontakt.sdk.android.ble.connection.PeerAccessTokenAuthorizer
import com.kontakt.sdk.android.ble.connection.WriteListener
import com.kontakt.sdk.android.ble.diagnostics.DiagnosticCharacteristicWriter
import com.kontakt.sdk.android.ble.diagnostics.DiagnosticPropertyIterator
import com.kontakt.sdk.android.ble.diagnostics.NotificationFrame
import com.kontakt.sdk.android.common.util.ArrayUtils

/**
 * Implementation of [Diagnostics]
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
internal class DiagnosticsImpl(
    private val listener: ReportListener,
    private val gattController: GattController?,
    private val serviceStore: KontaktDeviceServiceStore?,
    private val peerAccessTokenAuthorizer: PeerAccessTokenAuthorizer
) : Diagnostics {

    /**
     * Both fields are assigned only in start(), so callbacks that arrive earlier throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var diagnosticCharacteristicWriter: DiagnosticCharacteristicWriter
    private lateinit var diagnosticPropertyIterator: DiagnosticPropertyIterator

    companion object {

        private val TAG = DiagnosticsImpl::class.java.simpleName

        /**
         * Returns a new instance of [Diagnostics] implementation
         *
         * @param listener                 not nullable [ReportListener] implementation
         * @param gattController           instance of [GattController]
         * @param store                    instance of [KontaktDeviceServiceStore]
         * @param peerAccessTokenAuthorizer instance of [PeerAccessTokenAuthorizer]
         * @return new instance of [Diagnostics] implementation
         */
        @JvmStatic
        fun newInstance(listener: ReportListener,
                        gattController: GattController?,
                        store: KontaktDeviceServiceStore?,
                        peerAccessTokenAuthorizer: PeerAccessTokenAuthorizer
        ): DiagnosticsImpl {
            return DiagnosticsImpl(listener, gattController, store, peerAccessTokenAuthorizer)
        }
    }

    /**
     * The listener is set before authorize() runs so the authorizer's result is never missed.
     */
    private fun authorize() {
        peerAccessTokenAuthorizer.setListener(object : PeerAccessTokenAuthorizer.Listener {
            override fun onAuthorized(response: WriteListener.WriteResponse) {
                diagnosticCharacteristicWriter.enableDiagnosticCharacteristic()
            }

            override fun onError(msg: String) {
                Log.e(TAG, "Error authorizing: $msg")
                listener.onError("Error authorizing: $msg")
            }
        })
        peerAccessTokenAuthorizer.authorize()
    }

    override fun close() {
        gattController?.close()
    }

    override fun onCharacteristicChanged(characteristic: BluetoothGattCharacteristic) {
        // Logs the raw notification bytes before parsing, which leaves a trace of them even if
        // parsing fails.
        Log.d(TAG, "Got notification bytes: ${ArrayUtils.bytesToString(characteristic.value)}")
        val notificationFrame = NotificationFrame.fromRawBytes(characteristic.value)
        // Notifications build up state across calls, and a report is only emitted once the
        // iterator reports that every property is set.
        diagnosticPropertyIterator.initializePropertyFromNotificationFrame(notificationFrame)
        if (diagnosticPropertyIterator.allPropertiesInitialized()) {
            // The report is produced before resetCycle(), because resetting first would throw away
            // the values it needs.
            val report = diagnosticPropertyIterator.produceReport()
            // Resetting starts a new cycle, so the next report is built only from notifications
            // that arrive after this one.
            diagnosticPropertyIterator.resetCycle()
            listener.onDiagnosticsReport(report)
        }
    }

    override fun onDescriptorWriteFailure(descriptor: BluetoothGattDescriptor) {
        listener.onError("Error enabling descriptor for diagnostic characteristic")
    }

    override fun onDescriptorWriteSuccess(descriptor: BluetoothGattDescriptor) {
        // A single byte of 1 is written here, while the networks prompter writes 0 at the same
        // step.
        diagnosticCharacteristicWriter.write(ByteArray(1) { 1 })
    }

    override fun start() {
        diagnosticCharacteristicWriter = DiagnosticCharacteristicWriter(serviceStore, gattController, listener)
        // A new iterator on every start() means a restarted session never mixes in properties from
        // an earlier one.
        diagnosticPropertyIterator = DiagnosticPropertyIterator()
        authorize()
    }

}
