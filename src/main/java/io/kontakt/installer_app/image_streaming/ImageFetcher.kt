/*
 * Finds a device by unique id, connects to it and streams one image, reporting progress and
 * results through a Listener. configure must run before fetch, which arms a 15 second timeout on a
 * main-looper handler and starts a scan. When the device is found, scanning and the timeout stop
 * and a DeviceConnection opens with the streaming listener and any stored calibration. The first
 * image that is not all zeros goes into the shared ImageContainer, its calibration is kept for
 * later connections, and the connection closes. release frees the scanner, pending callbacks and
 * the connection.
 */
package io.kontakt.installer_app.image_streaming

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log

import com.kontakt.sdk.android.ble.image_streaming.ImageMetadata
import com.kontakt.sdk.android.ble.image_streaming.ImageStreamingListener
import com.kontakt.sdk.android.ble.image_streaming.event.Authorization
import com.kontakt.sdk.android.ble.image_streaming.event.CalibrationDone
import com.kontakt.sdk.android.ble.image_streaming.event.CalibrationProgress
import com.kontakt.sdk.android.ble.image_streaming.event.RawProgress
import com.kontakt.sdk.android.ble.image_streaming.event.StreamingEvent
import com.kontakt.sdk.android.ble.util.BluetoothUtils
import com.kontakt.sdk.android.cloud.KontaktCloud

import io.kontakt.installer_app.common.domain.bluetooth.connection.DeviceConnection
import io.kontakt.installer_app.preview.domain.bluetooth.DeviceDetailsScanner

import java.util.concurrent.TimeUnit

class ImageFetcher constructor(
        private val imageContainer: ImageContainer,
        private val kontaktCloud: KontaktCloud,
        private val deviceDetailsScanner: DeviceDetailsScanner,
        private val context: Context) {

    /**
     * The image itself is read from the shared ImageContainer after onImageReady, not passed here.
     */
    interface Listener {
        fun onError(error: String)
        fun onStatus(status: String)
        fun onImageReady()
    }

    companion object {
        private val TAG = ImageFetcher::class.java.simpleName
    }

    /**
     * Both are set only by configure, so calling fetch before it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var uniqueId: String
    private lateinit var listener: Listener

    private var connection: DeviceConnection? = null
    /**
     * Calibration is passed to each new connection. It comes from setCalibration or the last
     * accepted image; null means none is known.
     */
    private var calibration: ByteArray? = null

    /**
     * Tied to the main looper, so the timeout runs on the main thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    // Fires when the device was not found within the scan timeout
    private val timeoutRunnable = Runnable {
        stopScanning()
        listener.onError("Timeout while scanning for your Portal Beam - is it nearby you?")
    }
    private val imageStreamingListener = object : ImageStreamingListener {
        override fun onImage(pixels: Array<IntArray>, metadata: ImageMetadata) {
            // An all-zero matrix is dropped and the connection stays open for the next image.
            if (pixels.containsNonZero()) {
                calibration = metadata.calibration
                imageContainer.metadata = metadata
                imageContainer.pixels = ImageProcessor().processImage(metadata)
                listener.onImageReady()
                // The listener is notified before the connection closes.
                stopFetching()
            } else {
                Log.d(TAG, "Parsed image is a zero matrix, ignoring")
            }
        }

        override fun onEvent(event: StreamingEvent) {
            // The when has no else branch, so these four types must cover every StreamingEvent.
            val formattedStatus = when (event) {
                is Authorization -> "Authorizing"
                is CalibrationDone -> "Calibration Done"
                is CalibrationProgress -> "Progress: ${(event.bytesSoFar.toDouble() / (event.bufferSize * 2) * 100.0).toInt()}%"
                is RawProgress -> "Progress: ${((event.bufferSize + event.bytesSoFar).toDouble() / (event.bufferSize * 2) * 100).toInt()}%"
            }

            Log.d(TAG, "Got streaming event: $event, formattedProgress: $formattedStatus")

            listener.onStatus(formattedStatus)
        }

        override fun onError(error: String) {
            listener.onError(error)
        }
    }

    private fun stopFetching() {
        cleanup()
    }

    /**
     * Stops at the first non-zero value; an empty array or empty rows give false.
     */
    private fun Array<IntArray>.containsNonZero(): Boolean {
        this.forEach {
            it.forEach {
                if (it != 0) {
                    return true
                }
            }
        }

        return false
    }

    private fun cleanup() {
        stopScanning()
        disconnect()
    }

    private fun disconnect() {
        connection?.disconnect()
    }

    private fun stopScanning() {
        // Clears every pending callback on the handler, including timeoutRunnable.
        handler.removeCallbacksAndMessages(null)
        deviceDetailsScanner.stopScan()
    }

    /**
     * Calibration set here is overwritten once an image is accepted.
     */
    fun setCalibration(calibration: ByteArray?) {
        this.calibration = calibration
    }

    fun configure(uniqueId: String, listener: Listener) {
        this.uniqueId = uniqueId
        this.listener = listener
    }

    /**
     * Unlike cleanup, this releases the scanner and connection instead of only stopping and
     * disconnecting them.
     */
    fun release() {
        deviceDetailsScanner.release()

        handler.removeCallbacksAndMessages(null)

        connection?.release()
    }

    fun fetch() {
        val bluetoothEnabled = BluetoothUtils.isBluetoothEnabled()
        // With Bluetooth off, no scan starts and no timeout is armed.
        if (!bluetoothEnabled) {
            listener.onError("You should have your Bluetooth turned on before proceeding")
        } else {
            listener.onStatus("Looking for device")

            handler.postDelayed(timeoutRunnable, TimeUnit.SECONDS.toMillis(15))

            deviceDetailsScanner.scanByUniqueId(
                    DeviceDetailsScanner.Callback { device ->
                        cleanup()

                        listener.onStatus("Opening connection")

                        val connection = DeviceConnection(
                                context,
                                ImageFetcherTimeoutListener(this))
                        connection.connect(
                                device,
                                kontaktCloud,
                                imageStreamingListener,
                                calibration)
                        // Stored so that disconnect and release can reach it later.
                        this.connection = connection
                    },
                    uniqueId)
        }
    }
}
