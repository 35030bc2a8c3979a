/*
 * Assigns each dependency to the matching package-visible field of SignInFragment, with one static
 * method per injected field, eleven in all. Every assignment must happen before the fragment's
 * lifecycle code reads these fields, for instance onViewCreated using the Google client and
 * configuration, or onStart registering on the bus.
 */
package io.kontakt.installer_app.account;

import android.content.res.Resources;

import com.facebook.login.LoginManager;
import com.google.android.gms.common.api.GoogleApiClient;
import com.squareup.otto.Bus;

import io.kontakt.installer_app.account.authenticator.Authenticator;
import io.kontakt.installer_app.account.model.FacebookLoginScope;
import io.kontakt.installer_app.account.model.FacebookUserProfileDataScope;
import io.kontakt.installer_app.account.model.GooglePlusLoginScope;
import io.kontakt.installer_app.common.PermissionChecker;
import io.kontakt.installer_app.common.controller.InstallerPreferences;
import io.kontakt.installer_app.configuration.AppConfiguration;

/**
 * Final and stateless; sharing the fragment's package is what lets it write fields that are not
 * private.
 */
public final class SignInFragment_MembersInjector {
  /**
   * Each method overwrites its field without checks, so a null passed in is stored as it is.
   */
  public static void injectGoogleApiClient(SignInFragment instance, GoogleApiClient googleApiClient) {
    instance.googleApiClient = googleApiClient;
  }

  public static void injectLoginManager(SignInFragment instance, LoginManager loginManager) {
    instance.loginManager = loginManager;
  }

  public static void injectFacebookLoginScope(SignInFragment instance, FacebookLoginScope facebookLoginScope) {
    instance.facebookLoginScope = facebookLoginScope;
  }

  public static void injectGooglePlusLoginScope(SignInFragment instance, GooglePlusLoginScope googlePlusLoginScope) {
    instance.googlePlusLoginScope = googlePlusLoginScope;
  }

  public static void injectFacebookProfileDataScope(SignInFragment instance, FacebookUserProfileDataScope facebookProfileDataScope) {
    instance.facebookProfileDataScope = facebookProfileDataScope;
  }

  public static void injectPermissionChecker(SignInFragment instance, PermissionChecker permissionChecker) {
    instance.permissionChecker = permissionChecker;
  }

  public static void injectAuthenticator(SignInFragment instance, Authenticator authenticator) {
    instance.authenticator = authenticator;
  }

  /**
   * The bus set here is the one onStart registers on and onStop unregisters from, so both calls
   * see the same instance.
   */
  public static void injectBus(SignInFragment instance, Bus bus) {
    instance.bus = bus;
  }

  public static void injectResources(SignInFragment instance, Resources resources) {
    instance.resources = resources;
  }

  public static void injectAppConfiguration(SignInFragment instance, AppConfiguration appConfiguration) {
    instance.appConfiguration = appConfiguration;
  }

  /**
   * Supplies the last logged e-mail that setupEmailSuggestions offers as a suggestion.
   */
  public static void injectInstallerPreferences(SignInFragment instance, InstallerPreferences installerPreferences) {
    instance.installerPreferences = installerPreferences;
  }
}
