/*
 * Assigns the presenter to the fragment's presenter field by direct assignment, so that field must
 * stay non-private.
 */
package io.kontakt.installer_app.preview.beacon;

public final class BeaconSettingsFragment_MembersInjector {
  public static void injectPresenter(BeaconSettingsFragment instance,
      BeaconSettingsPresenter presenter) {
    instance.presenter = presenter;
  }
}
