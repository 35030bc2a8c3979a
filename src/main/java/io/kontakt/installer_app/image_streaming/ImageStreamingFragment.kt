/*
 * Shows the image fetched for one device id and lets other code draw overlays on it and receive
 * touches. The start button resets the shared ImageContainer and asks PermissionChecker for
 * Bluetooth permissions. Once they are granted, it configures ImageFetcher with a listener and
 * calls fetch. The listener's progress, image-ready and error callbacks are posted to the UI
 * thread, where they update the views and the status LiveData in ImageStreamingViewModel. The
 * displayed image is rebuilt by updateImage from ImageContainer's pixels, so it survives view
 * recreation and is blank after a clear.
 */
package io.kontakt.installer_app.image_streaming

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import dagger.android.support.AndroidSupportInjection
import io.kontakt.installer_app.R
import io.kontakt.installer_app.common.PermissionChecker
import io.kontakt.installer_app.common.utils.BitmapUtils
import io.kontakt.installer_app.common.utils.ColorMapUtils
import io.kontakt.installer_app.common.utils.ViewUtils
import io.kontakt.installer_app.common.utils.ownerOf
import io.kontakt.installer_app.common.utils.resetPreview
import io.kontakt.installer_app.common.utils.showError
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_image_streaming.*

class ImageStreamingFragment : Fragment() {

    @Inject
    lateinit var permissionChecker: PermissionChecker

    @Inject
    lateinit var imageFetcher: ImageFetcher

    @Inject
    lateinit var imageContainer: ImageContainer

    private val viewModel: ImageStreamingViewModel by viewModels<ImageStreamingViewModel>(ownerProducer = { ownerOf() })

    // Injection runs before super.onAttach so the fields are already set when onCreate hands
    // calibration to imageFetcher.
    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_image_streaming, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Passes null when the container holds no metadata or its metadata has no calibration.
        imageFetcher.setCalibration(imageContainer.metadata?.calibration)
    }

    override fun onDestroy() {
        // Pairs with onCreate: the fetcher gets its calibration there and is released here, tied
        // to the fragment rather than to its view.
        imageFetcher.release()
        super.onDestroy()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // PermissionChecker gets the results here because the request in requestPermission is made
        // through it.
        permissionChecker.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupStartButton()
        // Draws whatever ImageContainer already holds, or a blank bitmap, so a recreated view
        // shows the last fetched image.
        updateImage()
    }

    private fun setupStartButton() {
        startButton.setOnClickListener { startStreaming() }
    }

    // Target size in pixels from dimension resources, truncated to Int; updateImage scales every
    // bitmap to this size.
    fun getImageWidth() = resources.getDimension(R.dimen.beam_image_width).toInt()
    fun getImageHeight() = resources.getDimension(R.dimen.beam_image_height).toInt()

    // Read from the arguments that show sets; the !! throws if the fragment was created without
    // them.
    private val uniqueId: String
        get() = requireArguments().getString(UNIQUE_ID)!!

    private fun requestPermission(callback: PermissionChecker.Callback) {
        permissionChecker.manageBluetoothPermissions(activity, callback)
    }

    // The UI is reset before permission is asked, so a denial still ends in the error state that
    // re-enables the button. configure must come before fetch so the listener is in place; each
    // callback goes through a helper that posts to the UI thread.
    private fun startStreaming() {
        prepareStreaming()
        requestPermission(object : PermissionChecker.Callback {
            override fun onGranted(permissionType: PermissionChecker.Type) {
                imageFetcher.configure(uniqueId,
                        object : ImageFetcher.Listener {
                            override fun onStatus(progress: String) {
                                updateProgress(progress)
                            }

                            override fun onImageReady() {
                                notifyFetched()
                            }

                            override fun onError(errorMsg: String) {
                                showErrorMessage(errorMsg)
                            }
                        })
                imageFetcher.fetch()
            }

            override fun onDenied(permissionType: PermissionChecker.Type) {
                showErrorMessage("You need to grant location permission to perform bluetooth scan")
            }
        })
    }

    // Runs on the click's UI thread, so status can be set through value directly. Clearing the
    // container and redrawing shows a blank image while the fetch runs.
    private fun prepareStreaming() {
        startButton.isEnabled = false
        imageContainer.clear()
        updateImage()
        setLoading(true)
        updateProgress("")
        viewModel.status.value = FetchingImage
    }

    private fun showErrorMessage(message: String) {
        // With a detached fragment (null activity) the whole update is skipped.
        activity?.runOnUiThread {
            showError(message)
            startButton.isEnabled = true
            setLoading(false)
            viewModel.status.value = ErrorFetchingImage
        }
    }

    private fun notifyFetched() {
        // On success the new pixels are drawn, the controls are re-enabled, and status moves to
        // Fetched after resetPreview.
        activity?.runOnUiThread {
            updateImage()
            startButton.isEnabled = true
            setLoading(false)
            resetPreview()
            viewModel.status.value = Fetched
        }
    }

    private fun updateImage() {
        // Pixels are coloured with the cool-warm map, and a blank bitmap is used when there are
        // none; either way the result is scaled to the dimension size.
        val bitmap = (imageContainer.pixels?.let { pixels -> BitmapUtils.renderPixels(pixels, ColorMapUtils.COOLWARM_COLOR_MAP) }
                ?: BitmapUtils.createBlankBitmap())
        beamImage.setImageBitmap(BitmapUtils.scaleToFit(bitmap, getImageWidth(), getImageHeight()))
    }

    private fun updateProgress(status: String) {
        activity?.runOnUiThread {
            progressText.text = status
        }
    }

    private fun setLoading(show: Boolean) {
        activity?.runOnUiThread {
            loadingLayout.visibility = if (show) View.VISIBLE else View.GONE
        }
    }

    fun setProgressVisible(visible: Boolean) {
        // Sets the enabled state, not the visibility, of progressContainer and all its children.
        ViewUtils.setEnabledRecursive(progressContainer, visible)
    }

    // Redraws the base image first so earlier overlays are wiped, then lets the generator paint
    // onto the displayed bitmap; null only resets the image. invalidate makes the view show the
    // new pixels.
    fun drawOnImage(graphicGenerator: ((Canvas) -> Unit)?) {
        updateImage()
        graphicGenerator?.let {
            it(Canvas((beamImage.drawable as BitmapDrawable).bitmap))
        }
        beamImage.invalidate()
    }

    fun setTouchListener(listener: View.OnTouchListener?) {
        beamImage.setOnTouchListener(listener)
    }

    companion object {

        private const val UNIQUE_ID = "unique_id"

        /**
         * observeStatus runs before the commit, so status is reset to Initial and the callback is
         * registered before the new fragment can post FetchingImage. replace removes any fragment
         * already in the container.
         */
        fun show(fragmentManager: FragmentManager, @IdRes container: Int, owner: LifecycleOwner, viewModel: ImageStreamingViewModel, uniqueId: String, onStatusChanged: (ImageFetchingStatus) -> Unit) {
            viewModel.observeStatus(owner, onStatusChanged)
            fragmentManager.beginTransaction()
                    .replace(container, ImageStreamingFragment().apply {
                        arguments = Bundle().apply {
                            putString(UNIQUE_ID, uniqueId)
                        }
                    })
                    .commit()
        }

    }

}
