/*
 * Tests that CampusesDeserializer turns a paged JSON body into Campus objects, each holding its
 * Building list and each building its Floor list, and that null or absent fields leave the model
 * defaults in place. Each test parses a literal string through the read helper and then walks the
 * resulting object tree with getters.
 */
package io.kontakt.installer_app.installer.api.deserializer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.stream.JsonReader;
import io.kontakt.installer_app.installer.api.model.Building;
import io.kontakt.installer_app.installer.api.model.Campus;
import io.kontakt.installer_app.installer.api.model.Floor;
import java.io.IOException;
import java.io.StringReader;
import java.util.List;
import org.junit.Test;

public class CampusesDeserializerTest {

  /**
   * Wraps the string in a Gson JsonReader and returns only the campus list from the deserializer's
   * result, so each test sees just the parsed tree.
   */
  private static List<Campus> read(String json) throws IOException {
    return new CampusesDeserializer().read(new JsonReader(new StringReader(json))).getCampuses();
  }

  @Test
  public void readsCampusesWithTheirBuildingsAndFloors() throws IOException {
    // A "page" object sits beside "content", and parsing still succeeds, so that key does not
    // disturb the campus list.
    List<Campus> campuses = read("{\"page\":{},\"content\":[{\"id\":1,\"name\":\"Main\",\"address\":\"1 Street\","
        + "\"lat\":52.5,\"lng\":21.25,\"buildings\":[{\"id\":10,\"name\":\"A\",\"address\":\"1 Street\","
        + "\"floors\":[{\"id\":100,\"name\":\"Ground\",\"xyGeojson\":{\"geometry\":{\"coordinates\":"
        + "[[[0,0],[20,0],[20,12],[0,0]]]}},\"rooms\":[{\"id\":5}]}]}]}]}");

    Campus campus = campuses.get(0);
    assertEquals(1, campus.getId());
    assertEquals("Main", campus.getName());
    assertEquals(52.5, campus.getLat(), 0);
    assertEquals(21.25, campus.getLng(), 0);
    Building building = campus.getBuildings().get(0);
    assertEquals(10, building.getId());
    assertEquals("1 Street", building.getAddress());
    Floor floor = building.getFloors().get(0);
    assertEquals(100, floor.getId());
    assertEquals("Ground", floor.getName());
    // The index [0][1][0] picks the first ring, then its second point [20,0], then that point's x
    // value, which is 20.
    assertEquals(20, floor.getXyGeoPoints().getGeometry().getCoordinates()[0][1][0], 0);
  }

  @Test
  public void nullAndMissingFieldsKeepTheirDefaults() throws IOException {
    // The id, lat and xyGeojson keys are absent and name is null, so the expected values below are
    // the defaults: -1 for id and lat, and null for name and outline.
    Campus campus = read("{\"content\":[{\"name\":null,\"buildings\":[{\"floors\":[{}]}]}]}").get(0);

    assertEquals(-1, campus.getId());
    assertNull(campus.getName());
    assertEquals(-1.0, campus.getLat(), 0);
    Building building = campus.getBuildings().get(0);
    assertEquals(-1, building.getId());
    assertEquals(-1, building.getFloors().get(0).getId());
    assertNull(building.getFloors().get(0).getXyGeoPoints());
    // A campus with no "buildings" key yields a null list, not an empty one.
    assertNull(read("{\"content\":[{}]}").get(0).getBuildings());
  }
}
