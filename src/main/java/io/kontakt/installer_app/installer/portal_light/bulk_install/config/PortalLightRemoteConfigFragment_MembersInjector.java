/*
 * Assigns the injected presenter straight to the fragment's field, with no checks.
 */
package io.kontakt.installer_app.installer.portal_light.bulk_install.config;

public final class PortalLightRemoteConfigFragment_MembersInjector {
  public static void injectPresenter(PortalLightRemoteConfigFragment instance,
      PortalLightRemoteConfigPresenter presenter) {
    instance.presenter = presenter;
  }
}
