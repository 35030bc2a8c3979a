/*
 * Abstracts turning a chosen Wi‑Fi network into a gateway Config, delivered through a
 * CloudCallback rather than returned.
 */
package io.kontakt.installer_app.preview.gateway.connection;

import com.kontakt.sdk.android.cloud.response.CloudCallback;
import com.kontakt.sdk.android.common.model.Config;
import com.kontakt.sdk.android.common.model.Network;

public interface GatewayConfigCreator {

    void createConfig(String wifiSsid, Network selectedNetwork, CloudCallback<Config> callback);

}
