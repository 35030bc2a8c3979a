/*
 * Broadcast receiver that, on each delivery, checks the GPS and network location providers and
 * tells its listener when both are off, but only on Android M or newer; it never reports location
 * being turned on.
 */
package io.kontakt.installer_app.common.location;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Build;

public class LocationProviderChangedReceiver extends BroadcastReceiver {

    private final LocationDisabledListener listener;

    public LocationProviderChangedReceiver(LocationDisabledListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        final LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

        final boolean gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        final boolean networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

        // One enabled provider is enough to count as enabled, so turning off only GPS triggers
        // nothing.
        final boolean enabled = gpsEnabled || networkEnabled;

        if (!enabled && isMarshmallowOrNewer()) {
            listener.onLocationDisabled();
        }
    }

    private static boolean isMarshmallowOrNewer() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }
}
