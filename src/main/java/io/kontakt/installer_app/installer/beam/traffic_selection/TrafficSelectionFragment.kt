/*
 * Shows the traffic selection step as a radio group and forwards the checked choice to the
 * presenter. Once the view exists, the fragment either skips the step or enables Next, adds the
 * header and lets the presenter load items, which come back through showItems. On Next, goNext
 * hands the checked radio id to the presenter, which records the sensor and calls goToNextStep to
 * advance navigation.
 */
package io.kontakt.installer_app.installer.beam.traffic_selection

import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton

import io.kontakt.installer_app.R
import io.kontakt.installer_app.installer.beam.common.fragment.BeamHeaderFragment
import io.kontakt.installer_app.installer.common.fragment.InstallerSetupTabFragment
import kotlinx.android.synthetic.main.fragment_traffic_selection.*

import javax.inject.Inject
import kotlin.math.max

class TrafficSelectionFragment : InstallerSetupTabFragment<TrafficSelectionControllerProvider>(), TrafficSelectionView {

    @Inject
    lateinit var presenter: TrafficSelectionPresenter

    companion object {
        fun newInstance(): TrafficSelectionFragment {
            return TrafficSelectionFragment()
        }
    }

    /**
     * The radio id is the item id, so the presenter can map checkedRadioButtonId back to a sensor.
     */
    private fun createRadioButton(id: Int, text: CharSequence): RadioButton {
        return RadioButton(requireContext()).apply {

            this.id = id
            this.text = text
            setPadding(0, 10, 0, 10)

        }
    }

    override fun showItems(items: List<TrafficSelectionItem>) {
        items.forEach {
            // The name sits on the first line in bold and the install note below it; the span
            // covers only the name's characters.
            val text = SpannableStringBuilder(it.name + "\n" + it.installNote)
            text.setSpan(StyleSpan(Typeface.BOLD), 0, it.name.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            trafficSelectionRadioGroup.addView(createRadioButton(
                    id = it.id,
                    text =  text
            ))
        }
        // Extra option with an id that matches no sensor, checked by default
        val noSelectionMadeId = items.map { it.id }.reduce { acc, i -> max(acc, i) } + 1
        // This id is one past the largest item id, so items 0, 1, 2 give 3. The presenter's map
        // has no entry for it, so submitting it passes -1L to the controller.
        trafficSelectionRadioGroup.addView(createRadioButton(
                id = noSelectionMadeId,
                text = requireContext().resources.getString(R.string.traffic_no_selection_made)
        ))
        trafficSelectionRadioGroup.check(noSelectionMadeId)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_traffic_selection, container, false)
    }

    override fun goToNextStep() {
        navigationListener.goNext()
    }

    override fun getController(): TrafficSelectionController {
        return navigationListener.trafficSelectionController
    }

    /**
     * Submits whichever radio is checked; if the user changed nothing, that is the no-selection
     * option.
     */
    override fun goNext() {
        presenter.submitSelection(trafficSelectionRadioGroup.checkedRadioButtonId)
    }

    override fun onDestroy() {
        presenter.detachView()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When the controller is unavailable, this step is passed straight through via
        // repeatLastMove. The header, next button and presenter are then left unset.
        if (navigationListener.trafficSelectionController.isAvailable()) {
            navigationListener.setNextEnabled(true)
            BeamHeaderFragment.addFragment(childFragmentManager, R.id.headerContainer, navigationListener.trafficSelectionController)
            // The view must be set before loadItems, which calls back through the view to reach
            // the controller and show the items.
            presenter.setView(this)
            presenter.loadItems()
        } else {
            navigationListener.repeatLastMove()
        }
    }

}
