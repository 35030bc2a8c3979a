/*
 * Caches the last loaded result of an AsyncTaskLoader and manages its lifetime through two hooks
 * that subclasses supply. watchResult runs when a new result reaches a started loader.
 * releaseResult frees results that are replaced, cancelled, or arrive after a reset.
 */
package io.kontakt.installer_app.database.loader;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

abstract class AbstractLoader<D> extends AsyncTaskLoader<D> {

  private D result;

  public AbstractLoader(Context context) {
    super(context);
  }

  @Override
  public void onCanceled(D data) {
    super.onCanceled(data);
    releaseResult(data);
  }

  @Override
  public void deliverResult(D data) {
    // A result that finishes after reset has no consumer, so it is released at once instead of
    // cached.
    if (isReset()) {
      releaseResult(data);
    } else {
      D oldData = result;
      result = data;

      if (isStarted()) {
        if (oldData != data) {
          watchResult(data);
        }

        super.deliverResult(data);
      }

      // The old result is released only after the new one has been delivered, so a consumer never
      // holds a freed result; the same object arriving again is neither re-watched nor released.
      if (oldData != data && oldData != null) {
        releaseResult(oldData);
      }
    }
  }

  @Override
  protected void onReset() {
    super.onReset();
    onStopLoading();
    releaseResult(result);
    result = null;
  }

  @Override
  protected void onStartLoading() {
    if (result != null) {
      deliverResult(result);
    }
    if (takeContentChanged() || result == null) {
      forceLoad();
    }
  }

  @Override
  protected void onStopLoading() {
    cancelLoad();
  }

  protected abstract void watchResult(D result);

  protected abstract void releaseResult(D result);
}
