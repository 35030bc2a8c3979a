/*
 * Stores a device's credentials as three text columns next to its unique id and reads them back,
 * treating any column absent from the cursor as null.
 */
package io.kontakt.installer_app.database.parser;

import android.content.ContentValues;
import android.database.Cursor;

import com.kontakt.sdk.android.common.model.Credentials;

public class CredentialsParser {

  public ContentValues toContentValues(Credentials credentials) {
    ContentValues values = new ContentValues();

    values.put("device_unique_id", credentials.getUniqueId());
    values.put("master_password", credentials.getMasterPassword());
    values.put("password", credentials.getPassword());

    return values;
  }

  public Credentials parseCredentials(Cursor cursor) {
    final int passwordColumn = cursor.getColumnIndex("password");
    final int masterPasswordColumn = cursor.getColumnIndex("master_password");
    final int uniqueIdColumn = cursor.getColumnIndex("device_unique_id");

    final String masterPassword = masterPasswordColumn != -1
        ? cursor.getString(masterPasswordColumn): null;
    final String password = passwordColumn != -1 ? cursor.getString(passwordColumn): null;
    final String uniqueId = uniqueIdColumn != -1 ? cursor.getString(uniqueIdColumn): null;

    // Credentials.create takes the master password first, then the password, then the unique id,
    // an order that differs from the column lookups above.
    return Credentials.create(masterPassword, password, uniqueId);
  }
}
