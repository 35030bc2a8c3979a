/*
 * Wraps a Google Play services client to confirm the device's location settings before running an
 * action. connect and disconnect drive the client's lifecycle. checkLocationSettings runs the
 * action at once below Android M or while the client is not connected. Otherwise it asks the
 * settings API and runs the action only when the settings are satisfied.
 */
package io.kontakt.installer_app.common;

import android.app.Activity;
import android.content.Context;
import android.content.IntentSender;
import android.os.Build;
import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsStatusCodes;

public final class LocationServicesHelper {

  private static final String logTag = LocationServicesHelper.class.getSimpleName();

  private final GoogleApiClient apiClient;

  public LocationServicesHelper(Context context) {
    apiClient = new GoogleApiClient.Builder(context)
        .addApi(LocationServices.API)
        .build();
  }

  public void checkLocationSettings(Activity activity, Runnable successCallback) {
    // A client that is not yet connected skips the check entirely, so calling this before
    // connect() has finished runs the callback with no settings check.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || !apiClient.isConnected()) {
      successCallback.run();
    } else {
      LocationRequest locationRequest = new LocationRequest();

      LocationSettingsRequest settingsRequest = new LocationSettingsRequest.Builder()
          .addLocationRequest(locationRequest)
          .setAlwaysShow(true)
          .build();

      LocationServices.SettingsApi.checkLocationSettings(apiClient, settingsRequest)
          .setResultCallback(result -> {
                final Status status = result.getStatus();
                // Any status code other than the three handled below is ignored, and the callback
                // is not run.
                switch (status.getStatusCode()) {

                  case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                    Log.d(logTag, "Location settings are not satisfied. Show the user a dialog to upgrade location settings ");
                    try {
                      // The dialog's outcome goes to the activity's onActivityResult with request
                      // code 192. successCallback is not run on this path, so the activity has to
                      // handle that result itself.
                      status.startResolutionForResult(activity, 192);
                    } catch (IntentSender.SendIntentException e) {
                      Log.i(logTag, "PendingIntent unable to execute request.");
                    }
                    break;

                  case LocationSettingsStatusCodes.SUCCESS:
                    successCallback.run();
                    break;

                  case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                    Log.d(logTag, "Location settings are inadequate, and cannot be fixed here. Dialog not created.");
                    break;
                }
              }
          );
    }
  }

  public void connect() {
    apiClient.connect();
  }

  public void disconnect() {
    apiClient.disconnect();
  }
}
