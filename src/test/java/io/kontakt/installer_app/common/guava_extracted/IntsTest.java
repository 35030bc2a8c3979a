/*
 * Checks Ints.compare at the int extremes, where plain subtraction would overflow.
 */
package io.kontakt.installer_app.common.guava_extracted;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class IntsTest {

  @Test
  public void comparesWithoutOverflow() {
    assertEquals(-1, Ints.compare(Integer.MIN_VALUE, 1));
    assertEquals(1, Ints.compare(Integer.MAX_VALUE, -1));
    assertEquals(0, Ints.compare(7, 7));
  }
}
