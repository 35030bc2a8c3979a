/*
 * Shows the fingerprinting step as an MVP view, either as a progress or error panel or as a switch
 * that turns fingerprinting on or off. In onViewCreated it adds the operation-state child fragment
 * and the beacon header, then attaches the presenter and starts it. Presenter callbacks may come
 * from other threads, so each UI update is posted to the UI thread and skipped if the view is
 * gone. Next is enabled only through onReady. goNext stores the switch position on the controller,
 * so the presenter can restore it when the screen is shown again.
 */
package io.kontakt.installer_app.installer.reference_beacon.fingerprinting_setup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Switch
import androidx.fragment.app.viewModels
import io.kontakt.installer_app.R
import io.kontakt.installer_app.common.PermissionChecker
import io.kontakt.installer_app.installer.common.fragment.Error
import io.kontakt.installer_app.installer.common.fragment.InstallerSetupTabFragment
import io.kontakt.installer_app.installer.common.fragment.OperationStateFragment
import io.kontakt.installer_app.installer.common.fragment.OperationStateViewModel
import io.kontakt.installer_app.installer.common.fragment.Progress
import io.kontakt.installer_app.installer.reference_beacon.common.fragment.ReferenceBeaconFullHeaderFragment
import javax.inject.Inject

class FingerprintingSetupFragment :
    InstallerSetupTabFragment<FingerprintingSetupControllerProvider>(), FingerprintingSetupView {

    @Inject
    lateinit var permissionChecker: PermissionChecker
    @Inject
    lateinit var presenter: FingerprintingSetupPresenter

    private val operationStateViewModel: OperationStateViewModel by viewModels()

    private var state = State.INITIAL

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_fingerprinting_setup, container, false)
    }

    /**
     * Stops any running device read before detaching, so that read callbacks stop reaching this
     * view.
     */
    override fun onDestroy() {
        presenter.disposeReadall()
        presenter.detachView()
        super.onDestroy()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>,
        grantResults: IntArray
    ) {
        // Permission results are forwarded so the checker can complete the callback given in
        // requestPermissions.
        permissionChecker.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The state panel must exist before the presenter starts, because initialize may at once
        // show progress or an error.
        addOperationStateFragment()

        val controller = navigationListener.getFingerprintingSetupController()
        ReferenceBeaconFullHeaderFragment.showFragment(childFragmentManager, R.id.header_container, controller)

        // The view is set before initialize, which reads the controller through this view.
        presenter.setView(this)
        presenter.initialize()
    }

    /**
     * Shows the container that matches the new state and hides the other; the state drives the
     * switch between the progress/error panel and the fingerprinting layout.
     */
    private fun setState(newState: State) {
        state = newState
        (view?.findViewById<View>(R.id.operation_state_container) as FrameLayout).visibility =
            if (newState == State.SHOWING_OPERATION_STATE) View.VISIBLE else View.GONE
        (view?.findViewById<View>(R.id.fingerprinting_layout) as LinearLayout).visibility =
            if (newState == State.SHOWING_FINGERPRINTING) View.VISIBLE else View.GONE
    }

    private fun addOperationStateFragment() {
        OperationStateFragment.addTo(childFragmentManager, R.id.operation_state_container)
    }

    override fun showProgress(progress: String) {
        activity?.runOnUiThread {
            // The post may run after the view has been destroyed; returning early avoids touching
            // views that no longer exist.
            if (view == null) return@runOnUiThread
            setState(State.SHOWING_OPERATION_STATE)
            operationStateViewModel.state.value = Progress(progress)
        }
    }

    /**
     * Used when the controller is already complete, so this step passes straight on by repeating
     * the last navigation move.
     */
    override fun proceed() {
        navigationListener.repeatLastMove()
    }

    override val controller: FingerprintingSetupController
        get() = navigationListener.getFingerprintingSetupController()

    override fun setFingerprintingChecked(checked: Boolean) {
        activity?.runOnUiThread {
            if (view == null) return@runOnUiThread
            setState(State.SHOWING_FINGERPRINTING)
            (view?.findViewById<View>(R.id.fingerprinting_switch) as Switch).isChecked = checked
        }
    }

    override fun goNext() {
        val controller = navigationListener.getFingerprintingSetupController()
        // Saving the switch position here makes it the value that initialize restores when the
        // screen comes back.
        controller.isFingerprintingEnabled = (view?.findViewById<View>(R.id.fingerprinting_switch) as Switch).isChecked
        navigationListener.goNext()
    }

    override fun showError(errorMsg: String, onRetry: Runnable) {
        activity?.runOnUiThread {
            if (view == null) return@runOnUiThread
            setState(State.SHOWING_OPERATION_STATE)
            operationStateViewModel.state.value = Error(errorMsg, onRetry)
        }
    }

    override fun onReady() {
        activity?.runOnUiThread {
            // Next is enabled only after the config is known and the switch shows its preset
            // value.
            navigationListener.setNextEnabled(true)
        }
    }

    override fun requestPermissions(callback: PermissionChecker.Callback) {
        // The presenter's callback runs once Bluetooth permissions are granted or denied.
        permissionChecker.manageBluetoothPermissions(activity, callback)
    }

    private enum class State {
        INITIAL, SHOWING_OPERATION_STATE, SHOWING_FINGERPRINTING
    }

    companion object {
        @JvmStatic
        fun newInstance(): FingerprintingSetupFragment = FingerprintingSetupFragment()
    }
}
