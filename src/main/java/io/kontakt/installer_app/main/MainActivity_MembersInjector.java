/*
 * Each static helper assigns one dependency straight into the matching MainActivity field, with no
 * checks, so a null argument is stored as is. All of them must have run before
 * MainActivity.onCreate uses these fields.
 */
package io.kontakt.installer_app.main;

import android.content.pm.PackageManager;

import com.squareup.otto.Bus;

import io.kontakt.installer_app.account.service.AccountRemoval;
import io.kontakt.installer_app.common.PermissionChecker;
import io.kontakt.installer_app.common.ble.ProximityManagerFactory;
import io.kontakt.installer_app.common.controller.AppController;
import io.kontakt.installer_app.common.http.ApiClient;
import io.kontakt.installer_app.configuration.AppConfiguration;
import io.kontakt.installer_app.saas.SubscriptionChecker;
import io.kontakt.installer_app.settings.ApplicationSettings;
import io.kontakt.installer_app.sync.SyncHelper;

public final class MainActivity_MembersInjector {
  public static void injectAppController(MainActivity instance, AppController appController) {
    instance.appController = appController;
  }

  public static void injectSyncHelper(MainActivity instance, SyncHelper syncHelper) {
    instance.syncHelper = syncHelper;
  }

  public static void injectEventBus(MainActivity instance, Bus eventBus) {
    // The bus set here is the one onCreate registers the activity on and onDestroy unregisters it
    // from.
    instance.eventBus = eventBus;
  }

  public static void injectMenuFragmentFactory(MainActivity instance,
      MenuFragmentFactory menuFragmentFactory) {
    // onCreate initialises this factory and reads its current menu item, so it must be set before
    // then.
    instance.menuFragmentFactory = menuFragmentFactory;
  }

  public static void injectPackageManager(MainActivity instance, PackageManager packageManager) {
    instance.packageManager = packageManager;
  }

  public static void injectApplicationSettings(MainActivity instance,
      ApplicationSettings applicationSettings) {
    instance.applicationSettings = applicationSettings;
  }

  public static void injectAppConfiguration(MainActivity instance,
      AppConfiguration appConfiguration) {
    instance.appConfiguration = appConfiguration;
  }

  public static void injectApiClient(MainActivity instance, ApiClient apiClient) {
    instance.apiClient = apiClient;
  }

  public static void injectSubscriptionChecker(MainActivity instance,
      SubscriptionChecker subscriptionChecker) {
    instance.subscriptionChecker = subscriptionChecker;
  }

  public static void injectPermissionChecker(MainActivity instance,
      PermissionChecker permissionChecker) {
    instance.permissionChecker = permissionChecker;
  }

  public static void injectProximityManagerFactory(MainActivity instance,
      ProximityManagerFactory proximityManagerFactory) {
    // onCreate uses this factory to build both the Bluetooth state receiver and the proximity
    // wrapper.
    instance.proximityManagerFactory = proximityManagerFactory;
  }

  public static void injectAccountRemoval(MainActivity instance, AccountRemoval accountRemoval) {
    // Used for sign-out, for account removal in the connectivity receiver, and for release in
    // onDestroy.
    instance.accountRemoval = accountRemoval;
  }
}
