/*
 * Shows a device's image with optional overlays of recognition boxes and the device's inclusion
 * and exclusion areas, and lets the user save or upload that image. fetchDevice must succeed
 * first: it stores the device and builds the inclusion and exclusion geometry and the filter-state
 * map that almost every other method reads. setImage then supplies pixels and metadata, and each
 * filter toggle updates the map, sends it to the view and redraws the overlay. The loading
 * indicator is driven through setActionsEnabled, which shows nothing until an image has been set.
 */
package io.kontakt.installer_app.preview.troubleshooting.image_troubleshooting

import android.content.Context
import com.kontakt.sdk.android.ble.image_streaming.ImageMetadata
import com.kontakt.sdk.android.ble.image_streaming.RecognitionBox
import com.kontakt.sdk.android.cloud.KontaktCloud
import com.kontakt.sdk.android.common.model.Device
import io.kontakt.installer_app.common.model.Point
import io.kontakt.installer_app.common.mvp.BasePresenter
import io.kontakt.installer_app.common.parser.AreaParser
import io.kontakt.installer_app.common.parser.ImageSerializer
import io.kontakt.installer_app.common.utils.FileUtils
import io.kontakt.installer_app.preview.troubleshooting.image_troubleshooting.filter.FilterState
import io.kontakt.installer_app.preview.troubleshooting.image_troubleshooting.filter.FilterType
import io.kontakt.installer_app.preview.troubleshooting.image_troubleshooting.filter.FilterType.BOUNDING_BOXES
import io.kontakt.installer_app.preview.troubleshooting.image_troubleshooting.filter.FilterType.EXCLUSIONS
import io.kontakt.installer_app.preview.troubleshooting.image_troubleshooting.filter.FilterType.INCLUSIONS
import io.kontakt.installer_app.preview.troubleshooting.image_troubleshooting.filter.FilteredGeometry
import java.io.File
import java.util.Date
import java.util.concurrent.CancellationException

