/*
 * Shows a streamed image of one device, found by the unique id passed in the intent, and lets the
 * user toggle filter overlays on it, share it, or upload a thumbnail of it. onCreate wires the
 * toolbar, the two action buttons and the filter grid, then embeds ImageStreamingFragment. The
 * fragment's state callback drives the presenter: Initial attaches the view and fetches the
 * device, FetchingImage disables actions, ErrorFetchingImage reapplies filters, and Fetched hands
 * the injected ImageContainer's pixels and metadata to the presenter. The presenter answers
 * through the view methods, and every one except showImage routes its UI work through
 * runOnUiThread.
 */
package io.kontakt.installer_app.preview.troubleshooting.image_troubleshooting

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.View

import androidx.activity.viewModels
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager

import dagger.android.support.DaggerAppCompatActivity

import io.kontakt.installer_app.R
import io.kontakt.installer_app.common.ui.decoration.GridSpacingItemDecoration
import io.kontakt.installer_app.common.ui.dialogs.Dialogs
import io.kontakt.installer_app.common.utils.BitmapUtils
import io.kontakt.installer_app.common.utils.ViewUtils
import io.kontakt.installer_app.image_streaming.ErrorFetchingImage
import io.kontakt.installer_app.image_streaming.Fetched
import io.kontakt.installer_app.image_streaming.FetchingImage
import io.kontakt.installer_app.image_streaming.ImageContainer
import io.kontakt.installer_app.image_streaming.ImageStreamingFragment
import io.kontakt.installer_app.image_streaming.ImageStreamingViewModel
import io.kontakt.installer_app.image_streaming.Initial
import io.kontakt.installer_app.preview.troubleshooting.image_troubleshooting.filter.FilterState
import io.kontakt.installer_app.preview.troubleshooting.image_troubleshooting.filter.FilterType
import io.kontakt.installer_app.preview.troubleshooting.image_troubleshooting.filter.FilteredGeometry

import java.io.File

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_beam_image_troubleshooting.*
import kotlinx.coroutines.launch

