/*
 * Checks the byte-to-RSSI conversion: the byte is read unsigned and 255 is subtracted, except that
 * 0 stays 0.
 */
package com.kontakt.sdk.android.ble.diagnostics.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class RssiUtilTest {

  @Test
  public void zeroStaysZero() {
    assertEquals(0, RssiUtil.Companion.getIntRssi((byte) 0));
  }

  @Test
  public void unsignedByteIsShiftedDownBy255() {
    assertEquals(-55, RssiUtil.Companion.getIntRssi((byte) 200));
    // 1 - 255 gives -254, and 255 - 255 gives 0, the same result as the special case for 0.
    assertEquals(-254, RssiUtil.Companion.getIntRssi((byte) 1));
    assertEquals(0, RssiUtil.Companion.getIntRssi((byte) 255));
  }

  @Test
  public void bytesAboveSignedRangeAreReadUnsigned() {
    // (byte) 0xB5 is -75 as a signed byte, but counts as 181 here.
    assertEquals(-74, RssiUtil.Companion.getIntRssi((byte) 0xB5));
  }
}
