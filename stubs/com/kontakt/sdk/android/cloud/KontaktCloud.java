package com.kontakt.sdk.android.cloud;

import com.kontakt.sdk.android.cloud.api.ConfigsApi;
import com.kontakt.sdk.android.cloud.api.DevicesApi;
import com.kontakt.sdk.android.cloud.api.FirmwaresApi;
import com.kontakt.sdk.android.cloud.api.ManagersApi;
import com.kontakt.sdk.android.cloud.api.PortalBeamApi;

/**
 * Replacement for the beacon SDK's KontaktCloud, written from the app's callers: the client of the
 * device cloud, bound to one API key, API URL and API version (see KontaktCloudImpl for the
 * requests it sends).
 */
public interface KontaktCloud {

    DevicesApi devices();

    ConfigsApi configs();

    ManagersApi managers();

    FirmwaresApi firmwares();

    PortalBeamApi portalBeam();
}
