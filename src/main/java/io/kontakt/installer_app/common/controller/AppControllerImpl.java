/*
 * Tracks the signed-in session and the device account, and turns them into sync adapter requests.
 * The sign-in flag, the encrypted API key, the personal data as Gson JSON, the sync setting and
 * the last seen version code all go through preferenceEditor. The device account comes from
 * AccountManager, and the first account of ACCOUNT_TYPE is the one used. Every sync request needs
 * that account, so a request made without one does nothing. syncRunning is set by markSyncRunning
 * and cleared by the local broadcast receiver registered in the constructor, and isSyncActive
 * checks it before it asks ContentResolver.
 */
package io.kontakt.installer_app.common.controller;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountManagerFuture;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import io.kontakt.installer_app.account.model.PersonalData;
import io.kontakt.installer_app.database.contract.BaseContract;
import io.kontakt.installer_app.sync.SyncAdapter;

import java.security.GeneralSecurityException;
import java.util.Set;

/**
 * Keeps the session in the "app_controller" preference file and drives the sync adapter through
 * ContentResolver. The API key is stored AES-encrypted with a key generated on first use. The
 * working-with-beacon, firmware-update and sync-running flags live in memory only, so they start
 * false in every process.
 */
public class AppControllerImpl extends AbstractController implements AppController {

    private static final String TAG = AppControllerImpl.class.getSimpleName();
    private static final String FILE_NAME = "app_controller";

    /**
     * Must match the authenticator's account type, which AppContentProvider also checks.
     */
    static final String ACCOUNT_TYPE = "io.kontakt.installer.account";

    /**
     * The sync adapter runs for the content provider that serves BaseContract.baseUri.
     */
    static final String AUTHORITY = Uri.parse(BaseContract.baseUri).getAuthority();

    private static final String KEY_USER_LOGGED_IN = "user_logged_in";
    private static final String KEY_API_KEY = "api_key";
    /**
     * Holds the base64 AES key that encrypts KEY_API_KEY. It stays when the API key is removed, so
     * a later setAdminKey reuses it.
     */
    private static final String KEY_API_KEY_SECRET = "api_key_secret";
    private static final String KEY_PERSONAL_DATA = "personal_data";
    private static final String KEY_SYNC_ENABLED = "sync_enabled";
    /**
     * A missing value reads as -1, which upgradeVersionCode treats as the very first start.
     */
    private static final String KEY_VERSION_CODE = "version_code";

    /**
     * Extras read by SyncAdapter and SyncPerformers.
     */
    private static final String EXTRA_SOURCE_SET = "sync_source_set";
    private static final String EXTRA_SOURCE_SET_LENGTH = "source_set_length";
    private static final String EXTRA_SOURCE_ID = "source_id";
    private static final String EXTRA_SYNC_MODE = "sync_mode";
    private static final String EXTRA_SYNC_STATE = "sync_broadcast";

    private final Context context;
    private final Crypto crypto;
    private final Gson gson;
    private final InstallerPreferences installerPreferences;
    private final AccountManager accountManager;

    /**
     * Decrypted API key, kept so that frequent reads do not decrypt again. Null until read or set.
     */
    private volatile String apiKey;
    /**
     * Set by markSyncRunning and cleared only by syncStateReceiver, so isSyncActive can answer
     * true even when ContentResolver does not report a sync.
     */
    private volatile boolean syncRunning;
    private volatile boolean workingWithBeacon;
    private volatile boolean firmwareUpdateInProgress;

