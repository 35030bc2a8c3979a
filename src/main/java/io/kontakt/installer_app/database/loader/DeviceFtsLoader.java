/*
 * Loads device rows whose full-text index entry matches a prefix of the given query, optionally
 * narrowed by an extra SQL condition with its own arguments. It reads the database directly rather
 * than through a content provider. It then ties the cursor to the device content URI, so the
 * shared observer registered through the AbstractLoader hooks reloads on device changes. The
 * observer is enabled and disabled with the loader's start, abandon and reset states.
 */
package io.kontakt.installer_app.database.loader;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import io.kontakt.installer_app.database.DatabaseHelper;
import io.kontakt.installer_app.database.contract.DeviceContract;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DeviceFtsLoader extends AbstractLoader<Cursor> {

  private final String query;
  private final String selection;
  private final String[] selectionArgs;
  private final DisableableContentObserver contentObserver;

  @Override public Cursor loadInBackground() {
    final SQLiteDatabase db = DatabaseHelper.getInstance().getReadableDatabase();

    // prefix match on the full-text index
    List<String> queryFilters = new ArrayList<String>() {{
      add(String.format("%s*", query));
    }};

    String sql;
    if (selection == null) {
      sql = "SELECT *" +
          " FROM device WHERE _id IN" +
          " (SELECT docid" +
          " FROM fts_device_content" +
          " WHERE fts_device_content MATCH ?)";

    } else {
      // selection is appended verbatim after AND, so it must be a complete condition whose ?
      // placeholders line up, in order, with selectionArgs.
      sql = "SELECT *" +
          " FROM device WHERE _id IN" +
          " (SELECT docid" +
          " FROM fts_device_content" +
          " WHERE fts_device_content MATCH ?)" +
          " AND " +
          selection;

      // These arguments follow the MATCH argument; when selection is null, selectionArgs are not
      // used at all.
      queryFilters.addAll(Arrays.asList(selectionArgs));
    }

    Cursor cursor = db.rawQuery(sql, queryFilters.toArray(new String[0]));

    // fills the cursor window while still on the background thread, and lets changes to the
    // device rows reach the observer that watchResult registers
    if (cursor != null) {
      cursor.getCount();
      cursor.setNotificationUri(getContext().getContentResolver(), DeviceContract.contentUri);
    }

    return cursor;
  }

  @Override protected void watchResult(Cursor result) {
    result.registerContentObserver(contentObserver);
  }

  @Override protected void releaseResult(Cursor result) {
    if (result != null && ! result.isClosed()) {
      result.close();
    }
  }

  @Override protected void onAbandon() {
    contentObserver.setEnabled(false);
  }

  @Override protected void onReset() {
    contentObserver.setEnabled(false);
    super.onReset();
  }

  @Override protected void onStartLoading() {
    contentObserver.setEnabled(true);
    super.onStartLoading();
  }

  /**
   * selection and selectionArgs belong together: with a null selection only the full-text match
   * filters the rows.
   */
  public DeviceFtsLoader(String query, String selection, String[] selectionArgs,
      Context context
  ) {
    super(context);
    this.query = query;
    this.selection = selection;
    this.selectionArgs = selectionArgs;

    contentObserver = new DisableableContentObserver(new ForceLoadContentObserver());
  }
}
