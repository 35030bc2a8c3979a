package com.kontakt.sdk.android.cloud.api.executor.devices;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.kontakt.sdk.android.cloud.api.executor.RequestExecutor;
import com.kontakt.sdk.android.cloud.api.service.DevicesService;
import com.kontakt.sdk.android.common.model.Device;

import retrofit2.Call;

/**
 * Updates one device in the cloud, written from the app's callers (the SDK's own name is unknown):
 * POST device/update with the values the given Device holds, so a Device built with only an alias
 * changes only the alias. The answer's body text is the result.
 */
public class UpdateDeviceRequestExecutor extends RequestExecutor<String> {

    private final DevicesService service;
    private final Gson gson;
    private final String uniqueId;
    private Device device;

    public UpdateDeviceRequestExecutor(DevicesService service, Gson gson, String uniqueId) {
        this.service = service;
        this.gson = gson;
        this.uniqueId = uniqueId;
    }

    public UpdateDeviceRequestExecutor with(Device device) {
        this.device = device;
        return this;
    }

    /**
     * The device as Gson writes it (null values left out), without actionsCount, which the cloud
     * counts itself, and with "uniqueId" set to the device being updated.
     */
    JsonObject buildBody() {
        if (device == null) {
            throw new IllegalStateException("Call with(device) before executing the update");
        }
        JsonObject body = gson.toJsonTree(device).getAsJsonObject();
        body.remove("actionsCount");
        body.addProperty("uniqueId", uniqueId);
        return body;
    }

    @Override
    protected Call<String> prepareCall() {
        return service.update(buildBody());
    }
}
