package kotlinx.android.synthetic.main.fragment_portal_light_diagnostics

import android.widget.Button
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment
import io.kontakt.installer_app.R

/*
 * The views of layout/fragment_portal_light_diagnostics.xml, one property per view the diagnostics
 * fragment uses, each looked up by its id in the fragment's view. Reading one before the view exists
 * (or after it is destroyed) throws IllegalStateException.
 */

/** The log the diagnostics steps are appended to. */
val Fragment.txtDiagnostics: TextView
    get() = requireView().findViewById<TextView>(R.id.txtDiagnostics)!!

/** Scrolls the log. */
val Fragment.scrollViewDiagnostics: ScrollView
    get() = requireView().findViewById<ScrollView>(R.id.scrollViewDiagnostics)!!

/** Starts (or retries) the diagnostics. */
val Fragment.btnDiagnosticsRun: Button
    get() = requireView().findViewById<Button>(R.id.btnDiagnosticsRun)!!
