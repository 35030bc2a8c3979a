/*
 * Runs a ContentResolver query on a background thread and hands the Cursor to the AbstractLoader
 * cache, which calls watchResult and releaseResult as results come and go. Each delivered cursor
 * gets a shared observer that wraps ForceLoadContentObserver, so changes to the queried data
 * trigger a reload. The wrapper is muted when the loader is abandoned or reset and turned back on
 * when it starts. The query arguments are fixed once through Builder.
 */
package io.kontakt.installer_app.database.loader;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

public class CursorLoader extends AbstractLoader<Cursor> {

  private final DisableableContentObserver contentObserver;

  private final Uri uri;
  private final String[] projection;
  private final String selection;
  private final String[] selectionArgs;
  private final String sortOrder;

  @Override public Cursor loadInBackground() {
    final Cursor cursor = getContext().getContentResolver()
        .query(uri, projection, selection, selectionArgs, sortOrder);

    // fills the cursor window while still on the background thread
    if (cursor != null) {
      cursor.getCount();
    }

    return cursor;
  }

  @Override protected void watchResult(Cursor result) {
    result.registerContentObserver(contentObserver);
  }

  @Override protected void releaseResult(Cursor result) {
    // Null arrives here when the query returned no cursor; a cursor that is already closed is left
    // alone.
    if (result != null && ! result.isClosed()) {
      result.close();
    }
  }

  @Override protected void onAbandon() {
    contentObserver.setEnabled(false);
  }

  @Override protected void onReset() {
    // Muted before super.onReset releases the cached cursor, so change notifications no longer
    // force a load.
    contentObserver.setEnabled(false);
    super.onReset();
  }

  @Override protected void onStartLoading() {
    // Enabled before super.onStartLoading, because that call may redeliver the cached cursor and
    // force a new load.
    contentObserver.setEnabled(true);
    super.onStartLoading();
  }

  /**
   * Instances come only from Builder.build; any setter that was not called leaves its query
   * argument null, and the query receives it as is.
   */
  private CursorLoader(Builder builder) {
    super(builder.context);
    contentObserver = new DisableableContentObserver(new ForceLoadContentObserver());

    uri = builder.uri;
    projection = builder.projection;
    selection = builder.selection;
    selectionArgs = builder.selectionArgs;
    sortOrder = builder.sortOrder;
  }

  public static class Builder {
    private Context context;
    private Uri uri;
    private String[] projection;
    private String selection;
    private String[] selectionArgs;
    private String sortOrder;

    public Builder(Context context) {
      this.context = context;
    }

    public CursorLoader build() {
      return new CursorLoader(this);
    }

    public Builder setProjection(String[] projection) {
      this.projection = projection;
      return this;
    }

    public Builder setSelection(String selection) {
      this.selection = selection;
      return this;
    }

    public Builder setSelectionArgs(String[] selectionArgs) {
      this.selectionArgs = selectionArgs;
      return this;
    }

    public Builder setSortOrder(String sortOrder) {
      this.sortOrder = sortOrder;
      return this;
    }

    public Builder setUri(Uri uri) {
      this.uri = uri;
      return this;
    }
  }
}
