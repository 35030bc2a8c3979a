/*
 * Assigns the event bus and resources into a SignUpActivity's package-visible fields, each through
 * its own static setter.
 */
package io.kontakt.installer_app.account;

import android.content.res.Resources;

import com.squareup.otto.Bus;

public final class SignUpActivity_MembersInjector {
  public static void injectEventBus(SignUpActivity instance, Bus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectResources(SignUpActivity instance, Resources resources) {
    instance.resources = resources;
  }
}
