/*
 * Forwards change notifications to a wrapped observer only while enabled, which lets a loader mute
 * reloads without unregistering from its cursor. It starts enabled.
 */
package io.kontakt.installer_app.database.loader;

import android.database.ContentObserver;
import android.os.Handler;

final class DisableableContentObserver extends ContentObserver {

  private final ContentObserver delegate;
  private boolean enabled;

  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }

  DisableableContentObserver(ContentObserver delegate) {
    // new Handler() binds to the Looper of the constructing thread, and onChange runs there.
    super(new Handler());
    enabled = true;

    this.delegate = delegate;
  }

  @Override public void onChange(boolean selfChange) {
    if (enabled) {
      delegate.onChange(selfChange);
    }
  }
}
