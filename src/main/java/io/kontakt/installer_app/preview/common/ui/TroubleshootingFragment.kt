/*
 * Shows a list of troubleshooting actions that depend on the device model, and reports the action
 * the user taps through a shared view model. newInstance works out which actions apply to the
 * model and stores their enum names in the arguments. It also subscribes the caller's callback
 * before the fragment exists. When the view is created, each setup method reads that list back and
 * either wires a click that posts its type to selectedType or hides its row. A click reaches the
 * callback only if parentViewModelStoreOwner() gives the same view model instance that was passed
 * to newInstance.
 */
package io.kontakt.installer_app.preview.common.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.kontakt.sdk.android.common.model.Model
import io.kontakt.installer_app.R
import io.kontakt.installer_app.common.interfaces.Consumer
import io.kontakt.installer_app.common.utils.DeviceUtilsWrapper
import io.kontakt.installer_app.common.utils.ViewUtils
import io.kontakt.installer_app.common.utils.parentViewModelStoreOwner
import io.kontakt.installer_app.preview.beacon.model.TroubleShootingType
import io.kontakt.installer_app.preview.beacon.model.TroubleShootingType.BLINK_LED
import io.kontakt.installer_app.preview.beacon.model.TroubleShootingType.THERMAL_CAMERA
import io.kontakt.installer_app.preview.beacon.model.TroubleShootingType.TRAFFIC_LINE_APPLICATION

class TroubleshootingFragment : Fragment() {

    /**
     * The view model is created lazily, so it is first touched when a click handler reads
     * viewModel.
     */
    private val viewModelLazy = viewModels<TroubleShootingViewModel>(ownerProducer = { parentViewModelStoreOwner() })

    class TroubleShootingViewModel : ViewModel() {
        // Click handlers write to this field, and observers registered through observe receive
        // each non-null value.
        val selectedType = MutableLiveData<TroubleShootingType>()

        fun observe(owner: LifecycleOwner, callback: Consumer<TroubleShootingType>) {
            // Drop observers and the last value of a previous binding before observing again
            selectedType.removeObservers(owner)
            selectedType.value = null

            // Null values are ignored
            selectedType.observe(owner) { notifyCallback(callback, it) }
        }

        // Does nothing when newType is null, which is the value observe sets during its reset.
        private fun notifyCallback(callback: Consumer<TroubleShootingType>, newType: TroubleShootingType?) =
            newType?.let { callback.accept(newType) }
    }

    companion object {
        private const val VISIBLE_TROUBLESHOOTINGS = "visible_troubleshootings"

        @JvmStatic
        fun newInstance(
            model: Model,
            owner: LifecycleOwner,
            troubleShootingViewModel: TroubleShootingViewModel,
            callback: Consumer<TroubleShootingType>
        ): TroubleshootingFragment {
            // The callback is subscribed here, before the fragment or its view exists.
            troubleShootingViewModel.observe(owner, callback)
            return TroubleshootingFragment().apply {
                arguments = Bundle().apply {
                    // Types are stored as enum names and turned back with valueOf in
                    // getVisibleTroubleshootings, so each stored name must match a
                    // TroubleShootingType constant.
                    putStringArrayList(VISIBLE_TROUBLESHOOTINGS, ArrayList(
                        getAvailableTroubleshootings(model)
                            .map { it.name }
                    ))
                }
            }
        }
    }

    /**
     * The three checks are independent, so a model can get none, some or all of the types, in the
     * order thermal camera, blink LED, traffic line. For example, a model that passes only
     * hasRtcAndLightSensor yields [BLINK_LED].
     */
    fun getAvailableTroubleshootings(model: Model): List<TroubleShootingType> {
        val troubleshootings = arrayListOf<TroubleShootingType>()
        if (DeviceUtilsWrapper.isPortalBeam(model)) {
            troubleshootings += THERMAL_CAMERA
        }
        if (DeviceUtilsWrapper.hasRtcAndLightSensor(model)) {
            troubleshootings += BLINK_LED
        }
        if (DeviceUtilsWrapper.isPortalBeamType(model)) {
            troubleshootings += TRAFFIC_LINE_APPLICATION
        }
        return troubleshootings
    }

    private val viewModel: TroubleShootingViewModel
        get() = viewModelLazy.value

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_troubleshooting, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Every setup method looks up views, so these calls must run after the view exists.
        // hideIfNoTroubleshootings runs last and hides the whole container when no type applies.
        setupHelpButton()
        setupThermalCameraButton()
        setupTrafficLineButton()
        setupBlinkLedButton()
        hideIfNoTroubleshootings()
    }

    private fun setupBlinkLedButton() {
        if (BLINK_LED in getVisibleTroubleshootings()) {
            view!!.findViewById<Button>(R.id.E)!!.apply {
                setOnClickListener(::onBlinkLedClick)
            }
        } else {
            requireView().findViewById<Button>(R.id.E)!!.visibility = View.GONE
        }
    }

    private fun onBlinkLedClick(view: View) {
        // Each setValue notifies observers, even when the value is equal to the current one, so
        // tapping the same action twice calls the callback twice.
        viewModel.selectedType.value = BLINK_LED
    }

    private fun setupTrafficLineButton() {
        if (TRAFFIC_LINE_APPLICATION in getVisibleTroubleshootings()) {
            requireView().findViewById<LinearLayout>(R.id.f0)!!
                .apply {
                    setOnClickListener(::onTrafficLineClick)
                }
        } else {
            requireView().findViewById<LinearLayout>(R.id.f0)!!.visibility = View.GONE
        }
    }

    private fun onTrafficLineClick(view: View) {
        viewModel.selectedType.value = TRAFFIC_LINE_APPLICATION
    }

    private fun setupHelpButton() {
        // Sets the help label's text from the settings_question_mark_font string before attaching
        // its click listener.
        ViewUtils.setIconText(
            requireContext(),
            requireView().findViewById<TextView>(R.id.h0)!!,
            R.string.settings_question_mark_font
        )
        requireView().findViewById<TextView>(R.id.h0)!!.apply {
            setOnClickListener(::onHelpClick)
        }
    }

    private fun onHelpClick(view: View) {
        // Shows only a long toast and leaves selectedType unchanged.
        Toast.makeText(
            requireContext(),
            "This section allows you to perform different actions that can help with narrowing down the reasons of certain behaviors  that can occur on Acme Proximity Devices.",
            Toast.LENGTH_LONG
        ).show()
    }

    private fun setupThermalCameraButton() {
        if (THERMAL_CAMERA in getVisibleTroubleshootings()) {
            requireView().findViewById<LinearLayout>(R.id.k0)!!.apply {
                setOnClickListener(::onThermalCameraClick)
            }
        } else {
            requireView().findViewById<LinearLayout>(R.id.k0)!!.visibility = View.GONE
        }
    }

    private fun onThermalCameraClick(view: View) {
        viewModel.selectedType.value = THERMAL_CAMERA
    }

    private fun hideIfNoTroubleshootings() {
        // Only the container is hidden here, because the setup methods have already hidden each
        // row that does not apply.
        if (getVisibleTroubleshootings().isEmpty()) {
            requireView().findViewById<LinearLayout>(R.id.i0)!!.apply {
                visibility = View.GONE
            }
        }
    }

    private fun getVisibleTroubleshootings(): List<TroubleShootingType> {
        // Throws if the arguments or this key are missing, so the fragment must be built through
        // newInstance. valueOf throws on a name that has no matching constant.
        return requireArguments().getStringArrayList(VISIBLE_TROUBLESHOOTINGS)!!
            .map { TroubleShootingType.valueOf(it) }
    }
}
