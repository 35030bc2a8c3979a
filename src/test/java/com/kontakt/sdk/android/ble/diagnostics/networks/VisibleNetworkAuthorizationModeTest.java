/*
 * Checks that an authorization mode is picked by its index in the enum's declaration order, and
 * that any index outside that range, whether negative or too large, gives UNKNOWN instead of an
 * exception.
 */
package com.kontakt.sdk.android.ble.diagnostics.networks;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class VisibleNetworkAuthorizationModeTest {

  @Test
  public void decodesByDeclarationIndex() {
    assertEquals(VisibleNetworkAuthorizationMode.OPEN, VisibleNetworkAuthorizationMode.Companion.fromInt(0));
    assertEquals(VisibleNetworkAuthorizationMode.WEP, VisibleNetworkAuthorizationMode.Companion.fromInt(1));
    assertEquals(VisibleNetworkAuthorizationMode.WPA2_PSK, VisibleNetworkAuthorizationMode.Companion.fromInt(3));
    assertEquals(VisibleNetworkAuthorizationMode.WPA2_WPA3_PSK, VisibleNetworkAuthorizationMode.Companion.fromInt(7));
  }

  @Test
  public void outOfRangeIsUnknown() {
    // 8 is one past WPA2_WPA3_PSK at 7, and 255 is the largest unsigned byte value.
    assertEquals(VisibleNetworkAuthorizationMode.UNKNOWN, VisibleNetworkAuthorizationMode.Companion.fromInt(8));
    assertEquals(VisibleNetworkAuthorizationMode.UNKNOWN, VisibleNetworkAuthorizationMode.Companion.fromInt(255));
    assertEquals(VisibleNetworkAuthorizationMode.UNKNOWN, VisibleNetworkAuthorizationMode.Companion.fromInt(-1));
  }
}
