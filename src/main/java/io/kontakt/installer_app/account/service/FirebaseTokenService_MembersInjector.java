/*
 * Writes the ApiClient and CloudMessagingController into FirebaseTokenService's @Inject fields;
 * values are stored as given, so both need to be set before an intent is handled.
 */
package io.kontakt.installer_app.account.service;

import io.kontakt.installer_app.cloud_messaging.CloudMessagingController;
import io.kontakt.installer_app.common.http.ApiClient;

public final class FirebaseTokenService_MembersInjector {
  public static void injectApiClient(FirebaseTokenService instance, ApiClient apiClient) {
    instance.apiClient = apiClient;
  }

  public static void injectCloudMessagingController(FirebaseTokenService instance, CloudMessagingController cloudMessagingController) {
    instance.cloudMessagingController = cloudMessagingController;
  }
}
