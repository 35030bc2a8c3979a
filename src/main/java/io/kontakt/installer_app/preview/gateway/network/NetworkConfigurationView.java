/*
 * Layout for gateway network setup, inflated from view_gateway_configuration and bound with
 * ButterKnife. Its pages live in a ViewFlipper: the Wi‑Fi button or a tapped network moves
 * forward, while showPreviousPage and resetPage go back. setNetworks fills the SSID list with
 * NetworkEntry rows that share one click listener. Tapping a row clears and shows or hides the
 * credential inputs by the network's security type, marks that row as the only checked one and
 * moves to the next page. getSelectedNetwork later finds the checked row.
 */
package io.kontakt.installer_app.preview.gateway.network;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputLayout;
import com.kontakt.sdk.android.common.model.Network;

import io.kontakt.installer_app.R;
import io.kontakt.installer_app.common.model.DeviceWrapper;
import io.kontakt.installer_app.common.ui.views.entry.DetailsEntryHorizontal;
import io.kontakt.installer_app.common.ui.views.text.KontaktEditText;

import java.util.List;

public class NetworkConfigurationView extends FrameLayout {

    @Bind(R.id.configureWiFi) Button configureWiFiButton;

    @Bind(R.id.configurePortalLight) Button portalLightConfigureButton;
    @Bind(R.id.saveConfiguration) Button saveConfigurationButton;
    @Bind(R.id.wifiPasswordInput) KontaktEditText wifiPasswordInput;
    @Bind(R.id.wifiLoginInput) KontaktEditText wifiLoginInput;
    @Bind(R.id.wifiPasswordLayout) TextInputLayout wifiPasswordLayout;
    @Bind(R.id.wifiLoginLayout) TextInputLayout wifiLoginLayout;
    @Bind(R.id.viewFlipper) ViewFlipper viewFlipper;
    @Bind(R.id.ssidList) LinearLayout ssidList;
    @Bind(R.id.fieldsLayout) LinearLayout fieldsLayout;
    @Bind(R.id.bootTimeField) DetailsEntryHorizontal bootTimeField;
    @Bind(R.id.scannedField) DetailsEntryHorizontal scannedField;
    @Bind(R.id.firmwareField) DetailsEntryHorizontal firmwareField;


    public NetworkConfigurationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * One listener instance serves every row; onNetworkClicked casts the clicked view to
     * NetworkEntry.
     */
    private final OnClickListener clickListener = v -> onNetworkClicked(v);

    private void onNetworkClicked(View v) {
        onNetworkSelected((NetworkEntry)v);
    }

    /**
     * Unchecks every row before checking the chosen one, so at most one row is checked at a time;
     * the cast expects ssidList to hold only NetworkEntry views.
     */
    private void setCheckedEntry(NetworkEntry selectedEntry) {
        for (int i = 0; i < ssidList.getChildCount(); ++i) {
            ((NetworkEntry)ssidList.getChildAt(i)).setChecked(false);
        }
        selectedEntry.setChecked(true);
    }

