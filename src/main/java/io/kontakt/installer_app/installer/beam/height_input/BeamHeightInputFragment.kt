/*
 * Runs the beam height step. It fills a field with the controller's metric height, converted to
 * the locale's unit and rounded. On next, it parses the entry, converts it back to metric, checks
 * the 240 to 400 range, and only then stores the value and advances. When the controller reports
 * no height is needed, the step is skipped by repeating the last navigation move. Errors show in a
 * dialog that takes the place of the previous one.
 */
package io.kontakt.installer_app.installer.beam.height_input

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.viewModels
import io.kontakt.installer_app.R
import io.kontakt.installer_app.common.MeasurementUnit
import io.kontakt.installer_app.common.utils.viewModelStoreOwner
import io.kontakt.installer_app.installer.beam.common.fragment.BeamHeaderFragment
import io.kontakt.installer_app.installer.common.fragment.InstallerSetupTabFragment
import io.kontakt.installer_app.installer.dialog.MessageDialogKt
import io.kontakt.installer_app.installer.dialog.MessageDialogViewModel
import java.text.NumberFormat
import java.text.ParseException
import java.util.Locale
import kotlin.math.roundToInt
import kotlinx.android.synthetic.main.fragment_beam_height_input.*

class BeamHeightInputFragment : InstallerSetupTabFragment<BeamHeightInputControllerProvider>() {

    private val messageViewModel: MessageDialogViewModel by viewModels(ownerProducer = { viewModelStoreOwner() })

    // Passed to replaceDialog with each new error and reassigned to its result, so the fragment
    // tracks the one dialog it last showed.
    private var dialog: MessageDialogKt? = null

    // Looked up from the navigation listener on every access rather than cached.
    private val controller
        get() = navigationListener.heightInputController

    companion object {
        fun newInstance() = BeamHeightInputFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_beam_height_input, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Views are only filled when the step is shown. Otherwise the flow repeats the last move at
        // once.
        if (controller.isHeightRequired) {
            navigationListener.setNextEnabled(true)
            populateViews()
            setupHeightField()
        } else {
            navigationListener.repeatLastMove()
        }
    }

    private fun populateViews() {
        val controller = controller

        BeamHeaderFragment.addFragment(childFragmentManager, R.id.header_fragment_container, controller)

        val unit = MeasurementUnit.forDefaultLocale()
        // roundToInt drops the fraction for display, so submitting the text unchanged can store a
        // value that differs from the earlier stored height by the rounding.
        height_input_editText.setText(
            unit.convertFromMetric(controller.height).roundToInt().toString()
        )
        unit_text_view.text = unit.getLabel()
    }

    private fun setupHeightField() {

        fun onHeightFocusChanged(view: View, hasFocus: Boolean) {
            val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            if (hasFocus) {
                imm.showSoftInput(height_input_editText, 0)
            } else {
                imm.hideSoftInputFromWindow(height_input_editText.windowToken, 0)
            }
        }

        with(height_input_editText) {
            // The listener is installed before requestFocus so that the focus gained below already
            // goes through it and opens the keyboard.
            onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
                onHeightFocusChanged(view, hasFocus)
            }
            requestFocus()
        }
    }

    override fun goNext() {
        // A null parse result shows the error and leaves the step without touching the controller.
        val heightText = parseHeightInput() ?: return showError("Provided height has to be a number")

        val unit = MeasurementUnit.forDefaultLocale()
        val heightMetric = unit.convertToMetric(heightText)
        // Bounds are in metric and inclusive: 240.0 and 400.0 pass, 239.9 fails.
        if (heightMetric < 240.0 || heightMetric > 400.0) {
            // Both limits are converted into the display unit and shown with two decimals.
            val maxHeight = String.format(
                Locale.getDefault(), "%.2f", unit.convertFromMetric(400.0)
            )
            val minHeight = String.format(
                "%.2f", unit.convertFromMetric(240.0)
            )
            showError("Provided height has to be a number smaller than $maxHeight ${unit.getLabel()} and bigger than $minHeight ${unit.getLabel()}.")
            return
        }

        // Stored only after the range check, so the controller never holds a rejected value.
        controller.height = heightMetric
        navigationListener.goNext()
    }

    private fun parseHeightInput(): Double? {
        return try {
            // The parse is locale-aware and reads only a leading number. In an English locale
            // "1,000" gives 1000 and "250cm" gives 250. Empty or non-numeric text throws
            // ParseException, which is turned into null.
            NumberFormat.getInstance(Locale.getDefault())
                .parse(height_input_editText.text.toString())!!
                .toDouble()
        } catch (e: ParseException) {
            null
        }
    }

    private fun showError(errorMessage: String) {
        // If the fragment has no activity, nothing is shown.
        activity?.runOnUiThread {
            dialog = replaceDialog(
                dialog
            ) {
                MessageDialogKt.createOkDialog(
                    "Error",
                    errorMessage,
                    this,
                    messageViewModel
                )
            }
        }
    }
}
