/*
 * Receives push messages and turns config-created and config-removed notices into a sync request
 * for the listed device unique ids. onCreate injects dependencies, onMessageReceived drops
 * messages unless a user is logged in, and the "kontakt_io_data" entry is parsed with Gson into a
 * CloudMessagePayload. handlePayload then dispatches by type. Both handlers skip the sync while
 * the app controller reports work with a beacon, and ORDER_ASSIGNED is ignored. A new token only
 * clears the cached one.
 */
package io.kontakt.installer_app.cloud_messaging;

import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;

import dagger.android.AndroidInjection;

import io.kontakt.installer_app.answers.enums.PushAction;
import io.kontakt.installer_app.answers.event.PushNotificationReceivedEvent;
import io.kontakt.installer_app.answers.logger.AnswersLogger;
import io.kontakt.installer_app.common.controller.AppController;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import javax.inject.Inject;

public class KontaktMessagingService extends FirebaseMessagingService {

    private static final String TAG = KontaktMessagingService.class.getSimpleName();

    private Gson gson = new Gson();

    @Inject
    AppController appController;

    @Inject
    CloudMessagingController cloudMessagingController;

    private void handlePayload(CloudMessagePayload cloudMessagePayload) {
        // An empty or type-less message body parses to nothing that can be handled.
        if (cloudMessagePayload == null || cloudMessagePayload.getType() == null) {
            return;
        }
        CloudMessagePayload.Type type = cloudMessagePayload.getType();
        String[] uniqueIds = cloudMessagePayload.getUniqueIds();
        switch (type) {
            case CONFIG_REMOVED:
                handleConfigRemoved(uniqueIds);
                break;
            case CONFIG_CREATED:
                handleConfigCreated(uniqueIds);
                break;
            default:
                break;
        }
    }

    private void logPushAction(PushAction pushAction) {
        AnswersLogger.log(new PushNotificationReceivedEvent(pushAction));
    }

    private void handleConfigCreated(String[] uniqueIds) {
        // The check comes before logging, so pushes skipped during beacon work are not recorded as
        // received.
        if (appController.isWorkingWithBeacon()) {
            Log.d(TAG, "Currently working with a Beacon. Cancelling sync.");
            return;
        }
        logPushAction(PushAction.CONFIG_CREATED);
        requestSync(uniqueIds);
    }

    private void handleConfigRemoved(String[] uniqueIds) {
        if (appController.isWorkingWithBeacon()) {
            Log.d(TAG, "Currently working with a Beacon. Cancelling sync.");
            return;
        }
        logPushAction(PushAction.CONFIG_REMOVED);
        requestSync(uniqueIds);
    }

    private void requestSync(String[] uniqueIds) {
        // Null or empty id arrays request nothing. The HashSet drops duplicates, so ["a", "b",
        // "a"] requests a sync for {a, b}.
        if (uniqueIds == null || uniqueIds.length == 0) {
            return;
        }
        Set<String> uniqueIdsSet = new HashSet<>(Arrays.asList(uniqueIds));
        appController.requestSyncForSources(uniqueIdsSet);
    }

    @Override
    public void onCreate() {
        // Injection runs before super.onCreate, so both controllers are set before any message or
        // token callback uses them.
        AndroidInjection.inject(this);
        super.onCreate();
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.i(TAG, "GCM payload received.");

        if (!appController.isUserLoggedIn()) {
            Log.d(TAG, "User is not signed in. GCM payload not handled...");
            return;
        }

        String payload = remoteMessage.getData().get("kontakt_io_data");
        // A missing entry becomes the empty string so fromJson gets non-null input; the null
        // payload it yields is then dropped by handlePayload.
        if (payload == null) {
            payload = "";
        }

        handlePayload(gson.fromJson(payload, CloudMessagePayload.class));
    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        Log.d(TAG, "Called onNewToken(), clearing old cached messaging token.");
        // Only the cached copy is removed; the new token is not stored here.
        cloudMessagingController.clearToken();
    }
}
