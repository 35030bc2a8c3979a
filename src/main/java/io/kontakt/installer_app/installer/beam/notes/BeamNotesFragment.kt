/*
 * Shows the Beam notes step: a header, a note editor with a live length counter, and a progress
 * bar. The presenter is attached in onViewCreated and detached in onDestroy. It calls back through
 * BeamNotesView to report loading, saving, errors and validation failures. Pressing next reads the
 * typed note in a lifecycle coroutine and hands it to the presenter's finishFlow. Within this
 * fragment, only onNoteSaved calls the listener's goNext, so the step advances only after a save.
 */
package io.kontakt.installer_app.installer.beam.notes

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.material.snackbar.Snackbar
import io.kontakt.installer_app.R
import io.kontakt.installer_app.installer.beam.common.fragment.BeamHeaderFragment
import io.kontakt.installer_app.installer.common.fragment.InstallerSetupTabFragment
import io.kontakt.installer_app.installer.dialog.MessageDialogKt
import io.kontakt.installer_app.installer.dialog.MessageDialogViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

internal class BeamNotesFragment : InstallerSetupTabFragment<BeamNotesControllerProvider>(),
    BeamNotesView {

    @Inject
    lateinit var presenter : BeamNotesPresenter

    /**
     * Last error dialog shown, handed to replaceDialog when the next error arrives.
     */
    private var dialog: MessageDialogKt? = null
    private val dialogViewModel by viewModels<MessageDialogViewModel>()

    /**
     * Gives the presenter the notes controller taken from the navigation listener.
     */
    override fun getController(): BeamNotesController = navigationListener.notesController

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(
            R.layout.fragment_beam_notes,
            container,
            false
        )
    }

    override fun onDestroy() {
        // Detaches the presenter before the fragment is destroyed, pairing with setView in
        // onViewCreated.
        presenter.detachView()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupNoteInput()

        // Next starts enabled; setLoading turns it off while the presenter is busy.
        navigationListener.setNextEnabled(true)

        presenter.setView(this)
    }

    override fun goNext() {
        // Runs in lifecycleScope, so the coroutine is cancelled when the fragment's lifecycle is
        // destroyed.
        lifecycleScope.launch {
            val noteText = requireView().findViewById<EditText>(R.id.beamNoteInput)!!
                .text.toString()

            presenter.finishFlow(noteText)
        }
    }

    private fun setupNoteInput() {
        val controller = navigationListener.notesController

        BeamHeaderFragment.addFragment(
            fragmentManager = childFragmentManager,
            containerId = R.id.beamHeaderContainer,
            provider = controller
        )

        // The watcher is added before the setText below, so loading the stored note also fills in
        // the length counter.
        requireView().findViewById<TextView>(R.id.beamNoteInput)!!
            .addTextChangedListener(object : TextWatcher {

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    // noop not used
                }

                override fun onTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    // noop not used
                }

                override fun afterTextChanged(editable: Editable?) {
                    // Formats the current length against the fixed 1024 figure; for example, a
                    // 10-character note formats with 10 and 1024.
                    requireView().findViewById<TextView>(R.id.beamNoteLengthInfo)!!.text =
                        getString(
                            R.string.beam_notes_length_info, requireView()
                                .findViewById<EditText>(R.id.beamNoteInput)!!.text.length,
                            1024
                        )
                }
            })

        requireView().findViewById<EditText>(R.id.beamNoteInput)!!
            .setText(controller.noteText)
    }

    override fun onNoteSaved() {
        // Hops to the UI thread before moving on, since the save result may arrive from a
        // coroutine.
        activity?.runOnUiThread {
            navigationListener.goNext()
        }
    }

    override fun showError(errorMessage: String) {
        activity?.runOnUiThread {
            // Passes in the dialog currently held and keeps the one returned for the next call.
            dialog = replaceDialog(dialog) {
                buildErrorDialog(errorMessage)
            }
        }
    }

    /**
     * OK dialog with a fixed "Error" header, tied to this fragment and the shared dialog view
     * model.
     */
    private fun buildErrorDialog(errorMessage: String) = MessageDialogKt.createOkDialog(
        messageHeader = "Error",
        messageContent = errorMessage,
        owner = this,
        messageDialogViewModel = dialogViewModel
    )

    override fun showValidationError(message: String) {
        // Shows a short snackbar on the activity's content view, and does nothing if there is no
        // activity or content view.
        activity?.let {
            val rootView: View? = it.findViewById(android.R.id.content)
            rootView?.let {it1 ->
                Snackbar.make(it1, message, Snackbar.LENGTH_SHORT).show()
            }
        }
    }

    override fun setLoading(loading: Boolean) {
        // Shows the progress bar and disables next while loading, then re-enables next when
        // loading ends.
        activity?.runOnUiThread {
            requireView().findViewById<ProgressBar>(R.id.beamNotesProgress)!!
                .isVisible = loading

            navigationListener.setNextEnabled(!loading)
        }
    }


    companion object {

        @JvmStatic
        fun newInstance() = BeamNotesFragment()
    }
}
