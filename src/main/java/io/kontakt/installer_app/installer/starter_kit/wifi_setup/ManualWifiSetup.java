/*
 * Collects a Wi-Fi SSID and password by hand and passes them to the ManualWifiController from the
 * navigation listener. ButterKnife binds both fields in onCreateView; onViewCreated then disables
 * Next, and every text change in either field re-evaluates it, so advancing is possible only while
 * both hold text. goNext hands the current texts to connectWifi before advancing.
 */
package io.kontakt.installer_app.installer.starter_kit.wifi_setup;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnTextChanged;

import com.google.android.material.textfield.TextInputEditText;

import io.kontakt.installer_app.R;
import io.kontakt.installer_app.installer.common.fragment.InstallerSetupTabFragment;

public class ManualWifiSetup extends InstallerSetupTabFragment<ManualWifiControllerProvider> {

    @Bind(R.id.starter_kit_manual_wifi_ssid)
    TextInputEditText wifiSsidInput;

    @Bind(R.id.starter_kit_manual_wifi_password)
    TextInputEditText wifiPasswordInput;


    public static ManualWifiSetup createFragment() {
        return new ManualWifiSetup();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        final View setupView = inflater.inflate(R.layout.fragment_manual_wifi_setup, container, false);
        ButterKnife.bind(this, setupView);
        return setupView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Starts disabled; only a later text change in either field can turn it on.
        navigationListener.setNextEnabled(false);
    }

    @OnTextChanged(R.id.starter_kit_manual_wifi_ssid)
    void onWifiSsidChanged(CharSequence ssid) {
        updateNextButtonState();
    }

    @OnTextChanged(R.id.starter_kit_manual_wifi_password)
    void onWifiPwdChanged(CharSequence ssid) {
        updateNextButtonState();
    }

    /**
     * Reads both fields rather than the changed text, so either handler gives the same answer; for
     * example SSID "Office" with an empty password leaves Next disabled.
     */
    private void updateNextButtonState() {
        final boolean isSsidEmpty = TextUtils.isEmpty(wifiSsidInput.getText());
        final boolean isPwdEmpty = TextUtils.isEmpty(wifiPasswordInput.getText());
        navigationListener.setNextEnabled(!isSsidEmpty && !isPwdEmpty);
    }

    @Override
    public void goNext() {
        // navigationListener is typed as ManualWifiControllerProvider through the class's type
        // argument, which is what makes this call available.
        final ManualWifiController wifiController = navigationListener.getManualWifiController();
        wifiController.connectWifi(wifiSsidInput.getText().toString(), wifiPasswordInput.getText().toString());
        // After the credentials are handed over, the flow moves on to the next step.
        navigationListener.goNext();
    }
}
