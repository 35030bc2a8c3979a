package io.kontakt.installer_app.installer.api.model;

import java.util.Arrays;

/**
 * The "xyGeojson" outline of a floor or room: a GeoJSON feature whose polygon geometry holds rings
 * of [x, y] points in the floor plan's own coordinates. The first ring is the outline; its last
 * point repeats the first to close it.
 */
public class XyGeoPoints {

    private String type;
    private Geometry geometry;

    public XyGeoPoints() {
    }

    public XyGeoPoints(Geometry geometry) {
        this.type = "Feature";
        this.geometry = geometry;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Geometry getGeometry() {
        return geometry;
    }

    public void setGeometry(Geometry geometry) {
        this.geometry = geometry;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof XyGeoPoints)) {
            return false;
        }
        XyGeoPoints other = (XyGeoPoints) o;
        return java.util.Objects.equals(type, other.type) && java.util.Objects.equals(geometry, other.geometry);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(type, geometry);
    }

    /**
     * A polygon: coordinates[ring][point][axis], axis 0 being x and 1 being y.
     */
    public static class Geometry {
        private String type;
        private double[][][] coordinates;

        public Geometry() {
        }

        public Geometry(String type, double[][][] coordinates) {
            this.type = type;
            this.coordinates = coordinates;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public double[][][] getCoordinates() {
            return coordinates;
        }

        public void setCoordinates(double[][][] coordinates) {
            this.coordinates = coordinates;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Geometry)) {
                return false;
            }
            Geometry other = (Geometry) o;
            return java.util.Objects.equals(type, other.type) && Arrays.deepEquals(coordinates, other.coordinates);
        }

        @Override
        public int hashCode() {
            return 31 * java.util.Objects.hashCode(type) + Arrays.deepHashCode(coordinates);
        }
    }
}
