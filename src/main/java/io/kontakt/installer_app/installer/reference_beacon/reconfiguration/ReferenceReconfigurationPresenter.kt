/*
 * Drives the reconfiguration of a reference beacon by comparing its current configuration with the
 * target state from the view's controller, then showing the difference and writing it to the
 * device. The pending change list is never stored. Each read rebuilds it through
 * ReferenceReconfigurationChangePreparer from the current reference configuration, the
 * fingerprinting flag and the room number. showReconfigurationItems and buildConfig walk that same
 * list, one to build before/after rows for display and the other to build a Config. onLoad must
 * run before startConfiguration, because the unique id that the applier's listener returns is only
 * set there.
 */
package io.kontakt.installer_app.installer.reference_beacon.reconfiguration

import android.content.Context
import com.kontakt.sdk.android.ble.util.BluetoothUtils
import com.kontakt.sdk.android.common.model.Config
import com.kontakt.sdk.android.common.model.PacketType
import com.kontakt.sdk.android.common.model.TelemetryField
import io.kontakt.installer_app.common.mvp.BasePresenter
import io.kontakt.installer_app.common.utils.NetworkUtils
import io.kontakt.installer_app.installer.common.constants.ReferenceBeaconConstants
import io.kontakt.installer_app.installer.common.domain.ble.DeviceConfigurationApplier
import io.kontakt.installer_app.installer.common.model.ReconfigurationItem
import io.kontakt.installer_app.installer.reference_beacon.common.reconfiguration.ReferenceReconfigurationChangePreparer
import io.kontakt.installer_app.installer.reference_beacon.common.reconfiguration.model.ReconfigurationChange.*
import io.kontakt.installer_app.installer.reference_beacon.common.reconfiguration.model.ReferenceConfiguration
import java.util.concurrent.TimeUnit

