/*
 * Exercises a Gson instance that uses SensorSerializer for Sensor and GatewaySerializer for
 * Gateway. Writing nests the room or floor as an object holding only its id. Reading does not map
 * those nested ids back into the model.
 */
package io.kontakt.installer_app.installer.api.deserializer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import io.kontakt.installer_app.installer.api.model.Floor;
import io.kontakt.installer_app.installer.api.model.Gateway;
import io.kontakt.installer_app.installer.api.model.Room;
import io.kontakt.installer_app.installer.api.model.Sensor;
import io.kontakt.installer_app.installer.api.model.XyGeoPoints;
import org.junit.Test;

public class SensorSerializerTest {

  /**
   * Only these two adapters are registered, so every other type goes through Gson's default
   * handling.
   */
  private final Gson gson = new GsonBuilder()
      .registerTypeAdapter(Sensor.class, new SensorSerializer())
      .registerTypeAdapter(Gateway.class, new GatewaySerializer())
      .create();

  @Test
  public void sensorIsWrittenWithItsRoomAsANestedId() {
    Sensor sensor = new Sensor();
    sensor.setTrackingId("AA:BB");
    sensor.setRoomId(1000L);
    sensor.setX(4);
    sensor.setY(3);
    sensor.setZ(2.4);
    sensor.setType(Sensor.Type.Static.name());

    // The expected string fixes the key order x, y, z, trackingId, type, room. The unset id and
    // name do not appear, and the doubles print as 4.0 and 3.0.
    assertEquals("{\"x\":4.0,\"y\":3.0,\"z\":2.4,\"trackingId\":\"AA:BB\",\"type\":\"Static\",\"room\":{\"id\":1000}}",
        gson.toJson(sensor));
  }

  @Test
  public void readingLeavesTheRoomUnsetAndAMissingTypeUntouched() {
    // The nested room object is not read back, so roomId stays null. "x":null leaves 0.0, and the
    // absent type stays null.
    Sensor sensor = gson.fromJson("{\"trackingId\":\"AA:BB\",\"room\":{\"id\":5},\"x\":null}", Sensor.class);

    assertEquals("AA:BB", sensor.getTrackingId());
    assertNull(sensor.getRoomId());
    assertNull(sensor.getId());
    assertNull(sensor.getType());
    assertEquals(0.0, sensor.getX(), 0);
  }

  @Test
  public void gatewayIsPlacedInTheMiddleOfTheRoomOnItsFloor() {
    Floor floor = new Floor();
    floor.setId(100);
    Room room = new Room(1000);
    room.setXyGeoPoints(new XyGeoPoints(new XyGeoPoints.Geometry("Polygon",
        new double[][][]{{{0, 0}, {8, 0}, {8, 6}, {0, 6}, {0, 0}}})));

    // The rectangle outline runs from (0,0) to (8,6), which gives x 4.0 and y 3.0. The floor is
    // written as a nested id of 100, and the room does not appear in the output.
    assertEquals("{\"x\":4.0,\"y\":3.0,\"sourceId\":\"Gw01\",\"floor\":{\"id\":100}}",
        gson.toJson(new Gateway(floor, room, "Gw01")));
    Gateway read = gson.fromJson("{\"x\":1,\"y\":2,\"sourceId\":\"Gw02\",\"floor\":{\"id\":1}}", Gateway.class);
    assertEquals("Gw02", read.getSourceId());
    // As with sensors, the nested floor id is not read back, so getFloorId is null.
    assertNull(read.getFloorId());
  }
}