class BeamImageTroubleshootingActivity : DaggerAppCompatActivity(),
    BeamImageTroubleShootingView {

    @Inject
    lateinit var presenter: BeamImageTroubleshootingPresenter
    @Inject
    lateinit var imageContainer: ImageContainer

    private val viewModel: ImageStreamingViewModel by viewModels()

    companion object {

        // Literal tag shared by every dialog this activity shows, so all of them are added to the
        // fragment manager under the same tag.
        val dialogTag: String = "javaClass"

        private const val EXTRA_UNIQUE_ID = "unique_id"

        // The unique id put here is required later, because uniqueIdExtra reads it with !! and
        // throws if the extra is missing.
        @JvmStatic
        fun newIntent(context: Context, uniqueId: String): Intent {
            val intent = Intent(context, BeamImageTroubleshootingActivity::class.java)
            intent.putExtra(EXTRA_UNIQUE_ID, uniqueId)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_beam_image_troubleshooting)

        setupToolbar()
        setupCloudButton()
        setupShareButton()
        setupFiltersRecycler()
        setupImageStreamingFragment()
    }

    /**
     * The presenter is detached before the activity is torn down, so it no longer holds this view.
     */
    override fun onDestroy() {
        presenter.detachView()
        super.onDestroy()
    }

    /**
     * Error dialog whose OK button also finishes the activity.
     */
    override fun showMessage(message: String) {
        showErrorDialog(message, Runnable { finish() })
    }

    /**
     * Wrapped in runOnUiThread so the presenter may call it from any thread.
     */
    override fun setLoading(active: Boolean) = runOnUiThread {
        presenter_loader_panel.visibility = if (active) View.VISIBLE else View.GONE
    }

    /**
     * Uses the informational style with a green check icon and an "Information" title rather than
     * the error style.
     */
    override fun showErrorText(message: String) = runOnUiThread {
        Dialogs.Builder(Dialogs.Type.KONTAKT_MESSAGE)
            .setTitle("Information")
            .setFontIcon(R.string.success_check_font, R.color.theme_green)
            .setMessage(message)
            .setOkText("Ok")
            .show(supportFragmentManager, dialogTag)
    }

    /**
     * Same error dialog as showMessage, but with no dismiss action, so the activity stays open.
     */
    override fun showTitle(message: String) {
        showErrorDialog(message, null)
    }

    /**
     * Only visible filter states reach the adapter. The header is hidden when none remain. The
     * cast relies on setupFiltersRecycler having installed a FiltersAdapter in onCreate.
     */
    override fun showFilters(filterStates: List<FilterState>) = runOnUiThread {
        val filteredFilters = filterStates.filter { it.visible }

        (filters_recycler.adapter as FiltersAdapter).setFilters(filteredFilters)

        header_filters.visibility = if (filteredFilters.isEmpty()) View.GONE else View.VISIBLE
    }

    /**
     * Not wrapped in runOnUiThread. FileProvider.getUriForFile throws IllegalArgumentException if
     * the file lies outside the paths configured for this authority.
     */
    override fun showImage(imageFile: File) {
        val shareIntent = Intent().apply {
            action = Intent.ACTION_SEND
            val imageUri = FileProvider.getUriForFile(
                applicationContext,
                "io.kontakt.installer_app.provider",
                imageFile
            );
            putExtra(
                Intent.EXTRA_STREAM,
                imageUri
            )
            type = "image/png"
        }
        startActivity(Intent.createChooser(shareIntent, "ShareImage"));
    }

    /**
     * The activity's progress bar and the fragment's progress indicator are set to opposite
     * states, so only one of them shows at a time.
     */
    override fun setProgressVisible(allow: Boolean) = runOnUiThread {
        progress_bar.visibility = if (allow) View.VISIBLE else View.GONE

        getImageStreamingFragment().setProgressVisible(!allow)
    }

    /**
     * Share and send buttons are always shown or hidden together.
     */
    override fun setButtonsEnabled(enabled: Boolean) = runOnUiThread {
        showShare.visibility = if (enabled) View.VISIBLE else View.GONE

        showSend.visibility = if (enabled) View.VISIBLE else View.GONE
    }

    override fun showFilteredGeometry(
        imagePixels: Array<IntArray>,
        filteredGeometries: List<FilteredGeometry>
    ) = runOnUiThread {
        // The drawing runs in the callback given to the fragment's drawOnImage, and each geometry
        // is drawn onto the same canvas in list order.
        getImageStreamingFragment().drawOnImage { canvas: Canvas ->
            filteredGeometries.forEach { geometry ->
                drawGeometry(canvas, geometry)
            }
        }
    }

    private fun drawGeometry(canvas: Canvas, geometry: FilteredGeometry) {
        // Because this when is used as an expression it must be exhaustive, so any new FilterType
        // value needs a color here.
        val lineColor = when (geometry.filterType) {
            FilterType.EXCLUSIONS -> Color.RED
            FilterType.INCLUSIONS -> Color.GREEN
            FilterType.BOUNDING_BOXES -> Color.YELLOW
        }

        val translatedGeometry =
            mapGeometryToRect(geometry, getImageStreamingFragment().getImageWidth(), getImageStreamingFragment().getImageHeight())


        // One Paint is reused for two passes over the same rectangle. The first draws an opaque
        // 5px outline, and the second draws a translucent fill (alpha 80 of 255). alpha must be
        // set after color, because setting the color resets alpha from the opaque color value.
        Paint().apply {
            style = Paint.Style.STROKE
            color = lineColor
            strokeWidth = 5f

            canvas.drawRect(
                translatedGeometry[0],
                translatedGeometry[1],
                translatedGeometry[2],
                translatedGeometry[3],
                this
            )

            style = Paint.Style.FILL
            color = lineColor
            alpha = 80

            canvas.drawRect(
                translatedGeometry[0],
                translatedGeometry[1],
                translatedGeometry[2],
                translatedGeometry[3],
                this
            )
        }
    }

    /**
     * Scales coordinates from a 0..80 range to image pixels and returns them as left, top, right,
     * bottom. For example, with a 640 px wide image and left = 20, the result is 640 * 20 / 80 =
     * 160.
     */
    private fun mapGeometryToRect(geometry: FilteredGeometry, imageWidth: Int, imageHeight: Int): FloatArray {
        return floatArrayOf(
            imageWidth * (geometry.left / 80f),
            imageHeight * (geometry.top / 80f),
            imageWidth  * (geometry.right / 80f),
            imageHeight * (geometry.bottom / 80f)
        )
    }

    private fun setupImageStreamingFragment() {
        ImageStreamingFragment.show(supportFragmentManager, R.id.presenter_image_streaming_fragment, this, viewModel,
            uniqueIdExtra
        ) {
            when (it) {
                is Initial -> {
                    // setView happens only on Initial, before fetchDevice is launched, so the
                    // presenter has a view before any callback.
                    presenter.setView(this)
                    // Launched in lifecycleScope, so the coroutine is cancelled when the activity
                    // is destroyed.
                    lifecycleScope.launch {
                        val uniqueId = uniqueIdExtra
                        presenter.fetchDevice(uniqueId)
                    }
                }
                is FetchingImage -> {
                    presenter.disableActions()
                }
                is ErrorFetchingImage -> {
                    presenter.reapplyFilters()
                }
                is Fetched -> {
                    // Fetched is the only state that pushes image data to the presenter.
                    processImage()
                }
            }
        }
    }

    private fun processImage() {
        // The !! operators throw NullPointerException if the container lacks pixels or metadata
        // when Fetched arrives.
        presenter.setImage(imageContainer.pixels!!, imageContainer.metadata!!)
    }

    private fun setupCloudButton() {
        ViewUtils.setIconText(baseContext, showSend, R.string.cloud_upload_font)
        showSend.setOnClickListener {
            Dialogs.Builder(Dialogs.Type.KONTAKT_MESSAGE)
                .setTitle("Send image to Nimbus Portal?")
                .setImageResId(R.drawable.ic_cloud)
                .setMessage(getString(R.string.troubleshooting_cloud_upload_confirmation))
                .setOkText("Send")
                .setCancelText("Cancel")
                .setPositiveListener { dialog, _ ->
                    dialog.dismiss()

                    // The thumbnail is built from whatever bitmap beamImage holds when the user
                    // confirms, and it is scaled to 80x80 and Base64 encoded before upload.
                    lifecycleScope.launch {
                        val bitmap =
                            BitmapUtils.toBase64Thumbnail(displayedBitmap, 80, 80)
                        presenter.uploadImageToCloud(bitmap)
                    }
                }
                .show(supportFragmentManager, dialogTag)
        }
    }

    private fun setupShareButton() {
        ViewUtils.setIconText(baseContext, showShare, R.string.share_font)
        showShare.setOnClickListener {
            // PNG bytes of the bitmap currently shown in beamImage are passed to the presenter for
            // saving.
            presenter.saveImageToStorage(BitmapUtils.toPngBytes(displayedBitmap))
        }
    }

    private fun setupToolbar() {
        setSupportActionBar(toolbar)
        toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            title = getString(R.string.troubleshooting)
        }
    }

    private fun setupFiltersRecycler() {
        filters_recycler.apply {
            setHasFixedSize(false)
            isNestedScrollingEnabled = false
            // Two-column grid. spanCount below must match the 2 given here so the spacing
            // decoration lines up with the columns. The spacing is 4 and no outer edge padding is
            // added.
            layoutManager = GridLayoutManager(baseContext, 2)
            val spanCount = 2
            val spacing = 4
            val includeEdge = false
            addItemDecoration(
                GridSpacingItemDecoration(
                    spanCount,
                    spacing,
                    includeEdge,
                    0
                )
            )
            // The adapter forwards each toggle to the presenter as an enable or a disable call.
            adapter = FiltersAdapter(baseContext,
                { filter -> presenter.enableFilter(filter) },
                { filter -> presenter.disableFilter(filter) }
            )
        }
    }

    private fun showErrorDialog(message: String, dismissAction: Runnable?) = runOnUiThread {
        Dialogs.Builder(Dialogs.Type.KONTAKT_MESSAGE)
            .setFontIcon(R.string.error_cross_circle_font, R.color.red)
            .setTitle("Error!")
            .setMessage(message)
            .setOkText("Ok")
            .setPositiveListener { dialog: DialogInterface, _: Int ->
                dialog.dismiss()
                // A null action only dismisses the dialog.
                dismissAction?.run()
            }.show(supportFragmentManager, dialogTag)
    }

    private val displayedBitmap: Bitmap
        get() {
            // Throws if beamImage has no drawable or its drawable is not a BitmapDrawable.
            val drawable = beamImage.drawable as BitmapDrawable
            return drawable.bitmap
        }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Every permission result is also forwarded to the streaming fragment.
        getImageStreamingFragment().onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Read from the intent on each access rather than cached.
     */
    private val uniqueIdExtra: String
        get() = intent.getStringExtra(EXTRA_UNIQUE_ID)!!

    private fun getImageStreamingFragment(): ImageStreamingFragment {
        // The fragment is looked up again on every call. The cast throws if the container holds no
        // ImageStreamingFragment.
        return (supportFragmentManager.findFragmentById(R.id.presenter_image_streaming_fragment) as ImageStreamingFragment)
    }

}
