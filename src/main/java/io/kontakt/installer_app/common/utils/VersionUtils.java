/*
 * Compares dot-separated numeric version strings part by part.
 */
package io.kontakt.installer_app.common.utils;

import androidx.annotation.NonNull;

public class VersionUtils {
  /**
   * Parts are compared as integers and missing parts count as 0. So "1.2" vs "1.10" is true (2 <
   * 10), while "1.0" vs "1" is equal and gives false. A non-numeric part throws
   * NumberFormatException.
   */
  public static boolean isOlderVersion(@NonNull String currentVersion, @NonNull String otherVersion) {
    String[] thisVersion = currentVersion.split("\\.");
    String[] otherVer = otherVersion.split("\\.");
    final int length = Math.max(thisVersion.length, otherVer.length);

    for (int i = 0; i < length; i++) {
      int thisPart = i < thisVersion.length ? Integer.parseInt(thisVersion[i]) : 0;
      int otherPart = i < otherVer.length ? Integer.parseInt(otherVer[i]) : 0;
      if (thisPart < otherPart) {
        return true;
      }

      if (thisPart > otherPart) {
        return false;
      }
    }
    return false;
  }
}
