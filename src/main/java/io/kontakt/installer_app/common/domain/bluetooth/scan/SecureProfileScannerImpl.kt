/*
 * Finds one secure profile by its unique id with a proximity manager that is created and
 * configured once, at construction. scanForProfile stores the wanted id and listener, posts a
 * main-thread timeout and then connects and starts scanning. Every discovered or updated profile
 * goes through handleProfile, which passes matches to the listener. stopScanning ends a scan but
 * keeps the manager for reuse, while release disconnects and drops it. All three public methods
 * synchronize on the instance.
 */
package io.kontakt.installer_app.common.domain.bluetooth.scan

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.kontakt.sdk.android.ble.configuration.ScanMode
import com.kontakt.sdk.android.ble.configuration.ScanPeriod
import com.kontakt.sdk.android.ble.manager.ProximityManager
import com.kontakt.sdk.android.ble.manager.ProximityManagerFactory
import com.kontakt.sdk.android.ble.manager.listeners.simple.SimpleSecureProfileListener
import com.kontakt.sdk.android.common.model.Model
import com.kontakt.sdk.android.common.profile.ISecureProfile
import io.kontakt.installer_app.common.http.ApiClient
import java.util.concurrent.TimeUnit

class SecureProfileScannerImpl(
    context: Context,
    apiClient: ApiClient
) : SecureProfileScanner {

    /**
     * Cleared by stopScanning and release, so the null-safe call in handleProfile drops profiles
     * that arrive after a stop.
     */
    private var listener: SecureProfileScanner.Listener? = null
    /**
     * Runs the timeout on the main thread; removeCallbacksAndMessages(null) in stopScanning and
     * release cancels a pending timeout.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Null after release, so a later scanForProfile starts no scan, yet its posted timeout still
     * calls onScanFinished.
     */
    private var proximityManager: ProximityManager? = null
    private lateinit var uniqueId: String

    /**
     * Both SDK callbacks lead here, so the same matching profile can be reported on discovery and
     * again on each update.
     */
    private fun handleProfile(profile: ISecureProfile) {
        if (profile.model == Model.UNKNOWN) return
        if (uniqueId != profile.uniqueId) return

        listener?.onProfileFound(profile)
    }

    init {
        // Updates are delivered at most about once per second, in low-latency ranging mode.
        proximityManager = ProximityManagerFactory.create(context, apiClient.cloud).apply {
            configuration()
                .deviceUpdateCallbackInterval(TimeUnit.SECONDS.toMillis(1))
                .scanMode(ScanMode.LOW_LATENCY)
                .scanPeriod(ScanPeriod.RANGING)

            setSecureProfileListener(object : SimpleSecureProfileListener() {
                override fun onProfileDiscovered(profile: ISecureProfile) {
                    handleProfile(profile)
                }

                override fun onProfilesUpdated(profiles: MutableList<ISecureProfile>) {
                    profiles.forEach(::handleProfile)
                }
            })
        }
    }

    @Synchronized
    override fun release() {
        proximityManager?.let { if (it.isScanning) it.disconnect() }
        listener = null
        proximityManager = null
        handler.removeCallbacksAndMessages(null)
    }

    @Synchronized
    override fun stopScanning() {
        proximityManager?.let { if (it.isScanning) it.stopScanning() }
        listener = null
        handler.removeCallbacksAndMessages(null)
    }

    @Synchronized
    override fun scanForProfile(uniqueId: String, listener: SecureProfileScanner.Listener, timeoutMillis: Long) {
        this.listener = listener
        this.uniqueId = uniqueId
        // Uses the captured listener parameter because stopScanning nulls the field. With
        // timeoutMillis 10000, onScanFinished fires after 10 s even if the profile was already
        // found.
        handler.postDelayed({
           stopScanning()
            listener.onScanFinished()
        }, timeoutMillis)
        // startScanning runs only in the connect callback, once the manager is connected.
        proximityManager?.connect { proximityManager?.startScanning() }
    }
}
