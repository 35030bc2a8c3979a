/*
 * Reads a campus list response into Campuses by hand with Gson's streaming reader. The shared
 * helper walks the top-level object's content array, and readCampus parses each element.
 * readCampus nests readBuildings, which nests readFloors, whose floor outlines are handed to
 * XYGeopointDeserializer. Each level follows the same rules: unknown keys are skipped and explicit
 * JSON nulls leave the default in place. Absent fields default to -1 for ids and coordinates and
 * to null for text and lists.
 */
package io.kontakt.installer_app.installer.api.deserializer;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.kontakt.sdk.android.cloud.adapter.BaseTypeAdapter;

import io.kontakt.installer_app.installer.api.model.Building;
import io.kontakt.installer_app.installer.api.model.Campus;
import io.kontakt.installer_app.installer.api.model.Campuses;
import io.kontakt.installer_app.installer.api.model.Floor;
import io.kontakt.installer_app.installer.api.model.XyGeoPoints;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class CampusesDeserializer extends BaseTypeAdapter <Campuses> {

    /**
     * Called by the helper once per content element; it must consume exactly one campus object so
     * the helper's array loop stays aligned.
     */
    private void readCampusInto(List <Campus> result, JsonReader reader) throws IOException {
        Campus campus = readCampus(reader);
        result.add(campus);
    }

    private List <Building> readBuildings(JsonReader reader) throws IOException {
        List <Building> result = new ArrayList <>();

        reader.beginArray();
        while (reader.hasNext()) {
            // Reset for every building so values never carry over from the previous array element.
            long id = -1l;
            String address = null;
            String name = null;
            List <Floor> floors = null;

            reader.beginObject();
            while (reader.hasNext()) {
                String nextName = reader.nextName();
                // Skipping the null keeps the default: "address": null leaves address null rather
                // than making nextString throw.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    continue;
                }

                switch (nextName) {
                case "id":
                    id = reader.nextLong();
                    break;
                case "address":
                    address = reader.nextString();
                    break;
                case "name":
                    name = reader.nextString();
                    break;
                // A building without a floors key gets a null list, while "floors": [] gives an
                // empty list.
                case "floors":
                    floors = readFloors(reader);
                    break;
                default:
                    reader.skipValue();
                }
            }
            reader.endObject();

            Building building = new Building();
            building.setId(id);
            building.setAddress(address);
            building.setName(name);
            building.setFloors(floors);
            result.add(building);
        }
        reader.endArray();

        return result;
    }

    private Campus readCampus(JsonReader reader) throws IOException {
        long id = -1l;
        String address = null;
        String name = null;
        List <Building> buildings = null;
        // Absent or null coordinates stay at -1.0.
        double lat = -1.0f;
        double lng = -1.0f;

        reader.beginObject();
        while (reader.hasNext()) {
            String nextName = reader.nextName();
            if (reader.peek() == JsonToken.NULL) {
                reader.skipValue();
                continue;
            }

            switch (nextName) {
            case "id":
                id = reader.nextLong();
                break;
            case "address":
                address = reader.nextString();
                break;
            case "name":
                name = reader.nextString();
                break;
            case "buildings":
                // Buildings are parsed from the same reader in place, so the whole nested building
                // and floor tree is consumed before the next campus key is read.
                buildings = readBuildings(reader);
                break;
            case "lat":
                lat = reader.nextDouble();
                break;
            case "lng":
                lng = reader.nextDouble();
                break;
            default:
                reader.skipValue();
            }
        }
        reader.endObject();

        Campus campus = new Campus();
        campus.setId(id);
        campus.setAddress(address);
        campus.setName(name);
        campus.setBuildings(buildings);
        campus.setLat(lat);
        campus.setLng(lng);

        return campus;
    }

    private List <Floor> readFloors(JsonReader reader) throws IOException {
        List <Floor> result = new ArrayList <>();

        reader.beginArray();
        while (reader.hasNext()) {
            long id = -1l;
            String name = null;
            XyGeoPoints xyGeoPoints = null;

            reader.beginObject();
            while (reader.hasNext()) {
                String nextName = reader.nextName();
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    continue;
                }

                switch (nextName) {
                case "id":
                    id = reader.nextLong();
                    break;
                case "name":
                    name = reader.nextString();
                    break;
                case "xyGeojson":
                    // A fresh geo-point parser is handed the reader positioned at the xyGeojson
                    // value.
                    xyGeoPoints = new XYGeopointDeserializer().parse(reader);
                    break;
                default:
                    reader.skipValue();
                }
            }
            reader.endObject();

            Floor item = new Floor();
            item.setId(id);
            item.setName(name);
            item.setXyGeoPoints(xyGeoPoints);
            result.add(item);
        }
        reader.endArray();

        return result;
    }

    @Override
    public Campuses read(JsonReader reader) throws IOException {
        List <Campus> result = new ArrayList <>();
        ContentDeserializerHelper helper = new ContentDeserializerHelper();

        // The lambda captures result and reader, so campuses are appended in array order; a
        // response without a content key gives an empty list.
        helper.readContent(reader, () -> readCampusInto(result, reader));

        return new Campuses(result);
    }

    @Override
    public void write(JsonWriter writer, Campuses campuses) {

    }


}
