/*
 * Turns a Dialogs.Builder into a one-button alert. newInstance copies the title, message, button
 * text and cancelable flag into the arguments and keeps the positive listener in a field.
 * onCreateDialog then reads the arguments back to build the AlertDialog.
 */
package io.kontakt.installer_app.common.ui.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

/**
 * A plain message with one confirming button. The texts come from the arguments bundle, so they
 * survive recreation; the click listener lives only on this instance.
 */
public class AlertDialogFragment extends BaseDialogFragment {

    private static final String KEY_TITLE = "title of a dialog";
    private static final String KEY_MESSAGE = "message of dialog";
    private static final String KEY_OK = "ok button";
    private static final String KEY_CANCELABLE = "cancelable";

    private DialogInterface.OnClickListener positiveListener;

    /**
     * The cancelable flag is both stored in the bundle and applied at once through setCancelable,
     * so later dialog creation can reuse it.
     */
    public static AlertDialogFragment newInstance(Dialogs.Builder builder) {
        AlertDialogFragment dialogFragment = new AlertDialogFragment();

        Bundle bundle = new Bundle();
        bundle.putString(KEY_TITLE, builder.getTitle());
        bundle.putString(KEY_MESSAGE, builder.getMessage());
        bundle.putString(KEY_OK, builder.getOkText());
        bundle.putBoolean(KEY_CANCELABLE, builder.isCancelable());
        dialogFragment.setArguments(bundle);
        dialogFragment.setCancelable(builder.isCancelable());
        dialogFragment.positiveListener = builder.getPositiveListener();

        return dialogFragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Throws when no arguments were set, as happens if the fragment is constructed without
        // newInstance.
        Bundle arguments = requireArguments();
        // A null or empty button text falls back to the platform's "OK".
        String okText = TextUtils.isEmpty(arguments.getString(KEY_OK))
                ? getString(android.R.string.ok)
                : arguments.getString(KEY_OK);

        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity())
                .setMessage(arguments.getString(KEY_MESSAGE))
                .setPositiveButton(okText, positiveListener);
        String title = arguments.getString(KEY_TITLE);
        // A null or empty title sets no title at all, leaving a message-only dialog.
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        AlertDialog dialog = builder.create();
        // Uses the same stored flag as setCancelable, so a non-cancelable dialog also ignores taps
        // outside it.
        dialog.setCanceledOnTouchOutside(arguments.getBoolean(KEY_CANCELABLE));
        return dialog;
    }
}
