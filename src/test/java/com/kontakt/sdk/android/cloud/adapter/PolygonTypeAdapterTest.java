/*
 * Checks the polygon JSON adapter in both directions: the written key order and number format,
 * round-tripping, skipping of unknown keys, and handling of a null polygon. A missing id or a null
 * point list is expected to end in a NullPointerException rather than an empty or partial polygon.
 */
package com.kontakt.sdk.android.cloud.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.Gson;
import com.kontakt.sdk.android.common.model.Polygon;
import com.kontakt.sdk.android.common.model.PolygonPoint;
import java.io.IOException;
import java.util.List;
import java.util.UUID;
import org.junit.Test;

public class PolygonTypeAdapterTest {

  private static final String ID = "7f3c1c8e-0c4e-4d7a-9a55-2b1f0e6f3a10";

  private final PolygonTypeAdapter adapter = new PolygonTypeAdapter(new Gson());

  @Test
  public void writesAndReadsBackIdAndPoints() throws IOException {
    Polygon polygon = new Polygon(UUID.fromString(ID), List.of(new PolygonPoint(1, 2), new PolygonPoint(3, 4)));

    String json = adapter.toJson(polygon);

    // Keys are written with id first, then polygon, and coordinates appear as plain integers.
    assertEquals("{\"id\":\"" + ID + "\",\"polygon\":[{\"x\":1,\"y\":2},{\"x\":3,\"y\":4}]}", json);
    assertEquals(polygon, adapter.fromJson(json));
  }

  @Test
  public void skipsUnknownKeys() throws IOException {
    // The id comes after an unknown key and an explicit null is skipped, so reading does not
    // depend on key order.
    Polygon polygon = adapter.fromJson(
        "{\"name\":\"hall\",\"id\":\"" + ID + "\",\"extra\":null,\"polygon\":[{\"x\":5,\"y\":6}]}");
    assertEquals(new Polygon(UUID.fromString(ID), List.of(new PolygonPoint(5, 6))), polygon);
  }

  @Test
  public void nullPolygonIsWrittenAndReadAsNull() throws IOException {
    assertEquals("null", adapter.toJson(null));
    assertNull(adapter.fromJson("null"));
  }

  @Test(expected = NullPointerException.class)
  public void missingIdThrows() throws IOException {
    adapter.fromJson("{\"polygon\":[]}");
  }

  @Test(expected = NullPointerException.class)
  public void nullPointListThrows() throws IOException {
    adapter.fromJson("{\"id\":\"" + ID + "\",\"polygon\":null}");
  }
}
