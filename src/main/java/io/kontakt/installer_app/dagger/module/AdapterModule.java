/*
 * Constructs the two device list adapters from shared collaborators: both take the same Context,
 * DataProvider and FirmwareManager, and the nearby adapter also takes ApplicationSettings and
 * Resources.
 */
package io.kontakt.installer_app.dagger.module;

import android.content.Context;
import android.content.res.Resources;

import io.kontakt.installer_app.database.repository.DataProvider;
import io.kontakt.installer_app.devices.adapter.api.ApiDevicesAdapter;
import io.kontakt.installer_app.devices.adapter.nearby.NearbyDevicesAdapter;
import io.kontakt.installer_app.preview.domain.firmware.FirmwareManager;
import io.kontakt.installer_app.settings.ApplicationSettings;

public class AdapterModule {

    /**
     * Returns a new adapter on every call; AdapterModule_ProvideApiDevicesAdapterFactory wraps
     * this and turns a null result into an exception.
     */
    public ApiDevicesAdapter createApiDevicesAdapter(Context context, DataProvider dataProvider,
                                                     FirmwareManager firmwareManager) {
        return new ApiDevicesAdapter(context, dataProvider, firmwareManager);
    }

    /**
     * Like the API adapter method, this keeps no instance, so each request gets its own adapter
     * unless the component scopes it.
     */
    public NearbyDevicesAdapter createNearbyDevicesAdapter(Context context,
                                                           ApplicationSettings applicationSettings,
                                                           Resources resources, DataProvider dataProvider,
                                                           FirmwareManager firmwareManager) {
        return new NearbyDevicesAdapter(context, applicationSettings, resources, dataProvider,
                firmwareManager);
    }

}
