/*
 * Builds an error dialog with two options. Only the first, Delete and retry, runs
 * onDeleteAndRetry; Cancel posts index 1, which the view model's observer ignores. The dialog is
 * returned without being shown.
 */
package io.kontakt.installer_app.installer.dialog

import androidx.fragment.app.Fragment

class DeleteAndAssignDevicePromptDialogFactory {
    companion object {
        fun createDialog(
            message: String,
            parentFragment: Fragment,
            messageViewModel: MessageDialogViewModel,
            onDeleteAndRetry: Runnable,
        ): MessageDialogKt {
            val options = arrayListOf(
                "Delete and retry",
                "Cancel"
            )
            return MessageDialogKt.create(
                "Error",
                message,
                options,
                parentFragment,
                messageViewModel,
                onDeleteAndRetry
            )
        }
    }
}
