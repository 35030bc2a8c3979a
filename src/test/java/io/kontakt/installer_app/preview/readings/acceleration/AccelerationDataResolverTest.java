/*
 * Tests AccelerationDataResolver.resolvePosition, which maps an Acceleration to a DevicePosition:
 * the sign of the axis that decides picks one of its two positions, a reading no axis claims falls
 * back to 270 degrees, and null input gives null.
 */
package io.kontakt.installer_app.preview.readings.acceleration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.kontakt.sdk.android.ble.spec.Acceleration;

import org.junit.Test;

/** The beacon's position comes from the first axis (z, then y, then x) that reads 50 to 70 mg. */
public class AccelerationDataResolverTest {

  /**
   * Wraps the three axis values in an Acceleration so each case reads as x, y, z.
   */
  private static DevicePosition resolve(int x, int y, int z) {
    return AccelerationDataResolver.resolvePosition(new Acceleration(x, y, z));
  }

  @Test
  public void zAxisDecidesFirst() {
    // z = 64 is in range and positive, so it decides even though x and y are in range too.
    assertEquals(DevicePosition.HORIZONTAL, resolve(60, 60, 64));
    // -50 shows the range is checked on the magnitude with 50 included; a negative z gives the
    // reversed position.
    assertEquals(DevicePosition.HORIZONTAL_REVERSED, resolve(0, 60, -50));
  }

  @Test
  public void yAxisDecidesNext() {
    // z = 0 is out of range, so y = 70, the inclusive upper end, decides; positive y gives 180
    // degrees and negative y gives 0.
    assertEquals(DevicePosition.VERTICAL_180_DEGREES, resolve(-60, 70, 0));
    assertEquals(DevicePosition.VERTICAL_0_DEGREES, resolve(0, -70, 20));
  }

  @Test
  public void negativeXIsNinetyDegreesAndAnythingElse270() {
    assertEquals(DevicePosition.VERTICAL_90_DEGREES, resolve(-55, 0, 0));
    assertEquals(DevicePosition.VERTICAL_270_DEGREES, resolve(60, 0, 0));
    // z = 71 just misses the range and y and x are 0, so nothing matches and the 270-degree
    // fallback applies.
    assertEquals(DevicePosition.VERTICAL_270_DEGREES, resolve(0, 0, 71));
  }

  @Test
  public void noAccelerationHasNoPosition() {
    assertNull(AccelerationDataResolver.resolvePosition(null));
  }
}
