/*
 * Assigns the presenter straight to the selection fragment's non-private field, with no null
 * check.
 */
package io.kontakt.installer_app.installer.beam.traffic_selection;

public final class TrafficSelectionFragment_MembersInjector {
  public static void injectPresenter(TrafficSelectionFragment instance,
      TrafficSelectionPresenter presenter) {
    instance.presenter = presenter;
  }
}
