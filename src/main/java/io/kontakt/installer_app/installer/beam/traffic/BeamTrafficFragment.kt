/*
 * Runs the traffic-line step of a beam setup, showing the device header and a traffic-line editor
 * and moving on only once the chosen line is settled. On view creation it copies the controller's
 * saved traffic line into the traffic line container and its heat map into the image container.
 * Later image fetches flow back into the controller. Next calls goNext, which compares the
 * container's line with the saved config and asks to either move on or overwrite. An overwrite
 * writes a config holding only the line through DeviceConfigurationApplier, then InstallerReadall
 * reads the device back, stores that config in the controller and advances.
 */
package io.kontakt.installer_app.installer.beam.traffic

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.fragment.app.viewModels

import com.kontakt.sdk.android.ble.image_streaming.ImageMetadata
import com.kontakt.sdk.android.common.model.Config
import com.kontakt.sdk.android.common.model.TrafficLine
import com.kontakt.sdk.android.common.profile.ISecureProfile

import io.kontakt.installer_app.R
import io.kontakt.installer_app.image_streaming.ErrorFetchingImage
import io.kontakt.installer_app.image_streaming.Fetched
import io.kontakt.installer_app.image_streaming.FetchingImage
import io.kontakt.installer_app.image_streaming.ImageContainer
import io.kontakt.installer_app.image_streaming.ImageStreamingViewModel
import io.kontakt.installer_app.image_streaming.Initial
import io.kontakt.installer_app.image_streaming.TrafficLineContainer
import io.kontakt.installer_app.image_streaming.TrafficLineFragment
import io.kontakt.installer_app.installer.beam.common.fragment.BeamHeaderFragment
import io.kontakt.installer_app.installer.common.domain.ble.DeviceConfigurationApplier
import io.kontakt.installer_app.installer.common.domain.ble.InstallerReadall
import io.kontakt.installer_app.installer.common.fragment.Error
import io.kontakt.installer_app.installer.common.fragment.InstallerSetupTabFragment
import io.kontakt.installer_app.installer.common.fragment.OperationStateFragment
import io.kontakt.installer_app.installer.common.fragment.OperationStateViewModel
import io.kontakt.installer_app.installer.common.fragment.Progress
import io.kontakt.installer_app.installer.dialog.MessageDialog
import io.kontakt.installer_app.installer.dialog.MessageDialogViewModel

import javax.inject.Inject

/**
 * Top-level value, used as the fragment manager tag for both confirmation dialogs.
 */
val TAG: String = BeamTrafficFragment::class.java.simpleName

class BeamTrafficFragment : InstallerSetupTabFragment<BeamTrafficControllerProvider>() {

    /**
     * Scoped to this fragment and handed to TrafficLineFragment, which reports fetch states
     * through the callback in setupTrafficLineFragment.
     */
    private val imageStreamingViewModel by viewModels<ImageStreamingViewModel>()

    /**
     * Receives Progress and Error states from both device operations via postValue, which LiveData
     * accepts from any thread.
     */
    private val operationStateViewModel by viewModels<OperationStateViewModel>()

    private val messageDialogViewModel by viewModels<MessageDialogViewModel>()

    @Inject
    lateinit var deviceConfigurationApplier: DeviceConfigurationApplier

    @Inject
    lateinit var installerReadall: InstallerReadall

    /**
     * Holds the line being edited; goNext, the overwrite message and the upload all read the line
     * from here, not from the config.
     */
    @Inject
    lateinit var trafficLineContainer: TrafficLineContainer

