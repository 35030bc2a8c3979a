/**
 * The generated view properties of layout/activity_beam_image_troubleshooting.xml, written out:
 * each one looks its view up by id in the activity's window, and fails when the view is not there.
 * beamImage is the image view of the ImageStreamingFragment that the layout's
 * presenter_image_streaming_fragment container holds, so it is found once that fragment's view is
 * attached.
 */
package kotlinx.android.synthetic.main.activity_beam_image_troubleshooting

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import io.kontakt.installer_app.R

val Activity.toolbar: Toolbar get() = findViewById<Toolbar>(R.id.toolbar)!!
val Activity.presenter_loader_panel: View get() = findViewById<View>(R.id.presenter_loader_panel)!!
val Activity.progress_bar: ProgressBar get() = findViewById<ProgressBar>(R.id.progress_bar)!!
val Activity.header_filters: TextView get() = findViewById<TextView>(R.id.header_filters)!!
val Activity.filters_recycler: RecyclerView get() = findViewById<RecyclerView>(R.id.filters_recycler)!!
val Activity.showShare: TextView get() = findViewById<TextView>(R.id.showShare)!!
val Activity.showSend: TextView get() = findViewById<TextView>(R.id.showSend)!!
val Activity.beamImage: ImageView get() = findViewById<ImageView>(R.id.beamImage)!!