class ReferenceReconfigurationPresenter(private val context: Context, private val configurationApplier: DeviceConfigurationApplier) :
    BasePresenter<ReferenceReconfigurationView>() {
    /**
     * Set in onLoad; reading it earlier, for example through the applier's getUniqueId, throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var uniqueId: String

    /**
     * An already completed controller wins over everything else. An empty change list is marked
     * completed and shown as success without contacting the device.
     */
    fun onLoad() {
        uniqueId = view.controller.getUniqueId()
        when {
            view.controller.isComplete() -> view.showAlreadyConfigured()
            pendingChanges.isEmpty() -> {
                view.controller.markCompleted()
                view.showSuccess()
            }
            else -> view.showPendingChanges()
        }
    }

    /**
     * Falls back to a default ReferenceConfiguration when the view is detached or has no
     * controller, so the change preparer always gets a value.
     */
    private val referenceConfiguration: ReferenceConfiguration
        get() = (view?.controller?.getReferenceConfiguration()
            ?: ReferenceConfiguration())

    /**
     * Recomputed on every read from the current controller values, so two reads in one method can
     * run prepareChanges twice.
     */
    private val pendingChanges
        get() = ReferenceReconfigurationChangePreparer(referenceConfiguration)
            .prepareChanges(
                isShuffling,
                roomNumber
            )

    /**
     * Only stops the applier; the view state and the completion flag are left unchanged.
     */
    fun cancelConfiguration() {
        configurationApplier.stop()
    }

    /**
     * Source of the "before" values in the rows and of the packet and telemetry lists that
     * buildConfig starts from.
     */
    private val config
        get() = referenceConfiguration.config

    private val isShuffling
        get() = view.controller.isFingerprintingEnabled()

    /**
     * Read anew on each access, so the room number row and buildConfig each call proceed()
     * themselves.
     */
    private val roomNumber
        get() = view.controller.proceed()

    /**
     * Turns each pending change into one row of old and new value, keeping the order that
     * prepareChanges returned, and hands the whole list to the view at once.
     */
    fun showReconfigurationItems() {
        val reconfigurationItems: MutableList<ReconfigurationItem> = ArrayList()
        // A local copy, so the change list is built once for the loop rather than on every use of
        // the property.
        val pendingChanges = pendingChanges
        for (change in pendingChanges) {
            when (change) {
                APPLY_KONTAKT_LOCATION -> {
                    val item = ReconfigurationItem(
                        "Packets - Kontakt Location",
                        "OFF",
                        "ON"
                    )
                    reconfigurationItems.add(item)
                }
                APPLY_IBEACON -> {
                    val item = ReconfigurationItem(
                        "Packets - IBeacon",
                        "OFF",
                        "ON"
                    )
                    reconfigurationItems.add(item)
                }
                APPLY_KONTAKT_TLM_ON -> {
                    val item = ReconfigurationItem(
                        "Packets - Kontakt Telemetry",
                        "OFF",
                        "ON"
                    )
                    reconfigurationItems.add(item)
                }
                APPLY_KONTAKT_TLM_OFF -> {
                    val item = ReconfigurationItem(
                        "Packets - Kontakt Telemetry",
                        "ON",
                        "OFF"
                    )
                    reconfigurationItems.add(item)
                }
                APPLY_BLE_SCAN_ON -> {
                    val item = ReconfigurationItem(
                        "Telemetry Fields - BLE_SCAN",
                        "OFF",
                        "ON"
                    )
                    reconfigurationItems.add(item)
                }
                APPLY_BLE_SCAN_OFF -> {
                    val item = ReconfigurationItem(
                        "Telemetry Fields - BLE_SCAN",
                        "ON",
                        "OFF"
                    )
                    reconfigurationItems.add(item)
                }
                APPLY_BLE_SCAN_INTERVAL -> {
                    val item = createFingerprintIntervalItem()
                    reconfigurationItems.add(item)
                }
                APPLY_SHUFFLING_OFF -> {
                    val item = ReconfigurationItem(
                        "Secure Shuffling",
                        "ON",
                        "OFF"
                    )
                    reconfigurationItems.add(item)
                }
                // Old value comes from the device's current config, new value from the controller,
                // both as plain numbers.
                APPLY_ROOM_NUMBER -> {
                    val item = ReconfigurationItem(
                        "Room number",
                        config.roomNumber.toString(),
                        roomNumber.toString()
                    )
                    reconfigurationItems.add(item)
                }
            }
        }
        view.showItems(reconfigurationItems)
    }

    /**
     * Shows the current scan interval against the fixed cache timeout, both reduced to their
     * largest whole unit by formatDuration.
     */
    private fun createFingerprintIntervalItem(): ReconfigurationItem {
        return ReconfigurationItem(
            "Fingerprinting interval",
            formatDuration(config.bleScanIntervalSeconds.toLong(), TimeUnit.SECONDS),
            formatDuration(ReferenceBeaconConstants.cacheTimeoutSeconds.toLong(), TimeUnit.SECONDS)
        )
    }

    /**
     * Starts from the device's current packets and telemetry fields and adds or removes entries
     * per change. Interval, shuffling and room number are set on the builder only when their
     * change is pending; otherwise the builder is given no value for them.
     */
    private fun buildConfig(): Config {
        val builder = Config.Builder()
        val pendingChanges = pendingChanges
        var packets = config.packets
        var telemetryFields = config.telemetryFields
        for (change in pendingChanges) {
            when (change) {
                APPLY_KONTAKT_LOCATION -> {
                    packets = packets + PacketType.KONTAKT_LOCATION
                }
                APPLY_IBEACON -> {
                    packets = packets + PacketType.IBEACON
                }
                APPLY_KONTAKT_TLM_ON -> {
                    packets = packets + PacketType.KONTAKT_TLM
                }
                APPLY_KONTAKT_TLM_OFF -> {
                    packets = packets - PacketType.KONTAKT_TLM
                }
                APPLY_BLE_SCAN_ON -> {
                    telemetryFields = telemetryFields + TelemetryField.BLE_SCAN_RESULT
                }
                APPLY_BLE_SCAN_OFF -> {
                    telemetryFields = telemetryFields - TelemetryField.BLE_SCAN_RESULT
                }
                // Uses the same constant that the preview row shows as the target interval.
                APPLY_BLE_SCAN_INTERVAL -> {
                    val interval = ReferenceBeaconConstants.cacheTimeoutSeconds
                    builder.bleScanIntervalSeconds(interval)
                }
                APPLY_SHUFFLING_OFF -> {
                    builder.shuffled(false)
                }
                APPLY_ROOM_NUMBER -> {
                    builder.roomNumber(roomNumber)
                }
            }
        }
        // Both lists are always written, even with no packet or telemetry change, so the built
        // config carries the device's current values for them.
        builder.packets(packets)
        builder.telemetryFields(telemetryFields)
        return builder.build()
    }

    /**
     * Picks the largest unit with a whole value above zero and truncates the rest. Worked cases:
     * 5400 s gives 1 hour, shown as "1h". 90 s gives 0 hours and 1 minute, shown as "1m". 45 s
     * shows "45s". 360000 s is 100 hours, shown as ">99h". 0 s shows "0s".
     */
    private fun formatDuration(time: Long, unit: TimeUnit): String {
        // -1 marks a missing value
        if (time == -1L) {
            return "None"
        }
        var value = unit.toHours(time)
        if (value > 0) {
            return if (value > 99) {
                ">99h"
            } else "${value}h"
        }
        value = unit.toMinutes(time)
        if (value > 0) {
            return "${value}m"
        }
        value = unit.toSeconds(time)
        return "${value}s"
    }

    /**
     * Checks the network first and Bluetooth second; either failure shows an error whose retry
     * runs this whole method again, checks included.
     */
    fun startConfiguration() {
        if (NetworkUtils.isNetworkAvailable(context)) {
            if (BluetoothUtils.isBluetoothEnabled()) {
                view.showLog("Starting configuration")
                view.showProgress()
                configurationApplier.start(object :
                    DeviceConfigurationApplier.Listener {
                    override fun getUniqueId() = this@ReferenceReconfigurationPresenter.uniqueId
                    // The config is built only when the applier asks for it, so it reflects the
                    // controller values at that moment, not those shown in the preview.
                    override fun getConfig() = buildConfig()
                    // The callbacks use view? since they may arrive after the view has detached.
                    override fun onStatus(log: String) {
                        view?.showLog(log)
                    }

                    override fun onError(message: String) {
                        view?.showError(
                            message
                        ) { startConfiguration() }
                    }

                    // Marking completion makes the next onLoad show the already-configured state.
                    override fun onSuccess() {
                        view?.controller?.markCompleted()
                        view?.showSuccess()
                    }
                })
            } else {
                view.showError(
                    "You need to turn your Bluetooth on before continuing"
                ) { startConfiguration() }
            }
        } else {
            view.showError(
                "You need to turn on the Internet before continuing"
            ) { startConfiguration() }
        }
    }
}
