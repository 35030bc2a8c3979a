/*
 * Acts as the view for PortalLightDiagnosticsPresenter. The presenter is attached in
 * onViewCreated, started by the run button, and stopped then detached in onDestroy. The callbacks
 * the presenter uses post their work through runOnUiThread, so they may be called from background
 * threads. Info text is appended to txtDiagnostics in black, and errors in red with a newline.
 * Bluetooth permission requests and their results go through the injected PermissionChecker.
 */
package io.kontakt.installer_app.installer.portal_light.diagnostics

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import io.kontakt.installer_app.R
import io.kontakt.installer_app.common.PermissionChecker
import io.kontakt.installer_app.common.utils.ViewUtils
import io.kontakt.installer_app.installer.common.fragment.InstallerSetupTabFragment
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_portal_light_diagnostics.*

class PortalLightDiagnosticsFragment :
    InstallerSetupTabFragment<PortalLightDiagnosticsControllerProvider>(),
    PortalLightDiagnosticsView {

    @Inject
    lateinit var permissionChecker: PermissionChecker

    @Inject
    lateinit var presenter: PortalLightDiagnosticsPresenter

    // Looked up from navigationListener on each access rather than cached.
    override val controller: PortalLightDiagnosticsController
        get() = navigationListener.getController()

    override val viewContext: Context
        get() = requireContext()

    // runOnUiThread runs at once on the UI thread and posts otherwise. requireActivity() throws if
    // a callback arrives after the fragment is detached.
    override fun appendText(msg: String) = requireActivity().runOnUiThread {
        appendInfo(msg)
    }

    override fun showMessage(msg: String) = requireActivity().runOnUiThread {
        appendError(msg)
    }

    override fun clearLog() = requireActivity().runOnUiThread {
        resetOutputView()
    }

    private fun appendError(msg: String) {
        // Only errors get a trailing newline, so callers of appendText supply their own line
        // breaks.
        ViewUtils.appendColoredText(txtDiagnostics, msg + "\n", resources.getColor(R.color.red))
    }

    private fun appendInfo(msg: String) {
        ViewUtils.appendColoredText(txtDiagnostics, msg, resources.getColor(R.color.black))
    }

    private fun resetOutputView() {
        scrollViewDiagnostics.scrollTo(0, 0)
        txtDiagnostics.text = ""
    }

    private fun bindRunButton() {
        btnDiagnosticsRun.setOnClickListener { _ ->
            presenter.start()
        }
    }

    override fun setRetryEnabled(enabled: Boolean) {
        requireActivity().runOnUiThread {
            updateRunButton(enabled)
        }
    }

    private fun updateRunButton(enabled: Boolean) {
        btnDiagnosticsRun.isEnabled = enabled
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_portal_light_diagnostics, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        presenter.setView(this)

        // Next is enabled at once, so running diagnostics is not required to move on.
        navigationListener.setNextEnabled(true)

        bindRunButton()
    }

    override fun onDestroy() {
        // The presenter is stopped while the view is still attached, and only then detached.
        presenter.stop()
        presenter.detachView()

        super.onDestroy()
    }

    override fun onRequestPermissionsResult(requestCode: Int,
                                            permissions: Array<String?>,
                                            grantResults: IntArray) {
        // Forwards the results so the permission checker can resolve its pending callback.
        permissionChecker.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun requestPermissions(callback: PermissionChecker.Callback) {
        permissionChecker.manageBluetoothPermissions(activity, callback)
    }

    companion object
}
