/*
 * Applies a successful login to app state. It stores the system account, the manager and company,
 * the API key, the logged-in flag and the personal data. It then initialises the Kontakt SDK,
 * logging and the API client with the key and turns sync on. completeLogin serves email and social
 * logins, and completeApiKeyLogin serves key-only logins. Both follow the same order, and a
 * failure while storing the account or manager is logged without stopping the remaining steps.
 */
package io.kontakt.installer_app.account.service;

import android.accounts.Account;
import android.content.Context;
import android.util.Log;

import com.kontakt.sdk.android.common.KontaktSDK;
import com.kontakt.sdk.android.common.log.Logger;
import com.kontakt.sdk.android.common.model.Manager;

import io.kontakt.installer_app.R;
import io.kontakt.installer_app.account.model.PersonalData;
import io.kontakt.installer_app.account.model.UserCredentials;
import io.kontakt.installer_app.common.controller.AppController;
import io.kontakt.installer_app.common.controller.InstallerPreferences;
import io.kontakt.installer_app.common.http.ApiClient;
import io.kontakt.installer_app.common.utils.EncryptUtils;
import io.kontakt.installer_app.database.DatabaseManager;

public class LoginContext {

    private static final String TAG = LoginContext.class.getSimpleName();

    private final AppController appController;
    private final Context context;
    private final ApiClient apiClient;
    private final InstallerPreferences preferences;


    public LoginContext(AppController appController, Context context, ApiClient apiClient, InstallerPreferences preferences) {
        this.appController = appController;
        this.context = context;
        this.apiClient = apiClient;
        this.preferences = preferences;
    }

    /**
     * The avatar address is built from the MD5 hex digest of the email, so the same email always
     * maps to the same image URL.
     */
    private String buildGravatarUrl(String emailToHash) {
        return "https://www.gravatar.com/avatar/" + EncryptUtils.md5Hex(emailToHash) + "?d=404";
    }

    public void completeLogin(UserCredentials userCredentials, PersonalData personalData) {
        Manager manager = userCredentials.getUser();
        Account account = new Account(
                personalData.getEmail(), context.getString(R.string.kontakt_io_account_type)
        );
        // Any personal data without an image URL gets the Gravatar address before it is saved
        // below.
        if (personalData.getImageUrl() == null) {
            personalData.setImageUrl(buildGravatarUrl(personalData.getEmail()));
        }
        try {
            appController.replaceAccount(account);
            DatabaseManager.saveManagerAndCompany(context, manager);
        } catch (Exception e) {
            Log.e(TAG, "Error adding account");
            e.printStackTrace();
        }
        preferences.setLastLoggedEmail(personalData.getEmail());

        appController.setAdminKey(userCredentials.getApiKey());
        appController.setUserLoggedIn(true);
        appController.savePersonalData(personalData);

        // The key is read back from the controller after setAdminKey rather than taken from the
        // credentials, and that value initialises both the SDK and the API client.
        String apiKey = appController.getApiKey();
        KontaktSDK.initialize(apiKey);
        Logger.enableAllLoggerLevels(true);
        apiClient.initialize(apiKey);

        // Sync is turned on only after the SDK and API client have been initialised with the new
        // key.
        appController.setSyncEnabled(true);
    }

    public void completeApiKeyLogin(String apiKey, Manager manager) {
        // Key-only logins have no email, so the account gets a fixed name and no last-logged email
        // is stored.
        final Account account = new Account(
                "API_KEY_KONTAKT_ACCOUNT",
                context.getString(R.string.kontakt_io_account_type));
        try {
            appController.replaceAccount(account);
            DatabaseManager.saveManagerAndCompany(context, manager);
        } catch (Exception e) {
            Log.e(TAG, "Error adding account");
            e.printStackTrace();
        }

        appController.setAdminKey(apiKey);
        appController.setUserLoggedIn(true);
        appController.savePersonalData(PersonalData.fromManagerData(manager));
        KontaktSDK.initialize(apiKey);
        Logger.enableAllLoggerLevels(true);
        apiClient.initialize(apiKey);
        appController.setSyncEnabled(true);
    }

}
