/**
 * The generated view properties of layout/fragment_image_streaming.xml, written out: each one looks
 * its view up by id in the receiver's view hierarchy (a fragment's view for a Fragment), and fails
 * when the view is not there.
 */
package kotlinx.android.synthetic.main.fragment_image_streaming

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import io.kontakt.installer_app.R

val View.progressContainer: View get() = findViewById<View>(R.id.progressContainer)!!
val View.beamImage: ImageView get() = findViewById<ImageView>(R.id.beamImage)!!
val View.loadingLayout: View get() = findViewById<View>(R.id.loadingLayout)!!
val View.progressText: TextView get() = findViewById<TextView>(R.id.progressText)!!
val View.startButton: Button get() = findViewById<Button>(R.id.startButton)!!

val Fragment.progressContainer: View get() = requireView().progressContainer
val Fragment.beamImage: ImageView get() = requireView().beamImage
val Fragment.loadingLayout: View get() = requireView().loadingLayout
val Fragment.progressText: TextView get() = requireView().progressText
val Fragment.startButton: Button get() = requireView().startButton
