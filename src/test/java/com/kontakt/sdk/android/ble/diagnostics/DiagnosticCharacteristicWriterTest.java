/*
 * Tests DiagnosticCharacteristicWriter against stores from DiagnosticsTestSupport and a GATT
 * controller that records writes. The writer finds the diagnostics characteristic in the store,
 * enables notifications by writing its client configuration descriptor, and writes raw bytes to
 * the characteristic. It reports a missing service or a refused write to the listener. A null
 * store or null controller makes it do nothing, with no listener call. JUnit makes a new instance
 * for each test, so the recorders start empty.
 */
package com.kontakt.sdk.android.ble.diagnostics;

import static com.kontakt.sdk.android.ble.diagnostics.DiagnosticsTestSupport.emptyStore;
import static com.kontakt.sdk.android.ble.diagnostics.DiagnosticsTestSupport.storeWithDiagnostics;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.kontakt.sdk.android.ble.connection.KontaktDeviceServiceStore;
import com.kontakt.sdk.android.ble.diagnostics.DiagnosticsTestSupport.RecordingGattController;
import com.kontakt.sdk.android.ble.diagnostics.DiagnosticsTestSupport.RecordingListener;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DiagnosticCharacteristicWriterTest {

  private final RecordingGattController gatt = new RecordingGattController();
  private final RecordingListener listener = new RecordingListener();

  @Test
  public void deviceWithoutDiagnosticsServiceIsNotSupported() {
    // A store with no services gives exactly one onNotSupported call and no descriptor write.
    new DiagnosticCharacteristicWriter(emptyStore(), gatt, listener).enableDiagnosticCharacteristic();

    assertEquals(List.of("not supported"), listener.calls);
    assertTrue(gatt.writtenDescriptors.isEmpty());
  }

  @Test
  public void enablingWritesTheNotificationDescriptor() {
    new DiagnosticCharacteristicWriter(storeWithDiagnostics(), gatt, listener).enableDiagnosticCharacteristic();

    assertEquals(1, gatt.writtenDescriptors.size());
    // The one descriptor written is the client configuration descriptor added to the diagnostics
    // characteristic in storeWithDiagnostics.
    assertEquals(KontaktDeviceServiceStore.CLIENT_CHARACTERISTIC_CONFIG, gatt.writtenDescriptors.get(0).getUuid());
    assertTrue(listener.calls.isEmpty());
  }

  @Test
  public void writeSendsTheBytes() {
    new DiagnosticCharacteristicWriter(storeWithDiagnostics(), gatt, listener).write(new byte[] {1, 2});

    // The recorder cloned the value at write time, so these are the bytes passed to write.
    assertArrayEquals(new byte[] {1, 2}, gatt.writtenValues.get(0));
    assertTrue(listener.calls.isEmpty());
  }

  @Test
  public void refusedWriteIsAnError() {
    // The recorder returns false for this write, which the writer must report through onError.
    gatt.writeResult = false;

    new DiagnosticCharacteristicWriter(storeWithDiagnostics(), gatt, listener).write(new byte[] {1});

    assertEquals(1, listener.calls.size());
    // The listener adds the prefix "error: " itself, so the writer's own message starts with
    // "Failed to write to characteristic: ", followed by detail the test does not fix.
    assertTrue(listener.calls.get(0).startsWith("error: Failed to write to characteristic: "));
  }

  @Test
  public void withoutStoreNothingHappens() {
    DiagnosticCharacteristicWriter writer = new DiagnosticCharacteristicWriter(null, gatt, listener);

    writer.enableDiagnosticCharacteristic();
    writer.write(new byte[] {1});

    assertTrue(gatt.writtenValues.isEmpty());
    assertTrue(listener.calls.isEmpty());
  }

  @Test
  public void withoutGattControllerNothingIsSent() {
    // With no controller the write is dropped without any error reaching the listener.
    new DiagnosticCharacteristicWriter(storeWithDiagnostics(), null, listener).write(new byte[] {1});

    assertTrue(listener.calls.isEmpty());
  }
}