class BeamImageTroubleshootingPresenter(
        private val context: Context,
        private val kontaktCloud: KontaktCloud
) : BasePresenter<BeamImageTroubleShootingView>() {

    /**
     * Set by parseFilters; uploadImageToCloud and saveImageToStorage read its uniqueId, so they
     * need a successful fetchDevice first.
     */
    lateinit var device: Device

    private var pixels: Array<IntArray>? = null
    private var imageMetadata: ImageMetadata? = null

    private lateinit var inclusions: List<FilteredGeometry>
    private lateinit var exclusions: List<FilteredGeometry>
    /**
     * Insertion-ordered, so the view gets the filters as bounding boxes, inclusions, exclusions.
     */
    private lateinit var filterStatusMap: MutableMap<FilterType, FilterState>

    /**
     * Recomputed on each read from the latest metadata, and empty until setImage has been called.
     */
    private val boundingBoxes: List<RecognitionBox>
        get() = imageMetadata?.recognitionBoxes ?: emptyList()

    /* --- Public API --- */

    suspend fun fetchDevice(deviceId: String) {
        // The loading indicator appears here only when an image is already loaded, because pixels
        // is still null on the first fetch.
        setActionsEnabled(true)
        view?.setButtonsEnabled(true)
        try {
            // Only the first returned device is used.
            val devices = kontaktCloud.devices().fetch().withIds(deviceId).executeSuspending()
            setActionsEnabled(false)
            view?.setButtonsEnabled(false)
            parseFilters(devices.content[0])
        } catch (e: CancellationException){
            throw e
        }
        catch (e: Exception) {
            view?.setButtonsEnabled(false)
            view?.showMessage("Initialization error (restart screen to retry): " + " " + e.message)
        }
    }

    /**
     * Needs the device from fetchDevice and metadata from setImage. If the metadata is missing,
     * the failed !! lands in the generic catch and is shown as a title.
     */
    suspend fun uploadImageToCloud(name: String) {
        setActionsEnabled(true)
        view?.setButtonsEnabled(true)
        try {
            kontaktCloud.portalBeam().addImage()
                    .withId(device.uniqueId)
                    .withImage(ImageSerializer().buildImage(name, imageMetadata!!))
                    .executeSuspending()
            setActionsEnabled(false)
            view?.setButtonsEnabled(false)
            // The success message goes through showErrorText, while failures go through showTitle.
            view?.showErrorText("Image successfully synchronized")
        } catch (e: CancellationException){
            throw e
        }
        catch (e: Exception) {
            setActionsEnabled(false)
            view?.setButtonsEnabled(false)
            view?.showTitle("Error synchronizing image: " + e.message)
        }
    }

    fun reapplyFilters() {
        setActionsEnabled(false)
        redrawOverlay()
    }

    /**
     * The metadata is stored before updateBoundingBoxFilter so the bounding-box visibility
     * reflects the new boxes. This requires fetchDevice to have built filterStatusMap already.
     */
    fun setImage(pixels: Array<IntArray>, imageMetadata: ImageMetadata) {
        this.pixels = pixels
        this.imageMetadata = imageMetadata
        updateBoundingBoxFilter()
        setActionsEnabled(false)
        refreshFilters()
        redrawOverlay()
    }

    /**
     * Shows the loading indicator only if an image is loaded.
     */
    fun disableActions() {
        setActionsEnabled(true)
    }

    fun saveImageToStorage(bytes: ByteArray) {
        // The name is the device id plus the current epoch milliseconds, for example
        // "abc_1700000000000". createTempFile adds random characters before ".png", and it falls
        // back to the system temp directory when externalCacheDir is null.
        val tmpImageName = device.uniqueId + "_" + Date().time
        try {
            val tmpImageFile = File.createTempFile(tmpImageName, ".png", context.externalCacheDir)
            FileUtils.writeBytes(tmpImageFile, bytes)
            view?.showImage(tmpImageFile)
        } catch (e: Exception) {
            e.printStackTrace()
            view?.showTitle("Failed to save the image on storage: " + e.message)
        }
    }

    fun enableFilter(filterType: FilterType) {
        updateFilterState(filterType, true)
    }

    fun disableFilter(filterType: FilterType) {
        updateFilterState(filterType, false)
    }

    /* --- Private API --- */

    private fun updateFilterState(type: FilterType, checked: Boolean) {
        // Every FilterType used here must be one of the three keys added by parseFilters, or !!
        // throws.
        val currentState = filterStatusMap[type]!!
        filterStatusMap[type] = currentState.copy(checked = checked)
        refreshFilters()
        redrawOverlay()
    }

    /**
     * The loading indicator shows only when this is called with true while an image is loaded.
     * Passing false always hides it.
     */
    private fun setActionsEnabled(disabled: Boolean) {
        val shouldLock = disabled && pixels != null
        view?.setLoading(shouldLock)
        view?.setProgressVisible(shouldLock)
    }

    private fun refreshFilters() {
        view?.showFilters(filterStatusMap.values.toList())
    }

    private fun redrawOverlay() {
        // Nothing is drawn until both an image and a view exist. The overlay is rebuilt from
        // scratch on each call in the order boxes, inclusions, exclusions.
        val pixels = pixels ?: return
        val view = view ?: return
        val filtered = mutableListOf<FilteredGeometry>()
        if (isFilterChecked(BOUNDING_BOXES)) {
            val boxes = boundingBoxes.map { box ->
                boxToGeometry(box)
            }
            filtered.addAll(boxes)
        }
        if (isFilterChecked(INCLUSIONS)) {
            filtered.addAll(inclusions)
        }
        if (isFilterChecked(EXCLUSIONS)) {
            filtered.addAll(exclusions)
        }
        view.showFilteredGeometry(pixels, filtered)
    }

    private fun isFilterChecked(type: FilterType) = filterStatusMap[type]!!.checked

    private fun parseFilters(device: Device) {
        this.device = device

        val areaParser = AreaParser()
        val inclusions = areaParser.toAreaMap(device.inclusions)
        this.inclusions = inclusions.values.map { toFilteredGeometry(INCLUSIONS, it) }
        val exclusions = areaParser.toAreaMap(device.exclusions)
        this.exclusions = exclusions.values.map { toFilteredGeometry(EXCLUSIONS, it) }

        // Both flags start false for bounding boxes. For inclusions and exclusions, one flag
        // follows whether their parsed list has any areas, and setImage later updates the
        // bounding-box visibility.
        filterStatusMap = linkedMapOf(
                BOUNDING_BOXES to FilterState(BOUNDING_BOXES, false, false),
                INCLUSIONS to FilterState(INCLUSIONS, this.inclusions.isNotEmpty(), false),
                EXCLUSIONS to FilterState(EXCLUSIONS, this.exclusions.isNotEmpty(), false)
        )
    }

    /**
     * Reads points 0 and 2 as opposite corners, so each area needs at least three points.
     * Arguments go y before x. Example: points[0]=(x 10, y 20) and points[2]=(x 50, y 80) give
     * (20, 10, 80, 50).
     */
    private fun toFilteredGeometry(type: FilterType, points: Array<Point>): FilteredGeometry {
        val topLeft = points[0]
        val bottomRight = points[2]
        return FilteredGeometry(
                type,
                topLeft.y.toFloat(),
                topLeft.x.toFloat(),
                bottomRight.y.toFloat(),
                bottomRight.x.toFloat()
        )
    }

    /**
     * Converts the box's size into far-corner coordinates in the same y-then-x order. Example: x
     * 5, y 7, width 10, height 4 gives (7, 5, 11, 15).
     */
    private fun boxToGeometry(box: RecognitionBox): FilteredGeometry {
        return FilteredGeometry(
                BOUNDING_BOXES,
                box.y.toFloat(),
                box.x.toFloat(),
                (box.y + box.height).toFloat(),
                (box.x + box.width).toFloat()
        )
    }

    private fun updateBoundingBoxFilter() {
        filterStatusMap[BOUNDING_BOXES] = filterStatusMap[BOUNDING_BOXES]!!.copy(visible = boundingBoxes.isNotEmpty())
    }
}
