/*
 * Streams nearby Wi-Fi networks reported by a device over its diagnostic characteristic and hands
 * each one to the listener as a VisibleNetwork. The steps are chained through callbacks: start()
 * builds the writer and begins authorization, a successful authorization enables the diagnostic
 * characteristic, a successful descriptor write sends a single zero byte, and each later
 * notification is parsed into one network. Any failure along the way reaches the listener through
 * onError, and close() shuts the GATT controller.
 */
package com.kontakt.sdk.android.ble.diagnostics.networks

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
import com.kontakt.sdk.android.ble.diagnostics.NotificationFrame
import com.kontakt.sdk.android.ble.diagnostics.util.RssiUtil
import com.kontakt.sdk.android.common.util.ConversionUtils

/**
 * Implementation of [NetworksPrompter]
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
internal class NetworksPrompterImpl(
    private val listener: NetworksListener,
    private val gattController: GattController?,
    private val serviceStore: KontaktDeviceServiceStore?,
    private val peerAccessTokenAuthorizer: PeerAccessTokenAuthorizer
) : NetworksPrompter {

    /**
     * Assigned only in start(), so any callback that runs before start() throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var diagnosticCharacteristicWriter: DiagnosticCharacteristicWriter

    companion object {

        private val TAG = NetworksPrompterImpl::class.java.simpleName

        /**
         * Returns a new instance of [NetworksPrompter] implementation
         *
         * @param listener                 not nullable [NetworksListener] implementation
         * @param gattController           instance of [GattController]
         * @param store                    instance of [KontaktDeviceServiceStore]
         * @param peerAccessTokenAuthorizer instance of [PeerAccessTokenAuthorizer]
         * @return new instance of [NetworksPrompter] implementation
         */
        @JvmStatic
        fun newInstance(listener: NetworksListener,
                        gattController: GattController?,
                        store: KontaktDeviceServiceStore?,
                        peerAccessTokenAuthorizer: PeerAccessTokenAuthorizer
        ): NetworksPrompterImpl {
            return NetworksPrompterImpl(listener, gattController, store, peerAccessTokenAuthorizer)
        }
    }

    /**
     * The listener is registered before authorize() is called so that the authorizer's result
     * always has somewhere to go.
     */
    private fun authorize() {
        peerAccessTokenAuthorizer.setListener(object : PeerAccessTokenAuthorizer.Listener {
            override fun onAuthorized(response: WriteListener.WriteResponse) {
                // Enabling the characteristic writes its descriptor, and the outcome comes back
                // through onDescriptorWriteSuccess or onDescriptorWriteFailure.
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

    /**
     * Each notification yields exactly one network, and the listener gets it right away with
     * nothing buffered.
     */
    override fun onCharacteristicChanged(characteristic: BluetoothGattCharacteristic) {
        val notificationFrame = NotificationFrame.fromRawBytes(characteristic.value)
        // Payload byte 0 carries the RSSI and byte 1 the authorization mode, so the payload must
        // hold at least two bytes.
        val rssi = RssiUtil.getIntRssi(notificationFrame.payload[0])
        val authMode = VisibleNetworkAuthorizationMode.fromInt(ConversionUtils.asInt(notificationFrame.payload[1]))
        // The SSID is taken from index 2 up to two bytes before the frame length and decoded as
        // UTF-8. For a length of 10, bytes 2 to 7 are used. If the length is below 4, copyOfRange
        // throws.
        val ssid = String(notificationFrame.payload.copyOfRange(2, notificationFrame.length - 2))
        listener.onVisibleNetwork(VisibleNetwork(rssi, authMode, ssid))
    }

    override fun onDescriptorWriteFailure(descriptor: BluetoothGattDescriptor) {
        listener.onError("Error enabling descriptor for diagnostic characteristic")
    }

    override fun onDescriptorWriteSuccess(descriptor: BluetoothGattDescriptor) {
        // The single zero byte is sent only after the descriptor is enabled, so notifications can
        // be delivered as soon as the device responds.
        diagnosticCharacteristicWriter.write(ByteArray(1) { 0 })
    }

    override fun start() {
        diagnosticCharacteristicWriter = DiagnosticCharacteristicWriter(serviceStore, gattController, listener)
        authorize()
    }

}
