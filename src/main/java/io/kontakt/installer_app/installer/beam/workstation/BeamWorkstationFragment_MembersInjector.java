/*
 * Assigns a presenter and an image container straight to the workstation fragment's non-private
 * fields. Each setter is independent, so they can run in either order.
 */
package io.kontakt.installer_app.installer.beam.workstation;

import io.kontakt.installer_app.image_streaming.ImageContainer;

public final class BeamWorkstationFragment_MembersInjector {
  public static void injectPresenter(BeamWorkstationFragment instance,
      BeamWorkstationPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectImageContainer(BeamWorkstationFragment instance,
      ImageContainer imageContainer) {
    instance.imageContainer = imageContainer;
  }
}
