/*
 * Checks that isOlderVersion compares dot-separated parts as numbers from the left, counts missing
 * parts as zero, and throws NumberFormatException on a non-numeric part.
 */
package io.kontakt.installer_app.common.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class VersionUtilsTest {

  @Test
  public void comparesPartsNumericallyFromTheLeft() {
    // 9 is less than 10 as a number, though "9" sorts after "10" as text.
    assertTrue(VersionUtils.isOlderVersion("1.9", "1.10"));
    assertFalse(VersionUtils.isOlderVersion("1.10", "1.9"));
    assertFalse(VersionUtils.isOlderVersion("2.0", "1.9.9"));
  }

  @Test
  public void equalVersionsAreNotOlder() {
    assertFalse(VersionUtils.isOlderVersion("4.1.2", "4.1.2"));
  }

  @Test
  public void missingPartsCountAsZero() {
    assertFalse(VersionUtils.isOlderVersion("1.2", "1.2.0"));
    assertFalse(VersionUtils.isOlderVersion("1.2.0", "1.2"));
    assertTrue(VersionUtils.isOlderVersion("1.2", "1.2.1"));
    assertFalse(VersionUtils.isOlderVersion("1.2.1", "1.2"));
  }

  @Test(expected = NumberFormatException.class)
  public void nonNumericPartThrows() {
    VersionUtils.isOlderVersion("1.2-beta", "1.3");
  }
}
