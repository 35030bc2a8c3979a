/*
 * Lets the user view a Portal Beam device's traffic line over a streamed image and write a traffic
 * line back to the device. onCreate wires the views and starts a read of the device configuration,
 * identified by the unique id from the launching intent. When the read completes, the device's
 * traffic line goes into the injected TrafficLineContainer. The apply flow later reads the line
 * back from that container, confirms it in a dialog and sends it through
 * DeviceConfigurationApplier. setLoading swaps the OperationStateFragment and the
 * TrafficLineFragment in the same R.id.imageView slot, so progress and errors replace the image
 * while work runs.
 */
package io.kontakt.installer_app.preview.troubleshooting.traffic_line

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.kontakt.sdk.android.common.model.Config
import com.kontakt.sdk.android.common.model.Model
import com.kontakt.sdk.android.common.model.TrafficLine
import com.kontakt.sdk.android.common.profile.ISecureProfile
import dagger.android.support.DaggerAppCompatActivity
import io.kontakt.installer_app.R
import io.kontakt.installer_app.common.ui.dialogs.Dialogs
import io.kontakt.installer_app.image_streaming.ErrorFetchingImage
import io.kontakt.installer_app.image_streaming.Fetched
import io.kontakt.installer_app.image_streaming.FetchingImage
import io.kontakt.installer_app.image_streaming.ImageContainer
import io.kontakt.installer_app.image_streaming.ImageStreamingViewModel
import io.kontakt.installer_app.image_streaming.Initial
import io.kontakt.installer_app.image_streaming.TrafficLineContainer
import io.kontakt.installer_app.image_streaming.TrafficLineFragment
import io.kontakt.installer_app.installer.common.domain.ble.DeviceConfigurationApplier
import io.kontakt.installer_app.installer.common.domain.ble.InstallerReadall
import io.kontakt.installer_app.installer.common.fragment.Error
import io.kontakt.installer_app.installer.common.fragment.OperationStateFragment
import io.kontakt.installer_app.installer.common.fragment.OperationStateViewModel
import io.kontakt.installer_app.installer.common.fragment.Progress
import io.kontakt.installer_app.preview.troubleshooting.image_troubleshooting.BeamImageTroubleshootingActivity
import kotlinx.android.synthetic.main.activity_beam_traffic_line.*
import javax.inject.Inject

class BeamTrafficLineActivity : DaggerAppCompatActivity() {

    companion object{
        /**
         * Intent extra key; the uniqueId getter reads it with !!, so an intent built without
         * newIntent fails when populateHeader runs in onCreate.
         */
        private const val UNIQUE_ID = "unique_id"

        @JvmStatic
        fun newIntent(context: Context, uniqueId: String) : Intent {
            val intent = Intent(context, BeamTrafficLineActivity::class.java)
            intent.putExtra(UNIQUE_ID, uniqueId)
            return intent
        }
    }

    @Inject lateinit var deviceConfigurationApplier : DeviceConfigurationApplier
    @Inject lateinit var installerReadall : InstallerReadall
    @Inject lateinit var trafficLineContainer: TrafficLineContainer
    @Inject lateinit var imageContainer: ImageContainer

    private val imageStreamingViewModel by viewModels<ImageStreamingViewModel>()
    private val operationStateViewModel by viewModels<OperationStateViewModel>()
    /**
     * Replaced by the read config, and later by the config built for a successful apply.
     */
    private var config : Config? = null

    /**
     * Recomputed on every access, so the dialog and the apply use whatever line the container
     * holds at that moment, not the one stored at load time.
     */
    private val trafficLine: TrafficLine
        get() = trafficLineContainer.getTrafficLine()

    private val uniqueId: String
        get() = intent.getStringExtra(UNIQUE_ID)!!

    private fun setupToolbar() {
        setSupportActionBar(toolbar)

        toolbar.setNavigationOnClickListener(this::onNavigationClick)

        supportActionBar?.let { bar ->
            bar.setDisplayHomeAsUpEnabled(true)
            bar.setTitle(getString(R.string.beam_traffic_line_header))
        }
    }

    private fun onNavigationClick(view: View) {
        onBackPressed()
    }

    private fun populateHeader() {
        uniqueIdView.text = uniqueId
        modelView.text = Model.PORTAL_BEAM.productName
        iconView.setImageResource(R.drawable.portalbeam)
    }

    private fun setupApplyButton() {
        applyButton.setOnClickListener(this::onApplyClick)
    }

    private fun onApplyClick(view: View) {
        showConfirmDialog()
    }

    private fun loadConfig() {
        setLoading(true)

        // Results may arrive off the UI thread, so onReadAllComplete wraps its view and field
        // updates in runOnUiThread.
        installerReadall.start(uniqueId, object : InstallerReadall.Listener {
            override fun onStatus(status: String) {
                operationStateViewModel.state.setValue(Progress(status))
            }

            override fun onReadAllComplete(config: Config, profile: ISecureProfile) {
                runOnUiThread {
                    this@BeamTrafficLineActivity.config = config
                    // Seeds the shared container with the device's current line, which the traffic
                    // line view and the later apply both read.
                    this@BeamTrafficLineActivity.trafficLineContainer
                            .setTrafficLine(config.trafficLine)
                    setLoading(false)
                }
            }

            override fun onError(msg: String) {
                // The Error state carries a retry action that restarts the whole read.
                operationStateViewModel.state.setValue(Error(msg){ loadConfig() })
            }

        })
    }

