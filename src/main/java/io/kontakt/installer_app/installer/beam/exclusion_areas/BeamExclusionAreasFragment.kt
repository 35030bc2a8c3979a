/*
 * Lets the installer draw exclusion areas over a heat map and stores them on the controller. When
 * the view is created, an ExclusionAreasLayout sized to the image dimensions is built and loaded
 * with the controller's existing areas, and the heat map plus areas are rendered into the image
 * view. Touches go to the layout, which reports whether anything changed, and each change triggers
 * a full redraw. Next exports the layout's areas: a non-empty map is stored and navigation moves
 * on, while an empty one first shows a warning dialog whose callback stores an empty map.
 */
package io.kontakt.installer_app.installer.beam.exclusion_areas

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView

import androidx.fragment.app.viewModels

import io.kontakt.installer_app.R
import io.kontakt.installer_app.common.model.Point
import io.kontakt.installer_app.common.utils.BitmapUtils
import io.kontakt.installer_app.common.utils.ColorMapUtils
import io.kontakt.installer_app.installer.beam.common.fragment.BeamHeaderFragment
import io.kontakt.installer_app.installer.beam.exclusion_areas.widget.ExclusionAreasLayout
import io.kontakt.installer_app.installer.common.fragment.InstallerSetupTabFragment
import io.kontakt.installer_app.installer.dialog.MessageDialogKt
import io.kontakt.installer_app.installer.dialog.MessageDialogViewModel

class BeamExclusionAreasFragment : InstallerSetupTabFragment<BeamExclusionAreasControllerProvider>() {
    /**
     * Kept so that each new warning replaces the previous dialog through replaceDialog.
     */
    private var messageDialog: MessageDialogKt? = null
    private val messageViewModel by viewModels<MessageDialogViewModel>()

    /**
     * Created in onViewCreated; goNext, the touch listener and the clear button all read it, so
     * none of them may run before the view exists.
     */
    private lateinit var exclusionAreasLayout: ExclusionAreasLayout

    companion object {
        fun newInstance() = BeamExclusionAreasFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_beam_exclusion_areas, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The layout and the rendered bitmap use the same pixel width and height, so area
        // coordinates line up with the image bitmap.
        exclusionAreasLayout = ExclusionAreasLayout(getImageWidth(), getImageHeight())

        addHeaderFragment()
        bindClearButton()
        setUpTouchListener()
        // Next stays enabled even with no areas; the empty case is handled in goNext instead.
        navigationListener.apply {
            setNextEnabled(true)
        }

        // Existing areas are loaded before the first redraw so previously stored areas appear in
        // the first drawing.
        applyExistingAreas()
        redraw()
    }

    /**
     * Overrides forward navigation: saving moves on to the next step, and an empty result
     * asks for confirmation first.
     */
    override fun goNext() {
        val areas = exclusionAreasLayout.exportAreas()

        if (areas.isEmpty()) {
            showNoAreasWarning()
        } else {
            saveAreas(areas)
        }
    }

    private fun applyExistingAreas() {
        exclusionAreasLayout.loadAreas(navigationListener.exclusionAreasController.getAreas())
    }

    private fun saveAreas(map: Map<String, Array<Point>>) {
        navigationListener.exclusionAreasController.setAreas(map)
        // Moves on to the next step after storing, for both saved and empty results.
        navigationListener.goNext()
    }

    private fun bindClearButton() {
        requireView().findViewById<Button>(R.id.clearButton)!!.setOnClickListener {
            // Hands the click to the layout's addDefaultArea, then redraws so the new state shows.
            exclusionAreasLayout.addDefaultArea()
            redraw()
        }
    }

    private fun addHeaderFragment() {
        BeamHeaderFragment.addFragment(childFragmentManager, R.id.headerContainer, navigationListener.exclusionAreasController)
    }

    private fun showNoAreasWarning() {
        messageDialog = replaceDialog(messageDialog) {
            MessageDialogKt.create(
                messageHeader = "Warning",
                messageContent = "You did not create any exclusion areas. Are you sure you want to continue?",
                options = arrayListOf("Ok", "Add more"),
                owner = this,
                messageDialogViewModel = messageViewModel
            ) {
                // Callback of the dialog: stores an empty map and advances, accepting no exclusion
                // areas.
                saveAreas(mapOf())
            }
        }
    }

    /**
     * getDimension returns pixels as a float; toInt truncates, so 240.7 becomes 240.
     */
    private fun getImageHeight() = resources.getDimension(R.dimen.beam_image_height).toInt()

    private fun getImageWidth() = resources.getDimension(R.dimen.beam_image_width).toInt()

    private fun redraw() {
        println("Redrawing Beam's picture with exclusion areas")

        // The heat map is re-rendered into a fresh bitmap first, so areas from the previous
        // drawing do not linger under the new ones.
        drawHeatMap()

        // The areas are drawn directly onto the heat map bitmap shown in the image view
        val bitmap = (requireView().findViewById<ImageView>(R.id.imageView)!!.drawable as BitmapDrawable).bitmap
        exclusionAreasLayout.draw(Canvas(bitmap), requireContext())
        requireView().findViewById<ImageView>(R.id.imageView)!!.invalidate()
     }

    private fun drawHeatMap() {
        val w = getImageWidth()
        val h = getImageHeight()

        requireView().findViewById<ImageView>(R.id.imageView)!!.apply {
            // heatMapValues must be set before the view draws; a null value throws here.
            val heatmapValues = navigationListener.exclusionAreasController.heatMapValues!!

            // filter=false scales by nearest neighbour, keeping each heat-map cell a sharp block
            // instead of blending neighbouring colours.
            this.setImageBitmap(
                Bitmap.createScaledBitmap(
                    BitmapUtils.renderPixels(heatmapValues, ColorMapUtils.COOLWARM_COLOR_MAP),
                    w,
                    h,
                    false
                )
            )
        }
    }

    private fun setUpTouchListener() {
        requireView().findViewById<ImageView>(R.id.imageView)!!.setOnTouchListener { view, event ->
            println("Action: ${event.action} point: (${event.x.toInt()}, ${event.y.toInt()})} ")
            // Coordinates are truncated to ints before reaching the layout, and a redraw happens
            // only when the layout reports a change.
            when (event.action) {
                MotionEvent.ACTION_MOVE -> {
                    val changed = exclusionAreasLayout.onTouchMove(event.x.toInt(), event.y.toInt())
                    if (changed) {
                        redraw()
                    }
                    return@setOnTouchListener changed
                }

                MotionEvent.ACTION_DOWN -> {
                    val changed = exclusionAreasLayout.onTouchDown(event.x.toInt(), event.y.toInt())
                    if (changed) {
                        redraw()
                    }
                    // Returning false from ACTION_DOWN tells Android this view does not take the
                    // gesture, so the later MOVE events of that gesture do not arrive here.
                    return@setOnTouchListener changed
                }
                MotionEvent.ACTION_UP -> {
                    // Lifting the finger is reported as a click, which also serves accessibility
                    // services.
                    return@setOnTouchListener view.performClick()
                }
            }
            // Any other action, such as cancel, is left unconsumed.
            false
        }
    }

}
