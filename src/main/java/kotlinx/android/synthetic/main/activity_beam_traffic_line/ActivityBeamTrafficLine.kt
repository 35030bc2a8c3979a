/**
 * The generated view properties of layout/activity_beam_traffic_line.xml, written out: each one
 * looks its view up by id in the activity's window, and fails when the view is not there.
 */
package kotlinx.android.synthetic.main.activity_beam_traffic_line

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import io.kontakt.installer_app.R

val Activity.toolbar: Toolbar get() = findViewById<Toolbar>(R.id.toolbar)!!
val Activity.iconView: ImageView get() = findViewById<ImageView>(R.id.iconView)!!
val Activity.uniqueIdView: TextView get() = findViewById<TextView>(R.id.uniqueIdView)!!
val Activity.modelView: TextView get() = findViewById<TextView>(R.id.modelView)!!
val Activity.formHolder: View get() = findViewById<View>(R.id.formHolder)!!
val Activity.applyButton: Button get() = findViewById<Button>(R.id.applyButton)!!
