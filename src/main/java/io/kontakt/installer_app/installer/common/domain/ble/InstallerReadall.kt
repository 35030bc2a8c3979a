/*
 * Reads a device's full configuration in a single pass. start checks network and Bluetooth, then
 * scans for the secure profile that matches the given unique id; on the first match it stops
 * scanning and connects through ReadAllApplier. Status, the resulting Config with its profile, and
 * errors all reach the caller through the one Listener set by start. start must run first, because
 * uniqueId is lateinit and both the scan and the read-all step read it. stop releases the scanner
 * and closes the applier.
 */
package io.kontakt.installer_app.installer.common.domain.ble

import android.content.Context
import android.util.Log
import com.kontakt.sdk.android.ble.util.BluetoothUtils
import com.kontakt.sdk.android.common.model.Config
import com.kontakt.sdk.android.common.profile.ISecureProfile
import com.kontakt.sdk.android.common.profile.RemoteBluetoothDevice
import com.kontakt.sdk.android.common.util.SecureProfileUtils
import io.kontakt.installer_app.common.domain.bluetooth.connection.ReadAllApplier
import io.kontakt.installer_app.common.domain.bluetooth.scan.SecureProfileScanner
import io.kontakt.installer_app.common.utils.NetworkUtils
import java.util.concurrent.TimeUnit

private val TAG = "javaClass"

class InstallerReadall(
    private val scanner: SecureProfileScanner,
    private val context: Context,
    private val readAllApplier: ReadAllApplier
) {

    private var listener: Listener? = null

    interface Listener {
        fun onStatus(status: String)
        fun onReadAllComplete(config: Config, secureProfile: ISecureProfile)
        fun onError(message: String)
    }

    /**
     * Set only by start; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var uniqueId: String

    private fun notifyLookingForDevice() {
        listener?.onStatus("Looking for device")
        startScan()
    }

    private fun connectAndReadAll(profile: ISecureProfile) {
        listener?.onStatus("Opening connection for readall operation")
        val device: RemoteBluetoothDevice = SecureProfileUtils.asRemoteBluetoothDevice(profile)
        // The found profile is passed back with the config, so the caller knows which device the
        // config came from.
        readAllApplier.start(device, uniqueId, object : ReadAllApplier.Listener {
            override fun onSuccess(config: Config) {
                Log.d(TAG, "Received readall config: $config")
                listener?.onReadAllComplete(config, profile)
            }

            override fun onError(message: String) {
                listener?.onError(message)
            }
        })
    }

    private val btScannerListener = object : SecureProfileScanner.Listener {
        override fun onProfileFound(secureProfile: ISecureProfile) {
            // The scan stops before connecting, so only the first matching profile is read.
            scanner.stopScanning()
            connectAndReadAll(secureProfile)
        }

        // The scanner's finish callback is reported to the caller as a timeout error.
        override fun onScanFinished() {
            listener?.onError("Timeout looking for your device - is it in your proximity?")
        }
    }

    private fun startScan() {
        // The scan window is one minute (60,000 ms).
        scanner.scanForProfile(
            uniqueId,
            btScannerListener,
            TimeUnit.MINUTES.toMillis(1)
        )
    }

    fun stop() {
        scanner.release()
        readAllApplier.close()
    }

    fun start(uniqueId: String, listener: Listener) {
        // The id and listener are stored before the checks, so their errors reach this listener.
        this.uniqueId = uniqueId
        this.listener = listener
        // Network is checked before Bluetooth, so with both off only the network error is
        // reported; either failure returns without scanning.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            listener.onError("You need to turn on the Internet before continuing")
            return
        }
        if (!BluetoothUtils.isBluetoothEnabled()) {
            listener.onError("You need to turn your Bluetooth on before continuing")
            return
        }

        notifyLookingForDevice()
    }

}
