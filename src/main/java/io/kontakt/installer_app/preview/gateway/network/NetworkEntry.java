/*
 * One tappable row in the SSID list, inflated from entry_gateway_ssid. It keeps its Network, shows
 * the network name with an icon chosen by signal strength and security, and stores its checked
 * state only as the visibility of the check icon.
 */
package io.kontakt.installer_app.preview.gateway.network;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.kontakt.sdk.android.common.model.Network;

import io.kontakt.installer_app.R;

public class NetworkEntry extends LinearLayout {

    @Bind(R.id.ssidIcon) ImageView ssidIcon;
    @Bind(R.id.ssidText) TextView ssidText;
    @Bind(R.id.checkIcon) ImageView checkIcon;

    private Network network;

    public NetworkEntry(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.entry_gateway_ssid, this);

        ButterKnife.bind(this);

        setupLayout();
    }

    private void setSelectableBackground() {
        TypedValue outValue = new TypedValue();
        // Resolves the theme's selectableItemBackground so the row gives the standard touch
        // feedback.
        getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
        setBackgroundResource(outValue.resourceId);
    }

    private void setupLayout() {
        setSelectableBackground();
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // The same entry_padding dimension is applied to all four sides.
        int padding = getContext().getResources().getDimensionPixelSize(R.dimen.entry_padding);
        setPadding(padding, padding, padding, padding);
    }

    /**
     * Signal strength falls into one of three bands: 75 and above is full, 25 to 74 is medium and
     * below 25 is low. Each band has a lock variant that is used when isSecure is true, so a
     * strength of 60 on a secured network gives ic_wifi_medium_lock.
     */
    public void setNetwork(Network network) {
        this.network = network;
        ssidText.setText(network.getName());

        int signalStrength = network.getSignalStrength();
        boolean isLocked = network.isSecure();
        if (signalStrength >= 75) {
            int res;
            if (isLocked) {
                res = R.drawable.ic_wifi_full_lock;
            } else {
                res = R.drawable.ic_wifi_full;
            }
            ssidIcon.setImageResource(res);
        } else if (signalStrength >= 25) {
            int res;
            if (isLocked) {
                res = R.drawable.ic_wifi_medium_lock;
            } else {
                res = R.drawable.ic_wifi_medium;
            }
            ssidIcon.setImageResource(res);
        } else {
            int res;
            if (isLocked) {
                res = R.drawable.ic_wifi_low_lock;
            } else {
                res = R.drawable.ic_wifi_low;
            }
            ssidIcon.setImageResource(res);
        }
    }

    /**
     * There is no separate checked field; a visible check icon is the only record, so setChecked
     * and isChecked must stay in step.
     */
    public boolean isChecked() {
        return checkIcon.getVisibility() == VISIBLE;
    }

    public Network getNetwork() {
        return network;
    }

    public void setChecked(boolean checked) {
        checkIcon.setVisibility(checked ? VISIBLE : GONE);
    }
}
