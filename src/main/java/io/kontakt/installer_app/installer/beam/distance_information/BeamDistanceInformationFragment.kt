/*
 * Shows the beam installer's distance step when another beam is present and otherwise passes
 * straight through it. On view creation the fragment asks the host's controller whether another
 * beam exists. If one does, it adds the beam header, has the controller measure, reads the
 * distance and renders it inside a fixed sentence with the value bolded and coloured, then enables
 * Next. The host acts as both navigation listener and controller provider and is reached through
 * navigationListener.
 */
package io.kontakt.installer_app.installer.beam.distance_information

import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import io.kontakt.installer_app.R
import io.kontakt.installer_app.common.MeasurementUnit
import io.kontakt.installer_app.installer.beam.common.fragment.BeamHeaderFragment
import io.kontakt.installer_app.installer.common.fragment.InstallerSetupTabFragment

import java.util.Locale

class BeamDistanceInformationFragment : InstallerSetupTabFragment<BeamDistanceInformationControllerProvider>() {

    companion object {
        fun newInstance() = BeamDistanceInformationFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_beam_distance_information, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (navigationListener.distanceInformationController.hasOtherBeam()) {
            setUpDistanceInfo()
            navigationListener.setNextEnabled(true)
        } else {
            // Passes straight through, repeating the last move; the distance text is never
            // shown on this path.
            navigationListener.repeatLastMove()
        }
    }

    private fun setUpDistanceInfo() {
        val controller = navigationListener.distanceInformationController

        BeamHeaderFragment.addFragment(childFragmentManager, R.id.headerContainer, controller)

        // Measures first and only then reads the distance, the order this step relies on.
        controller.measureDistance()
        showDistanceText(controller.getDistance())
    }

    private fun showDistanceText(distance: Double) {
        val unit = MeasurementUnit.forDefaultLocale()
        // Converts the metric value to the default locale's unit and formats two decimals with
        // that locale's separator, so 1.234 becomes "1.23", or "1,23" in a comma-decimal locale.
        val value = "%.2f".format(Locale.getDefault(), unit.convertFromMetric(distance))
        val distanceString = "$value ${unit.getLabel()}"

        val distanceInfoString = "We detected another Portal Beam in the same space. Please install your next Portal Beam at distance of ~$distanceString from the first/nearest Portal Beam. Please make sure that all Portal Beams are positioned in the same line and oriented in the same way."

        // 104 is the position of the distance value inside the info text
        val distanceInfoSpan = SpannableStringBuilder(distanceInfoString).apply {
            // The span starts right after the "~" in the sentence and covers all of
            // distanceString, number and unit label; editing the text before "~" means shifting
            // this offset. INCLUSIVE_EXCLUSIVE lets text inserted at the start join the span but
            // not text inserted at the end.
            setSpan(StyleSpan(Typeface.BOLD), 104, distanceString.length + 104, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            setSpan(ForegroundColorSpan(resources.getColor(R.color.installer_app_lighter_blue_header)), 104, distanceString.length + 104, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        requireView().findViewById<TextView>(R.id.distanceInfo)!!.text = distanceInfoSpan
    }
}
