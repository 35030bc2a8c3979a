/*
 * Runs the reconfiguration screen for a device: it takes the unique id from the view's controller,
 * then moves on, checks pending changes, or asks for Bluetooth permission and reads the device
 * config through InstallerReadall. After a read, the config goes onto the controller; no pending
 * changes starts the controller and shows success, while any change blocks the flow.
 * startConfiguration checks network and Bluetooth, then pushes the controller's config through
 * DeviceConfigurationApplier. initializeScreen must run first, because it sets uniqueId.
 */
package io.kontakt.installer_app.installer.beam.reconfiguration

import android.content.Context
import com.kontakt.sdk.android.ble.util.BluetoothUtils
import com.kontakt.sdk.android.common.model.Config
import com.kontakt.sdk.android.common.profile.ISecureProfile
import io.kontakt.installer_app.common.PermissionChecker
import io.kontakt.installer_app.common.mvp.BasePresenter
import io.kontakt.installer_app.common.utils.NetworkUtils
import io.kontakt.installer_app.installer.common.domain.ble.DeviceConfigurationApplier
import io.kontakt.installer_app.installer.common.domain.ble.InstallerReadall

class PortalBeamReconfigurationPresenter(
    private val context: Context,
    private val configurationApplier: DeviceConfigurationApplier,
    private val installerReadall: InstallerReadall
) : BasePresenter<PortalBeamReconfigurationView>() {
    /**
     * Set only in initializeScreen; reading it earlier, in the read or in the applier's
     * getUniqueId, throws UninitializedPropertyAccessException.
     */
    private lateinit var uniqueId: String
    private fun checkReconfigurationItems() {
        // Called from async callbacks, so a detached view ends the check quietly instead of
        // crashing.
        val view = view ?: return
        val controller = view.controller
        // An empty change list starts the controller and reports success; a single pending change
        // is enough to show the unable-to-continue state.
        if (controller.changes.isEmpty()) {
            controller.start()
            view.showConfigurationSuccess()
        } else view.showUnableToContinue()
    }

    private fun requestBluetoothPermission() {
        // Denial offers a retry that asks for permission again, so the read only happens once
        // permission is granted.
        view!!.requestPermissions(object : PermissionChecker.Callback {
            override fun onGranted(type: PermissionChecker.Type) {
                readDeviceConfiguration()
            }

            override fun onDenied(type: PermissionChecker.Type) {
                view?.showErrorWithRetry(
                    "You need to accept Bluetooth permissions before continuing"
                ) { requestBluetoothPermission() }
            }
        })
    }

    private fun readDeviceConfiguration() {
        installerReadall.start(
            uniqueId, object : InstallerReadall.Listener {
                override fun onStatus(status: String) {
                    view?.showStatus(status)
                }

                override fun onReadAllComplete(config: Config, profile: ISecureProfile) {
                    view?.apply {
                        controller.config = config
                        checkReconfigurationItems()
                    }
                }

                override fun onError(msg: String) {
                    // Retry goes back through the permission request, not straight to the read, so
                    // permission is checked again on every attempt.
                    view?.showErrorWithRetry(msg) { requestBluetoothPermission() }
                }
            }
        )
    }

    fun initializeScreen() {
        val controller = view!!.controller
        uniqueId = controller.getUniqueId()
        view!!.setBusy(false)
        // Order matters: a confirmed controller navigates even if it is also valid, and a valid
        // one skips the BLE read and goes straight to checking changes.
        when {
            controller.isConfirmed -> view!!.navigateToNextStep()
            controller.isValid() -> checkReconfigurationItems()
            else -> requestBluetoothPermission()
        }
    }

    fun startConfiguration() {
        // Network is checked before Bluetooth; each failed check offers a retry that reruns the
        // whole method, both checks included.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            view!!.showErrorWithRetry(
                "You need to turn on the Internet before continuing"
            ) { startConfiguration() }
            return
        }
        if (!BluetoothUtils.isBluetoothEnabled()) {
            view!!.showErrorWithRetry(
                "You need to turn your Bluetooth on before continuing"
            ) { startConfiguration() }
            return
        }

        view!!.showStatus("Starting configuration")
        configurationApplier.start(object : DeviceConfigurationApplier.Listener {
            // Falls back to a default-built Config when the view is gone or the controller has no
            // config.
            override fun getConfig(): Config = view?.controller?.config ?: Config.Builder().build()
            // The qualified reference reads the presenter's field set in initializeScreen.
            override fun getUniqueId(): String = this@PortalBeamReconfigurationPresenter.uniqueId

            override fun onStatus(log: String) {
                view?.showStatus(log)
            }

            override fun onError(message: String) {
                view?.showErrorWithRetry(message) { startConfiguration() }
            }

            override fun onSuccess() {
                view?.apply {
                    controller.start()
                    showConfigurationSuccess()
                }
            }
        })
    }

    /**
     * Stops both operations whichever one is running, so cancelling during a read or during an
     * apply both end the BLE work.
     */
    fun cancel() {
        configurationApplier.stop()
        installerReadall.stop()
    }

    /**
     * Cleared first so the list shows only the controller's current changes.
     */
    fun refreshItems() {
        view!!.clearItems()
        view!!.showItems(view!!.controller.changes)
    }

    fun onReconfigurationCancelled() {
        view!!.setBusy(false)
        view!!.showUnableToContinue()
    }
}
