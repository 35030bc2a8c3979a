/*
 * Hosts the Beam image streaming step: a header plus a child image streaming fragment whose state
 * changes drive the step's next button. When the view is created, the controller's stored heat map
 * and metadata are copied into the injected image container. Next is enabled only if a heat map
 * already exists, and then the child fragment is shown. While an image is fetching, next is
 * disabled; once it is fetched, the container's pixels and metadata are pushed back into the
 * controller and next is enabled again. The injected container is the state shared between this
 * fragment, the child and the controller.
 */
package io.kontakt.installer_app.installer.beam.image_streaming

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import io.kontakt.installer_app.R
import io.kontakt.installer_app.image_streaming.ErrorFetchingImage
import io.kontakt.installer_app.image_streaming.Fetched
import io.kontakt.installer_app.image_streaming.FetchingImage
import io.kontakt.installer_app.image_streaming.ImageContainer
import io.kontakt.installer_app.image_streaming.ImageStreamingFragment
import io.kontakt.installer_app.image_streaming.ImageStreamingViewModel
import io.kontakt.installer_app.image_streaming.Initial
import io.kontakt.installer_app.installer.beam.common.fragment.BeamHeaderFragment
import io.kontakt.installer_app.installer.common.fragment.InstallerSetupTabFragment
import javax.inject.Inject

internal class BeamImageStreamingFragment :
    InstallerSetupTabFragment<BeamImageStreamingControllerProvider>() {

    @Inject
    lateinit var imageContainer : ImageContainer

    private val viewModel by viewModels<ImageStreamingViewModel>()

    /**
     * Finds the child added in setupImageStreamingFragment, so this is only usable after that
     * call.
     */
    private val imageStreamingFragment
        get() = childFragmentManager.findFragmentById(R.id.imageStreamingContainer) as ImageStreamingFragment

    /**
     * Despite the name, the flag says whether next is enabled; it is posted through runOnUiThread
     * and skipped when there is no activity.
     */
    private fun setLoading(enabled: Boolean) {
        activity?.runOnUiThread {
            navigationListener.setNextEnabled(enabled)
        }
    }

    private fun attachHeader() {
        val controller = navigationListener.imageStreamingController

        BeamHeaderFragment.addFragment(
            fragmentManager = childFragmentManager,
            containerId = R.id.beamHeaderContainer,
            provider = controller
        )
    }

    private fun setProceedEnabled() {
        val controller = navigationListener.imageStreamingController

        // Next stays disabled until a heat map exists, for example on a first visit when
        // heatMapValues is null.
        navigationListener.setNextEnabled(controller.heatMapValues != null)
    }


    /**
     * The image reaches the controller before next is re-enabled, so leaving never skips the
     * fresh values.
     */
    private fun handleFetched() {
        pushImageToController()
        setLoading(true)
    }

    private fun handleFetching() {
        setLoading(false)
    }

    private fun pushImageToController() {
        navigationListener.imageStreamingController.loadImage(imageContainer.pixels, imageContainer.metadata)
    }

    private fun fillContainer() {
        // Seeds the shared container from the controller, so each new view starts from the
        // controller's current image.
        imageContainer.pixels = navigationListener.imageStreamingController.heatMapValues
        imageContainer.metadata = navigationListener.imageStreamingController.metadata
    }

    private fun setupImageStreamingFragment() {
        // The controller's unique id goes to the child together with the view model and the view
        // lifecycle owner.
        val uniqueId = navigationListener.imageStreamingController.getUniqueId()

        ImageStreamingFragment.show(
            fragmentManager = childFragmentManager,
            container = R.id.imageStreamingContainer,
            owner = viewLifecycleOwner,
            viewModel = viewModel,
            uniqueId = uniqueId
        ) {
            // Initial and ErrorFetchingImage leave the next state as it is.
            when(it) {
                is Initial -> {
                    // noop
                }
                is FetchingImage -> handleFetching()
                is ErrorFetchingImage -> {
                    // noop
                }
                is Fetched -> handleFetched()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(
            R.layout.fragment_beam_image_streaming,
            container,
            false
        )
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Forwards permission results to the child streaming fragment.
        imageStreamingFragment.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The container is filled before the child fragment is shown, so the controller's existing
        // image is already in place when the child starts.
        fillContainer()

        attachHeader()

        setProceedEnabled()

        setupImageStreamingFragment()
    }

    companion object {

        fun newInstance() = BeamImageStreamingFragment()
    }
}
