/*
 * Supplies the comparators the nearby-devices list is sorted with, each chosen from a
 * ScanSettings.SortOrder. The name and battery orderings are shared stateless instances. The RSSI
 * and synced orderings are built on each call around lookup tables keyed by hash codes; the caller
 * owns those tables and keeps filling them. A null or unhandled sort order yields a comparator
 * that returns 0 for every pair, so the stable Collections.sort leaves the list as it was.
 */
package io.kontakt.installer_app.devices.adapter.nearby;

import android.util.SparseArray;
import android.util.SparseBooleanArray;

import io.kontakt.installer_app.common.guava_extracted.Booleans;
import io.kontakt.installer_app.common.guava_extracted.ComparisonChain;
import io.kontakt.installer_app.common.model.ScannedDevice;
import io.kontakt.installer_app.settings.ScanSettings;

import java.text.Collator;
import java.util.Comparator;

public final class DetailsOrderings {

  /**
   * Devices with no name sort after named ones, and two unnamed devices compare equal. Named
   * devices compare by locale-aware collation.
   */
  private static final Comparator<ScannedDevice> nameAscending = (left, right) -> {

    if (left.getName() == null) {
      return right.getName() == null ? 0 : 1;
    }
    if (right.getName() == null) {
      return -1;
    }
    return ComparisonChain.start()
        .compareWithComparator(left.getName(), right.getName(), createCollator())
        .getResult();
  };

  /**
   * Only named devices are reversed. A null name still goes last, as in nameAscending, so unnamed
   * devices stay at the end in both directions.
   */
  private static final Comparator<ScannedDevice> nameDescending = (left, right) -> {
    if (left.getName() == null) {
      return right.getName() == null ? 0 : 1;
    }
    if (right.getName() == null) {
      return -1;
    }
    return ComparisonChain.start()
        .compareWithComparator(right.getName(), left.getName(), createCollator())
        .getResult();
  };

  /**
   * Compares battery power as plain integers, so a device at 10 sorts before one at 90.
   */
  private static final Comparator<ScannedDevice> batteryAscending = (left, right) ->
      ComparisonChain.start()
          .compareInt(left.getBatteryPower(), right.getBatteryPower())
          .getResult();

  /**
   * The arguments are swapped relative to batteryAscending, so higher battery power comes first.
   */
  private static final Comparator<ScannedDevice> batteryDescending = (left, right) ->
      ComparisonChain.start()
          .compareInt(right.getBatteryPower(), left.getBatteryPower())
          .getResult();

  private static final Comparator<ScannedDevice> noOrdering = (left, right) -> 0;

  /**
   * Only RSSI_ASC and RSSI_DESC produce an RssiOrdering; any other order, including null, gets
   * noOrdering. The table is held by reference, so RSSI values written later are seen by the
   * returned comparator.
   */
  static Comparator<ScannedDevice> createRssiOrdering(final ScanSettings.SortOrder order,
                                                     final SparseArray<Integer> rssiByHash) {
    if (order == null) {
      return noOrdering;
    }
    switch (order) {
      case RSSI_ASC:
        return new RssiOrdering(true, rssiByHash);
      case RSSI_DESC:
        return new RssiOrdering(false, rssiByHash);
      default:
        return noOrdering;
    }
  }

  /**
   * Covers only the name and battery orders. RSSI and pending-config orders need lookup tables and
   * fall through to noOrdering here.
   */
  static Comparator<ScannedDevice> getOrdering(final ScanSettings.SortOrder order) {
    if (order == null) {
      return noOrdering;
    }
    switch (order) {
      case NAME_ASC:
        return nameAscending;
      case NAME_DESC:
        return nameDescending;
      case BATTERY_ASC:
        return batteryAscending;
      case BATTERY_DESC:
        return batteryDescending;
      default:
        return noOrdering;
    }
  }

  static Comparator<ScannedDevice> createSyncedOrdering(SparseBooleanArray syncedByHash) {
    return new SyncedOrdering(syncedByHash);
  }

  /**
   * Tertiary strength lets case and accent differences count, so "a" and "A" do not compare equal.
   * A new Collator is made on every comparison.
   */
  private static Collator createCollator() {
    Collator collator = Collator.getInstance();
    collator.setStrength(Collator.TERTIARY);
    return collator;
  }

  /**
   * Looks up each device's RSSI under the device's own hashCode, the same key the adapter writes
   * in addDevice.
   */
  private static class RssiOrdering implements Comparator<ScannedDevice> {

    private final boolean ascending;
    private final SparseArray<Integer> rssiByHash;

    RssiOrdering(boolean ascending,
                 SparseArray<Integer> rssiByHash) {
      this.ascending = ascending;
      this.rssiByHash = rssiByHash;
    }

    @Override
    public int compare(ScannedDevice left, ScannedDevice right) {
      if (ascending) {
        return ComparisonChain.start()
            .compareComparable(rssiByHash.get(right.hashCode()),
                rssiByHash.get(left.hashCode()))
            .getResult();
      }
      else {
        return ComparisonChain.start()
            .compareComparable(rssiByHash.get(left.hashCode()),
                rssiByHash.get(right.hashCode()))
            .getResult();
      }
    }
  }

  /**
   * Compares the flags stored under the hash of each device's unique id. A device missing from the
   * table reads as false.
   */
  private static class SyncedOrdering implements Comparator<ScannedDevice> {

    private final SparseBooleanArray syncedByHash;

    SyncedOrdering(SparseBooleanArray syncedByHash) {
      this.syncedByHash = syncedByHash;
    }

    @Override
    public int compare(ScannedDevice left, ScannedDevice right) {
      boolean leftSynced = syncedByHash.get(left.getUniqueId().hashCode());
      boolean rightSynced = syncedByHash.get(right.getUniqueId().hashCode());

      return Booleans.compare(leftSynced, rightSynced);
    }
  }
}
