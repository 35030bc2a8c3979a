/*
 * Checks that averageCoordinate averages one axis over the first ring of an outline, leaving out
 * its closing point, and that the beam finalizer's central assigner writes those means into a
 * sensor's x and y.
 */
package io.kontakt.installer_app.installer.common.utils;

import static org.junit.Assert.assertEquals;

import io.kontakt.installer_app.installer.api.model.Sensor;
import io.kontakt.installer_app.installer.api.model.XyGeoPoints;
import io.kontakt.installer_app.installer.beam.flow_strategy.finalizing.StandardBeamFinalizer;
import org.junit.Test;

public class GeometryUtilsTest {

  private static XyGeoPoints outline(double[][]... rings) {
    return new XyGeoPoints(new XyGeoPoints.Geometry("Polygon", rings));
  }

  @Test
  public void theMiddleIsTheMeanOfTheOutlineWithoutItsClosingPoint() {
    // Without the closing (0,0), x gives (0+4+4+0)/4 = 2 and y gives (0+0+2+2)/4 = 1; the second
    // ring at (100,100) would pull either mean far off if it were used.
    XyGeoPoints room = outline(new double[][]{{0, 0}, {4, 0}, {4, 2}, {0, 2}, {0, 0}},
        new double[][]{{100, 100}, {100, 100}});

    assertEquals(2, GeometryUtils.averageCoordinate(room, 0), 0);
    assertEquals(1, GeometryUtils.averageCoordinate(room, 1), 0);
    // A ring holding only its closing point leaves nothing to average and yields 0.
    assertEquals(0, GeometryUtils.averageCoordinate(outline(new double[][]{{5, 5}}), 0), 0);
  }

  @Test
  public void aBeamIsPlacedInTheMiddleOfItsRoom() {
    Sensor sensor = new Sensor();
    StandardBeamFinalizer.Companion.getCENTRAL_POSITION_ASSIGNER()
        .invoke(sensor, outline(new double[][]{{0, 0}, {8, 0}, {8, 6}, {0, 6}, {0, 0}}));

    // The means of the 8 by 6 outline are (0+8+8+0)/4 = 4 and (0+0+6+6)/4 = 3.
    assertEquals(4, sensor.getX(), 0);
    assertEquals(3, sensor.getY(), 0);
  }
}
