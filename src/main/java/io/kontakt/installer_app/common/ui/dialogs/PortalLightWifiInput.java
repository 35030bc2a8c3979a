/*
 * Asks for a Wi-Fi SSID and password, and passes them to a listener as a secured Network.
 * onCreateDialog inflates and binds the view. The save button, wired by the binder, checks both
 * fields and builds the Network only when neither is empty. The listener comes from setListener
 * after newInstance and is not kept in the arguments, so a re-created fragment has none.
 */
package io.kontakt.installer_app.common.ui.dialogs;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kontakt.sdk.android.common.model.Network;

import io.kontakt.installer_app.R;
import io.kontakt.installer_app.common.ui.views.text.KontaktEditText;

import java.util.EnumSet;

public class PortalLightWifiInput extends DialogFragment {

    @Bind(R.id.ssid_input) KontaktEditText ssidInput;
    @Bind(R.id.password_input) KontaktEditText passwordInput;

    private PortalLightWifiListener listener;

    @SuppressLint("InflateParams")
    private View createDialogView() {
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent because the AlertDialog supplies the container, hence the
        // suppressed InflateParams warning.
        View dialogView = inflater.inflate(R.layout.dialog_portal_light_wifi, null);
        ButterKnife.bind(this, dialogView);
        return dialogView;
    }

    public static PortalLightWifiInput newInstance() {
        PortalLightWifiInput fragment = new PortalLightWifiInput();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Both fields are checked on every call, so each one shows or clears its own error in a single
     * pass instead of stopping at the first empty field.
     */
    private boolean validateInputs(String ssid, String password) {
        boolean isValid = true;

        if (TextUtils.isEmpty(ssid)) {
            ssidInput.setError("SSID cannot be empty");
            isValid = false;
        } else {
            ssidInput.setError(null);
        }

        if (TextUtils.isEmpty(password)) {
            passwordInput.setError("Password cannot be empty");
            isValid = false;
        } else {
            passwordInput.setError(null);
        }

        return isValid;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity(), 3)
                .setView(createDialogView())
                .create();
    }

    @OnClick(R.id.btn_save)
    void onSavePortalLightConfig(View v) {
        String ssid = ssidInput.getText().toString();
        String password = passwordInput.getText().toString();

        if (!validateInputs(ssid, password)){
            return;
        }

        // The network carries only the SSID and password, with an empty type set, an empty login
        // and isSecure set to true.
        Network network = new Network.Builder()
                .name(ssid)
                .type(EnumSet.noneOf(Network.Type.class))
                .login("")
                .password(password)
                .isSecure(true)
                .build();

        if (listener != null) {
            listener.onWifiConfigured(network);
        }
        // Dismissed only after the listener, if set, has the network. Invalid input returns early and keeps
        // the dialog open.
        this.dismiss();
    }

    public void setListener(PortalLightWifiListener listener) {
        this.listener = listener;
    }

    public interface PortalLightWifiListener {
        void onWifiConfigured(Network network);
    }
}
