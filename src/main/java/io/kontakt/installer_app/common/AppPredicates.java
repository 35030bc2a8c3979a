/*
 * Builds filters for scanned-device lists. One keeps devices whose signal strength reaches a
 * floor. The other does a case-insensitive substring search over a device's name, its unique id,
 * and the tags looked up by that id's hash code.
 */
package io.kontakt.installer_app.common;

import android.text.TextUtils;
import android.util.SparseArray;

import io.kontakt.installer_app.Predicate;
import io.kontakt.installer_app.common.model.ScannedDevice;

import java.util.List;
import java.util.Locale;

public final class AppPredicates {

  public static Predicate<ScannedDevice> matchString(String query, SparseArray<List<String>> tagsByHash) {
    return new MatchStringPredicate(query, tagsByHash);
  }

  public static Predicate<ScannedDevice> rssiAtLeast(int rssiThreshold) {
    return new RssiPredicate(rssiThreshold);
  }

  private static class RssiPredicate implements Predicate<ScannedDevice> {
    /**
     * The floor is inclusive: with a threshold of -70, readings of -70 and -65 pass and -71 fails.
     */
    private final int minRssi;

    public RssiPredicate(int rssi) {
      minRssi = rssi;
    }

    @Override
    public boolean apply(ScannedDevice device) {
      return device.getRssi() >= minRssi;
    }
  }

  private static class MatchStringPredicate implements Predicate<ScannedDevice> {

    private final String query;
    private SparseArray<List<String>> tagsByHash;

    @Override
    public boolean apply(ScannedDevice device) {

      String uniqueId = device.getUniqueId();
      String deviceName = device.getName();

      // An empty query keeps every device, even one with no name and no id.
      if (TextUtils.isEmpty(query)) {
        return true;
      }

      if (TextUtils.isEmpty(deviceName) && TextUtils.isEmpty(uniqueId)) {
        return false;
      }

      Locale defaultIndex = Locale.getDefault();

      // With a name but no id there is no tag list to look up, so only the name is searched.
      if (!TextUtils.isEmpty(deviceName) && TextUtils.isEmpty(uniqueId)) {
        return deviceName.toLowerCase(defaultIndex).contains(query);
      }
      if (TextUtils.isEmpty(deviceName) && !TextUtils.isEmpty(uniqueId)) {
        deviceName = ""; // no name to match; the id and its tags are checked below
      }

      boolean matchesTag = false;

      // Tags are found by uniqueId.hashCode(), so ids that share a hash share a tag list. Tags are
      // compared as stored, without lowercasing, against the lowercased query.
      if (!TextUtils.isEmpty(uniqueId) && tagsByHash != null && tagsByHash.get(uniqueId.hashCode()) != null) {
        for (String tag : tagsByHash.get(uniqueId.hashCode())) {
          matchesTag = tag.contains(query);
          if (matchesTag) {
            break;
          }
        }
      }

      return deviceName.toLowerCase(defaultIndex).contains(query)
          || uniqueId.toLowerCase(defaultIndex).contains(query)
          || matchesTag;
    }

    private MatchStringPredicate(String query, SparseArray<List<String>> tagsByHash) {
      // The query is lowercased once here, so each apply call only lowercases the device fields.
      this.query = query.toLowerCase(Locale.getDefault());
      this.tagsByHash = tagsByHash;
    }
  }

}
