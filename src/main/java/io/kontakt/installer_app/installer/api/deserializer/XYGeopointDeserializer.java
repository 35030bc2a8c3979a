/*
 * Builds an XyGeoPoints from one GeoJSON feature by streaming. parse reads the feature object and
 * hands its geometry to readGeometry, which passes the coordinates down through readRings,
 * readRing and readPoint, each consuming one array level and turning its list into an array. The
 * class keeps no fields, so each call stands alone.
 */
package io.kontakt.installer_app.installer.api.deserializer;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import io.kontakt.installer_app.installer.api.model.XyGeoPoints;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads one "xyGeojson" value, a GeoJSON feature such as
 * {"type": "Feature", "properties": {}, "geometry": {"type": "Polygon", "coordinates": [[[0, 0],
 * [4, 0], [4, 2], [0, 0]]]}}. parse consumes the whole value, whatever keys it holds, so the
 * caller's key loop stays in step with the reader. Unknown keys are skipped, and a feature without
 * a geometry keeps a null one.
 */
class XYGeopointDeserializer {

    XyGeoPoints parse(JsonReader reader) throws IOException {
        XyGeoPoints points = new XyGeoPoints();

        reader.beginObject();
        while (reader.hasNext()) {
            String nextName = reader.nextName();
            // Skipping nulls first keeps nextString and beginObject from meeting a JSON null;
            // "geometry": null therefore leaves the geometry unset.
            if (reader.peek() == JsonToken.NULL) {
                reader.skipValue();
                continue;
            }

            switch (nextName) {
            case "type":
                points.setType(reader.nextString());
                break;
            case "geometry":
                points.setGeometry(readGeometry(reader));
                break;
            // Keys such as "properties" land here and are skipped whole.
            default:
                reader.skipValue();
            }
        }
        reader.endObject();

        return points;
    }

    private XyGeoPoints.Geometry readGeometry(JsonReader reader) throws IOException {
        XyGeoPoints.Geometry geometry = new XyGeoPoints.Geometry();

        reader.beginObject();
        while (reader.hasNext()) {
            String nextName = reader.nextName();
            if (reader.peek() == JsonToken.NULL) {
                reader.skipValue();
                continue;
            }

            switch (nextName) {
            case "type":
                // The geometry type is stored as read and not checked, so coordinates are always
                // read as three levels whatever the type says.
                geometry.setType(reader.nextString());
                break;
            case "coordinates":
                geometry.setCoordinates(readRings(reader));
                break;
            default:
                reader.skipValue();
            }
        }
        reader.endObject();

        return geometry;
    }

    /**
     * Expects exactly three levels: rings, then points, then axes. For [[[0,0],[4,0],[4,2],[0,0]]]
     * the result is one ring of four points, each of length 2; a fourth level would make
     * readPoint's nextDouble meet an array and throw.
     */
    private double[][][] readRings(JsonReader reader) throws IOException {
        List<double[][]> rings = new ArrayList<>();
        reader.beginArray();
        while (reader.hasNext()) {
            rings.add(readRing(reader));
        }
        reader.endArray();
        // A zero-length template lets toArray size the result from the list, so an empty array
        // gives a length-0 result.
        return rings.toArray(new double[0][][]);
    }

    private double[][] readRing(JsonReader reader) throws IOException {
        List<double[]> ring = new ArrayList<>();
        reader.beginArray();
        while (reader.hasNext()) {
            ring.add(readPoint(reader));
        }
        reader.endArray();
        return ring.toArray(new double[0][]);
    }

    private double[] readPoint(JsonReader reader) throws IOException {
        List<Double> axes = new ArrayList<>();
        reader.beginArray();
        while (reader.hasNext()) {
            axes.add(reader.nextDouble());
        }
        reader.endArray();

        // Unboxing into a primitive array keeps each point's length equal to the number of axes
        // read; [1,2,3] gives length 3, and nothing checks for exactly two.
        double[] point = new double[axes.size()];
        for (int i = 0; i < point.length; i++) {
            point[i] = axes.get(i);
        }
        return point;
    }
}
