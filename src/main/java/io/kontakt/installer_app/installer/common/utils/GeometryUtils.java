/*
 * Averages one axis over the first ring of a polygon's coordinates, skipping the ring's last
 * point.
 */
package io.kontakt.installer_app.installer.common.utils;

import io.kontakt.installer_app.installer.api.model.XyGeoPoints;

import java.util.ArrayList;
import java.util.List;

public class GeometryUtils {

    /**
     * coordinate indexes into each point array. For example, the ring (0,0),(2,0),(2,2),(0,0) with
     * coordinate 0 gives (0+2+2)/3 ≈ 1.33.
     */
    public static double averageCoordinate(XyGeoPoints geoPoints, int coordinate) {
        return average(extractCoordinates(geoPoints, coordinate));
    }

    // the last point closes the ring and is skipped
    private static List<Double> extractCoordinates(XyGeoPoints geoPoints, int coordinate) {
        List<Double> coordinates = new ArrayList<>();
        double[][][] all = geoPoints.getGeometry().getCoordinates();
        // Only ring 0 is read. A ring with zero points or one point yields an empty list.
        for (int i = 0; i < all[0].length - 1; i++) {
            coordinates.add(all[0][i][coordinate]);
        }
        return coordinates;
    }

    private static double average(List<Double> values) {
        // An empty list returns 0 instead of dividing by zero and giving NaN.
        if (values.size() == 0) {
            return 0;
        }
        double s = 0;
        for (int i = 0; i < values.size(); i++) {
            s += values.get(i);
        }
        return s / values.size();
    }
}
