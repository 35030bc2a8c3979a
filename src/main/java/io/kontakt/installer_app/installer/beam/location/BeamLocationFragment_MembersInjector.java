/*
 * Injector that assigns the given BeamLocationPresenter to the fragment's presenter field.
 */
package io.kontakt.installer_app.installer.beam.location;

public final class BeamLocationFragment_MembersInjector {
  public static void injectPresenter(BeamLocationFragment instance,
      BeamLocationPresenter presenter) {
    instance.presenter = presenter;
  }
}
