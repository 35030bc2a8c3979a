/*
 * AsyncQueryHandler that forwards finished inserts and updates to a single listener. It holds the
 * listener only weakly, so the handler does not keep the listener alive.
 */
package io.kontakt.installer_app.database.async;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.net.Uri;

import java.lang.ref.WeakReference;

public class KontaktAsyncQueryHandler extends AsyncQueryHandler {

    /**
     * Starts empty, so results that arrive before setQueryListener is called are dropped.
     */
    private WeakReference<AsyncQueryListener> listenerRef = new WeakReference<>(null);

    public KontaktAsyncQueryHandler(ContentResolver contentResolver) {
        super(contentResolver);
    }

    public void setQueryListener(AsyncQueryListener listener) {
        listenerRef = new WeakReference<>(listener);
    }

    @Override
    protected void onInsertComplete(int token, Object cookie, Uri uri) {
        // The listener may have been garbage-collected; in that case the result is ignored.
        AsyncQueryListener listener = listenerRef.get();
        if (listener != null) {
            listener.onInsertComplete(token, cookie, uri);
        }
    }

    @Override
    protected void onUpdateComplete(int token, Object cookie, int result) {
        AsyncQueryListener listener = listenerRef.get();
        if (listener != null) {
            listener.onUpdateComplete(token, cookie, result);
        }
    }
}
