/*
 * Builds a Cursor loader over the log event content URI. It filters rows by the severities enabled
 * in LogSettings and, when a query is given, also through severityAndDeviceSelection. Rows are
 * ordered by date in the direction the settings choose. Settings are read each time createLoader
 * runs, so a changed setting only takes effect in a loader created afterwards.
 */
package io.kontakt.installer_app.logviewer.domain.cursor;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import androidx.loader.content.Loader;

import io.kontakt.installer_app.database.contract.LogEventContract;
import io.kontakt.installer_app.database.loader.CursorLoader;
import io.kontakt.installer_app.settings.LogSettings;

public class LogEventCursorLoader {
    private LogSettings settings;


    public LogEventCursorLoader(LogSettings settings) {
        this.settings = settings;
    }

    private static Uri contentUri() {
        return LogEventContract.contentUri;
    }

    /**
     * Maps DATE_DESC to the contract's descending order and DATE_ASC to its plain order; any other
     * value makes createLoader throw before a loader exists.
     */
    private static String sortOrder(LogSettings settings) {
        switch (settings.getLogSortOrder()) {
            case DATE_DESC:
                return LogEventContract.sortOrderDesc;
            case DATE_ASC:
                return LogEventContract.sortOrder;
            default:
                throw new IllegalArgumentException("Not recognized sort order");
        }
    }

    private static String selection(LogSettings settings, String query) {
        // Null and "" both count as no query, so clearing the search text falls back to the
        // severity-only filter.
        if (TextUtils.isEmpty(query))
            return LogEventContract.Table.severitySelection(settings.getLogEventSeverities());

        return LogEventContract.Table.severityAndDeviceSelection(settings.getLogEventSeverities(), query);
    }

    public Loader<Cursor> createLoader(Context ctx, String query) {
        return new CursorLoader.Builder(ctx)
                .setUri(contentUri())
                .setProjection(null)
                .setSelection(selection(settings, query))
                .setSelectionArgs(null)
                .setSortOrder(sortOrder(settings))
                .build();
    }
}
