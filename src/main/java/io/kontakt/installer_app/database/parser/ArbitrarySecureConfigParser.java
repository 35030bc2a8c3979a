/*
 * Builds a Config that holds only the unique id, the secure response and its time, read from the
 * cursor's current row. Each column is looked up by name and read without a presence check.
 */
package io.kontakt.installer_app.database.parser;

import android.database.Cursor;

import com.kontakt.sdk.android.common.model.Config;

public class ArbitrarySecureConfigParser {

  public Config parseConfig(Cursor cursor) {
    final int uniqueIdColumn = cursor.getColumnIndex("unique_id");
    final int secureResponseColumn = cursor.getColumnIndex(
        "secure_response");
    final int secureResponseTimeColumn = cursor.getColumnIndex(
        "secure_response_time");

    return new Config.Builder().uniqueId(cursor.getString(uniqueIdColumn))
        .secureResponseTime(cursor.getLong(secureResponseTimeColumn))
        .secureResponse(cursor.getString(secureResponseColumn))
        .build();
  }
}
