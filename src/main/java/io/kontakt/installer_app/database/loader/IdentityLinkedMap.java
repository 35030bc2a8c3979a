/*
 * Small synchronized map that keeps entries in insertion order in a list and compares keys by
 * reference, so two equal but distinct objects are separate keys. Every lookup scans the whole
 * list linearly.
 */
package io.kontakt.installer_app.database.loader;

import java.util.ArrayList;
import java.util.List;

final class IdentityLinkedMap<K, V> {

  private List<Entry<K, V>> entries = new ArrayList<>();

  // keys are compared by reference, not by equals()
  private int indexOf(K key) {
    int i = 0;
    for (Entry<K, V> e : entries) {
      if (e.key == key) {
        return i;
      }
      i++;
    }
    return -1;
  }

  /**
   * Null is returned both for a missing key and for a key mapped to null.
   */
  public synchronized V get(K key) {
    int index = indexOf(key);
    if (index == -1) {
      return null;
    } else {
      return entries.get(index).value;
    }
  }

  /**
   * Replacing a value keeps the entry in its position and returns the old value; a new key is
   * appended and null is returned.
   */
  public synchronized V put(K key, V value) {
    int index = indexOf(key);

    if (index == -1) {
      entries.add(new Entry<>(key, value));
      return null;

    } else {
      V prev = entries.get(index).value;
      entries.get(index).value = value;
      return prev;
    }
  }

  public synchronized V remove(K key) {
    int index = indexOf(key);

    if (index == -1) {
      return null;

    } else {
      return entries.remove(index).value;
    }
  }

  private static class Entry<Key, Value> {

    Key key;
    Value value;

    private Entry(Key key, Value value) {
      this.key = key;
      this.value = value;
    }
  }
}
