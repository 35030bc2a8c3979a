/*
 * Builds the gateway Config locally and completes the callback before createConfig returns.
 */
package io.kontakt.installer_app.preview.gateway.connection;

import com.kontakt.sdk.android.cloud.response.CloudCallback;
import com.kontakt.sdk.android.common.model.Config;
import com.kontakt.sdk.android.common.model.Network;

public class GatewayConfigCreatorImpl implements GatewayConfigCreator {

    @Override public void createConfig(String wifiSsid, Network selectedNetwork, CloudCallback<Config> callback) {
        // wifiSsid is not used; only selectedNetwork goes into the config, and the headers
        // argument is null because no cloud call is made.
        callback.onSuccess(new Config.Builder().gatewayNetwork(selectedNetwork).build(), null);
    }
}
