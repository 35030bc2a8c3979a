/*
 * Checks that Booleans.compare orders false before true and returns exactly -1, 1 or 0.
 */
package io.kontakt.installer_app.common.guava_extracted;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class BooleansTest {

  @Test
  public void ordersFalseBeforeTrue() {
    assertEquals(-1, Booleans.compare(false, true));
    assertEquals(1, Booleans.compare(true, false));
    assertEquals(0, Booleans.compare(true, true));
    assertEquals(0, Booleans.compare(false, false));
  }
}