    private fun setupTrafficLineFragment() {
        // The fragment's status drives the apply button. Initial decides by whether an image is
        // already cached, a fetch in progress hides it, a finished fetch shows it, and an error
        // leaves it as it was.
        TrafficLineFragment.show(supportFragmentManager,
                R.id.imageView,
                this,
                imageStreamingViewModel,
                uniqueId,
                "Your room"
        ){status ->
            when (status) {
                is Initial -> updateButtonVisibility()
                is FetchingImage -> hideButton()
                is Fetched -> showButton()
                is ErrorFetchingImage -> {}
            }

        }
    }

    private fun showOperationState() {
        OperationStateFragment.addTo(supportFragmentManager, R.id.imageView)
    }

    private fun showButton() {
        applyButton.visibility = View.VISIBLE
    }

    private fun hideButton() {
        applyButton.visibility = View.GONE
    }

    private fun updateButtonVisibility() {
        // Non-null pixels means an image is already held, so applying makes sense without a new
        // fetch.
        if (imageContainer.pixels != null) {
            showButton()
        } else {
            hideButton()
        }
    }

    /**
     * The message embeds the container's current line, formatted as two points A and B.
     */
    private fun showConfirmDialog() {
        Dialogs.Builder(Dialogs.Type.KONTAKT_MESSAGE)
                .setTitle("Overwrite traffic line?")
                .setImageResId(R.drawable.ibg_core_ic_question)
                .setMessage("We are going to overwrite the traffic line to \n${
                    formatTrafficLine(trafficLine)
                
                }. Are you sure you want to proceed?")
                .setOkText("Apply")
                .setCancelText("Cancel")
                .setPositiveListener(this::onConfirmApply)
                .show(supportFragmentManager, className)

    }

    private fun onConfirmApply(di: DialogInterface, i: Int) {
        di.dismiss()
        // The line is read from the container here, at confirm time, and then fixed for the rest
        // of the apply, including its retries.
        applyTrafficLine(trafficLine)
    }

    /**
     * Loading puts the OperationStateFragment into R.id.imageView. Finishing puts the
     * TrafficLineFragment there, so each load/finish cycle shows the fragment again. The form and
     * button are hidden while loading.
     */
    private fun setLoading(loading: Boolean) {
        if (loading){
            showOperationState()
        }
        else {
            setupTrafficLineFragment()
        }
        formHolder.visibility = if (loading)
            View.GONE else View.VISIBLE
        applyButton.visibility = if (loading) View.GONE else
            View.VISIBLE
    }

    private fun formatTrafficLine(line: TrafficLine): String {
        // Produces the two endpoints as A and B pairs. Only the B pair has a space after its
        // comma.
        return "A = [${line.x1},${line.y1}], B = [${line.x2}, ${line.y2}]"
    }

    private fun applyTrafficLine(line: TrafficLine) {
        setLoading(true)

        deviceConfigurationApplier.start(object : DeviceConfigurationApplier.Listener {
            // Builds a config that sets only the traffic line. onSuccess calls this again, so each
            // call yields a fresh instance.
            override fun getConfig(): Config {
                return Config.Builder()
                        .trafficLine(line)
                        .build()
            }

            // postValue: the applier calls back from a background thread too.
            override fun onStatus(log: String) {
                operationStateViewModel.state.postValue(Progress(log))
            }

            override fun getUniqueId(): String {
                return this@BeamTrafficLineActivity.uniqueId
            }

            override fun onError(message: String) {
                // The retry reapplies the same captured line instead of re-reading the container.
                operationStateViewModel.state.postValue(Error(message){ applyTrafficLine(line) })
            }

            override fun onSuccess() {
                runOnUiThread {
                    // The stored config becomes the built one, which holds only the traffic line,
                    // not the full config read earlier.
                    this@BeamTrafficLineActivity.config = getConfig()
                    setLoading(false)
                    // The dialog appears after setLoading(false) has put the traffic line view
                    // back.
                    showSuccessDialog()
                }
            }

        })
    }

    private fun showSuccessDialog() {
        Dialogs.Builder(Dialogs.Type.KONTAKT_MESSAGE)
                .setTitle("Information")
                .setFontIcon(R.string.success_check_font, R.color.theme_green)
                .setMessage("The new traffic line has been applied!")
                .setOkText("Ok")
                .show(supportFragmentManager, BeamImageTroubleshootingActivity.dialogTag)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_beam_traffic_line)
        setupToolbar()
        populateHeader()
        setupApplyButton()
        // The read starts last, after the header and button are set up, because setLoading changes
        // applyButton and formHolder.
        loadConfig()
    }

    override fun onDestroy() {
        // Both workers get stop() on every destroy, whether or not an apply was ever started.
        deviceConfigurationApplier.stop()

        installerReadall.stop()
        super.onDestroy()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Permission results are forwarded to whichever fragment currently sits in R.id.imageView.
        supportFragmentManager.findFragmentById(R.id.imageView)?.apply { onRequestPermissionsResult(requestCode, permissions, grantResults) }
    }

}
