/*
 * Shared builders for the diagnostics tests. They make raw notification frames, one full cycle of
 * frames, GATT objects for the diagnostics service, device service stores with and without that
 * service, and a connection that is never opened. Two recorders stand in for the GATT controller
 * and the diagnostics listener and keep what they receive in public lists, so tests can assert on
 * them. The frame layout built here, a length byte, then a command byte, then the payload, is the
 * one the iterator tests feed to NotificationFrame.fromRawBytes.
 */
package com.kontakt.sdk.android.ble.diagnostics;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import com.kontakt.sdk.android.ble.connection.GattController;
import com.kontakt.sdk.android.ble.connection.KontaktDeviceCharacteristic;
import com.kontakt.sdk.android.ble.connection.KontaktDeviceConnection;
import com.kontakt.sdk.android.ble.connection.KontaktDeviceConnectionFactory;
import com.kontakt.sdk.android.ble.connection.KontaktDeviceServiceStore;
import com.kontakt.sdk.android.ble.device.BaseDevice;
import com.kontakt.sdk.android.ble.device.BeaconDevice;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.robolectric.RuntimeEnvironment;

/** Frames, GATT objects and a recording GattController shared by the diagnostics tests. */
public final class DiagnosticsTestSupport {

  private DiagnosticsTestSupport() {
  }

  /** A raw notification: [payload length, command, payload...]. */
  public static byte[] frame(int command, int... payload) {
    // The array is two bytes longer than the payload, to make room for the length and command
    // bytes.
    byte[] raw = new byte[payload.length + 2];
    raw[0] = (byte) payload.length;
    raw[1] = (byte) command;
    for (int i = 0; i < payload.length; i++) {
      // Each int is cast to a byte, so values above 127 wrap: 200 is stored as the byte -56.
      raw[i + 2] = (byte) payload[i];
    }
    return raw;
  }

  /** One frame for each of the eleven report properties, both networks visible. */
  public static List<byte[]> fullCycle() {
    List<byte[]> frames = new ArrayList<>();
    frames.add(frame(1, 1));
    frames.add(frame(2, 0));
    frames.add(frame(3, 192, 168, 1, 20));
    frames.add(frame(4, 1));
    frames.add(frame(5, 1));
    frames.add(frame(6, 0));
    frames.add(frame(7, 1));
    frames.add(frame(8, 200));
    frames.add(frame(9, 1));
    frames.add(frame(10, 185));
    // Command 11 is skipped. Other tests depend on the list positions here, such as index 6
    // holding command 7.
    frames.add(frame(12, 1));
    return frames;
  }

  /** A characteristic carrying the given raw notification. */
  @SuppressWarnings("deprecation")
  public static BluetoothGattCharacteristic notification(byte[] raw) {
    BluetoothGattCharacteristic characteristic = new BluetoothGattCharacteristic(
        KontaktDeviceServiceStore.DIAGNOSTICS_NOTIFICATIONS_CHARACTERISTIC,
        BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
    // Sets the raw bytes on the characteristic with the older setValue call, which is why
    // deprecation warnings are suppressed.
    characteristic.setValue(raw);
    return characteristic;
  }

  /** The notification descriptor whose write the device answered. */
  public static BluetoothGattDescriptor descriptor() {
    return new BluetoothGattDescriptor(KontaktDeviceServiceStore.CLIENT_CHARACTERISTIC_CONFIG,
        BluetoothGattDescriptor.PERMISSION_WRITE);
  }

  /** A store whose device offers the diagnostics service. */
  public static KontaktDeviceServiceStore storeWithDiagnostics() {
    BluetoothGattService service = new BluetoothGattService(KontaktDeviceServiceStore.DIAGNOSTICS_SERVICE,
        BluetoothGattService.SERVICE_TYPE_PRIMARY);
    BluetoothGattCharacteristic characteristic = new BluetoothGattCharacteristic(
        KontaktDeviceServiceStore.DIAGNOSTICS_NOTIFICATIONS_CHARACTERISTIC,
        BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_NOTIFY,
        BluetoothGattCharacteristic.PERMISSION_WRITE);
    // The writer looks for the client configuration descriptor on this characteristic when it
    // enables notifications, so the descriptor must be attached before the store is built.
    characteristic.addDescriptor(new BluetoothGattDescriptor(KontaktDeviceServiceStore.CLIENT_CHARACTERISTIC_CONFIG,
        BluetoothGattDescriptor.PERMISSION_WRITE));
    service.addCharacteristic(characteristic);
    return new KontaktDeviceServiceStore(Collections.singletonList(service));
  }

  /** A store whose device offers no services. */
  public static KontaktDeviceServiceStore emptyStore() {
    return new KontaktDeviceServiceStore(Collections.<BluetoothGattService>emptyList());
  }

  /**
   * A connection that is never opened; the authorizers need one, but the tests stop before they
   * use it.
   */
  public static KontaktDeviceConnection unopenedConnection() {
    return KontaktDeviceConnectionFactory.create(RuntimeEnvironment.getApplication(),
        new BeaconDevice(new BaseDevice.Values(), null, 1, 1), new KontaktDeviceConnection.ConnectionListener() {
          @Override
          public void onConnectionOpened() {
          }

          @Override
          public void onConnected() {
          }

          @Override
          public void onErrorOccured(int errorCode) {
          }

          @Override
          public void onDisconnected() {
          }
        });
  }

  /** Records what is written and answers writes with a fixed result. */
  public static class RecordingGattController implements GattController {
    public final List<byte[]> writtenValues = new ArrayList<>();
    public final List<BluetoothGattDescriptor> writtenDescriptors = new ArrayList<>();
    /**
     * Applies to both characteristic and descriptor writes, so one setting makes both kinds of
     * write fail.
     */
    public boolean writeResult = true;
    public boolean closed;

    @Override
    public boolean writeCharacteristic(KontaktDeviceCharacteristic characteristic, boolean withResponse) {
      // Copies the bytes so that later changes to the characteristic's value do not alter what was
      // recorded.
      writtenValues.add(characteristic.getValue().clone());
      return writeResult;
    }

    @Override
    public boolean setCharacteristicNotification(KontaktDeviceCharacteristic characteristic, boolean enable) {
      // Enabling notifications always succeeds here and is not recorded.
      return true;
    }

    @Override
    public boolean writeDescriptor(BluetoothGattDescriptor descriptor) {
      writtenDescriptors.add(descriptor);
      return writeResult;
    }

    @Override
    public void setNotificationCallback(NotificationCallback callback) {
    }

    @Override
    public void close() {
      // Set so tests can check that the controller was closed.
      closed = true;
    }
  }

  /** Records the calls of DiagnosticsListener as text. */
  public static class RecordingListener implements DiagnosticsListener {
    public final List<String> calls = new ArrayList<>();

    @Override
    public void onError(String message) {
      // The prefix lets tests tell errors from the "not supported" entry in a single list.
      calls.add("error: " + message);
    }

    @Override
    public void onNotSupported() {
      calls.add("not supported");
    }
  }
}
