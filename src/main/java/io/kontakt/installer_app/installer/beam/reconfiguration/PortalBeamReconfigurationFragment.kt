/*
 * Installer step that shows reconfiguration progress, errors, the list of pending changes, or a
 * note panel, switching between these panels through showState. The injected presenter gets this
 * fragment as its view in onViewCreated and then drives it through the view callbacks. Those
 * callbacks switch to the UI thread and, where they touch panels, skip the update once the view is
 * gone. Back and next moves, and the controller, come from the host's navigation listener, and
 * onDestroy cancels the presenter before detaching it.
 */
package io.kontakt.installer_app.installer.beam.reconfiguration

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.android.support.AndroidSupportInjection
import io.kontakt.installer_app.R
import io.kontakt.installer_app.common.PermissionChecker
import io.kontakt.installer_app.installer.beam.common.fragment.BeamHeaderFragment
import io.kontakt.installer_app.installer.common.adapter.reconfiguration.ReconfigurationAdapter
import io.kontakt.installer_app.installer.common.fragment.Error
import io.kontakt.installer_app.installer.common.fragment.InstallerSetupTabFragment
import io.kontakt.installer_app.installer.common.fragment.OperationStateFragment
import io.kontakt.installer_app.installer.common.fragment.OperationStateViewModel
import io.kontakt.installer_app.installer.common.fragment.Progress
import io.kontakt.installer_app.installer.common.model.ReconfigurationItem
import io.kontakt.installer_app.main.MainActivity
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_portal_beam_reconfiguration.*

class PortalBeamReconfigurationFragment : InstallerSetupTabFragment<PortalBeamReconfigurationControllerProvider>(), PortalBeamReconfigurationView {

    @Inject
    lateinit var presenter: PortalBeamReconfigurationPresenter

    @Inject
    lateinit var permissionChecker: PermissionChecker

    // Holds the Progress or Error value that showStatus and showErrorWithRetry publish for the
    // operation-state panel.
    private val viewModel: OperationStateViewModel by viewModels()

    // Which panel is showing; goBack uses it to decide between cancelling and stepping back.
    private var state = State.INITIAL

    private fun addOperationStateFragment() {
        // Placed in frameState, which showState makes visible only for SHOWING_OPERATION_STATE.
        OperationStateFragment.addTo(childFragmentManager, R.id.frameState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection happens here, before onViewCreated reads presenter and permissionChecker;
        // reading a lateinit field earlier throws UninitializedPropertyAccessException.
        AndroidSupportInjection.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_portal_beam_reconfiguration, container, false)
    }

    override fun onDestroy() {
        // Presenter work is cancelled and the view detached when the fragment itself is destroyed,
        // not merely its view.
        presenter.cancel()
        presenter.detachView()
        super.onDestroy()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        // Results are forwarded to the checker that requestPermissions uses, so it can answer the
        // callback it was given.
        permissionChecker.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The controller also serves as the header's details provider, since its interface extends
        // BeamHeaderDetailsProvider.
        BeamHeaderFragment.addFragment(childFragmentManager, R.id.frameHeader, navigationListener.controller)

        setupRecyclerView()
        setupConfirmButton()
        setupHomeButton()
        setupSkipLink()
        addOperationStateFragment()

        // initializeScreen runs after setView so any view callbacks it triggers reach this
        // fragment.
        presenter.setView(this)
        presenter.initializeScreen()
    }

    private fun setupConfirmButton() = buttonConfirm.setOnClickListener(::onConfirmClicked)

    private fun onConfirmClicked(v: View) = presenter.startConfiguration()

    private fun setOperationRunning() {
        navigationListener.setBackVisible(true)
        navigationListener.setBackEnabled(true)
    }

    override val controller: PortalBeamReconfigurationController
        get() = navigationListener.controller