    /**
     * The layout is inflated before binding, and binding runs before setDefaultValues, because the
     * bound fields are unset until ButterKnife.bind.
     */
    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_gateway_configuration, this);

        ButterKnife.bind(this);

        setDefaultValues();
    }

    /**
     * Inputs are cleared so text typed for an earlier network does not carry over. The password
     * field follows isSecure, but the login field ends up following isEnterprise alone, because
     * the later setVisibility call takes effect.
     */
    private void onNetworkSelected(NetworkEntry entry) {
        wifiPasswordInput.setText("");
        wifiLoginInput.setText("");

        boolean isSecure = entry.getNetwork().isSecure();
        boolean isEnterprise = entry.getNetwork().getType().contains(Network.Type.WPA2_ENTERPRISE)
                || entry.getNetwork().getType().contains(Network.Type.WPA_ENTERPRISE);

        wifiLoginLayout.setVisibility(isSecure ? VISIBLE : GONE);
        wifiPasswordLayout.setVisibility(isSecure ? VISIBLE : GONE);
        wifiLoginLayout.setVisibility(isEnterprise ? VISIBLE : GONE);
        setCheckedEntry(entry);
        showNextPage();
    }

    /**
     * Shows "-" for boot time, scanned and firmware until real values arrive; only firmware is
     * later updated by setDetails.
     */
    private void setDefaultValues() {
        bootTimeField.setTexts(getContext().getString(R.string.field_boot_time), "-");
        scannedField.setTexts(getContext().getString(R.string.field_scanned), "-");
        firmwareField.setTexts(getContext().getString(R.string.devices_device_details_firmware_revision), "-");

        wifiLoginInput.disableTextSelection();
        wifiPasswordInput.disableTextSelection();
    }

    public void showPreviousPage() {
        viewFlipper.setInAnimation(getContext(), R.anim.slide_in_left);
        viewFlipper.setOutAnimation(getContext(), R.anim.slide_out_right);
        viewFlipper.showPrevious();
    }

    /**
     * Jumps back to page 0 and sets the backward animations only when another page is showing.
     */
    public void resetPage() {
        if (viewFlipper.getDisplayedChild() != 0) {
            viewFlipper.setInAnimation(getContext(), R.anim.slide_in_left);
            viewFlipper.setOutAnimation(getContext(), R.anim.slide_out_right);
            viewFlipper.setDisplayedChild(0);
        }
    }

    public void showNextPage() {
        viewFlipper.setInAnimation(getContext(), R.anim.slide_in_right);
        viewFlipper.setOutAnimation(getContext(), R.anim.slide_out_left);
        viewFlipper.showNext();
    }

    /**
     * Replaces the Wi‑Fi button with the portal light button.
     */
    public void showPortalLightButton() {
        portalLightConfigureButton.setVisibility(View.VISIBLE);
        configureWiFiButton.setVisibility(View.GONE);
    }

    public int getCurrentPage() {
        return viewFlipper.getDisplayedChild();
    }

    /**
     * Returns the network of the first checked row, or null when no row is checked, for example
     * before any tap or when setNetworks added no rows.
     */
    public Network getSelectedNetwork() {
        for (int i = 0; i < ssidList.getChildCount(); ++i) {
            if (((NetworkEntry)ssidList.getChildAt(i)).isChecked()){
                return ((NetworkEntry)ssidList.getChildAt(i)).getNetwork();
            }
        }

        return null;
    }

    @OnClick(R.id.configureWiFi)
    public void onConfigureWiFiClicked() {
        showNextPage();
    }

    /**
     * Only the firmware field is filled from the device.
     */
    public void setDetails(DeviceWrapper deviceWrapper) {
        firmwareField.setValue(deviceWrapper.getDevice().getFirmware());
    }

    /**
     * Besides the buttons and inputs, each child of fieldsLayout is cast to DetailsEntryHorizontal
     * and made editable or read-only.
     */
    @Override public void setEnabled(boolean enabled) {
        saveConfigurationButton.setEnabled(enabled);
        wifiLoginInput.setEnabled(enabled);
        wifiLoginLayout.setEnabled(enabled);
        wifiPasswordLayout.setEnabled(enabled);
        wifiPasswordInput.setEnabled(enabled);
        configureWiFiButton.setEnabled(enabled);
        portalLightConfigureButton.setEnabled(enabled);

        for (int i = 0; i < fieldsLayout.getChildCount(); i++) {
            DetailsEntryHorizontal detailsEntry = (DetailsEntryHorizontal) fieldsLayout.getChildAt(i);
            detailsEntry.setEditable(enabled);
        }
    }

    /**
     * Appends rows without clearing ssidList first, so a second call lists the networks again; a
     * null or empty list adds nothing.
     */
    public void setNetworks(List<Network> networks) {
        if (networks != null && !networks.isEmpty()) {
            for (Network network : networks) {
                NetworkEntry networkEntry = new NetworkEntry(getContext());
                networkEntry.setNetwork(network);
                networkEntry.setOnClickListener(clickListener);
                ssidList.addView(networkEntry);
            }
        }
    }
}
