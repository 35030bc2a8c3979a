/*
 * Tests that TxPowerValue.fromValue returns, for each level 0 to 7, the entry with that value,
 * labels level 6 as "6 (0dBm)", and throws IllegalArgumentException for level 8.
 */
package io.kontakt.installer_app.preview.beacon.model;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TxPowerValueTest {

  @Test
  public void fromValueFindsTheLevel() {
    for (int level = 0; level <= 7; level++) {
      assertEquals(level, TxPowerValue.fromValue(level).getValue());
    }
    assertEquals("6 (0dBm)", TxPowerValue.fromValue(6).getDisplayValue());
  }

  @Test(expected = IllegalArgumentException.class)
  public void fromValueRejectsLevelOutsideZeroToSeven() {
    TxPowerValue.fromValue(8);
  }
}
