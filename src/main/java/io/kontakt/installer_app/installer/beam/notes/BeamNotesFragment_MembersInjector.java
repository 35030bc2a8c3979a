/*
 * Injector that assigns the given BeamNotesPresenter to the fragment's presenter field.
 */
package io.kontakt.installer_app.installer.beam.notes;

public final class BeamNotesFragment_MembersInjector {
  public static void injectPresenter(BeamNotesFragment instance, BeamNotesPresenter presenter) {
    instance.presenter = presenter;
  }
}
