/*
 * Bottom-sheet dialog that shows a header, a message and one button per option, and reports the
 * tapped option's index through MessageDialogViewModel. create stores the texts in the fragment
 * arguments and registers the callback before the dialog is shown. onDialogCreated later reads
 * those arguments back and builds the buttons. A tap posts the index and dismisses the dialog, and
 * only index 0 runs the callback. createOkDialog is the one-button case with an empty callback.
 */
package io.kontakt.installer_app.installer.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import io.kontakt.installer_app.R
import io.kontakt.installer_app.common.utils.getViewModelOwner

class MessageDialogKt : BottomSheetDialog() {
    /**
     * Set to true in onDismiss and never reset; other classes can read it but only this class
     * writes it.
     */
    var dismissed: Boolean = false
        private set
    /**
     * Taps post to the view model supplied by getViewModelOwner, so the callback fires only if
     * this is the same instance the caller passed to create.
     */
    private val viewModel: MessageDialogViewModel by viewModels(ownerProducer = {
        getViewModelOwner(this)
    })

    @SuppressLint("InflateParams")
    private fun addOptionButtons(dialog: Dialog) {
        val optionsLayout = dialog.findViewById<LinearLayout>(R.id.options_layout)!!

        val options = requireArguments().getStringArrayList("OPTIONS")!!
        var index = 0
        for (option in options) {
            // Copied on each pass so every click listener keeps its own index, for example 0 for
            // the first option and 1 for the second.
            val optionIndex = index
            val optionButton =
                (requireActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE)
                        as LayoutInflater).inflate(R.layout.installer_option_button, null) as Button
            optionButton.text = option
            optionButton.setOnClickListener {
                // postValue hands the value to the main thread later, so the observer runs after
                // dismiss has been called.
                viewModel.getOptionLiveData().postValue(optionIndex)
                dismiss()
            }

            optionsLayout.addView(optionButton)
            index++
        }
    }

    //this lifecycle method is called even if you press outside to dismiss the dialog (equivalent to cancel)
    override fun onDismiss(dialog: DialogInterface) {
        dismissed = true
        super.onDismiss(dialog)
    }

    override fun onDialogCreated(dialog: Dialog) {
        dialog.findViewById<TextView>(R.id.message)!!.text =
            requireArguments().getString("MESSAGE_CONTENT")
        dialog.findViewById<TextView>(R.id.message_header)!!.text =
            requireArguments().getString("MESSAGE_HEADER")

        addOptionButtons(dialog)
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_installer_message
    }

    companion object {
        private val okOptions = object : ArrayList<String>() {
            init {
                add("OK")
            }
        }

        fun create(
            messageHeader: String,
            messageContent: String,
            options: ArrayList<String>,
            owner: LifecycleOwner,
            messageDialogViewModel: MessageDialogViewModel,
            firstOptionSelectedRunnable: Runnable
        ): MessageDialogKt {
            val dialog = MessageDialogKt()
            val args = Bundle()
            args.putString("MESSAGE_HEADER", messageHeader)
            args.putString("MESSAGE_CONTENT", messageContent)
            args.putStringArrayList("OPTIONS", options)
            dialog.arguments = args
            messageDialogViewModel.observeOption(owner, firstOptionSelectedRunnable)
            return dialog
        }

        fun createOkDialog(
            messageHeader: String,
            messageContent: String,
            owner: LifecycleOwner,
            messageDialogViewModel: MessageDialogViewModel
        ): MessageDialogKt {
            return create(
                messageHeader, messageContent, okOptions, owner, messageDialogViewModel
            ) {
                }
        }
    }
}
