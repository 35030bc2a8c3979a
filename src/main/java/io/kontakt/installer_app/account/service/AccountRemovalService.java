/*
 * Runs account removal in the background. Each start request queues one removal task on a
 * single-thread executor, which resets proximity handling, wipes local data, clears the messaging
 * token and then signs out of the login provider recorded in the personal data. Google sign-out is
 * asynchronous: the client is connected, onConnected triggers signOutGoogle, and that call's
 * result callback finishes the removal. Facebook and other providers finish right away. Finishing
 * hands off to AppController.removeAccount, whose listener posts an AccountRemoveEvent with the
 * outcome on the bus and stops the service. onDestroy then detaches the Google callbacks and shuts
 * the executor down.
 */
package io.kontakt.installer_app.account.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.squareup.otto.Bus;

import dagger.android.DaggerService;

import io.kontakt.installer_app.account.model.AccountRemoveEvent;
import io.kontakt.installer_app.account.model.PersonalData;
import io.kontakt.installer_app.account.model.Provider;
import io.kontakt.installer_app.answers.event.SignOutEvent;
import io.kontakt.installer_app.answers.logger.AnswersLogger;
import io.kontakt.installer_app.cloud_messaging.CloudMessagingController;
import io.kontakt.installer_app.common.ble.ProximityManagerFactory;
import io.kontakt.installer_app.common.controller.AppController;
import io.kontakt.installer_app.database.DatabaseManager;
import io.kontakt.installer_app.preview.domain.firmware.FirmwareFileManager;
import io.kontakt.installer_app.settings.ApplicationSettings;
import io.kontakt.installer_app.sync.SyncHelper;
import io.kontakt.installer_app.sync.cache.DeviceMemoryCache;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.inject.Inject;

public class AccountRemovalService extends DaggerService implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {

    private static final String TAG = AccountRemovalService.class.getSimpleName();

    /**
     * Filled in by Dagger when the service is created, before any start command is handled.
     */
    @Inject AppController appController;
    @Inject CloudMessagingController cloudMessagingController;
    @Inject SyncHelper syncHelper;
    @Inject Bus bus;
    @Inject GoogleApiClient googleApiClient;
    @Inject ApplicationSettings applicationSettings;
    @Inject FirmwareFileManager firmwareFileManager;
    @Inject ProximityManagerFactory proximityManagerFactory;

    /**
     * One worker thread, so removals requested back to back run one after another and never on the
     * main thread.
     */
    private ExecutorService executor = Executors.newSingleThreadExecutor();

    private Runnable removeAccountTask = this::removeAccount;


    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Clears the factory's cached managers and resets its delegate before local data is wiped.
     */
    private void stopProximity() {
        proximityManagerFactory.clearCache();
        proximityManagerFactory.resetDelegate();
    }

    // Google sign-out continues in onConnected once the client has connected
    private void disconnectGoogleClient() {
        googleApiClient.registerConnectionCallbacks(this);
        googleApiClient.registerConnectionFailedListener(this);
        googleApiClient.connect();
    }

    private PersonalData getPersonalData() {
        return appController.getPersonalData();
    }

    private void removeAccount() {
        try {
            Log.d(TAG, "run remove account");
            // Captured before anything is cleared; only this copy decides the sign-out path below.
            final PersonalData personalData = getPersonalData();
            stopProximity();
            clearLocalData();
            cloudMessagingController.clearToken();
            // With no personal data there is no provider to sign out of, so the account is removed
            // at once and no sign-out is logged.
            if (personalData == null) {
                notifyRemovalFinished();
                return;
            }
            final Provider provider = personalData.getProvider();
            if (Provider.GOOGLE_PLUS == provider) {
                // Returns before the sign-out is done; notifyRemovalFinished is called later from
                // the sign-out result callback.
                disconnectGoogleClient();
            } else if (Provider.FACEBOOK == provider) {
                LoginManager.getInstance().logOut();
                notifyRemovalFinished();
            } else {
                notifyRemovalFinished();
            }
            // Logged for every non-null provider, including Google, where the sign-out may still
            // be pending.
            logSignOut(provider);
        } catch (Exception e) {
            Log.e(TAG, "Account removal failed", e);
            e.printStackTrace();
        }
    }

    private void logSignOut(Provider provider) {
        AnswersLogger.logEvent(new SignOutEvent(provider));
    }


    private void scheduleRemoval() {
        executor.submit(removeAccountTask);
    }


    /**
     * Starting an already running service only delivers another start command, which queues a
     * further removal.
     */
    public static void start(Context context) {
        final Intent intent = new Intent(context, AccountRemovalService.class);
        context.startService(intent);
    }

    private void notifyRemovalFinished() {
        // Both outcomes post the event before stopSelf, so subscribers get the result even as the
        // service shuts down.
        appController.removeAccount(new AppController.AccountRemovalListener() {
            @Override
            public void onRemovalFailed() {
                AccountRemovalService.this.bus.post(new AccountRemoveEvent(false));
                stopSelf();
            }

            @Override
            public void onRemovalSucceeded() {
                AccountRemovalService.this.bus.post(new AccountRemoveEvent(true));
                stopSelf();
            }
        });

    }

    private void clearLocalData() {
        // Sync is disabled before the database, device cache, sync and settings metadata and
        // firmware files are removed.
        appController.setSyncEnabled(false);
        DatabaseManager.deleteDatabase2(this);
        DeviceMemoryCache.clearDevices();
        syncHelper.clearMetaData();
        applicationSettings.clearMetaData();
        firmwareFileManager.deleteAllFiles();
    }

    private void signOutGoogle() {
        if (!googleApiClient.isConnected()) {
            return;
        }
        // Reached only from onConnected; the disconnect and notifyRemovalFinished happen once the
        // sign-out result comes back.
        Auth.GoogleSignInApi.signOut(googleApiClient).setResultCallback(new ResultCallback<Status>() {
            @Override
            public void onResult(final Status status) {
                Log.d(TAG, "Sign out status = " + status);
                googleApiClient.disconnect();
                notifyRemovalFinished();
            }
        });
    }

    @Override
    public void onConnected(Bundle bundle) {
        signOutGoogle();
    }

    @Override
    public void onConnectionSuspended(int i) {
        //do nothing
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
    }

    @Override
    public void onDestroy() {
        // Matches the registration in disconnectGoogleClient, so a later connection does not call
        // back into a destroyed service.
        googleApiClient.unregisterConnectionCallbacks(this);
        googleApiClient.unregisterConnectionFailedListener(this);
        executor.shutdown();
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent carries no request, so nothing is queued; START_NOT_STICKY keeps the
        // system from recreating the service after it is killed.
        if (intent != null) {
            scheduleRemoval();
        }
        return START_NOT_STICKY;
    }
}