    // One flag drives both visibility and enablement of next and back, so true shows and enables
    // them, and false hides and disables them.
    override fun setBusy(busy: Boolean) {
        activity?.runOnUiThread {
            navigationListener.apply {
                setNextEnabled(busy)
                setBackEnabled(busy)
                setNextVisible(busy)
                setBackVisible(busy)
            }
        }
    }

    override fun showStatus(progress: String) {
        activity?.runOnUiThread {
            // Skips the update once the fragment's view is gone, since showState touches the panel
            // views.
            if (view == null) return@runOnUiThread
            showState(State.SHOWING_OPERATION_STATE)
            viewModel.state.value = Progress(progress)
        }
    }

    // While changes are listed, back cancels the reconfiguration; in every other state it returns
    // to the previous step.
    override fun goBack() = if (state == State.LISTING_CHANGES) {
        presenter.onReconfigurationCancelled()
    } else {
        navigationListener.goBack()
    }

    override fun showErrorWithRetry(errorMsg: String, onRetry: Runnable) {
        activity?.runOnUiThread {
            if (view == null) return@runOnUiThread
            showState(State.SHOWING_OPERATION_STATE)
            viewModel.state.value = Error(errorMsg, onRetry)
        }
    }

    override fun navigateToNextStep() = navigationListener.repeatLastMove()

    // Clearing only shows and enables back; the current adapter stays on the recycler.
    override fun clearItems() {
        activity?.runOnUiThread(::setOperationRunning)
    }

    override fun showItems(items: List<ReconfigurationItem>) {
        activity?.runOnUiThread {
            if (view == null) return@runOnUiThread
            showState(State.LISTING_CHANGES)
            // A new adapter is built for each list that arrives.
            recyclerChanges.adapter = ReconfigurationAdapter(requireContext(), items)
        }
    }

    override fun showConfigurationSuccess() {
        // Success moves on with goNext, not repeatLastMove.
        activity?.runOnUiThread(::onCompleted)
    }

    override fun showUnableToContinue() {
        // The note panel is shown only while the fragment still has a view.
        activity?.runOnUiThread { if (view != null) showNoteState() }
    }

    override fun requestPermissions(callback: PermissionChecker.Callback) =
        permissionChecker.manageBluetoothPermissions(activity, callback)

    // UI

    private fun showNoteState() = showState(State.SHOWING_NOTE)

    // In each non-initial state exactly one panel is visible; INITIAL would hide all three.
    private fun showState(state: State) {
        this.state = state
        frameState.visibility = if (state == State.SHOWING_OPERATION_STATE) View.VISIBLE else View.GONE
        linearNote.visibility = if (state == State.SHOWING_NOTE) View.VISIBLE else View.GONE
        linearConfiguration.visibility = if (state == State.LISTING_CHANGES) View.VISIBLE else View.GONE
    }

    private fun onCompleted() = navigationListener.goNext()

    private fun setupHomeButton() = buttonGoHome.setOnClickListener(::openMainActivity)

    // Starts the main activity and finishes this one, leaving the installer flow.
    private fun openMainActivity(v: View) {
        startActivity(MainActivity.createIntent(requireActivity()))
        requireActivity().finish()
    }

    private fun setupRecyclerView() {
        recyclerChanges.layoutManager = LinearLayoutManager(activity)
    }

    private fun setupSkipLink() {
        textSkip.setOnClickListener(::onSkipClicked)
    }

    // Skip asks the presenter to refresh the items instead of navigating.
    private fun onSkipClicked(v: View) = presenter.refreshItems()

    // INITIAL holds until the presenter first shows a panel, so back goes to the previous step
    // until changes are listed.
    private enum class State {
        INITIAL,
        SHOWING_OPERATION_STATE,
        SHOWING_NOTE,
        LISTING_CHANGES
    }

    companion object {

        /**
         * Exposed as a static method for Java callers.
         */
        @JvmStatic
        fun newInstance() = PortalBeamReconfigurationFragment()
    }
}
