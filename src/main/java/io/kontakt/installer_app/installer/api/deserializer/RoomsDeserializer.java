/*
 * Parses a paged rooms response into Rooms by streaming through the content array with the shared
 * helper. Each room carries scalar fields, a floor-plan outline parsed by XYGeopointDeserializer,
 * sensors parsed by SensorSerializer, and room attributes that each hold attribute groups. After a
 * room object is read, its id is copied onto every sensor in it, so a sensor later written back by
 * SensorSerializer refers to its room. Unknown keys are skipped and JSON nulls keep the defaults.
 */
package io.kontakt.installer_app.installer.api.deserializer;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.kontakt.sdk.android.cloud.adapter.BaseTypeAdapter;

import io.kontakt.installer_app.installer.api.model.Room;
import io.kontakt.installer_app.installer.api.model.RoomAttribute;
import io.kontakt.installer_app.installer.api.model.RoomAttributeGroup;
import io.kontakt.installer_app.installer.api.model.Rooms;
import io.kontakt.installer_app.installer.api.model.Sensor;
import io.kontakt.installer_app.installer.api.model.XyGeoPoints;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class RoomsDeserializer extends BaseTypeAdapter <Rooms> {

    /**
     * Runs only after the whole room object has been read, because id may come after roomSensors
     * in the JSON.
     */
    private void assignRoomId(Long roomId, ArrayList <Sensor> sensors) {
        for (Sensor sensor : sensors) {
            sensor.setRoomId(roomId);
        }
    }

    /**
     * Appends to the caller's list instead of returning one, so repeated groups keys in one
     * attribute would accumulate their groups.
     */
    private void readAttributeGroups(JsonReader reader, List <RoomAttributeGroup> roomAttributeGroups) throws IOException {
        reader.beginArray();

        while (reader.hasNext()) {
            reader.beginObject();
            // Empty strings rather than null are the defaults here, so a group missing sensorId
            // carries "".
            String name = "", type = "", sensorId = "";

            while (reader.hasNext()) {
                String nextName = reader.nextName();
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    continue;
                }

                switch (nextName) {
                case "name":
                    name = reader.nextString();
                    break;
                case "type":
                    type = reader.nextString();
                    break;
                case "sensorId":
                    sensorId = reader.nextString();
                    break;
                default:
                    reader.skipValue();
                }
            }
            roomAttributeGroups.add(new RoomAttributeGroup(sensorId, type, name));
            reader.endObject();
        }

        reader.endArray();
    }

    /**
     * Each attribute gets its own groups list; an attribute without groups keeps an empty list,
     * never null.
     */
    private void readRoomAttributes(JsonReader reader, ArrayList <RoomAttribute> roomAttributes) throws IOException {
        reader.beginArray();
        while (reader.hasNext()) {
            reader.beginObject();
            String id = "";
            String name = "";
            ArrayList <RoomAttributeGroup> roomAttributeGroups = new ArrayList <>();

            while (reader.hasNext()) {
                String nextName = reader.nextName();
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    continue;
                }

                switch (nextName) {
                case "id":
                    id = reader.nextString();
                    break;
                case "name":
                    name = reader.nextString();
                    break;
                case "groups":
                    readAttributeGroups(reader, roomAttributeGroups);
                    break;
                default:
                    reader.skipValue();
                }
            }

            reader.endObject();
            roomAttributes.add(new RoomAttribute(id, name, roomAttributeGroups));
        }
        reader.endArray();
    }

    private void readSensors(JsonReader reader, ArrayList <Sensor> sensors) throws IOException {
        reader.beginArray();
        while (reader.hasNext()) {
            // A new SensorSerializer reads each element, so the sensor defaults (0.0 coordinates,
            // null id) apply per sensor.
            Sensor sensor = new SensorSerializer().read(reader);
            sensors.add(sensor);
        }
        reader.endArray();
    }

    private void readRoomInto(List <Room> result, JsonReader reader) throws IOException {
        Room room = readRoom(reader);
        result.add(room);
    }

    private Room readRoom(JsonReader reader) throws IOException {
        // Absent id and roomNumber stay -1, while sensors and roomAttributes start empty so the
        // Room never receives null lists.
        long id = -1l;
        String name = null;
        long number = -1l;
        ArrayList <Sensor> sensors = new ArrayList <>();
        XyGeoPoints xyGeoPoints = null;
        ArrayList <RoomAttribute> roomAttributes = new ArrayList <>();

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
            // nextLong also accepts a numeric string but throws NumberFormatException on other
            // text.
            case "roomNumber":
                number = reader.nextLong();
                break;
            case "xyGeojson":
                xyGeoPoints = new XYGeopointDeserializer().parse(reader);
                break;
            case "roomSensors":
                readSensors(reader, sensors);
                break;
            case "roomAttributes":
                readRoomAttributes(reader, roomAttributes);
                break;
            default:
                reader.skipValue();
            }
        }

        reader.endObject();
        Room room = new Room(id);
        room.setName(name);
        room.setRoomNumber(number);
        room.setSensors(sensors);
        // Example: a room with id 12 and two sensors leaves both sensors with room id 12.
        this.assignRoomId(id, sensors);
        room.setXyGeoPoints(xyGeoPoints);
        room.setRoomAttributes(roomAttributes);
        return room;
    }

    @Override
    public Rooms read(JsonReader reader) throws IOException {
        ArrayList <Room> result = new ArrayList <>();
        ContentDeserializerHelper helper = new ContentDeserializerHelper();

        // Rooms keep their order from content.
        helper.readContent(reader, () -> readRoomInto(result, reader));

        return new Rooms(result);
    }

    @Override
    public void write(JsonWriter writer, Rooms rooms) {

    }

}
