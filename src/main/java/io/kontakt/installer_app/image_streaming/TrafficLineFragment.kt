/*
 * Overlays a draggable, labelled line on an image that a child streaming fragment fetches and
 * displays. show() registers the caller's status callback and then commits this fragment, which
 * gets only the id and label as arguments. Once the view exists, the child fragment starts with
 * this fragment's own view model. Each status the child reports is handled here and written into
 * the view model taken from the parent store owner. Touch moves drag a handle on the line and
 * redraw it. The listener is removed while fetching and added back once an image is present.
 * trafficLineArtist is only assigned on the Initial status, so touches and redraws depend on that
 * status having come first.
 */
package io.kontakt.installer_app.image_streaming

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.LifecycleOwner
import dagger.android.support.DaggerFragment
import io.kontakt.installer_app.R
import io.kontakt.installer_app.common.utils.parentViewModelStoreOwner
import javax.inject.Inject

class TrafficLineFragment : DaggerFragment() {

    companion object {
        fun show(
            fragmentManager: FragmentManager,
            @IdRes containerRes: Int,
            owner: LifecycleOwner,
            viewModel: ImageStreamingViewModel,
            uniqueId: String,
            trafficLineLabel: String,
            onStatusChanged: (ImageFetchingStatus) -> Unit
        ) {
            // The callback is registered before the transaction. The new fragment itself carries
            // only the values in its arguments bundle, so the system can recreate it from them.
            viewModel.observeStatus(owner, onStatusChanged)
            fragmentManager.beginTransaction()
                .replace(containerRes, TrafficLineFragment().apply {
                    arguments = Bundle().apply {
                        putString("unique_id", uniqueId)
                        putString("traffic_line_label", trafficLineLabel)
                    }
                })
                .commit()
        }
    }

    // region Injection

    @Inject
    lateinit var imageContainer: ImageContainer

    @Inject
    lateinit var trafficLineContainer: TrafficLineContainer

    // endregion

    private val ownViewModel: ImageStreamingViewModel by createViewModelLazy(ImageStreamingViewModel::class, { viewModelStore })
    /**
     * Receives a copy of every status the child reports, through the parent store owner rather
     * than this fragment.
     */
    private val parentViewModel: ImageStreamingViewModel by createViewModelLazy(ImageStreamingViewModel::class, { parentViewModelStoreOwner().viewModelStore })

    /**
     * Throws if the child is not attached yet, so it is only valid after setupImageStreaming has
     * committed the child.
     */
    private val imageStreamingFragment: ImageStreamingFragment
        get() = childFragmentManager.findFragmentById(R.id.image_fragment) as ImageStreamingFragment

    /**
     * Throws if the fragment was created without the arguments that show() puts in.
     */
    private val imageUniqueId
        get() = requireArguments().getString("unique_id")!!

    private val trafficLineLabel
        get() = requireArguments().getString("traffic_line_label")!!

    private lateinit var trafficLineArtist: TrafficLineArtist

    // region Initial state

    @SuppressLint("InflateParams")
    private fun showInitialState() {
        createTrafficLineArtist()
        // An image already held in the container enables dragging at once, without waiting for a
        // Fetched status.
        if (imageContainer.pixels != null) {
            attachTouchListenerAsync()
        }
        parentViewModel.status.value = Initial
    }

    private fun createTrafficLineArtist() {
        trafficLineArtist = TrafficLineArtist.create(
            trafficLineContainer,
            requireActivity(),
            imageStreamingFragment.getImageWidth(),
            imageStreamingFragment.getImageHeight(),
            trafficLineLabel
        )
    }

    // endregion

    // region Error fetching state

    private fun showErrorState(status: ErrorFetchingImage) {
        parentViewModel.status.value = status
    }

    // endregion

    // region Fetched state

    private fun showFetchedState(status: Fetched) {
        attachTouchListenerAsync()
        parentViewModel.status.value = status
    }

    // endregion

    // region Fetching state

    private fun showFetchingState() {
        // Disable touch listener while fetching an image
        imageStreamingFragment.setTouchListener(null)
        parentViewModel.status.value = FetchingImage
    }

    // endregion

    // region Touch handling

    private fun handleTouchMove(event: MotionEvent): Boolean {
        // The return value is also the touch listener's result, and a redraw happens only when the
        // handle actually moved.
        val moved = trafficLineArtist.moveHandle(event.x.toInt(), event.y.toInt())
        if (moved) {
            redrawTrafficLine()
        }
        return moved
    }

    private fun redrawTrafficLine() {
        imageStreamingFragment.drawOnImage { canvas ->
            trafficLineArtist.draw(canvas)
        }
    }

    // endregion

    private fun setupImageStreaming() {
        ImageStreamingFragment.show(
            childFragmentManager,
            R.id.image_fragment,
            viewLifecycleOwner,
            ownViewModel,
            imageUniqueId
        ) { status ->
            when (status) {
                is Initial -> showInitialState()
                is FetchingImage -> showFetchingState()
                is ErrorFetchingImage -> showErrorState(status)
                is Fetched -> showFetchedState(status)
            }
        }
    }

    private fun attachTouchListenerAsync() {
        // Runs on the UI thread. If the fragment is no longer attached to an activity, nothing is
        // attached or drawn.
        activity?.runOnUiThread {
            imageStreamingFragment.setTouchListener { view, motionEvent ->
                when (motionEvent.action) {
                    MotionEvent.ACTION_UP -> {
                        // Reports the gesture's end as a click for accessibility handling.
                        view.performClick()
                    }
                    MotionEvent.ACTION_MOVE -> {
                        handleTouchMove(motionEvent)
                    }
                    else -> {
                        // Returning true for ACTION_DOWN and other actions keeps the gesture
                        // alive, so later ACTION_MOVE events still arrive.
                        true
                    }
                }
            }
            // Draws the line right away, so it shows before the first touch.
            redrawTrafficLine()
        }
    }

    // region Lifecycle methods

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_traffic_line, container, false)

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Permission results go only to the image child. If no child is attached, the result is
        // dropped.
        childFragmentManager.findFragmentById(R.id.image_fragment)
            ?.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must run after inflation, because the child goes into a container inside this layout and
        // is bound to viewLifecycleOwner.
        setupImageStreaming()
    }

    // endregion
}
