/*
 * Static setters that write each dependency straight into a package-visible field of a
 * NearbyDevicesFragment instance, so an injector can fill the fragment after it is constructed.
 * Each method writes one field and nothing else. No check is made, so passing null leaves that
 * field null, and the fields stay empty until these methods are called.
 */
package io.kontakt.installer_app.devices.fragment;

import io.kontakt.installer_app.common.PermissionChecker;
import io.kontakt.installer_app.common.ble.ProximityManagerFactory;
import io.kontakt.installer_app.common.controller.AppController;
import io.kontakt.installer_app.database.DatabaseManager;
import io.kontakt.installer_app.devices.adapter.nearby.NearbyDevicesAdapter;

public final class NearbyDevicesFragment_MembersInjector {
  public static void injectAppController(NearbyDevicesFragment instance,
      AppController appController) {
    instance.appController = appController;
  }

  public static void injectDatabaseManager(NearbyDevicesFragment instance,
      DatabaseManager databaseManager) {
    instance.databaseManager = databaseManager;
  }

  public static void injectAdapter(NearbyDevicesFragment instance, NearbyDevicesAdapter adapter) {
    instance.adapter = adapter;
  }

  public static void injectPermissionChecker(NearbyDevicesFragment instance,
      PermissionChecker permissionChecker) {
    instance.permissionChecker = permissionChecker;
  }

  public static void injectProximityManagerFactory(NearbyDevicesFragment instance,
      ProximityManagerFactory proximityManagerFactory) {
    instance.proximityManagerFactory = proximityManagerFactory;
  }
}
