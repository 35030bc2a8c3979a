/*
 * Runs a diagnostics session for a device: start clears the log and disables retry, then gets the
 * unique id, from its cache or from a network lookup keyed by the controller's MAC. With the id it
 * asks for permissions and scans up to 30 seconds for the matching secure profile. When found, it
 * stops the scan, drops any earlier connection, opens a NewGatewayConnection and starts
 * diagnostics; once a report arrives it lists visible networks over that same connection. Every
 * failure goes through showMessage, which re-enables retry, and stop releases the scanner and the
 * shared connection.
 */
package io.kontakt.installer_app.installer.portal_light.diagnostics

import com.kontakt.sdk.android.ble.diagnostics.networks.NetworksListener
import com.kontakt.sdk.android.ble.diagnostics.networks.VisibleNetwork
import com.kontakt.sdk.android.ble.diagnostics.report.DiagnosticsReport
import com.kontakt.sdk.android.ble.diagnostics.report.ReportListener
import com.kontakt.sdk.android.cloud.KontaktCloud
import com.kontakt.sdk.android.common.profile.ISecureProfile
import com.kontakt.sdk.android.common.util.SecureProfileUtils
import io.kontakt.installer_app.common.PermissionChecker
import io.kontakt.installer_app.common.domain.bluetooth.connection.NewGatewayConnection
import io.kontakt.installer_app.common.domain.bluetooth.scan.SecureProfileScanner
import io.kontakt.installer_app.common.mvp.BasePresenter
import io.kontakt.installer_app.common.utils.NetworkUtils
import io.kontakt.installer_app.installer.api.common_queries.PortalLightUniqueIdFetcher
import java.util.concurrent.TimeUnit

class PortalLightDiagnosticsPresenter(
    private val kontaktCloud: KontaktCloud,
    private val scanner: SecureProfileScanner,
    private val portalLightUniqueIdFetcher: PortalLightUniqueIdFetcher
) : BasePresenter<PortalLightDiagnosticsView>() {

    /**
     * The single live gateway connection, assigned at the end of runDiagnosis and nulled by
     * disconnect; listNetworks and handleNotSupported do nothing while it is null.
     */
    private var connection: NewGatewayConnection? = null

    /**
     * Cached after the first successful lookup, so a retry through start skips the network fetch;
     * stop does not clear it.
     */
    private var uniqueId: String? = null

    // Reuses an already fetched unique id, otherwise fetches it first
    private fun fetchUniqueIdOrScan() {
        // startDiagnosis returns Unit, which is non-null, so the elvis branch runs only when
        // uniqueId is null.
        uniqueId?.let(this::startDiagnosis) ?: fetchUniqueId()
    }

    /**
     * The failure path for fetch, scan, permission and connection errors; enabling retry lets the
     * user call start again.
     */
    private fun showMessage(message: String) {
        view?.showMessage(message)
        view?.setRetryEnabled(true)
    }

    private fun fetchUniqueId() {
        // The id lookup needs network access; without it the flow ends here, before any permission
        // request or scan.
        if (!NetworkUtils.isNetworkAvailable(view.viewContext)) {
            showMessage("You need the internet this time for this to work")
            return
        }

        // Keyed by the controller's MAC; on success the id is cached before diagnosis starts, so a
        // later retry reuses it.
        portalLightUniqueIdFetcher.fetchUniqueId(view.controller.getMacAddress(),
            object : PortalLightUniqueIdFetcher.UniqueIdListener {
                override fun onUniqueId(uniqueId: String) {
                    this@PortalLightDiagnosticsPresenter.uniqueId = uniqueId
                    startDiagnosis(uniqueId)
                }

                override fun onError(message: String) {
                    showMessage(message)
                }
            })
    }

    /**
     * Called only after a diagnostics report arrives, reusing that connection; each network found
     * is logged as its own line.
     */
    private fun listNetworks(profile: ISecureProfile) {
        connection?.let {
            val device = SecureProfileUtils.asRemoteBluetoothDevice(profile)

            it.startVisibleNetworks(kontaktCloud, device, object : NetworksListener {
                override fun onError(message: String) {
                    showMessage(message)
                }

                override fun onNotSupported() {
                    handleNotSupported()
                }

                override fun onVisibleNetwork(visibleNetwork: VisibleNetwork) {
                    appendLog("Found visible network: $visibleNetwork")
                }
            })
        }
    }

    private fun appendLog(text: String) {
        view?.appendText("$text\n")
    }

    /**
     * Nulling the field after disconnecting makes repeated calls, such as runDiagnosis followed by
     * stop, harmless no-ops.
     */
    private fun disconnect() {
        connection?.let {
            it.disconnect()
            connection = null
        }
    }

    /**
     * Only stops the connection and keeps it in the field; a later runDiagnosis or stop
     * disconnects it.
     */
    private fun handleNotSupported() {
        appendLog("Diagnostics not supported")
        connection?.stop()
        view?.setRetryEnabled(true)
    }

    /**
     * Stopping the scan first keeps a second matching profile from starting another run, and
     * disconnect closes any connection from an earlier attempt before the new one replaces it.
     */
    private fun runDiagnosis(profile: ISecureProfile) {
        appendLog("Found the device")
        scanner.stopScanning()
        disconnect()

        // The timeout listener is handed this presenter, so connection timeouts are reported back
        // here.
        val connection = NewGatewayConnection(
            view.viewContext,
            PortalLightDiagnosticsTimeoutListener(this)
        )
        val device = SecureProfileUtils.asRemoteBluetoothDevice(profile)
        connection.startDiagnostics(kontaktCloud, device, object : ReportListener {
            override fun onDiagnosticsReport(report: DiagnosticsReport) {
                appendLog("Report arrived: $report")
                listNetworks(profile)
            }

            override fun onError(message: String) {
                showMessage(message)
            }

            override fun onNotSupported() {
                handleNotSupported()
            }
        })
        this.connection = connection
    }

    private fun startDiagnosis(uniqueId: String) {
        appendLog("Asking permissions")
        view.requestPermissions(object : PermissionChecker.Callback {
            override fun onGranted(permissionType: PermissionChecker.Type) {
                appendLog("Permissions granted, starting scan")
                // The timeout is given in milliseconds, 30 s becoming 30000; onScanFinished
                // reports it as a scanner timeout and enables retry.
                scanner.scanForProfile(
                    uniqueId,
                    object : SecureProfileScanner.Listener {
                        override fun onProfileFound(secureProfile: ISecureProfile) {
                            runDiagnosis(secureProfile)
                        }

                        override fun onScanFinished() {
                            showMessage("Scanner timeout, check if your PL is in proximity and transmits correct frames.")
                        }
                    }, TimeUnit.SECONDS.toMillis(30))
            }

            override fun onDenied(permissionType: PermissionChecker.Type) {
                showMessage("You need to enable permissions to allow scan")
            }
        })
    }

    /**
     * Frees scanner resources and closes the connection but keeps the cached uniqueId for a later
     * start.
     */
    fun stop() {
        scanner.release()
        disconnect()
    }

    /**
     * Also serves as the retry action; retry stays disabled until a failure path in showMessage or
     * handleNotSupported turns it back on.
     */
    fun start() {
        view.clearLog()
        view.setRetryEnabled(false)
        appendLog("Starting diagnostics")

        fetchUniqueIdOrScan()
    }
}
