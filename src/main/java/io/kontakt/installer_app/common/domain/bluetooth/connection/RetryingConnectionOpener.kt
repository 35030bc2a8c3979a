package io.kontakt.installer_app.common.domain.bluetooth.connection

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.kontakt.sdk.android.ble.connection.DeviceConnectionError
import com.kontakt.sdk.android.ble.connection.KontaktDeviceConnection
import com.kontakt.sdk.android.ble.connection.KontaktDeviceConnectionFactory
import com.kontakt.sdk.android.common.profile.RemoteBluetoothDevice

/**
 * Opens a connection of type T (the one KontaktDeviceConnectionFactory makes for the device's
 * model) and hands it to the listener once it is ready. A GATT failure, such as status 133 from a
 * device that did not answer, is retried after RETRY_DELAY_MILLIS, up to MAX_ATTEMPTS attempts in
 * all, while the listener still names the same operation; any other failure, or the last failed
 * attempt, reaches the listener as onOpenError with the error code (the GATT status for GATT
 * failures). One request runs at a time: connect closes the previous connection first. All work
 * runs on the main thread.
 */
class RetryingConnectionOpener<T : KontaktDeviceConnection>(
    context: Context,
    private val listener: OperationListener<T>
) {

    /**
     * What the opened connection is for.
     */
    interface OperationListener<T> {

        /**
         * The operation the connection is opened for; a connection whose operation was replaced
         * by a later request is not retried.
         */
        fun getOperation(): Any

        fun onConnectionOpened(connection: T)

        fun onOpenError(code: Int)
    }

    private val context: Context = context.applicationContext
    private val handler = Handler(Looper.getMainLooper())

    private var connection: KontaktDeviceConnection? = null
    private var device: RemoteBluetoothDevice? = null
    private var operation: Any? = null
    private var attempt = 0

    /**
     * Opens a connection to the device for the listener's current operation, closing any earlier
     * one; callbacks of the earlier connection no longer arrive.
     */
    fun connect(device: RemoteBluetoothDevice) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            handler.post { connect(device) }
            return
        }
        stop()
        this.device = device
        this.operation = listener.getOperation()
        this.attempt = 0
        open()
    }

    /**
     * Stops retrying and closes the connection; no callback comes afterwards.
     */
    fun stop() {
        handler.removeCallbacksAndMessages(null)
        closeConnection()
        device = null
        operation = null
    }

    /**
     * Same as stop: the connection ends and a pending retry is dropped.
     */
    fun disconnect() {
        stop()
    }

    private fun open() {
        val target = device ?: return
        attempt++
        Log.d(TAG, "Opening connection to ${target.address} (attempt $attempt of $MAX_ATTEMPTS) for $operation")
        var opened: KontaktDeviceConnection? = null
        val created = KontaktDeviceConnectionFactory.create(context, target,
            object : KontaktDeviceConnection.ConnectionListener {
                override fun onConnectionOpened() {
                    // Authentication follows; the connection is handed over once connected.
                }

                override fun onConnected() {
                    val current = opened
                    if (current != null && current === connection) {
                        onOpened(current)
                    }
                }

                override fun onErrorOccured(errorCode: Int) {
                    if (opened != null && opened === connection) {
                        onFailed(errorCode)
                    }
                }

                override fun onDisconnected() {
                    if (opened != null && opened === connection) {
                        Log.d(TAG, "Device disconnected")
                        connection = null
                    }
                }
            })
        opened = created
        connection = created
        created.connect()
    }

    @Suppress("UNCHECKED_CAST")
    private fun onOpened(opened: KontaktDeviceConnection) {
        listener.onConnectionOpened(opened as T)
    }

    private fun onFailed(errorCode: Int) {
        val gattError = DeviceConnectionError.isGattError(errorCode)
        val code = if (gattError) DeviceConnectionError.getGattError(errorCode) else errorCode
        closeConnection()
        val sameOperation = operation === listener.getOperation()
        if (gattError && sameOperation && attempt < MAX_ATTEMPTS) {
            Log.w(TAG, "Connection error $code, retrying")
            handler.postDelayed({ open() }, RETRY_DELAY_MILLIS)
            return
        }
        Log.w(TAG, "Connection error $code, giving up after $attempt attempts")
        listener.onOpenError(code)
    }

    private fun closeConnection() {
        val closing = connection ?: return
        connection = null
        closing.close()
    }

    companion object {
        private const val TAG = "RetryingConnectionOpener"

        /** Attempts made for one connect call before the failure is reported. */
        const val MAX_ATTEMPTS = 3

        /** Pause between a failed attempt and the next one. */
        const val RETRY_DELAY_MILLIS = 1000L
    }
}
