/*
 * Assigns the fragment's presenter directly, which works because the field is package-private and
 * this class is in the same package.
 */
package io.kontakt.installer_app.installer.portal_light.bulk_install.location;

public final class PortalLightLocationFragment_MembersInjector {
  public static void injectPresenter(PortalLightLocationFragment instance,
      PortalLightLocationPresenter presenter) {
    instance.presenter = presenter;
  }
}
