/*
 * Checks how a raw notification splits into a frame: byte 0 is read as an unsigned length, byte 1
 * as the command, and the next length bytes as the payload.
 */
package com.kontakt.sdk.android.ble.diagnostics;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class NotificationFrameTest {

  @Test
  public void readsLengthCommandAndPayload() {
    NotificationFrame frame = NotificationFrame.Companion.fromRawBytes(new byte[] {3, 7, 10, 20, 30});

    assertEquals(3, frame.getLength());
    assertEquals(7, frame.getCommandByte());
    assertArrayEquals(new byte[] {10, 20, 30}, frame.getPayload());
  }

  @Test
  public void payloadEndsWhereTheLengthByteSays() {
    // Length 1 keeps only the byte after the command, and the two trailing 99s are dropped.
    NotificationFrame frame = NotificationFrame.Companion.fromRawBytes(new byte[] {1, 5, 1, 99, 99});

    assertArrayEquals(new byte[] {1}, frame.getPayload());
  }

  @Test
  public void lengthByteIsUnsigned() {
    // The array holds the command byte plus 200 payload bytes, so only the sign of the length byte
    // is under test; (byte) 200 is -56 when read signed.
    byte[] raw = new byte[2 + 200];
    raw[0] = (byte) 200;
    raw[1] = 0;

    assertEquals(200, NotificationFrame.Companion.fromRawBytes(raw).getLength());
  }

  @Test
  public void emptyPayload() {
    NotificationFrame frame = NotificationFrame.Companion.fromRawBytes(new byte[] {0, 12});

    assertEquals(0, frame.getLength());
    assertEquals(12, frame.getCommandByte());
    assertEquals(0, frame.getPayload().length);
  }

  @Test(expected = ArrayIndexOutOfBoundsException.class)
  public void lengthPastTheEndThrows() {
    // Length 4 asks for four payload bytes but only one follows the command, so the copy runs off
    // the array.
    NotificationFrame.Companion.fromRawBytes(new byte[] {4, 1, 1});
  }
}
