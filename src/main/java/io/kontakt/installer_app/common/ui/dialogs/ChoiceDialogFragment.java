/*
 * Yes/no dialog built from a Dialogs.Builder. newInstance puts the title, message and button texts
 * into the arguments bundle and keeps the two click listeners on the instance. onCreateDialog
 * reads these back into an AlertDialog.
 */
package io.kontakt.installer_app.common.ui.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import io.kontakt.installer_app.R;

public class ChoiceDialogFragment extends BaseDialogFragment {

    private DialogInterface.OnClickListener positiveListener;
    private DialogInterface.OnClickListener negativeListener;

    public static ChoiceDialogFragment newInstance(Dialogs.Builder builder) {
        ChoiceDialogFragment dialogFragment = new ChoiceDialogFragment();

        Bundle bundle = new Bundle();
        bundle.putString("message of dialog", builder.getMessage());
        bundle.putString("title of a dialog", builder.getTitle());
        bundle.putString("ok button", builder.getOkText());
        bundle.putString("cancel button", builder.getCancelText());

        dialogFragment.setArguments(bundle);
        // The listeners live only in these fields, not in the bundle; a null listener still gives
        // a working button.
        dialogFragment.positiveListener = builder.getPositiveListener();
        dialogFragment.negativeListener = builder.getNegativeListener();

        return dialogFragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        Bundle b = getArguments();
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        // A null or empty ok text falls back to the yes string resource, and the cancel text
        // likewise falls back to no.
        String yes = (TextUtils.isEmpty(b.getString("ok button"))) ? getString(R.string.yes) : b.getString("ok " +
                "button");
        String no = (TextUtils.isEmpty(b.getString("cancel button"))) ? getString(R.string.no) : b.getString("cancel " +
                "button");

        // On AlertDialog buttons the listener is called and the dialog then closes by itself, so
        // listeners do not need to dismiss it.
        return builder
                .setMessage(b.getString("message of dialog"))
                .setTitle(b.getString("title of a dialog"))
                .setPositiveButton(yes, positiveListener)
                .setNegativeButton(no, negativeListener)
                .create();
    }
}
