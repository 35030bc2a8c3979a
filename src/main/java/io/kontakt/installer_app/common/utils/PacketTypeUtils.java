/*
 * Converts between comma-separated PacketType short names and PacketType collections. Parsing
 * produces an unordered set, and formatting sorts by short name.
 */
package io.kontakt.installer_app.common.utils;

import androidx.annotation.NonNull;

import com.kontakt.sdk.android.common.model.PacketType;

import java.util.Collection;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Set;
import java.util.TreeSet;

public class PacketTypeUtils {

  /**
   * Because the TreeSet uses this ordering, types with equal short names count as duplicates
   * there.
   */
  private static final Comparator<PacketType> SHORT_NAME_COMPARATOR = new Comparator<PacketType>() {
    @Override
    public int compare(PacketType packetType, PacketType packetType1) {
      return packetType.getShortName().compareTo(packetType1.getShortName());
    }
  };

  /**
   * All or nothing: any name that fromShortName rejects with an exception empties the whole
   * result. Names are trimmed, so "a, b" parses like "a,b", and repeated names collapse in the
   * set.
   */
  @NonNull
  public static Collection<PacketType> parsePacketTypes(@NonNull String packetShortNames) {
    Collection<PacketType> result = new HashSet<>();
    String[] shortNames = packetShortNames.split(",");
    for (String shortName : shortNames) {
      try {
        PacketType packetType = PacketType.fromShortName(shortName.trim());
        result.add(packetType);
      } catch (Exception e) {
        return new HashSet<>();
      }
    }
    return result;
  }

  /**
   * Sorted output joined by ", ", for example a set of "b" and "a" gives "a, b". An empty
   * collection gives "".
   */
  @NonNull
  public static String toShortNameList(@NonNull Collection<PacketType> filteredPacketTypes) {
    Set<PacketType> packetTypesSet = new TreeSet<>(SHORT_NAME_COMPARATOR);
    packetTypesSet.addAll(filteredPacketTypes);
    StringBuilder builder = new StringBuilder();
    String separator = "";
    for (PacketType packetType : packetTypesSet) {
      builder.append(separator);
      builder.append(packetType.getShortName());
      separator = ", ";
    }
    return builder.toString();
  }
}
