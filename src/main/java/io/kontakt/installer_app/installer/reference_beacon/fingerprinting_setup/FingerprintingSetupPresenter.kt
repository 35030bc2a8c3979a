/*
 * Decides the initial state of the fingerprinting switch by reading the beacon's configuration
 * over Bluetooth. initialize picks one of three paths: it skips ahead when the controller is
 * complete, restores the saved choice when a configuration was already read, or otherwise asks for
 * permissions and then reads the device. A successful read builds a ReferenceConfiguration and
 * stores it on the controller. The switch is then preset to checked only if no enable changes are
 * still needed. Errors offer a retry, which starts again from the permission request.
 */
package io.kontakt.installer_app.installer.reference_beacon.fingerprinting_setup

import com.kontakt.sdk.android.common.model.Config
import com.kontakt.sdk.android.common.profile.ISecureProfile
import io.kontakt.installer_app.common.PermissionChecker
import io.kontakt.installer_app.common.mvp.BasePresenter
import io.kontakt.installer_app.installer.common.domain.ble.InstallerReadall
import io.kontakt.installer_app.installer.reference_beacon.common.reconfiguration.ReferenceReconfigurationChangePreparer
import io.kontakt.installer_app.installer.reference_beacon.common.reconfiguration.model.ReferenceConfiguration
import java.util.Locale

class FingerprintingSetupPresenter(installerReadall: InstallerReadall) :
    BasePresenter<FingerprintingSetupView>() {

    private val readall = installerReadall

    /**
     * Set in initialize before any read starts; readDeviceConfig depends on it being set.
     */
    private lateinit var uniqueId: String

    private fun updateView(enable: Boolean) {
        // Both calls happen together so the switch shows its preset value before Next is enabled.
        view?.let {
            it.setFingerprintingChecked(enable)
            it.onReady()
        }
    }

    /**
     * The comparison ignores case; a missing controller or MAC yields null, which counts as
     * changed.
     */
    private fun isMacChanged(profile: ISecureProfile): Boolean {
        val profileMacAddress = profile.macAddress.lowercase(Locale.ROOT)
        val controllerMacAddress = view?.controller?.getMac()?.lowercase(Locale.ROOT)

        return profileMacAddress != controllerMacAddress
    }

    private fun checkReconfiguration(refConfig: ReferenceConfiguration) {
        val reconfigurationChangePreparer =
            ReferenceReconfigurationChangePreparer(refConfig)
        // Example: a beacon already sending TLM with BLE scan results and a nonzero scan interval
        // gives no enable changes, so the switch starts checked.
        updateView(reconfigurationChangePreparer.buildEnableChanges().isEmpty())
    }

    private fun requestPermissions() {
        view.requestPermissions(object : PermissionChecker.Callback {
            override fun onGranted(type: PermissionChecker.Type?) {
                readDeviceConfig()
            }

            // Denial shows an error whose retry asks for permissions again, and it can repeat any
            // number of times.
            override fun onDenied(type: PermissionChecker.Type?) {
                view?.showError("You need to accept Bluetooth permissions before continuing") {
                    requestPermissions()
                }
            }
        })
    }

    private fun readDeviceConfig() {
        readall.start(uniqueId, object : InstallerReadall.Listener {

            override fun onStatus(msg: String) {
                view?.showProgress(msg)
            }

            override fun onReadAllComplete(config: Config, profile: ISecureProfile) {
                // The MAC mismatch becomes the shuffling flag, which makes prepareChanges schedule
                // APPLY_SHUFFLING_OFF.
                val config = ReferenceConfiguration(config, isMacChanged(profile))
                // Storing the configuration on the controller lets a later initialize restore the
                // choice instead of reading the device again.
                view?.controller?.referenceConfiguration = config
                checkReconfiguration(config)
            }

            override fun onError(msg: String) {
                // Retry goes back through the permission request rather than restarting the read
                // directly.
                view?.showError(msg) {
                    requestPermissions()
                }
            }
        })
    }

    /**
     * Must run after the view is set, because every branch reads the controller through the view.
     */
    fun initialize() {
        uniqueId = view.controller.getUniqueId()
        if (view.controller.isComplete)
            view.proceed()
        else if (view.controller.referenceConfiguration != null) {
            updateView(view.controller.isFingerprintingEnabled)
        } else {
            requestPermissions()
        }
    }

    fun disposeReadall() {
        readall.stop()
    }
}
