/*
 * Shows a test-failed dialog that cannot be cancelled and offers a retry button and a dismiss
 * button. onCreateDialog inflates the content view, wires both buttons and passes the view to an
 * AlertDialog. Retry only posts a signal on the view model's retryTrigger and then closes the
 * dialog. Any observer that resolves the same view model owner can react to that signal.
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
import io.kontakt.installer_app.R
import io.kontakt.installer_app.common.utils.viewModelStoreOwner

class PortalLightBulkTestFailedDialogKt : DialogFragment() {

    /**
     * The view model comes from the owner returned by viewModelStoreOwner(), so other components
     * scoped to that owner share this retryTrigger.
     */
    private val viewModel: PortalLightBulkTestFailedViewModel by viewModels(ownerProducer = {
        viewModelStoreOwner()
    })

    private fun bindDismissButton(contentView: View) {
        // The !! throws at once if the layout lacks this button.
        contentView.findViewById<Button>(R.id.button_portal_light_bulk_test_error_dismiss)!!
            .setOnClickListener(this::onDismissClicked)
    }

    private fun onDismissClicked(view: View) {
        dismiss()
    }

    private fun bindRetryButton(contentView: View) {
        contentView.findViewById<Button>(R.id.button_portal_light_bulk_test_error_retry)!!
            .setOnClickListener(this::onRetryClicked)
    }

    private fun onRetryClicked(view: View) {
        // A Void LiveData carries no data, so the emission itself is the signal. postValue queues
        // the delivery on the main thread, so dismiss() runs before observers see it.
        viewModel.retryTrigger.postValue(null)
        dismiss()
    }

    @SuppressLint("InflateParams")
    private fun createContentView(): View {
        val layoutInflater =
            requireActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        // The parent is null because the AlertDialog hosts the view, which is why the inflate lint
        // warning is suppressed.
        val contentView = layoutInflater.inflate(R.layout.dialog_portal_light_bulk_test_error, null)

        bindRetryButton(contentView)
        bindDismissButton(contentView)

        return contentView
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = AlertDialog.Builder(activity, AlertDialog.THEME_HOLO_LIGHT)
            .setView(createContentView())
            .create()

        // Neither an outside touch nor back closes the dialog, so the user must press retry or
        // dismiss.
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)

        return dialog
    }

    companion object {
        fun newInstance() = PortalLightBulkTestFailedDialogKt()
    }
}
