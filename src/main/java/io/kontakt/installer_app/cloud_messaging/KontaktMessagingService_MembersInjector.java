/*
 * Sets the two @Inject fields of KontaktMessagingService by direct assignment, one static method
 * per field. This works because those fields are package-visible and this class is in the same
 * package.
 */
package io.kontakt.installer_app.cloud_messaging;

import io.kontakt.installer_app.common.controller.AppController;

public final class KontaktMessagingService_MembersInjector {
  public static void injectAppController(
      KontaktMessagingService instance, AppController appController) {
    instance.appController = appController;
  }

  public static void injectCloudMessagingController(
      KontaktMessagingService instance, CloudMessagingController cloudMessagingController) {
    instance.cloudMessagingController = cloudMessagingController;
  }
}
