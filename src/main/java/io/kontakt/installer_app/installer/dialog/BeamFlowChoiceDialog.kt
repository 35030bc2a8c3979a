/*
 * Bottom-sheet dialog offering three setup flows and a cancel button. Each flow button starts
 * BeamSetupNavigationActivity with the matching BeamFlowType and then finishes the host activity,
 * so Back does not lead back to it. Cancel only dismisses the sheet. onDialogCreated wires the
 * buttons, which are looked up with non-null assertions, so the layout must contain all four ids.
 */
package io.kontakt.installer_app.installer.dialog

import android.app.Dialog
import android.widget.Button
import io.kontakt.installer_app.R
import io.kontakt.installer_app.installer.beam.BeamFlowType
import io.kontakt.installer_app.installer.beam.BeamSetupNavigationActivity

class BeamFlowChoiceDialog : BottomSheetDialog() {
    private fun startRoomSetup() {
        startActivity(
            BeamSetupNavigationActivity.createIntent(
                requireActivity(), BeamFlowType.ROOM
            )
        )
        // Runs after startActivity while the dialog is still attached; if it were detached,
        // requireActivity would throw.
        requireActivity().finish()
    }

    private fun startTrafficSetup() {
        startActivity(
            BeamSetupNavigationActivity.createIntent(
                requireActivity(), BeamFlowType.TRAFFIC
            )
        )
        requireActivity().finish()
    }

    private fun startWorkstationSetup() {
        startActivity(
            BeamSetupNavigationActivity.createIntent(
                requireActivity(), BeamFlowType.WORKSTATION
            )
        )
        requireActivity().finish()
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_beam_flow_choice
    }

    override fun onDialogCreated(dialog: Dialog) {
        dialog.findViewById<Button>(R.id.set_beacon_room_button)!!.setOnClickListener { _ ->
            startRoomSetup()
        }

        dialog.findViewById<Button>(R.id.set_workstation_button)!!.setOnClickListener {
            startWorkstationSetup()
        }

        dialog.findViewById<Button>(R.id.set_traffic_button)!!.setOnClickListener {
            startTrafficSetup()
        }

        dialog.findViewById<Button>(R.id.cancel_button)!!.setOnClickListener {
            dismiss()
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(): BeamFlowChoiceDialog {
            return BeamFlowChoiceDialog()
        }
    }
}
