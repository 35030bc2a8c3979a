/*
 * Static methods that each write one dependency straight into a field of a LoginService passed in.
 * No argument is checked, so a null dependency is stored as null. No method reads a field set by
 * another, so the calls may run in any order, and each field keeps its previous value until its
 * method runs.
 */
package io.kontakt.installer_app.account.service;

import com.google.gson.Gson;
import com.squareup.otto.Bus;

import io.kontakt.installer_app.account.authenticator.Authenticator;
import io.kontakt.installer_app.account.model.FacebookUserProfileDataScope;
import io.kontakt.installer_app.account.model.GooglePlusLoginScope;

/**
 * Assigns fields directly rather than through setters, which compiles only because LoginService is
 * in this package and those fields are not private.
 */
public final class LoginService_MembersInjector {

    public static void injectFacebookProfileScope(final LoginService service, final FacebookUserProfileDataScope facebookProfileScope) {
        service.facebookProfileScope = facebookProfileScope;
    }

    public static void injectLoginContext(final LoginService service, final LoginContext loginContext) {
        service.loginContext = loginContext;
    }

    public static void injectGooglePlusScope(final LoginService service, final GooglePlusLoginScope googlePlusScope) {
        service.googlePlusScope = googlePlusScope;
    }

    public static void injectAccountAuthenticator(final LoginService service, final AccountAuthenticator accountAuthenticator) {
        service.accountAuthenticator = accountAuthenticator;
    }

    public static void injectAuthenticator(final LoginService service, final Authenticator authenticator) {
        service.authenticator = authenticator;
    }

    public static void injectGson(final LoginService service, final Gson gson) {
        service.gson = gson;
    }

    public static void injectBus(final LoginService service, final Bus bus) {
        service.bus = bus;
    }
}
