/*
 * Tests that RoomsDeserializer builds Room objects with their sensors, attributes and outline from
 * the "content" array. It also checks that unknown keys are skipped and that null or absent values
 * keep their defaults. Each test parses a literal string with the read helper and inspects the
 * first room.
 */
package io.kontakt.installer_app.installer.api.deserializer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.stream.JsonReader;
import io.kontakt.installer_app.installer.api.model.Room;
import io.kontakt.installer_app.installer.api.model.RoomAttribute;
import io.kontakt.installer_app.installer.api.model.RoomAttributeGroup;
import io.kontakt.installer_app.installer.api.model.Sensor;
import java.io.IOException;
import java.io.StringReader;
import java.util.List;
import org.junit.Test;

public class RoomsDeserializerTest {

  private static List<Room> read(String json) throws IOException {
    return new RoomsDeserializer().read(new JsonReader(new StringReader(json))).getRooms();
  }

  @Test
  public void sensorsCarryTheIdOfTheRoomThatListsThemEvenWhenTheIdComesLast() throws IOException {
    // "roomSensors" comes before the room's "id" in the stream, yet the sensor below still carries
    // 1000, so the room id is attached to its sensors once the whole room has been read.
    Room room = read("{\"content\":[{\"roomSensors\":[{\"trackingId\":\"AA:BB\",\"id\":7,\"x\":1.5,"
        + "\"y\":2,\"z\":2.4,\"name\":\"door\",\"type\":\"Traffic\"}],\"name\":\"Lab\","
        + "\"roomNumber\":12,\"id\":1000}]}").get(0);

    assertEquals(1000, room.getId());
    assertEquals("Lab", room.getName());
    assertEquals(12, room.getRoomNumber());
    Sensor sensor = room.getSensors().get(0);
    // getRoomId returns a Long, so the expected value is boxed for the comparison.
    assertEquals(Long.valueOf(1000), sensor.getRoomId());
    assertEquals("AA:BB", sensor.getTrackingId());
    assertEquals(Long.valueOf(7), sensor.getId());
    assertEquals(1.5, sensor.getX(), 0);
    assertEquals(2.4, sensor.getZ(), 0);
    assertEquals("Traffic", sensor.getType());
  }

  @Test
  public void missingAndNullFieldsKeepTheirDefaults() throws IOException {
    // The unknown nested object is skipped, and the nulls for name and roomNumber keep the
    // defaults. Sensors and attributes become empty lists, unlike a campus without buildings,
    // which gets a null list.
    Room room = read("{\"content\":[{\"name\":null,\"roomNumber\":null,\"unknown\":{\"a\":1}}]}").get(0);

    assertEquals(-1, room.getId());
    assertEquals(-1, room.getRoomNumber());
    assertNull(room.getName());
    assertNull(room.getXyGeoPoints());
    assertEquals(0, room.getSensors().size());
    assertEquals(0, room.getRoomAttributes().size());
  }

  @Test
  public void attributesKeepTheirGroups() throws IOException {
    Room room = read("{\"content\":[{\"roomAttributes\":[{\"id\":\"a1\",\"name\":\"Desks\",\"groups\":"
        + "[{\"sensorId\":\"s1\",\"type\":\"workstation\",\"name\":\"Desk 1\"},{\"type\":\"x\"}]}]}]}").get(0);

    RoomAttribute attribute = room.getRoomAttributes().get(0);
    assertEquals("a1", attribute.getId());
    // A group with no sensorId and no name gets empty strings, not nulls. The comparison relies on
    // RoomAttributeGroup's equals.
    assertEquals(List.of(new RoomAttributeGroup("s1", "workstation", "Desk 1"),
        new RoomAttributeGroup("", "x", "")), attribute.getGroups());
  }

  @Test
  public void outlineIsReadFromTheGeoJsonFeature() throws IOException {
    // The outline is a full GeoJSON Feature with type and properties. "name" comes after this
    // nested object and is still read, so parsing resumes correctly after the outline.
    Room room = read("{\"content\":[{\"xyGeojson\":{\"type\":\"Feature\",\"properties\":{},"
        + "\"geometry\":{\"type\":\"Polygon\",\"coordinates\":[[[0,0],[8,0],[8,6],[0,0]]]}},\"name\":\"Hall\"}]}")
        .get(0);

    assertEquals("Hall", room.getName());
    assertEquals("Polygon", room.getXyGeoPoints().getGeometry().getType());
    // getCoordinates()[0] is the outer ring, and assertArrayEquals compares it point by point.
    assertArrayEquals(new double[][]{{0, 0}, {8, 0}, {8, 6}, {0, 0}},
        room.getXyGeoPoints().getGeometry().getCoordinates()[0]);
  }
}