    /**
     * SyncAdapter broadcasts Integer.MAX_VALUE when a sync ends, also after a failed one.
     */
    private final BroadcastReceiver syncStateReceiver = new BroadcastReceiver() {
        // LocalBroadcastManager delivers on the main thread, so this write races only with callers
        // on other threads, which is why the field is volatile.
        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast without the state extra also counts as the end of a sync and clears the
            // flag.
            if (intent.getIntExtra(EXTRA_SYNC_STATE, Integer.MAX_VALUE) == Integer.MAX_VALUE) {
                syncRunning = false;
            }
        }
    };

    public AppControllerImpl(Context context, Crypto crypto, Gson gson,
                             InstallerPreferences installerPreferences) {
        super(FILE_NAME, context.getApplicationContext());
        // Holds the application context, so a controller that outlives a screen does not keep an
        // activity alive.
        this.context = context.getApplicationContext();
        this.crypto = crypto;
        this.gson = gson;
        this.installerPreferences = installerPreferences;
        this.accountManager = AccountManager.get(this.context);
        // Registered once here, so the flag can be cleared from the first sync onward.
        LocalBroadcastManager.getInstance(this.context).registerReceiver(syncStateReceiver,
                new IntentFilter(SyncAdapter.ACTION_SYNC_STATE_CHANGED));
    }

    @Override
    public boolean isUserLoggedIn() {
        return preferenceEditor.getBoolean(KEY_USER_LOGGED_IN);
    }

    @Override
    public void setUserLoggedIn(boolean loggedIn) {
        preferenceEditor.putBoolean(KEY_USER_LOGGED_IN, loggedIn);
    }

    @Override
    public boolean hasAccount() {
        return getAccount() != null;
    }

    @Override
    public Account getAccount() {
        Account[] accounts = accountManager.getAccountsByType(ACCOUNT_TYPE);
        // When several accounts of the type exist, the first one returned wins. replaceAccount
        // leaves at most the wanted one.
        return accounts.length > 0 ? accounts[0] : null;
    }

    @Override
    public void replaceAccount(Account account) {
        for (Account existing : accountManager.getAccountsByType(ACCOUNT_TYPE)) {
            // Removes every other account of the type first, so getAccount, which takes the first,
            // then returns the new one.
            if (!existing.equals(account)) {
                removeDeviceAccount(existing);
            }
        }
        // False when the account already exists, which is fine: it is the one wanted.
        boolean added = accountManager.addAccountExplicitly(account, null, null);
        Log.d(TAG, "Account " + account.name + (added ? " added" : " already present"));
        // Marks the account syncable for AUTHORITY only. Automatic sync is switched separately in
        // setSyncEnabled.
        ContentResolver.setIsSyncable(account, AUTHORITY, 1);
    }

    @Override
    public void removeAccount(final AccountRemovalListener listener) {
        // The session ends first, so nothing signed-in runs while the account is being removed.
        endSession();

        Account account = getAccount();
        // With no account there is nothing to remove, which is reported as success.
        if (account == null) {
            listener.onRemovalSucceeded();
            return;
        }
        // Stops a running or pending sync before the account goes away.
        ContentResolver.cancelSync(account, AUTHORITY);

        // removeAccountExplicitly exists from API 22 and returns its result at once. Older
        // versions use the callback form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            notifyRemoval(listener, accountManager.removeAccountExplicitly(account));
        } else {
            removeAccountLegacy(account, listener);
        }
    }

    @SuppressWarnings("deprecation")
    private void removeAccountLegacy(Account account, final AccountRemovalListener listener) {
        // Without a handler the callback runs on the main thread.
        accountManager.removeAccount(account, (AccountManagerFuture<Boolean> future) -> {
            boolean removed;
            // Any failure of the future, such as cancellation or an authenticator error, is
            // reported as a failed removal.
            try {
                removed = future.getResult();
            } catch (Exception e) {
                Log.e(TAG, "Removing account failed", e);
                removed = false;
            }
            notifyRemoval(listener, removed);
        }, null);
    }

    private void notifyRemoval(AccountRemovalListener listener, boolean removed) {
        if (removed) {
            listener.onRemovalSucceeded();
        } else {
            listener.onRemovalFailed();
        }
    }

    @SuppressWarnings("deprecation")
    private void removeDeviceAccount(Account account) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            // The result is ignored: replaceAccount adds the new account whatever happens to the
            // old ones.
            accountManager.removeAccountExplicitly(account);
        } else {
            accountManager.removeAccount(account, null, null);
        }
    }

    /**
     * Forgets the signed-in user: flag, key, profile, sync setting and the saved installer
     * location, which belongs to the old account's venues.
     */
    private void endSession() {
        setUserLoggedIn(false);
        // setAdminKey(null) clears the cached key and removes the encrypted one but keeps
        // KEY_API_KEY_SECRET.
        setAdminKey(null);
        preferenceEditor.remove(KEY_PERSONAL_DATA);
        // Stores only the setting. The ContentResolver settings go with the account that
        // removeAccount removes next.
        preferenceEditor.putBoolean(KEY_SYNC_ENABLED, false);
        installerPreferences.clearSelectedLocation();
        workingWithBeacon = false;
        firmwareUpdateInProgress = false;
    }

    @Override
    public String getApiKey() {
        // Reads the volatile field once, so the check and the return see the same value even if
        // setAdminKey runs at the same time.
        String cached = apiKey;
        if (cached != null) {
            return cached;
        }
        String encrypted = preferenceEditor.getString(KEY_API_KEY);
        String secret = preferenceEditor.getString(KEY_API_KEY_SECRET);
        // Both values are needed. With either one missing there is nothing to decrypt.
        if (TextUtils.isEmpty(encrypted) || TextUtils.isEmpty(secret)) {
            return null;
        }
        try {
            cached = crypto.decrypt(encrypted, secret);
            apiKey = cached;
            return cached;
        } catch (GeneralSecurityException e) {
            // A key that cannot be decrypted, e.g. after the secret changed, reads as no key. It
            // stays stored and, because nothing is cached, decryption is tried again on every
            // call.
            Log.e(TAG, "Stored API key cannot be decrypted", e);
            return null;
        }
    }

    @Override
    public void setAdminKey(String apiKey) {
        // Null and empty both remove the key.
        if (TextUtils.isEmpty(apiKey)) {
            this.apiKey = null;
            preferenceEditor.remove(KEY_API_KEY);
            return;
        }
        try {
            String secret = preferenceEditor.getString(KEY_API_KEY_SECRET);
            // The secret is generated once and then reused for every later key.
            if (TextUtils.isEmpty(secret)) {
                secret = crypto.generateKey();
                preferenceEditor.putString(KEY_API_KEY_SECRET, secret);
            }
            preferenceEditor.putString(KEY_API_KEY, crypto.encrypt(apiKey, secret));
            // The cache changes only after the encrypted value has been stored.
            this.apiKey = apiKey;
        } catch (GeneralSecurityException e) {
            // Not storing the key is safer than storing it in plain text.
            Log.e(TAG, "API key cannot be encrypted", e);
            this.apiKey = null;
            preferenceEditor.remove(KEY_API_KEY);
        }
    }

    @Override
    public PersonalData getPersonalData() {
        String json = preferenceEditor.getString(KEY_PERSONAL_DATA);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return gson.fromJson(json, PersonalData.class);
        } catch (JsonParseException e) {
            Log.e(TAG, "Stored personal data cannot be read", e);
            return null;
        }
    }

    @Override
    public void savePersonalData(PersonalData personalData) {
        if (personalData == null) {
            preferenceEditor.remove(KEY_PERSONAL_DATA);
        } else {
            preferenceEditor.putString(KEY_PERSONAL_DATA, gson.toJson(personalData));
        }
    }

    @Override
    public void setSyncEnabled(boolean enabled) {
        // The preference is saved even without an account. The ContentResolver settings follow
        // only when an account exists.
        preferenceEditor.putBoolean(KEY_SYNC_ENABLED, enabled);
        Account account = getAccount();
        if (account == null) {
            return;
        }
        ContentResolver.setSyncAutomatically(account, AUTHORITY, enabled);
        if (enabled) {
            // Enabling also marks the account syncable and starts a sync at once, instead of
            // waiting for the automatic schedule.
            ContentResolver.setIsSyncable(account, AUTHORITY, 1);
            requestImmediateSync();
        } else {
            ContentResolver.cancelSync(account, AUTHORITY);
        }
    }

    @Override
    public boolean isSyncActive() {
        // The local flag is checked first, so a sync that has been marked but not yet scheduled
        // already counts as active.
        if (syncRunning) {
            return true;
        }
        Account account = getAccount();
        return account != null && ContentResolver.isSyncActive(account, AUTHORITY);
    }

    @Override
    public boolean isSyncReady() {
        // Ready means sync is switched on and the stored API key decrypts. getApiKey may decrypt
        // here when nothing is cached yet.
        return preferenceEditor.getBoolean(KEY_SYNC_ENABLED) && !TextUtils.isEmpty(getApiKey());
    }

    @Override
    public void markSyncRunning() {
        syncRunning = true;
    }

    @Override
    public boolean requestSyncWithMode(int syncMode) {
        Account account = getAccount();
        // False tells the caller that no sync was requested, e.g. after sign-out or with sync
        // switched off.
        if (account == null || !isSyncReady()) {
            return false;
        }
        // A running sync already brings the data; a second request would only queue behind it.
        if (isSyncActive()) {
            return true;
        }
        Bundle extras = createManualExtras();
        // The mode is passed to the adapter under EXTRA_SYNC_MODE, on top of the manual, expedited
        // flags.
        extras.putInt(EXTRA_SYNC_MODE, syncMode);
        ContentResolver.requestSync(account, AUTHORITY, extras);
        return true;
    }

    @Override
    public void requestImmediateSync() {
        Account account = getAccount();
        // Unlike requestSyncWithMode, this checks only the account, not the sync setting or the
        // API key.
        if (account == null) {
            return;
        }
        // Without "resource" the adapter syncs every resource.
        ContentResolver.requestSync(account, AUTHORITY, createManualExtras());
    }

    @Override
    public void requestSyncForSources(Set<String> uniqueIds) {
        // An empty bundle makes a regular request that is neither manual nor expedited.
        requestSourcesSync(uniqueIds, new Bundle());
    }

    @Override
    public void requestForcedSyncForSources(Set<String> uniqueIds) {
        requestSourcesSync(uniqueIds, createManualExtras());
    }

    private void requestSourcesSync(Set<String> uniqueIds, Bundle extras) {
        Account account = getAccount();
        // A null or empty set requests nothing.
        if (account == null || uniqueIds == null || uniqueIds.isEmpty()) {
            return;
        }
        // The adapter reads "source_id0" to "source_id{n-1}" with n from "source_set_length".
        extras.putBoolean(EXTRA_SOURCE_SET, true);
        // For the set {"a", "b"} the extras hold source_set_length 2, source_id0 "a" and
        // source_id1 "b", in the set's iteration order.
        extras.putInt(EXTRA_SOURCE_SET_LENGTH, uniqueIds.size());
        int index = 0;
        for (String uniqueId : uniqueIds) {
            extras.putString(EXTRA_SOURCE_ID + index, uniqueId);
            index++;
        }
        ContentResolver.requestSync(account, AUTHORITY, extras);
    }

    /**
     * A manual, expedited request runs at once and ignores the automatic sync settings and any
     * backoff.
     */
    private static Bundle createManualExtras() {
        Bundle extras = new Bundle();
        // SYNC_EXTRAS_MANUAL makes the request run even while automatic sync is off for the
        // account.
        extras.putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, true);
        extras.putBoolean(ContentResolver.SYNC_EXTRAS_EXPEDITED, true);
        return extras;
    }

    @Override
    public boolean upgradeVersionCode() {
        int currentVersion = readVersionCode();
        // If the own package cannot be read, nothing is stored and no update is reported.
        if (currentVersion < 0) {
            return false;
        }
        int storedVersion = preferenceEditor.getInt(KEY_VERSION_CODE, -1);
        // Stored 5 and current 6 stores 6 and returns true. Stored 6 and current 6 returns false.
        // Stored 7 and current 6 stores 6 and returns false, so a downgrade is recorded but not
        // reported.
        if (storedVersion != currentVersion) {
            preferenceEditor.putInt(KEY_VERSION_CODE, currentVersion);
        }
        // The very first start stores the version without counting as an update.
        return storedVersion != -1 && storedVersion < currentVersion;
    }

    @SuppressWarnings("deprecation")
    private int readVersionCode() {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // versionCode is deprecated from API 28 in favour of getLongVersionCode, which is why
            // the method suppresses the warning.
            return info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "Own package not found", e);
            return -1;
        }
    }

    @Override
    public boolean isWorkingWithBeacon() {
        return workingWithBeacon;
    }

    @Override
    public void setWorkingWithBeacon(boolean workingWithBeacon) {
        // Kept only in memory. endSession resets it to false when the account is removed.
        this.workingWithBeacon = workingWithBeacon;
    }

    @Override
    public boolean isFirmwareUpdateInProgress() {
        return firmwareUpdateInProgress;
    }

    @Override
    public void setFirmwareUpdateInProgress(boolean inProgress) {
        // Kept only in memory. endSession resets it to false when the account is removed.
        this.firmwareUpdateInProgress = inProgress;
    }
}
