/*
 * Static helpers that write each dependency into the matching package-visible @Inject field of an
 * AccountRemovalService instance, one method per field. They do no checks: whatever is passed,
 * including null, is stored as is, and a later call for the same field replaces the earlier value.
 * The service's removal, proximity reset, Google sign-out and cleanup steps read these fields, so
 * they need to be set before a start command is handled. The Bus set here is where the removal
 * result is posted.
 */
package io.kontakt.installer_app.account.service;

import com.google.android.gms.common.api.GoogleApiClient;
import com.squareup.otto.Bus;

import io.kontakt.installer_app.cloud_messaging.CloudMessagingController;
import io.kontakt.installer_app.common.ble.ProximityManagerFactory;
import io.kontakt.installer_app.common.controller.AppController;
import io.kontakt.installer_app.preview.domain.firmware.FirmwareFileManager;
import io.kontakt.installer_app.settings.ApplicationSettings;
import io.kontakt.installer_app.sync.SyncHelper;

public final class AccountRemovalService_MembersInjector {
  public static void injectAppController(AccountRemovalService instance, AppController appController) {
    instance.appController = appController;
  }

  public static void injectApplicationSettings(AccountRemovalService instance, ApplicationSettings applicationSettings) {
    instance.applicationSettings = applicationSettings;
  }

  public static void injectBus(AccountRemovalService instance, Bus bus) {
    instance.bus = bus;
  }

  public static void injectCloudMessagingController(AccountRemovalService instance, CloudMessagingController cloudMessagingController) {
    instance.cloudMessagingController = cloudMessagingController;
  }

  public static void injectFirmwareFileManager(AccountRemovalService instance, FirmwareFileManager firmwareFileManager) {
    instance.firmwareFileManager = firmwareFileManager;
  }

  public static void injectGoogleApiClient(AccountRemovalService instance, GoogleApiClient googleApiClient) {
    instance.googleApiClient = googleApiClient;
  }

  public static void injectProximityManagerFactory(AccountRemovalService instance, ProximityManagerFactory proximityManagerFactory) {
    instance.proximityManagerFactory = proximityManagerFactory;
  }

  public static void injectSyncHelper(AccountRemovalService instance, SyncHelper syncHelper) {
    instance.syncHelper = syncHelper;
  }
}
