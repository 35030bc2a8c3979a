/*
 * Builds ContentValues for one log event and inserts them into the log table, or makes a delete
 * operation for a row by its id. fromLogEvent fills every column from the event. Type, severity
 * and date must be non-null, while null extras and a null extras type are skipped.
 */
package io.kontakt.installer_app.database.contentvalues;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;

import io.kontakt.installer_app.database.contract.LogEventContract;
import io.kontakt.installer_app.logviewer.model.LogEvent;

import java.util.Date;

public class LogEventContentValues {

    private ContentValues values = new ContentValues();

    public static LogEventContentValues fromLogEvent(LogEvent event) {
        return new LogEventContentValues()
                .putType(event.getType())
                .putDateTime(event.getDateTime())
                .putExtras(event.getExtras())
                .putExtrasType(event.getExtrasType())
                .putSeverity(event.getSeverity())
                .putDeviceUniqueId(event.getDeviceUniqueId());
    }

    public ContentValues getValues() {
        return values;
    }

    public void save(ContentResolver resolver) {
        // The inserted row's URI is discarded, so a failed insert goes unreported.
        resolver.insert(LogEventContract.contentUri, values);
    }

    public ContentProviderOperation buildDeleteOperation(int id) {
        // Ignores the collected values and deletes by the _id passed in, so any instance can build
        // this operation.
        return ContentProviderOperation.newDelete(LogEventContract.contentUri)
                .withSelection("_id =?", new String[]{String.valueOf(id)})
                .build();
    }

    public LogEventContentValues putDateTime(Date dateTime) {
        // Stored as milliseconds since the epoch.
        values.put("date_time", Long.valueOf(dateTime.getTime()));
        return this;
    }

    public LogEventContentValues putDeviceUniqueId(String deviceUniqueId) {
        values.put("device_unique_id", deviceUniqueId);
        return this;
    }

    public LogEventContentValues putExtras(String extras) {
        if (extras != null) values.put("extras", extras);
        return this;
    }

    public LogEventContentValues putExtrasType(LogEvent.ExtrasType extrasType) {
        if (extrasType != null) values.put("extras_type", extrasType.name());
        return this;

    }

    public LogEventContentValues putSeverity(LogEvent.Severity severity) {
        // The enum name is stored, so renaming a constant changes what gets written.
        values.put("severity", severity.name());
        return this;
    }

    public LogEventContentValues putType(LogEvent.Type type) {
        values.put("type", type.name());
        return this;
    }
}
