/**
 * The generated view properties of layout/fragment_beam_height_input.xml, written out: each one
 * looks its view up by id in the receiver's view hierarchy (a fragment's view for a Fragment), and
 * fails when the view is not there.
 */
package kotlinx.android.synthetic.main.fragment_beam_height_input

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import io.kontakt.installer_app.R

val View.height_input_editText: EditText get() = findViewById<EditText>(R.id.height_input_editText)!!
val View.unit_text_view: TextView get() = findViewById<TextView>(R.id.unit_text_view)!!

val Fragment.height_input_editText: EditText get() = requireView().height_input_editText
val Fragment.unit_text_view: TextView get() = requireView().unit_text_view