    /**
     * Seeded from the controller in onViewCreated; whatever it holds when a fetch finishes is
     * copied back into the controller.
     */
    @Inject
    lateinit var imageContainer: ImageContainer

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_beam_traffic, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupHeaderFragment()
        // Must run before the editor is shown so the container already holds the device's line;
        // that line can be null when the config has none.
        loadTrafficLine()
        pushImageToContainer()
        // Next starts enabled only when the controller already holds heat map values.
        setLoading(getImageData() != null)
        setupTrafficLineFragment()
    }

    override fun onDestroy() {
        // Stops both device operations this fragment may have started, so neither keeps running
        // after the fragment is destroyed.
        deviceConfigurationApplier.stop()
        installerReadall.stop()
        super.onDestroy()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Permission results are only forwarded to whatever fragment occupies the traffic line
        // container; nothing else here handles them.
        val trafficLineFragment = childFragmentManager.findFragmentById(R.id.trafficLineFragment)
        trafficLineFragment?.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    private fun applyImageToController() {
        val controller = navigationListener.getTrafficController()
        controller.loadImage(
            imageContainer.pixels,
            imageContainer.metadata
        )
    }

    /**
     * Both values may be null when no heat map has been received yet.
     */
    private fun pushImageToContainer() {
        imageContainer.run {
            pixels = getImageData()
            metadata = getImageMetadata()
        }
    }

    private fun showProgressDialog() {
        // Placed in the same container as the traffic line editor, so progress and errors appear
        // where the editor was.
        OperationStateFragment.addTo(childFragmentManager, R.id.trafficLineFragment)
    }

    private fun loadTrafficLine() {
        val line = navigationListener.getTrafficController().getSavedConfig().trafficLine
        trafficLineContainer.setTrafficLine(line)
    }

    private fun setupTrafficLineFragment() {
        val controller = navigationListener.getTrafficController()
        TrafficLineFragment.show(
            childFragmentManager,
            R.id.trafficLineFragment,
            viewLifecycleOwner,
            imageStreamingViewModel,
            controller.getUniqueId(),
            controller.getRoomName()
        ) { imageFetchingStatus ->
            when (imageFetchingStatus) {
                is Initial -> {}
                is FetchingImage -> handleFetchingImage()
                is ErrorFetchingImage -> {}
                is Fetched -> handleImageFetched()
            }
        }
    }

    private fun confirmOverwriteTrafficLine() {
        MessageDialog.show(
            title = "Warning",
            message = "We are going to overwrite the traffic line to \n${describeTrafficLine()}. Are you sure you want to proceed?",
            actions = listOf("Yes, overwrite!", "No"),
            lifecycleOwner = this,
            messageDialogViewModel
        ) {
            // Runs the write only from this dialog; the line written is read again from the
            // container when the upload starts.
            uploadTrafficLine()
        }.show(childFragmentManager, TAG)
    }

    private fun confirmUnchangedTrafficLine() {
        MessageDialog.show(
            title = "Warning",
            message = "You have not changed the traffic line. Are you sure you want to proceed?",
            actions = listOf("Yes", "No"),
            lifecycleOwner = this,
            messageDialogViewModel
        ){
            // Advances without writing anything to the device.
            navigationListener.goNext()
        }.show(childFragmentManager, TAG)
    }

    private fun setLoading(isLoading: Boolean) {
        // Called from callbacks that may be off the main thread; if the fragment is detached,
        // activity is null and Next is left unchanged.
        activity?.runOnUiThread {
            // A true argument enables Next, so true here means the image is ready.
            navigationListener.setNextEnabled(isLoading)
        }
    }

    /**
     * The line is read from the container before the UI changes. Back and next stay disabled
     * until the read-back in readDeviceConfig completes, and retrying after an error reruns this
     * whole sequence.
     */
    private fun uploadTrafficLine() {
        val trafficLine = getSavedTrafficLine()
        showProgressDialog()
        // Hides the editor while the operation state view sits in its container.
        val group = requireView().findViewById<LinearLayout>(R.id.trafficLineLayout)!!
        group.visibility = View.GONE
        navigationListener.setBackEnabled(false)
        navigationListener.setNextEnabled(false)
        deviceConfigurationApplier.start(object : DeviceConfigurationApplier.Listener {
            // The config carries only the traffic line, so only that setting is sent.
            override fun getConfig(): Config = Config.Builder()
                .trafficLine(trafficLine)
                .build()

            override fun onStatus(message: String) {
                operationStateViewModel.state.postValue(Progress(message))
            }

            override fun getUniqueId(): String {
                return navigationListener.getTrafficController().getUniqueId()
            }

            override fun onError(message: String) {
                operationStateViewModel.state.postValue(Error(
                    message,
                    onRetry = { uploadTrafficLine() }
                ))
            }

            override fun onSuccess() {
                // The read-back is started from the main thread once the write succeeds.
                activity?.runOnUiThread {
                    readDeviceConfig()
                }
            }
        })
    }

    private fun setupHeaderFragment() {
        val controller = navigationListener.getTrafficController()
        BeamHeaderFragment.addFragment(childFragmentManager, R.id.headerFragment, controller)
    }

    private fun getImageData(): Array<IntArray>? =
        navigationListener.getTrafficController().getHeatMapValues()

    private fun getImageMetadata(): ImageMetadata? =
        navigationListener.getTrafficController().getMetadata()

    private fun getSavedTrafficLine(): TrafficLine = trafficLineContainer.getTrafficLine()

    /**
     * For example, a line with x1 = 10, y1 = 20, x2 = 30, y2 = 40 yields "A = [10,20], B = [30,
     * 40]".
     */
    private fun describeTrafficLine() = getSavedTrafficLine().let { data ->
        "A = [${data.x1},${data.y1}], B = [${data.x2}, ${data.y2}]"
    }

    private fun handleImageFetched() {
        // Pushes the container's pixels and metadata into the controller before re-enabling Next.
        applyImageToController()
        setLoading(true)
    }

    private fun handleFetchingImage() {
        setLoading(false)
    }

    private fun readDeviceConfig() {
        val controller = navigationListener.getTrafficController()
        installerReadall.start(controller.getUniqueId(), object : InstallerReadall.Listener {
            override fun onStatus(message: String) {
                operationStateViewModel.state.postValue(Progress(message))
            }

            override fun onReadAllComplete(config: Config, secureProfile: ISecureProfile) {
                activity?.runOnUiThread {
                    // Replaces the saved config, so a later goNext compares the edited line
                    // against what the device now reports.
                    navigationListener.getTrafficController().setConfig(config)
                    navigationListener.setNextEnabled(true)
                    navigationListener.setBackEnabled(true)
                    // Navigation is re-enabled and the step advanced only after the read-back,
                    // never straight after the write.
                    navigationListener.goNext()
                }
            }

            override fun onError(message: String) {
                operationStateViewModel.state.postValue(Error(
                    message,
                    onRetry = { readDeviceConfig() }
                ))
            }
        })
    }

    /**
     * A missing traffic line in the config, or one different from the edited line, leads to the
     * overwrite prompt. An unchanged line only offers to move on without writing.
     */
    override fun goNext() {
        val currentTrafficLine = navigationListener.getTrafficController().getSavedConfig().trafficLine
        val isEmpty = currentTrafficLine == null
        val isDifferentWithSaved = currentTrafficLine != getSavedTrafficLine()
        // A null saved line always differs from the container's line, so isEmpty only makes that
        // case explicit.
        val shouldOverwrite =  isDifferentWithSaved || isEmpty
        if (shouldOverwrite)
            confirmOverwriteTrafficLine()
        else
            confirmUnchangedTrafficLine()
    }

    companion object {
        fun newInstance() = BeamTrafficFragment()
    }
}
