/**
 * The generated view properties of layout/fragment_portal_beam_reconfiguration.xml, written out:
 * each one looks its view up by id in the receiver's view hierarchy (a fragment's view for a
 * Fragment), and fails when the view is not there.
 */
package kotlinx.android.synthetic.main.fragment_portal_beam_reconfiguration

import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import io.kontakt.installer_app.R

val View.buttonConfirm: Button get() = findViewById<Button>(R.id.buttonConfirm)!!
val View.buttonGoHome: Button get() = findViewById<Button>(R.id.buttonGoHome)!!
val View.textSkip: TextView get() = findViewById<TextView>(R.id.textSkip)!!
val View.recyclerChanges: RecyclerView get() = findViewById<RecyclerView>(R.id.recyclerChanges)!!
val View.frameState: FrameLayout get() = findViewById<FrameLayout>(R.id.frameState)!!
val View.linearNote: LinearLayout get() = findViewById<LinearLayout>(R.id.linearNote)!!
val View.linearConfiguration: LinearLayout get() = findViewById<LinearLayout>(R.id.linearConfiguration)!!

val Fragment.buttonConfirm: Button get() = requireView().buttonConfirm
val Fragment.buttonGoHome: Button get() = requireView().buttonGoHome
val Fragment.textSkip: TextView get() = requireView().textSkip
val Fragment.recyclerChanges: RecyclerView get() = requireView().recyclerChanges
val Fragment.frameState: FrameLayout get() = requireView().frameState
val Fragment.linearNote: LinearLayout get() = requireView().linearNote
val Fragment.linearConfiguration: LinearLayout get() = requireView().linearConfiguration
