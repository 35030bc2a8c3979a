/*
 * Checks IdentityLinkedMap's put, get and remove, whose keys match by reference rather than by
 * equals. Two distinct String objects with the same text are separate keys, and null is stored and
 * removed like any other key.
 */
package io.kontakt.installer_app.database.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class IdentityLinkedMapTest {

  private final IdentityLinkedMap<String, Integer> map = new IdentityLinkedMap<>();

  @Test
  public void putReturnsPreviousValueForSameKey() {
    String key = "k";
    assertNull(map.put(key, 1));
    assertEquals(Integer.valueOf(1), map.put(key, 2));
    assertEquals(Integer.valueOf(2), map.get(key));
  }

  @Test
  public void equalButDistinctKeysAreSeparateEntries() {
    // new String makes two distinct objects; the literal "k" alone would give the same interned
    // instance both times.
    String first = new String("k");
    String second = new String("k");
    map.put(first, 1);

    assertNull(map.get(second));
    assertNull(map.put(second, 2));
    assertEquals(Integer.valueOf(1), map.get(first));
  }

  @Test
  public void removeReturnsValueAndForgetsKey() {
    String key = "k";
    map.put(key, 1);

    assertEquals(Integer.valueOf(1), map.remove(key));
    assertNull(map.get(key));
    assertNull(map.remove(key));
  }

  @Test
  public void nullKeyIsAnOrdinaryKey() {
    map.put("k", 1);
    map.put(null, 2);

    assertEquals(Integer.valueOf(2), map.get(null));
    // Removing the null key leaves the entry for "k" in place.
    assertEquals(Integer.valueOf(2), map.remove(null));
    assertEquals(Integer.valueOf(1), map.get("k"));
  }
}
