/*
 * Callback that receives the insert and update results KontaktAsyncQueryHandler delivers.
 */
package io.kontakt.installer_app.database.async;

import android.net.Uri;

public interface AsyncQueryListener {

    void onInsertComplete(int token, Object cookie, Uri uri);

    void onUpdateComplete(int token, Object cookie, int result);
}
