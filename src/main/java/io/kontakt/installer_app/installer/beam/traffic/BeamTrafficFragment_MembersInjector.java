/*
 * Assigns four collaborators to a traffic fragment: the configuration applier, the readall reader,
 * the image container and the traffic line container. There is one static method per field, and
 * each is a plain assignment with no null check. The fragment's fields must be non-private for
 * these writes to compile, and the methods can run in any order.
 */
package io.kontakt.installer_app.installer.beam.traffic;

import io.kontakt.installer_app.image_streaming.ImageContainer;
import io.kontakt.installer_app.image_streaming.TrafficLineContainer;
import io.kontakt.installer_app.installer.common.domain.ble.DeviceConfigurationApplier;
import io.kontakt.installer_app.installer.common.domain.ble.InstallerReadall;

public final class BeamTrafficFragment_MembersInjector {
  public static void injectDeviceConfigurationApplier(BeamTrafficFragment instance,
      DeviceConfigurationApplier deviceConfigurationApplier) {
    instance.deviceConfigurationApplier = deviceConfigurationApplier;
  }

  public static void injectInstallerReadall(BeamTrafficFragment instance,
      InstallerReadall installerReadall) {
    instance.installerReadall = installerReadall;
  }

  /**
   * The workstation fragment's injector assigns the same ImageContainer type.
   */
  public static void injectImageContainer(BeamTrafficFragment instance,
      ImageContainer imageContainer) {
    instance.imageContainer = imageContainer;
  }

  public static void injectTrafficLineContainer(BeamTrafficFragment instance,
      TrafficLineContainer trafficLineContainer) {
    instance.trafficLineContainer = trafficLineContainer;
  }
}
