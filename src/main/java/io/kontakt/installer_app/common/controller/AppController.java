package io.kontakt.installer_app.common.controller;

import android.accounts.Account;

import io.kontakt.installer_app.account.model.PersonalData;

import java.util.Set;

/**
 * Application-wide session state: the signed-in user, the device account the sync adapter runs
 * for, the stored API key and the requests that start a sync. One instance serves the whole
 * process.
 */
public interface AppController {

    boolean isUserLoggedIn();

    void setUserLoggedIn(boolean loggedIn);

    /**
     * True when a device account of the app's type exists.
     */
    boolean hasAccount();

    /**
     * The app's device account, or null when there is none.
     */
    Account getAccount();

    /**
     * Removes any other account of the app's type, then adds this one and makes it syncable.
     */
    void replaceAccount(Account account);

    /**
     * Ends the session and removes the device account. The listener hears the outcome, possibly on
     * another thread.
     */
    void removeAccount(AccountRemovalListener listener);

    /**
     * The stored API key, or null when none is stored.
     */
    String getApiKey();

    /**
     * Stores the API key of the signed-in manager. Null or empty removes it.
     */
    void setAdminKey(String apiKey);

    /**
     * The profile saved at sign-in, or null.
     */
    PersonalData getPersonalData();

    void savePersonalData(PersonalData personalData);

    /**
     * Turns automatic sync of the account on or off. Turning it on also requests a full sync.
     */
    void setSyncEnabled(boolean enabled);

    /**
     * True while a sync runs for the account.
     */
    boolean isSyncActive();

    /**
     * True when a sync may run now: sync is enabled and an API key is stored.
     */
    boolean isSyncReady();

    /**
     * Called by the sync adapter when a sync starts. The mark is cleared by the adapter's
     * "finished" broadcast.
     */
    void markSyncRunning();

    /**
     * Requests a user-initiated sync in the given sync mode. False when no sync can be requested.
     */
    boolean requestSyncWithMode(int syncMode);

    /**
     * Requests a full sync that runs at once, whatever the automatic sync settings.
     */
    void requestImmediateSync();

    /**
     * Requests a sync of the given devices only. It follows the automatic sync settings.
     */
    void requestSyncForSources(Set<String> uniqueIds);

    /**
     * Like requestSyncForSources, but runs at once whatever the automatic sync settings.
     */
    void requestForcedSyncForSources(Set<String> uniqueIds);

    /**
     * Stores the running app version. True only when an older version had been stored, that is on
     * the first start after an update.
     */
    boolean upgradeVersionCode();

    boolean isWorkingWithBeacon();

    void setWorkingWithBeacon(boolean workingWithBeacon);

    boolean isFirmwareUpdateInProgress();

    void setFirmwareUpdateInProgress(boolean inProgress);

    interface AccountRemovalListener {

        void onRemovalFailed();

        void onRemovalSucceeded();
    }
}
