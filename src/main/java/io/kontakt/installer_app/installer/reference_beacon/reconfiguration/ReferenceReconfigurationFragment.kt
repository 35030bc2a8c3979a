/*
 * Runs the reference beacon reconfiguration step and shows one of three sections at a time:
 * operation progress or error, a note, or a list of changes. Clicks go to the injected presenter,
 * which answers through the view callbacks below. Most of these callbacks post to the UI thread
 * and drop the update once the view is gone. The presenter is attached only at the end of
 * onViewCreated and detached with the view, and onDestroy cancels configuration before detaching.
 */
package io.kontakt.installer_app.installer.reference_beacon.reconfiguration

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import io.kontakt.installer_app.R
import io.kontakt.installer_app.installer.common.adapter.reconfiguration.ReconfigurationAdapter
import io.kontakt.installer_app.installer.common.fragment.Error
import io.kontakt.installer_app.installer.common.fragment.InstallerSetupTabFragment
import io.kontakt.installer_app.installer.common.fragment.OperationStateFragment
import io.kontakt.installer_app.installer.common.fragment.OperationStateViewModel
import io.kontakt.installer_app.installer.common.fragment.Progress
import io.kontakt.installer_app.installer.common.model.ReconfigurationItem
import io.kontakt.installer_app.installer.dialog.MessageDialogKt
import io.kontakt.installer_app.installer.dialog.MessageDialogViewModel
import io.kontakt.installer_app.installer.reference_beacon.common.fragment.ReferenceBeaconFullHeaderFragment

import javax.inject.Inject

