package io.kontakt.installer_app.nfc;

import io.kontakt.installer_app.common.controller.AppController;

/**
 * Sets NfcReceiverActivity's injected field directly, so the field must stay non-private.
 */
public final class NfcReceiverActivity_MembersInjector {
  public static void injectAppController(NfcReceiverActivity instance, AppController appController) {
    instance.appController = appController;
  }
}
