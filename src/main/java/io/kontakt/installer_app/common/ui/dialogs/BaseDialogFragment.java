/*
 * Dialog fragment base that recolors the buttons of an AlertDialog every time the fragment starts.
 * The positive button gets the theme_green color and the negative button gets the text_dark_gray
 * color.
 */
package io.kontakt.installer_app.common.ui.dialogs;

import android.content.DialogInterface;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import dagger.android.support.DaggerDialogFragment;

import io.kontakt.installer_app.R;

public abstract class BaseDialogFragment extends DaggerDialogFragment {

    @Override
    public void onStart() {
        // Runs after super.onStart, which shows the dialog, because the AlertDialog buttons exist
        // only once it has been shown.
        super.onStart();
        applyButtonColors();
    }

    private void applyButtonColors() {
        // A missing dialog, or a dialog that is not an AlertDialog, is left unchanged.
        if (getDialog() != null && getDialog() instanceof AlertDialog) {
            AlertDialog dialog = (AlertDialog) getDialog();
            Button negativeButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
            Button positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
            positiveButton.setTextColor(ContextCompat.getColor(getContext(), R.color.theme_green));
            negativeButton.setTextColor(ContextCompat.getColor(getContext(), R.color.text_dark_gray));
        }
    }
}
