/*
 * Queries a content provider in the background, converts the cursor to a result of type D with a
 * supplied transformer, and keeps the cursor open behind that result so change notifications still
 * reach the loader. cursorMap links each result to its cursor by reference. watchResult looks up
 * the cursor to register the shared observer. releaseResult removes the cursor and closes it when
 * AbstractLoader discards the result. The observer is muted on abandon and reset and turned back
 * on at start.
 */
package io.kontakt.installer_app.database.loader;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.kontakt.sdk.android.common.interfaces.SDKFunction;

import io.kontakt.installer_app.database.DatabaseManager;

public class TransformableCursorLoader<D> extends AbstractLoader<D> {

  /**
   * An entry lives from loadInBackground until releaseResult, and its key is the exact object the
   * transformer returned.
   */
  private final IdentityLinkedMap<D, Cursor> cursorMap = new IdentityLinkedMap<>();
  private final DisableableContentObserver contentObserver;

  private final Uri uri;
  private final String[] projection;
  private final String selection;
  private final String[] selectionArgs;
  private final String sortOrder;
  private final SDKFunction<Cursor, D> transformer;

  @Override public D loadInBackground() {
    final Cursor cursor = getContext().getContentResolver()
        .query(uri, projection, selection, selectionArgs, sortOrder);
    final Cursor result = DatabaseManager.orEmptyCursor(cursor);

    // fills the cursor window while still on the background thread
    result.getCount();

    final D data;
    try {
      data = transformer.apply(result);
    } catch (RuntimeException e) {
      result.close();
      throw e;
    }
    // if this result was already mapped to a cursor, the fresh cursor is closed
    if (cursorMap.get(data) != null) {
      result.close();

    } else {
      cursorMap.put(data, result);
    }

    return data;
  }

  @Override protected void watchResult(D result) {
    final Cursor cursor = cursorMap.get(result);

    // The observer is registered on the cursor behind the result, not on D itself, using the
    // mapping made in loadInBackground.
    cursor.registerContentObserver(contentObserver);
  }

  @Override protected void releaseResult(D result) {
    // The entry is removed before closing, so a second release of the same result finds nothing
    // and closes nothing.
    final Cursor cursor = cursorMap.remove(result);

    if (cursor != null) {
      cursor.close();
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
   * Protected, so Builder.build or a subclass creates instances; any query argument the builder
   * did not set stays null.
   */
  protected TransformableCursorLoader(Builder<D> builder) {
    super(builder.context);
    contentObserver = new DisableableContentObserver(new ForceLoadContentObserver());

    uri = builder.uri;
    projection = builder.projection;
    selection = builder.selection;
    selectionArgs = builder.selectionArgs;
    sortOrder = builder.sortOrder;
    transformer = builder.transformer;
  }

  public static class Builder<T> {

    private Context context;
    private Uri uri;
    private String[] projection;
    private String selection;
    private String[] selectionArgs;
    private String sortOrder;
    private SDKFunction<Cursor, T> transformer;

    public Builder(Context context) {
      this.context = context;
    }

    public TransformableCursorLoader<T> build() {
      return new TransformableCursorLoader<>(this);
    }

    public Builder<T> setProjection(String[] projection) {
      this.projection = projection;
      return this;
    }

    public Builder<T> setSelection(String selection) {
      this.selection = selection;
      return this;
    }

    public Builder<T> setSelectionArgs(String[] selectionArgs) {
      this.selectionArgs = selectionArgs;
      return this;
    }

    public Builder<T> setTransformer(SDKFunction<Cursor, T> transformer) {
      this.transformer = transformer;
      return this;
    }

    public Builder<T> setUri(Uri uri) {
      this.uri = uri;
      return this;
    }
  }
}
