/*
 * Looks up a gateway's unique id in the cloud by its MAC address. fetchUniqueId builds a device
 * query filtered to model PORTAL_LIGHT, device type GATEWAY and the given MAC, then runs it
 * asynchronously. The callback forwards either the first matching device's unique id or an error
 * message to the listener.
 */
package io.kontakt.installer_app.installer.api.common_queries;

import com.kontakt.sdk.android.cloud.KontaktCloud;
import com.kontakt.sdk.android.cloud.api.executor.devices.DevicesRequestExecutor;
import com.kontakt.sdk.android.cloud.response.CloudCallback;
import com.kontakt.sdk.android.cloud.response.CloudError;
import com.kontakt.sdk.android.cloud.response.CloudHeaders;
import com.kontakt.sdk.android.cloud.response.paginated.Devices;
import com.kontakt.sdk.android.common.model.Device;

public class PortalLightUniqueIdFetcher {
    private final KontaktCloud cloud;

    public interface UniqueIdListener {
        void onUniqueId(String uniqueId);
        void onError(String message);
    }

    public PortalLightUniqueIdFetcher(KontaktCloud cloud) {
        this.cloud = cloud;
    }

    /**
     * The three filter clauses are joined with '&', and the MAC is appended exactly as passed,
     * with no normalisation.
     */
    private DevicesRequestExecutor devicesQuery(String mac) {
        return this.cloud.devices().fetch().filter(
                "model==PORTAL_LIGHT" +
                "&deviceType==GATEWAY" +
                "&mac==" + mac
        );
    }

    private CloudCallback <Devices> createCallback(String mac, UniqueIdListener listener) {
        return new CloudCallback <Devices>() {
            @Override
            public void onSuccess(Devices devices, CloudHeaders cloudHeaders) {
                handleDevices(listener, mac, devices);
            }

            @Override
            public void onError(CloudError cloudError) {
                listener.onError("Error fetching available configs: " + cloudError.getMessage());
            }
        };
    }

    private void handleDevices(UniqueIdListener listener, String mac, Devices devices) {
        // An empty result means no device matched all three conditions; when several match, only
        // the first in the returned page is used.
        if (devices.getContent().size() == 0) {
            String errorMessage = "No available devices! Is your mac address " + mac + " correctly set in the Kontakt Cloud?";
            listener.onError(errorMessage);
        } else {
            Device device = devices.getContent().get(0);
            listener.onUniqueId(device.getUniqueId());
        }
    }

    public void fetchUniqueId(String mac, UniqueIdListener listener) {
        devicesQuery(mac).execute(createCallback(mac, listener));
    }

}
