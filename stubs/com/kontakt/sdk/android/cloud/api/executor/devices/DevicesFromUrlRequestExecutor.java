package com.kontakt.sdk.android.cloud.api.executor.devices;

import com.kontakt.sdk.android.cloud.api.executor.RequestExecutor;
import com.kontakt.sdk.android.cloud.api.service.DevicesService;
import com.kontakt.sdk.android.cloud.response.paginated.Devices;

import retrofit2.Call;

/**
 * Fetches a further page of devices from the URL a page's searchMeta named, written from the app's
 * callers (the SDK's own name is unknown). A relative URL is resolved against the API URL.
 */
public class DevicesFromUrlRequestExecutor extends RequestExecutor<Devices> {

    private final DevicesService service;
    private final String url;

    public DevicesFromUrlRequestExecutor(DevicesService service, String url) {
        this.service = service;
        this.url = url;
    }

    @Override
    protected Call<Devices> prepareCall() {
        return service.fetchFromUrl(url);
    }
}
