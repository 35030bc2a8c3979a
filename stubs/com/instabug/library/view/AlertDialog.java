// Stand-in for the bug-reporting SDK: a confirmation dialog (message, OK calls the listener, Cancel
// dismisses).
package com.instabug.library.view;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

@SuppressWarnings("deprecation")
public class AlertDialog extends DialogFragment {

    public interface OnAlertViewsClickListener {
        /** OK was tapped. */
        void y0();
    }

    private String message;
    private OnAlertViewsClickListener listener;

    /** Sets the message. */
    public void u(String message) {
        this.message = message;
    }

    /** Sets the listener. */
    public void v(OnAlertViewsClickListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new android.app.AlertDialog.Builder(getActivity())
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    if (listener != null) listener.y0();
                })
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> dismiss())
                .create();
    }
}
