/*
 * Shows a non-cancellable status dialog whose layout, progress or success, is chosen per instance
 * through a fragment argument. The factory resets the given view model's statusResult to false and
 * observes it, running the caller's dismissAction whenever it turns true. The confirm button posts
 * true and closes the dialog. The press reaches dismissAction only if the dialog's viewModel,
 * resolved through viewModelStoreOwner(), is the same instance passed to the factory.
 */
package io.kontakt.installer_app.installer.dialog

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import butterknife.ButterKnife
import io.kontakt.installer_app.R
import io.kontakt.installer_app.common.utils.viewModelStoreOwner

class PortalLightTestStatusDialog : DialogFragment() {

    private val viewModel: PortalLightTestStatusViewModel by viewModels(ownerProducer = {
        viewModelStoreOwner()
    })

    private fun onConfirmClicked(view: View) {
        // This true reaches the observer registered in newInstance, which then runs dismissAction.
        viewModel.statusResult.postValue(true)
        dismiss()
    }

    @SuppressLint("InflateParams")
    private fun createContentView(): View {
        val layoutInflater =
            requireActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        // requireArguments() throws if the fragment was not built through newInstance, which
        // stores the layout id.
        val contentView =
            layoutInflater.inflate(requireArguments().getInt(KEY_LAYOUT_RESOURCE_ID), null)

        ButterKnife.bind(this, contentView)

        bindConfirmButton(contentView)

        return contentView
    }

    private fun bindConfirmButton(contentView: View) {
        // Every layout passed to newInstance must contain this button id, or the !! throws.
        contentView.findViewById<Button>(R.id.button_portal_light_bulk_test_confirm)!!
            .setOnClickListener(this::onConfirmClicked)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = AlertDialog.Builder(activity, AlertDialog.THEME_HOLO_LIGHT)
            .setView(createContentView())
            .create()

        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)

        return dialog
    }

    companion object {

        private const val KEY_LAYOUT_RESOURCE_ID = "LAYOUT_RESOURCE_ID"

        fun newProgressInstance(
            lifecycleOwner: LifecycleOwner,
            viewModel: PortalLightTestStatusViewModel,
            dismissAction: Runnable
        ): PortalLightTestStatusDialog {
            return newInstance(
                lifecycleOwner,
                viewModel,
                dismissAction,
                R.layout.dialog_portal_light_bulk_test_progress
            )
        }

        fun newSuccessInstance(
            lifecycleOwner: LifecycleOwner,
            viewModel: PortalLightTestStatusViewModel,
            dismissAction: Runnable
        ): PortalLightTestStatusDialog {
            return newInstance(
                lifecycleOwner,
                viewModel,
                dismissAction,
                R.layout.dialog_portal_light_bulk_test_success
            )
        }

        /**
         * Shared factory behind the progress and success variants, and it works with any layout
         * id.
         */
        fun newInstance(
            lifecycleOwner: LifecycleOwner,
            viewModel: PortalLightTestStatusViewModel,
            dismissAction: Runnable,
            layoutResourceId: Int
        ): PortalLightTestStatusDialog {
            val dialogFragment = PortalLightTestStatusDialog()
            val arguments = Bundle()

            arguments.putInt(KEY_LAYOUT_RESOURCE_ID, layoutResourceId)
            dialogFragment.arguments = arguments

            val statusLiveData = viewModel.statusResult

            // Clears observers this owner registered earlier, so repeated dialogs do not stack
            // observers that each run an old dismissAction.
            statusLiveData.removeObservers(lifecycleOwner)
            // The reset comes before observe because LiveData hands its current value to a new
            // active observer. For example, a true left over from a past confirm would run
            // dismissAction at once. setValue is synchronous and must be called on the main
            // thread.
            statusLiveData.value = false
            statusLiveData.observe(lifecycleOwner, Observer {
                runIfTrue(dismissAction, it)
            })

            return dialogFragment
        }

        /**
         * Both false and the reset value are ignored, so only a confirm triggers the action.
         */
        private fun runIfTrue(action: Runnable, shouldAct: Boolean) {
            if (shouldAct) {
                action.run()
            }
        }
    }
}
