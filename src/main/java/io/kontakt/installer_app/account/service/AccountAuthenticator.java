package io.kontakt.installer_app.account.service;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import io.kontakt.installer_app.R;
import io.kontakt.installer_app.common.controller.AppController;
import io.kontakt.installer_app.welcome.WelcomeActivity;

/**
 * The app's authenticator for the system account manager (account type
 * R.string.kontakt_io_account_type, declared in res/xml/authenticator.xml). LoginService hands out
 * its binder. There is one account at a time: signing in goes through the welcome screen, and the
 * account's auth token is the API key stored by AppController.
 */
public class AccountAuthenticator extends AbstractAccountAuthenticator {

    private final Context context;
    private final AppController appController;

    public AccountAuthenticator(Context context, AppController appController) {
        super(context);
        this.context = context;
        this.appController = appController;
    }

    /**
     * A second account is refused; otherwise the welcome screen is returned for signing in.
     */
    @Override
    public Bundle addAccount(AccountAuthenticatorResponse response, String accountType,
                             String authTokenType, String[] requiredFeatures, Bundle options) {
        if (appController.hasAccount()) {
            return errorBundle(AccountManager.ERROR_CODE_UNSUPPORTED_OPERATION,
                    context.getString(R.string.account_only_one_allowed));
        }
        return signInIntentBundle(response);
    }

    /**
     * The stored API key of the signed-in account. For an account that is not the signed-in one,
     * or without a key, the welcome screen is returned for signing in again.
     */
    @Override
    public Bundle getAuthToken(AccountAuthenticatorResponse response, Account account,
                               String authTokenType, Bundle options) {
        String apiKey = appController.isUserLoggedIn() && account.equals(appController.getAccount())
                ? appController.getApiKey() : null;
        if (apiKey == null || apiKey.isEmpty()) {
            return signInIntentBundle(response);
        }
        Bundle result = new Bundle();
        result.putString(AccountManager.KEY_ACCOUNT_NAME, account.name);
        result.putString(AccountManager.KEY_ACCOUNT_TYPE, account.type);
        result.putString(AccountManager.KEY_AUTHTOKEN, apiKey);
        return result;
    }

    @Override
    public String getAuthTokenLabel(String authTokenType) {
        return context.getString(R.string.account_auth_token_label);
    }

    @Override
    public Bundle confirmCredentials(AccountAuthenticatorResponse response, Account account,
                                     Bundle options) {
        return signInIntentBundle(response);
    }

    @Override
    public Bundle updateCredentials(AccountAuthenticatorResponse response, Account account,
                                    String authTokenType, Bundle options) {
        return signInIntentBundle(response);
    }

    @Override
    public Bundle hasFeatures(AccountAuthenticatorResponse response, Account account,
                              String[] features) {
        // The account has no optional features.
        Bundle result = new Bundle();
        result.putBoolean(AccountManager.KEY_BOOLEAN_RESULT, features == null || features.length == 0);
        return result;
    }

    @Override
    public Bundle editProperties(AccountAuthenticatorResponse response, String accountType) {
        throw new UnsupportedOperationException("The account has no properties to edit");
    }

    private Bundle signInIntentBundle(AccountAuthenticatorResponse response) {
        Intent intent = WelcomeActivity.createIntentWithFlags(context, Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, response);
        Bundle bundle = new Bundle();
        bundle.putParcelable(AccountManager.KEY_INTENT, intent);
        return bundle;
    }

    private static Bundle errorBundle(int errorCode, String message) {
        Bundle bundle = new Bundle();
        bundle.putInt(AccountManager.KEY_ERROR_CODE, errorCode);
        bundle.putString(AccountManager.KEY_ERROR_MESSAGE, message);
        return bundle;
    }
}
