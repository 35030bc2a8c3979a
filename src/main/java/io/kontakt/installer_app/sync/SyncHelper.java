/*
 * Contract for stored sync bookkeeping: in-progress and performed flags, string values keyed per
 * URI, the last sync timestamp, and a reset of all of them.
 */
package io.kontakt.installer_app.sync;

import android.net.Uri;

import com.kontakt.sdk.android.common.util.SDKOptional;

public interface SyncHelper {
    boolean isSyncInProgress();
    void setSyncInProgress(boolean isSyncInProgress);
    boolean isSyncPerformed();
    void setSyncPerformed(boolean isSyncPerformed);
    SDKOptional<String> getPreferenceValue(Uri uri);
    void setPreferenceValue(Uri uri, String value);
    void setLastSyncTimestamp(long timestamp);
    void clearMetaData();
}
