package com.kontakt.sdk.android.cloud.api;

import com.kontakt.sdk.android.cloud.api.executor.portalbeam.AddImageRequestExecutor;
import com.kontakt.sdk.android.cloud.api.service.PortalBeamService;

/**
 * Replacement for the beacon SDK's Portal Beam API, written from the app's callers
 * (kontaktCloud.portalBeam().addImage()).
 */
public class PortalBeamApi {

    private final PortalBeamService service;

    public PortalBeamApi(PortalBeamService service) {
        this.service = service;
    }

    public AddImageRequestExecutor addImage() {
        return new AddImageRequestExecutor(service);
    }
}
