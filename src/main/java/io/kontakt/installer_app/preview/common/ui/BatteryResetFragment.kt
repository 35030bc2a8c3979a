/*
 * Shows a battery level label and, when allowed, a reset button guarded by a confirmation dialog.
 * Both view models come from viewModelOwner(). BatteryLevelViewModel supplies the label text and
 * button visibility, observed with the view lifecycle. Confirming posts true to
 * BatteryResetViewModel.resetRequest. newInstance must be used to create the fragment, since it
 * registers the reset callback on the caller's owner. The callback fires only when the instance
 * passed to newInstance is the same one this fragment resolves.
 */
package io.kontakt.installer_app.preview.common.ui

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import io.kontakt.installer_app.R
import io.kontakt.installer_app.common.utils.ViewUtils
import io.kontakt.installer_app.common.utils.viewModelOwner

class BatteryResetFragment : Fragment() {

    /**
     * Resolved from viewModelOwner(), not the fragment itself, so it can be the instance the
     * caller registered in newInstance.
     */
    private val viewModel: BatteryResetViewModel by viewModels({ viewModelOwner() })

    companion object {
        @JvmStatic
        fun newInstance(
            owner: LifecycleOwner,
            batteryResetViewModel: BatteryResetViewModel,
            resetCallback: Runnable,
        ): BatteryResetFragment {
            // The observer belongs to the caller's lifecycle, not the fragment's, and registering
            // it clears any earlier true value to false.
            batteryResetViewModel.observeReset(owner, resetCallback)
            return BatteryResetFragment()
        }
    }

    /**
     * Observing with viewLifecycleOwner stops updates when the view is destroyed, and LiveData
     * redelivers the latest text once a recreated view starts.
     */
    private fun observeBatteryLevel() {
        ViewModelProvider(viewModelOwner())[BatteryLevelViewModel::class.java]
            .batteryLevelText
            .observe(viewLifecycleOwner) {
                updateBatteryLevelText(it)
            }
    }

    private fun updateBatteryLevelText(text: String?) {
        // Called only from the observer, which runs while the view lifecycle is active, so
        // requireView has a view.
        requireView().findViewById<TextView>(R.id.batteryLevelText)!!.text = text
    }

    private fun observeShouldShowButton() {
        ViewModelProvider(viewModelOwner())[BatteryLevelViewModel::class.java]
            .shouldShowButton
            .observe(viewLifecycleOwner) {
                updateResetButtons(it)
            }
    }

    /**
     * The button and its help icon are shown or hidden together; GONE also removes them from the
     * layout.
     */
    private fun updateResetButtons(shouldShow: Boolean) {
        requireView().findViewById<Button>(R.id.batteryResetButton)!!.visibility =
            if (shouldShow) View.VISIBLE else View.GONE

        requireView().findViewById<TextView>(R.id.batteryResetHelp)!!.visibility =
            if (shouldShow) View.VISIBLE else View.GONE
    }

    private fun setupHelpButton() {
        // The help view gets icon text from a string resource and shows a long toast explaining
        // the reset when tapped.
        ViewUtils.setIconText(requireContext(), requireView().findViewById<TextView>(R.id.batteryResetHelp)!!, R.string.settings_question_mark_font)
        requireView().findViewById<TextView>(R.id.batteryResetHelp)!!.setOnClickListener(this::showResetHint)
    }

    private fun showResetHint(view: View) {
        Toast.makeText(
            requireContext(),
            "Resets battery level in case of battery replacement",
            Toast.LENGTH_LONG
        ).show()
    }

    private fun setupResetButton() {
        requireView().findViewById<Button>(R.id.batteryResetButton)!!.setOnClickListener(this::showConfirmDialog)
    }

    /**
     * Cancelable, so a back press or an outside tap dismisses it without a reset, just like
     * Cancel.
     */
    private fun showConfirmDialog(view: View) {
        val dialog = AlertDialog.Builder(requireContext())
            .setMessage("Please confirm that the battery in your device is already replaced.")
            .setCancelable(true)
            .setPositiveButton(
                "Confirm"
            ) { di: DialogInterface, which: Int -> onConfirmReset(di, which) }
            .setNegativeButton("Cancel") { di: DialogInterface, which: Int -> onCancelReset(di, which) }
            .create()
        dialog.setTitle("Battery reset confirmation")
        dialog.show()
    }

    private fun onConfirmReset(di: DialogInterface, which: Int) {
        // postValue hands true to the main thread, where the observer from newInstance runs the
        // callback. The value stays true until observeReset sets it back to false.
        this.viewModel.resetRequest.postValue(true)
        di.cancel()
    }

    private fun onCancelReset(di: DialogInterface, which: Int) {
        di.cancel()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_battery_reset, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Setup and observers run here, not in onCreateView, since they need requireView and
        // viewLifecycleOwner to exist.
        setupHelpButton()
        setupResetButton()
        observeBatteryLevel()
        observeShouldShowButton()
    }
}
