/*
 * Static setters that assign the image container and the traffic line container to fields of a
 * TrafficLineFragment, one field per call, with no checks.
 */
package io.kontakt.installer_app.image_streaming;

public final class TrafficLineFragment_MembersInjector {
  public static void injectImageContainer(TrafficLineFragment instance,
      ImageContainer imageContainer) {
    instance.imageContainer = imageContainer;
  }

  public static void injectTrafficLineContainer(TrafficLineFragment instance,
      TrafficLineContainer trafficLineContainer) {
    instance.trafficLineContainer = trafficLineContainer;
  }
}