class ReferenceReconfigurationFragment :
    InstallerSetupTabFragment<ReferenceReconfigurationControllerProvider>(),
    ReferenceReconfigurationView {

    @Inject
    lateinit var presenter: ReferenceReconfigurationPresenter

    /**
     * The Lazy delegates are kept as fields and the properties below read through them, so each
     * view model is created on first access and scoped to this fragment.
     */
    private val operationStateViewModelDelegate = viewModels<OperationStateViewModel>()
    private val messageDialogViewModelDelegate = viewModels<MessageDialogViewModel>()
    private val operationStateViewModel by operationStateViewModelDelegate
    private val messageDialogViewModel by messageDialogViewModelDelegate

    /**
     * INITIAL is never set again once showState runs; while it lasts, goBack leaves the step.
     */
    private enum class State { INITIAL, SHOWING_OPERATION_STATE, SHOWING_NOTE, LISTING_CHANGES }
    private var state: State = State.INITIAL

    /**
     * Read from navigationListener on every access rather than cached.
     */
    override val controller: ReferenceReconfigurationController
        get() = navigationListener.getReconfigurationController()
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = inflater
        .inflate(R.layout.fragment_reference_reconfiguration, container, false)

    override fun onDestroyView() {
        presenter.detachView()
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Cancelling runs before detaching, and detachView has usually already run in
        // onDestroyView, so it can be called twice.
        presenter.cancelConfiguration()
        presenter.detachView()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The header and views are set up first because the presenter, attached last, triggers
        // callbacks that look up views with requireView.
        ReferenceBeaconFullHeaderFragment.showFragment(childFragmentManager, R.id.U, navigationListener.getReconfigurationController())
        setupRecyclerView()
        setupContinueButton()
        setupSkipLink()
        setupOperationStateFragment()
        // Next starts enabled and labelled Skip; showProgress disables it later.
        navigationListener.setNextText("Skip")
        navigationListener.setNextEnabled(true)

        presenter.setView(this)
        presenter.onLoad()
    }

    private fun showErrorState(errorMsg: String, onRetry: Runnable) {
        showState(State.SHOWING_OPERATION_STATE)
        operationStateViewModel.state.value = Error(errorMsg, onRetry)
    }

    private fun showProgressState(progress: String) {
        showState(State.SHOWING_OPERATION_STATE)
        operationStateViewModel.state.value = Progress(progress)
    }

    private fun showChangesState(items: List<ReconfigurationItem>) {
        showState(State.LISTING_CHANGES)
        // A new adapter is built for each list rather than updating the old one.
        requireView().findViewById<RecyclerView>(R.id.R)!!.adapter = ReconfigurationAdapter(requireContext(), items)
    }

    private fun showNoteState() {
        showState(State.SHOWING_NOTE)
    }

    // Only the section matching the current state is visible
    private fun showState(state: State) {
        this.state = state
        requireView().findViewById<FrameLayout>(R.id.V)!!.visibility = if (state == State.SHOWING_OPERATION_STATE) View.VISIBLE else View.GONE
        requireView().findViewById<LinearLayout>(R.id.Q)!!.visibility = if (state == State.SHOWING_NOTE) View.VISIBLE else View.GONE
        requireView().findViewById<LinearLayout>(R.id.P)!!.visibility = if (state == State.LISTING_CHANGES) View.VISIBLE else View.GONE
    }

    /**
     * This and proceedAfterConfirm both just advance navigation; this one runs on success, the
     * other as the dialog's confirm action.
     */
    private fun proceedAfterSkip() {
        navigationListener.goNext()
    }

    private fun proceedAfterConfirm() {
        navigationListener.goNext()
    }

    private fun setupRecyclerView() {
        requireView().findViewById<RecyclerView>(R.id.R)!!.layoutManager = LinearLayoutManager(activity)
    }

    private fun setupSkipLink() {
        requireView().findViewById<TextView>(R.id.u)!!.setOnClickListener { onSkipLinkClicked(it) }
    }

    private fun onSkipLinkClicked(it: View?) {
        // The link does not navigate itself; it only asks the presenter for the reconfiguration
        // items.
        presenter.showReconfigurationItems()
    }

    private fun setupOperationStateFragment() {
        // Adds the operation state display into the FrameLayout V, which showErrorState and
        // showProgressState feed through operationStateViewModel.
        OperationStateFragment.addTo(childFragmentManager, R.id.V)
    }

    private fun setupContinueButton() {
        requireView().findViewById<Button>(R.id.S)!!.setOnClickListener { onContinueClicked(it) }
    }

    private fun onContinueClicked(it: View?) {
        // Starts configuration through the presenter; its outcome comes back through the view
        // callbacks.
        presenter.startConfiguration()
    }

    /**
     * Presenter callbacks may arrive off the main thread, so view work is posted to the UI thread.
     * If the fragment has no activity or no view, the update is dropped.
     */
    override fun showLog(progress: String) {
        activity?.runOnUiThread { if (view != null) showProgressState(progress) }
    }

    /**
     * Back from the change list returns to the note; from any other state it returns to the
     * previous step.
     */
    override fun goBack() {
        if (state == State.LISTING_CHANGES) {
            showState(State.SHOWING_NOTE)
        } else {
            navigationListener.goBack()
        }
    }

    override fun goNext() {
        // If the controller reports the step complete, navigation moves on at once; otherwise a
        // warning dialog asks first, and only its confirm action advances.
        if (navigationListener.getReconfigurationController().isComplete()) {
            navigationListener.goNext()
        } else {
            MessageDialogKt.create(
                "Warning",
                "You have not reconfigured your Reference Beacon. Are you sure you want to proceed?",
                arrayListOf(
                    "Yes, skip the configuration",
                    "No, stay"
                ),
                this,
                messageDialogViewModel,
                this::proceedAfterConfirm
            ).show(childFragmentManager, fragmentName)
        }
    }

    override fun showError(errorMsg: String, onRetry: Runnable) {
        // Same UI-thread posting and view check as showLog, switching to the error section.
        activity?.runOnUiThread { if (view != null) showErrorState(errorMsg, onRetry) }
    }

    override fun showItems(items: List<ReconfigurationItem>) {
        // Switches to the change list, dropping the items if the view is already gone.
        activity?.runOnUiThread { if (view != null) showChangesState(items) }
    }

    /**
     * Next stays disabled from here on; only onViewCreated enables it.
     */
    override fun showProgress() {
        // Unlike most callbacks here, this is not posted to the UI thread.
        navigationListener.setNextEnabled(false)
    }

    override fun showSuccess() {
        // Success advances at once, posted to the UI thread but without the view check.
        activity?.runOnUiThread { proceedAfterSkip() }
    }

    override fun showPendingChanges() {
        activity?.runOnUiThread { if (view != null) showNoteState() }
    }

    override fun showAlreadyConfigured() {
        // Navigation repeats its last move instead of showing any section.
        navigationListener.repeatLastMove()
    }


    companion object {
        @JvmStatic
        fun newInstance() = ReferenceReconfigurationFragment()
    }
}
