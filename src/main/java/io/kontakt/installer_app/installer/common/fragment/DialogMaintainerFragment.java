/*
 * Shows and dismisses dialogs in the fragment's child fragment manager, always from the activity's
 * UI thread. replaceDialog sends the dismissal to the UI thread before creating and showing the
 * new dialog, so the old one goes first.
 */
package io.kontakt.installer_app.installer.common.fragment;

import android.util.Log;

import androidx.fragment.app.DialogFragment;

import dagger.android.support.DaggerFragment;

import io.kontakt.installer_app.common.interfaces.Producer;

public abstract class DialogMaintainerFragment extends DaggerFragment {

    private static final String TAG = DialogMaintainerFragment.class.getSimpleName();

    private void showDialogOnUiThread(DialogFragment dialog) {
        requireActivity().runOnUiThread(() -> {
            showDialog(dialog);
        });
    }

    private void showDialog(DialogFragment dialog) {
        dialog.show(getChildFragmentManager(), TAG);
    }

    protected <T extends DialogFragment> T replaceDialog(DialogFragment dialogToDismiss, Producer<T> dialogProducer) {
        dismissDialog(dialogToDismiss);
        // The producer runs on the calling thread; only showing the dialog is moved to the UI
        // thread.
        T dialog = dialogProducer.produce();
        showDialogOnUiThread(dialog);
        return dialog;
    }

    /**
     * A null dialog makes dismiss() throw NullPointerException, which is logged and ignored, so
     * passing null is allowed.
     */
    protected void dismissDialog(DialogFragment dialog) {
        requireActivity().runOnUiThread(() -> {
            try {
                dialog.dismiss();
            } catch (NullPointerException e) {
                Log.w(TAG, "Tried to dismiss a dialog, but it was already destroyed");
            }
        });
    }
}
