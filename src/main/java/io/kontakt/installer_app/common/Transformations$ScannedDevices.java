/*
 * Converts SDK scan results into the app's ScannedDevice list and copies battery levels from
 * secure-profile telemetry onto it. fromRemoteDevices builds a new list from a snapshot.
 * applyBatteryLevels updates matching entries of an existing list in place and returns that same
 * list.
 */
package io.kontakt.installer_app.common;

import com.annimon.stream.Stream;
import com.kontakt.sdk.android.ble.device.SecureProfile;
import com.kontakt.sdk.android.ble.discovery.BluetoothDeviceEvent;
import com.kontakt.sdk.android.ble.discovery.secure_profile.SecureProfileEvent;
import com.kontakt.sdk.android.ble.spec.KontaktTelemetry;
import com.kontakt.sdk.android.common.profile.ISecureProfile;
import com.kontakt.sdk.android.common.profile.RemoteBluetoothDevice;

import io.kontakt.installer_app.common.model.ScannedDevice;

import java.util.ArrayList;
import java.util.List;

public final class Transformations$ScannedDevices {

  public static List<ScannedDevice> fromRemoteDevices(List<? extends RemoteBluetoothDevice> snapshot) {

    List<ScannedDevice> scannedDevices = new ArrayList<>();

    for (RemoteBluetoothDevice remoteDevice : snapshot) {

      // Null entries are dropped, so the result can be shorter than the snapshot.
      if (remoteDevice == null) continue;

      ScannedDevice scannedDevice = new ScannedDevice(remoteDevice);

      if (remoteDevice instanceof SecureProfile) {
        KontaktTelemetry telemetry = ((SecureProfile) remoteDevice).getTelemetry();

        if (telemetry != null) {
          // A level of -1 is skipped, leaving the battery value as the ScannedDevice constructor
          // set it.
          if (telemetry.getBatteryLevel() != -1) {
            scannedDevice.setBatteryPower(telemetry.getBatteryLevel());
          }
        }
      }

      scannedDevices.add(scannedDevice);
    }

    return scannedDevices;
  }

  public static List<ScannedDevice> applyBatteryLevels(BluetoothDeviceEvent event, List<ScannedDevice> scannedDevices) {
    // Events of any other type return the list untouched.
    if (event instanceof SecureProfileEvent) {
      SecureProfileEvent secureProfileEvent = (SecureProfileEvent) event;

      for (ISecureProfile profile : secureProfileEvent.getSecureProfileDevices()) {
        KontaktTelemetry telemetry = profile.getTelemetry();

        if (telemetry != null) {
          if (telemetry.getBatteryLevel() != -1) {
            // Devices are matched by MAC address. Only the first entry with that address is
            // updated, and profiles with no matching entry are ignored.
            ScannedDevice device = Stream.of(scannedDevices)
                .filter(d -> d.getAddress().equals(profile.getMacAddress()))
                .findFirst()
                .orElse(null);
            if (device != null) {
              device.setBatteryPower(telemetry.getBatteryLevel());
            }
          }
        }
      }
    }

    return scannedDevices;
  }
}
