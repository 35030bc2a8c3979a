package io.kontakt.installer_app.installer.dialog

import androidx.lifecycle.LifecycleOwner

/**
 * Builds a message dialog with a title, a message and one button per action. Choosing the first
 * action runs onFirstAction; every button closes the dialog. The caller shows the returned dialog.
 */
object MessageDialog {
    fun show(
        title: String,
        message: String,
        actions: List<String>,
        lifecycleOwner: LifecycleOwner,
        viewModel: MessageDialogViewModel,
        onFirstAction: Runnable
    ): MessageDialogKt = MessageDialogKt.create(
        title,
        message,
        ArrayList(actions),
        lifecycleOwner,
        viewModel,
        onFirstAction
    )
}
