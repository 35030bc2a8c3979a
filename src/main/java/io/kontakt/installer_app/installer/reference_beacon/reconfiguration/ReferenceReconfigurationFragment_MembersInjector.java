/*
 * Writes the presenter straight into the fragment's package-visible presenter field.
 */
package io.kontakt.installer_app.installer.reference_beacon.reconfiguration;

public final class ReferenceReconfigurationFragment_MembersInjector {
  public static void injectPresenter(ReferenceReconfigurationFragment instance,
      ReferenceReconfigurationPresenter presenter) {
    instance.presenter = presenter;
  }
}
