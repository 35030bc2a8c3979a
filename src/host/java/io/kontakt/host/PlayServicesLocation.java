package io.kontakt.host;

import android.location.Location;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.PendingResults;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for Google Play services' location, which the host lacks (the phone's position is a
 * device function): the fused location provider's last location and the location settings check,
 * answered on the host's side (a Google API client of the location API connects at once: see
 * {@link GoogleSignInStandIn.ShadowGoogleApiClient}). The phone is where the start's command
 * {@code location LAT LNG} puts it; until then it has no last location, as a phone without a fix.
 * Its location is on, so the settings check succeeds. robolectric.properties registers these
 * shadows.
 */
public final class PlayServicesLocation {

    private static Location position;

    private PlayServicesLocation() {
    }

    /** Puts the phone at this position. */
    static void set(double latitude, double longitude) {
        Location location = new Location("fused");
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        position = location;
    }

    /** The fused location provider: the phone's last location. */
    @Implements(FusedLocationProviderClient.class)
    public static class ShadowFusedLocationProviderClient {

        @Implementation
        protected Task<Location> getLastLocation() {
            if (position == null) {
                return Tasks.forResult(null);
            }
            Location location = new Location(position);
            location.setTime(System.currentTimeMillis());
            return Tasks.forResult(location);
        }
    }

    /** The location settings check (LocationServices.SettingsApi). */
    @Implements(className = "com.google.android.gms.internal.location.zzbk")
    public static class ShadowSettingsApi {

        @Implementation
        protected PendingResult<LocationSettingsResult> checkLocationSettings(GoogleApiClient client,
                LocationSettingsRequest request) {
            return PendingResults.immediatePendingResult(new LocationSettingsResult(Status.RESULT_SUCCESS));
        }
    }
}
