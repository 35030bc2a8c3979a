/*
 * Stores sync bookkeeping in the "sync_settings" preferences held by the base controller, reading
 * and writing every value through its preference editor. Flags and the timestamp use fixed keys,
 * while per-URI values are keyed by the URI's last path segment.
 */
package io.kontakt.installer_app.sync;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.kontakt.sdk.android.common.util.SDKOptional;

import io.kontakt.installer_app.common.controller.AbstractController;

public class SyncHelperImpl extends AbstractController implements SyncHelper {

    private static final String SYNC_PERFORMED = "sync_performed";
    private static final String LAST_SYNC_TIMESTAMP = "last_sync_timestamp";
    private static final String IS_SYNC_IN_PROGRESS = "sync_in_progress";

    public SyncHelperImpl(Context context) {
        super("sync_settings", context);
    }

    /**
     * Only the last path segment is used, so two URIs that end in the same segment share one
     * stored value; a URI with no path segments gives a null key.
     */
    private String getPreferenceKey(Uri uri) {
        return uri.getLastPathSegment();
    }

    @Override
    public void clearMetaData() {
        // Clears every key in "sync_settings", including both flags and the timestamp, not just
        // the per-URI values.
        getPreferenceEditor().clear();
    }

    @Override
    public void setSyncPerformed(boolean isInitialSyncPerformed) {
        getPreferenceEditor().putBoolean(SYNC_PERFORMED, isInitialSyncPerformed);
    }

    @Override
    public boolean isSyncInProgress() {
        return getPreferenceEditor().getBoolean(IS_SYNC_IN_PROGRESS);
    }

    @Override
    public SDKOptional<String> getPreferenceValue(Uri contentUri) {
        String value = getPreferenceEditor().getString(getPreferenceKey(contentUri));
        // An empty stored string is treated like a missing one and returned as absent.
        return TextUtils.isEmpty(value) ? SDKOptional.<String>absent() : SDKOptional.of(value);
    }

    @Override
    public boolean isSyncPerformed() {
        return getPreferenceEditor().getBoolean(SYNC_PERFORMED);
    }

    @Override
    public void setPreferenceValue(Uri uri, String value) {
        getPreferenceEditor().putString(getPreferenceKey(uri), value);
    }

    @Override
    public void setSyncInProgress(boolean isSyncInProgress) {
        getPreferenceEditor().putBoolean(IS_SYNC_IN_PROGRESS, isSyncInProgress);
    }

    @Override
    public void setLastSyncTimestamp(long timestamp) {
        // The timestamp is stored as its decimal string, so 42 is saved as "42".
        getPreferenceEditor().putString(LAST_SYNC_TIMESTAMP, String.valueOf(timestamp));
    }

}
