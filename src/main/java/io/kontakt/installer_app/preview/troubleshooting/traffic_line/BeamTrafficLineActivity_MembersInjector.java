/*
 * Injects dependencies into an existing BeamTrafficLineActivity by writing its fields directly: a
 * traffic-line container, an image container, an InstallerReadall and a
 * DeviceConfigurationApplier. Each static method sets exactly one field without checks, so a null
 * argument leaves that field null. Calling a method again replaces the earlier value.
 */
package io.kontakt.installer_app.preview.troubleshooting.traffic_line;

import io.kontakt.installer_app.image_streaming.ImageContainer;
import io.kontakt.installer_app.image_streaming.TrafficLineContainer;
import io.kontakt.installer_app.installer.common.domain.ble.DeviceConfigurationApplier;
import io.kontakt.installer_app.installer.common.domain.ble.InstallerReadall;

public final class BeamTrafficLineActivity_MembersInjector {
    public static void injectTrafficLineContainer(BeamTrafficLineActivity instance, TrafficLineContainer trafficLineContainer) {
        instance.trafficLineContainer = trafficLineContainer;
    }

    public static void injectImageContainer(BeamTrafficLineActivity instance, ImageContainer imageContainer) {
        instance.imageContainer = imageContainer;
    }

    public static void injectInstallerReadall(BeamTrafficLineActivity instance, InstallerReadall installerReadall) {
        instance.installerReadall = installerReadall;
    }

    public static void injectConfigurationApplier(BeamTrafficLineActivity instance, DeviceConfigurationApplier configurationApplier) {
        instance.deviceConfigurationApplier = configurationApplier;
    }
}
