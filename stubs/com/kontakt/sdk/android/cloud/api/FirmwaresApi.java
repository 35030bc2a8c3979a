package com.kontakt.sdk.android.cloud.api;

import com.kontakt.sdk.android.cloud.api.executor.firmwares.FirmwaresRequestExecutor;
import com.kontakt.sdk.android.cloud.api.service.FirmwaresService;

/**
 * Replacement for the beacon SDK's firmwares API, written from the app's callers
 * (kontaktCloud.firmwares().fetch()).
 */
public class FirmwaresApi {

    private final FirmwaresService service;

    public FirmwaresApi(FirmwaresService service) {
        this.service = service;
    }

    public FirmwaresRequestExecutor fetch() {
        return new FirmwaresRequestExecutor(service);
    }
}
