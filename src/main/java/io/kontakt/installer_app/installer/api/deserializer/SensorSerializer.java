/*
 * Converts a sensor between JSON and the Sensor model for Gson. read accepts x, y, z, trackingId,
 * id, name and type and skips the rest. write emits the same fields plus a nested room object
 * carrying the sensor's room id, which RoomsDeserializer fills in after parsing a room.
 */
package io.kontakt.installer_app.installer.api.deserializer;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.kontakt.sdk.android.cloud.adapter.BaseTypeAdapter;

import io.kontakt.installer_app.installer.api.model.Sensor;

import java.io.IOException;

public class SensorSerializer extends BaseTypeAdapter<Sensor> {
    private Sensor readSensor(JsonReader reader) throws IOException {
        // When a key is absent or null, coordinates default to 0.0, and id, trackingId and name
        // default to null.
        double x = 0.0;
        double y = 0.0;
        double z = 0.0;
        String trackingId = null;
        Long id = null;
        String name = null;
        String type = null;

        reader.beginObject();
        while (reader.hasNext()) {
            String nextName = reader.nextName();
            if (reader.peek() == JsonToken.NULL) {
                reader.skipValue();
                continue;
            }
            switch (nextName) {
            case "x":
                x = reader.nextDouble();
                break;
            case "y":
                y = reader.nextDouble();
                break;
            case "z":
                z = reader.nextDouble();
                break;
            case "trackingId":
                trackingId = reader.nextString();
                break;
            case "id":
                id = reader.nextLong();
                break;
            case "name":
                name = reader.nextString();
                break;
            case "type":
                type = reader.nextString();
                break;
            default:
                reader.skipValue();
            }
        }
        reader.endObject();

        Sensor sensor = new Sensor();
        sensor.setX(x);
        sensor.setY(y);
        sensor.setZ(z);
        sensor.setTrackingId(trackingId);
        sensor.setId(id);
        sensor.setName(name);

        // Type is set only when present, so an absent or null type leaves whatever default Sensor
        // itself has.
        if (type != null) {
            sensor.setType(type);
        }

        return sensor;
    }

    /**
     * Null becomes JSON null instead of failing on unboxing.
     */
    private void writeDouble(JsonWriter writer, String name, Double value) throws IOException {
        writer.name(name);
        if (value == null) {
            writer.nullValue();
        } else {
            writer.value(value.doubleValue());
        }
    }

    /**
     * Writes "room": {"id": ...}; a sensor never passed through RoomsDeserializer carries whatever
     * room id it was given elsewhere.
     */
    private void writeRoom(JsonWriter writer, Sensor item) throws IOException {
        writer.name("room");
        writer.beginObject();
        writeLong(writer, "id", item.getRoomId());
        writer.endObject();
    }

    @Override
    public Sensor read(JsonReader reader) throws IOException {
        return readSensor(reader);
    }

    /**
     * Fields are written in the order read accepts them, with the room object last. read ignores
     * room, so a write-then-read round trip drops the room id.
     */
    @Override
    public void write(JsonWriter writer, Sensor sensor) throws IOException {
        writer.beginObject();
        writeDouble(writer, "x", sensor.getX());
        writeDouble(writer, "y", sensor.getY());
        writeDouble(writer, "z", sensor.getZ());
        writeString(writer, "trackingId", sensor.getTrackingId());
        writeLong(writer, "id", sensor.getId());
        writeString(writer, "name", sensor.getName());
        writeString(writer, "type", sensor.getType());
        writeRoom(writer, sensor);
        writer.endObject();
    }

}
