/**
 * The generated view properties of layout/fragment_traffic_selection.xml, written out: each one
 * looks its view up by id in the receiver's view hierarchy (a fragment's view for a Fragment), and
 * fails when the view is not there.
 */
package kotlinx.android.synthetic.main.fragment_traffic_selection

import android.view.View
import android.widget.RadioGroup
import androidx.fragment.app.Fragment
import io.kontakt.installer_app.R

val View.trafficSelectionRadioGroup: RadioGroup get() = findViewById<RadioGroup>(R.id.trafficSelectionRadioGroup)!!

val Fragment.trafficSelectionRadioGroup: RadioGroup get() = requireView().trafficSelectionRadioGroup
