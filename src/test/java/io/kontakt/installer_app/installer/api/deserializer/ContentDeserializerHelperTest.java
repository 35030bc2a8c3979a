/*
 * Checks ContentDeserializerHelper.readContent, which walks a top-level JSON object and calls back
 * once for each element of a "content" array while passing over every other key. The callback
 * reads from the same reader, so it has to consume exactly one item per call.
 */
package io.kontakt.installer_app.installer.api.deserializer;

import static org.junit.Assert.assertEquals;

import com.google.gson.stream.JsonReader;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class ContentDeserializerHelperTest {

  private final List<String> items = new ArrayList<>();

  private void read(String json) throws IOException {
    JsonReader reader = new JsonReader(new StringReader(json));
    // The lambda captures the same reader and pulls the current element with nextString, so items
    // collects the content values in stream order.
    new ContentDeserializerHelper().readContent(reader, () -> items.add(reader.nextString()));
  }

  @Test
  public void passesEachContentItemAndSkipsOtherKeys() throws IOException {
    read("{\"page\":{\"size\":2},\"content\":[\"a\",\"b\"],\"other\":[1,2],\"n\":null}");
    assertEquals(List.of("a", "b"), items);
  }

  @Test
  public void nullContentGivesNoItems() throws IOException {
    read("{\"content\":null}");
    assertEquals(List.of(), items);
  }

  @Test
  public void readsEveryContentArray() throws IOException {
    // Both "content" keys are read in turn, so "a" from the first array and "b" from the second
    // both reach the callback.
    read("{\"content\":[\"a\"],\"content\":[\"b\"]}");
    assertEquals(List.of("a", "b"), items);
  }

  /**
   * A top-level array where an object belongs, or a string where the content array belongs, ends
   * in IllegalStateException.
   */
  @Test(expected = IllegalStateException.class)
  public void topLevelMustBeAnObject() throws IOException {
    read("[\"a\"]");
  }

  @Test(expected = IllegalStateException.class)
  public void contentMustBeAnArray() throws IOException {
    read("{\"content\":\"a\"}");
  }
}
