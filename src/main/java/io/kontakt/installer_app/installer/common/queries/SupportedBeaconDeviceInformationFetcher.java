/*
 * Looks up a scanned or typed code in the Kontakt cloud and returns the matching device only if
 * its model is supported. The code is tried first as a MAC address and otherwise used as a unique
 * id. The blocking result is then checked for emptiness and model.
 */
package io.kontakt.installer_app.installer.common.queries;

import com.annimon.stream.Stream;
import com.kontakt.sdk.android.cloud.KontaktCloud;
import com.kontakt.sdk.android.cloud.api.executor.RequestExecutor;
import com.kontakt.sdk.android.cloud.response.paginated.Devices;
import com.kontakt.sdk.android.common.model.Device;
import com.kontakt.sdk.android.common.model.Model;

import io.kontakt.installer_app.common.utils.ArrayUtils;
import io.kontakt.installer_app.installer.common.utils.MacFormattingException;
import io.kontakt.installer_app.installer.common.utils.MacUtils;

import java.util.List;

public class SupportedBeaconDeviceInformationFetcher {
    private final KontaktCloud cloud;

    public SupportedBeaconDeviceInformationFetcher(KontaktCloud cloud) {
        this.cloud = cloud;
    }

    private Device fetchDevice(String code, List<Model> supportedModels) throws Exception {
        RequestExecutor<Devices> filterExecutor;

        try {
            String mac = MacUtils.parseMac(code);
            filterExecutor = cloud.devices().fetch().filter("mac==" + mac);
        }
        catch (MacFormattingException ignore) {
            // Any code MacUtils rejects is taken as a device unique id.
            filterExecutor = cloud.devices().fetch().withIds(code);
        }
        return validateDevice(code, supportedModels, filterExecutor.execute());
    }

    /**
     * Only the first returned device is checked and returned, even if the filter matches more.
     */
    private Device validateDevice(String code, List<Model> models, Devices devices) throws Exception {
        List<Device> content = devices.getContent();
        if (content.size() == 0) {
            throw new Exception("Unable to find " + code + " in kontakt cloud");
        }

        String deviceUniqueId = content.get(0).getUniqueId();

        if (!models.contains(content.get(0).getModel())) {
            // With one supported model the message names it directly; with two or more, their
            // product names are joined with commas.
            if (models.size() == 1) {
                throw new Exception("The device: " + deviceUniqueId + " is not a " + models.get(0).getProductName() + "!");
            }
            else {
                throw new Exception("The device " + deviceUniqueId + " does not have any of the supported models: "
                        + ArrayUtils.joinWithComma(Stream.of(models).map(Model::getProductName).toList()) + "!");
            }
        }
        return content.get(0);
    }

    /**
     * Blocks on the network call, so callers must run it off the main thread, as
     * DeviceFetchingScanCodeTab does with Schedulers.io.
     */
    public Device fetchSupportedDevice(String code, List<Model> supportedModels) throws Exception {
        return fetchDevice(code, supportedModels);
    }
}
