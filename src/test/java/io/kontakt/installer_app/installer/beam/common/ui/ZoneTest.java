/*
 * Exercises Zone geometry through a small anonymous subclass placed on a 500 x 400 screen. The
 * tests cover overlap with another zone, point containment with inclusive edges, moving the centre
 * with clamping to the screen, and resizing that rejects some sizes.
 */
package io.kontakt.installer_app.installer.beam.common.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ZoneTest {

  /** left, top, width, height on a 500 x 400 screen. */
  private static Zone zone(int left, int top, int width, int height) {
    // The empty body creates an anonymous subclass so that a Zone can be instantiated directly in
    // the test.
    return new Zone("z", left, top, width, height, 0, 500, 400) { };
  }

  @Test
  public void overlappingZonesIntersectBothWays() {
    // a spans x 10..110 and y 20..70, and b spans x 100..200 and y 60..160. They overlap in the
    // square 100..110 by 60..70.
    Zone a = zone(10, 20, 100, 50);
    Zone b = zone(100, 60, 100, 100);
    assertTrue(a.intersects(b));
    assertTrue(b.intersects(a));
  }

  @Test
  public void zonesSharingOnlyAnEdgeDoNotIntersect() {
    Zone a = zone(10, 20, 100, 50);
    // The second zone starts at x 110, exactly where a ends, so touching edges do not count as
    // overlap. The same applies to the vertical case below at y 70.
    assertFalse(a.intersects(zone(110, 20, 50, 50)));
    assertFalse(a.intersects(zone(10, 70, 100, 50)));
  }

  @Test
  public void zonesApartOnOneAxisDoNotIntersect() {
    Zone a = zone(10, 20, 100, 50);
    assertFalse(a.intersects(zone(200, 20, 50, 50)));
    assertFalse(a.intersects(zone(10, 200, 100, 50)));
  }

  @Test
  public void containsPointIncludesEdges() {
    Zone a = zone(10, 20, 50, 30);
    assertTrue(a.containsPoint(10, 20));
    // (60,50) is the bottom-right corner, 10+50 and 20+30, and it counts as inside. One pixel past
    // it on either axis is outside.
    assertTrue(a.containsPoint(60, 50));
    assertFalse(a.containsPoint(61, 50));
    assertFalse(a.containsPoint(60, 19));
  }

  @Test
  public void moveCenterToKeepsZoneOnScreen() {
    Zone a = zone(10, 20, 100, 50);
    // Centring the 100 x 50 zone at (250,200) gives left 250-50 = 200 and top 200-25 = 175.
    a.moveCenterTo(250, 200);
    assertArrayEquals(new int[] {200, 175, 100, 50}, a.getBounds());
    // Centring at (10,10) would give left -40 and top -15, which are clamped to 0,0. Centring at
    // (490,390) would give 440,365 and run past 500 x 400, so the zone is clamped to 400,350.
    a.moveCenterTo(10, 10);
    assertArrayEquals(new int[] {0, 0, 100, 50}, a.getBounds());
    a.moveCenterTo(490, 390);
    assertArrayEquals(new int[] {400, 350, 100, 50}, a.getBounds());
  }

  @Test
  public void resizeIgnoresTooSmallOrOffScreenSizes() {
    Zone a = zone(10, 20, 100, 50);
    // The arguments act as the bottom-right point: 200-10 gives width 190 and 300-20 gives height
    // 280.
    a.resize(200, 300);
    assertArrayEquals(new int[] {10, 20, 190, 280}, a.getBounds());
    // 500 lies beyond the 400-pixel screen height, and the call leaves the bounds exactly as they
    // were.
    a.resize(80, 500);
    assertArrayEquals(new int[] {10, 20, 190, 280}, a.getBounds());
  }
}
