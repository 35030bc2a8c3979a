/*
 * Member injector that assigns the given ImageContainer to the fragment's imageContainer field and
 * does no other work.
 */
package io.kontakt.installer_app.installer.beam.image_streaming;

import io.kontakt.installer_app.image_streaming.ImageContainer;

public final class BeamImageStreamingFragment_MembersInjector {
  public static void injectImageContainer(BeamImageStreamingFragment instance,
      ImageContainer imageContainer) {
    instance.imageContainer = imageContainer;
  }
}
