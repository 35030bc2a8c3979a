/*
 * Registers this device's Firebase messaging token with the Kontakt cloud once a manager is stored
 * locally. Each handled intent clears the controller's force-clear flag. It then stops if a token
 * is already saved, or if the local manager is missing or has an empty id. Otherwise it asks
 * Firebase for the token asynchronously; when the token arrives, the cloud's notifications API is
 * reached through reflection and the token is sent. Only a successful server reply stores it in
 * CloudMessagingController, so after a failure a later run tries again.
 */
package io.kontakt.installer_app.account.service;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessaging;
import com.kontakt.sdk.android.cloud.KontaktCloud;
import com.kontakt.sdk.android.cloud.api.NotificationsApi;
import com.kontakt.sdk.android.cloud.response.CloudCallback;
import com.kontakt.sdk.android.cloud.response.CloudError;
import com.kontakt.sdk.android.cloud.response.CloudHeaders;
import com.kontakt.sdk.android.common.model.Manager;

import dagger.android.DaggerIntentService;

import io.kontakt.installer_app.cloud_messaging.CloudMessagingController;
import io.kontakt.installer_app.common.http.ApiClient;
import io.kontakt.installer_app.database.DatabaseManager;

import java.lang.reflect.Method;

import javax.inject.Inject;

public class FirebaseTokenService extends DaggerIntentService {

    private static final String TAG = FirebaseTokenService.class.getSimpleName();

    @Inject CloudMessagingController cloudMessagingController;
    @Inject ApiClient apiClient;

    public FirebaseTokenService() {
        super(TAG);
    }

    private void fetchToken() {
        // The token arrives after onHandleIntent has returned; only the success path is handled,
        // so a failed fetch leaves no token stored.
        FirebaseMessaging.getInstance().getToken().addOnSuccessListener(s -> onTokenReceived(s));
    }

    private void onTokenReceived(String token) {
        Log.i(TAG, "Device Token received: " + token);
        registerToken2(token);
    }


    // notificationsApi is not publicly exposed by KontaktCloud, so it is read via reflection
    private NotificationsApi getKontaktCloud() throws Exception {
        KontaktCloud cloud = apiClient.getCloud();
        Method method = cloud.getClass().getDeclaredMethod("notificationsApi");
        method.setAccessible(true);
        return (NotificationsApi) method.invoke(cloud);
    }

    private void registerToken2(final String token) {
        try {
            NotificationsApi api = getKontaktCloud();
            api.registerToken(token)
                    .withContext(getApplicationContext())
                    .execute(new CloudCallback<Void>() {
                        @Override
                        public void onSuccess(Void object, CloudHeaders cloudHeaders) {
                            // Saving only here means the early return in onHandleIntent is taken
                            // only after the server has accepted a token.
                            cloudMessagingController.setToken(token);
                            Log.i(TAG, "Token successfully registered");
                        }

                        @Override
                        public void onError(CloudError cloudError) {
                        }
                    });
        } catch (Exception e) {
            Log.e(TAG, "Error while registering token: " + e.getMessage());
        }
    }


    @Override
    protected void onHandleIntent(Intent intent) {
        Log.d(TAG, "Handling intent");

        // Reset before the stored-token check, so it happens on every run even when registration
        // is skipped.
        cloudMessagingController.resetForceClearFlag();
        if ( !TextUtils.isEmpty(cloudMessagingController.getToken())) {
            Log.d(TAG, "Stop GCM registration DeviceToken is already stored.");
            return;
        }


        Manager manager = DatabaseManager.getManager(getContentResolver());
        if (manager == null) {
            Log.d(TAG, "Manager null, returning");
            return;
        }

        if (TextUtils.isEmpty(manager.getId().toString())) {
            Log.e(TAG, "Manager Unique ID is null. Can't continue GCM registration");
            return;
        }
        fetchToken();

    }


}
