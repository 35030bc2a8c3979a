/*
 * Maps LogEvent records to and from a database row. Writing goes through LogEventContentValues,
 * and reading decodes each column of the cursor's current row, using a fallback whenever the
 * projection lacks that column.
 */
package io.kontakt.installer_app.database.parser;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import io.kontakt.installer_app.database.contentvalues.LogEventContentValues;
import io.kontakt.installer_app.logviewer.model.LogEvent;

import java.util.Date;

public class LogEventParser {

    public ContentValues toContentValues(LogEvent logEvent) {

        return LogEventContentValues.fromLogEvent(logEvent).getValues();
    }

    public LogEvent parseLogEvent(Cursor cursor) {

        final int columnId = cursor.getColumnIndex("_id");
        final int columnType = cursor.getColumnIndex("type");
        final int columnDateTime = cursor.getColumnIndex("date_time");
        final int columnSeverity = cursor.getColumnIndex("severity");
        final int columnDeviceUniqueId = cursor.getColumnIndex("device_unique_id");
        final int columnExtras = cursor.getColumnIndex("extras");
        final int columnExtrasType = cursor.getColumnIndex("extras_type");

        // -1 marks an event that was read without the _id column.
        int databaseId = columnId != -1 ? cursor.getInt(columnId) : -1;
        // Type and severity are stored as enum constant names, so a NULL cell or an unknown name
        // makes valueOf throw.
        LogEvent.Type type = columnType != -1 ? LogEvent.Type.valueOf(cursor.getString(columnType)) : null;
        // date_time holds milliseconds since the epoch, which is the unit Date's constructor
        // takes. Boxing the value as Long lets a missing column give a null Date.
        Long dateTimeRaw = columnDateTime != -1 ? cursor.getLong(columnDateTime) : null;
        Date dateTime = dateTimeRaw != null ? new Date(dateTimeRaw) : null;
        LogEvent.Severity severity = columnSeverity != -1 ? LogEvent.Severity.valueOf(cursor.getString(columnSeverity)) : null;
        String deviceUniqueId = columnDeviceUniqueId != -1 ? cursor.getString(columnDeviceUniqueId) : null;
        String extras = columnExtras != -1 ? cursor.getString(columnExtras) : null;
        String extraTypeRaw = columnExtrasType != -1 ? cursor.getString(columnExtrasType) : null;
        // Unlike type and severity, an empty or null extras type is accepted and simply gives
        // null.
        LogEvent.ExtrasType extraType = TextUtils.isEmpty(extraTypeRaw) ? null : LogEvent.ExtrasType.valueOf(extraTypeRaw);

        return new LogEvent.Builder()
                .setDatabaseId(databaseId)
                .setType(type)
                .setDateTime(dateTime)
                .setSeverity(severity)
                .setDeviceUniqueId(deviceUniqueId)
                .setExtras(extras)
                .setExtrasType(extraType)
                .build();
    }
}
