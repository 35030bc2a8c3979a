/*
 * Reads and writes the app's data through a ContentResolver rather than a direct SQLite handle.
 * Reads query a contract URI, hand the cursor to ContentMapper and close it; several of them
 * return null when anything throws. Device writes go through DeviceContentValues and update the
 * one row matched by unique_id. saveManagerAndCompany first looks up the stored manager and
 * company, so its batch inserts rows that are missing and updates rows that exist.
 */
package io.kontakt.installer_app.database;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;
import android.util.Log;

import com.kontakt.sdk.android.common.model.Company;
import com.kontakt.sdk.android.common.model.Config;
import com.kontakt.sdk.android.common.model.Credentials;
import com.kontakt.sdk.android.common.model.Manager;

import io.kontakt.installer_app.common.model.DeviceWrapper;
import io.kontakt.installer_app.common.model.LocationSyncStatus;
import io.kontakt.installer_app.database.contentvalues.DeviceContentValues;
import io.kontakt.installer_app.database.contract.CompanyContract;
import io.kontakt.installer_app.database.contract.ConfigContract;
import io.kontakt.installer_app.database.contract.DeviceContract;
import io.kontakt.installer_app.database.contract.DeviceCredentialsContract;
import io.kontakt.installer_app.database.contract.LogEventContract;
import io.kontakt.installer_app.database.contract.ManagerContract;
import io.kontakt.installer_app.logviewer.model.LogEvent;
import io.kontakt.installer_app.sync.model.RestSyncStatus;

import java.util.ArrayList;
import java.util.List;

/**
 * Helper class for different database utilities.
 */

@SuppressWarnings("TryFinallyCanBeTryWithResources")
public class DatabaseManager {

    /**
     * Deletes the database file, then opens the helper's writable database and closes it;
     * getInstance throws if the helper was never created.
     */
    public static void deleteDatabase2(Context context) {
        context.getApplicationContext().deleteDatabase("kontakt_io_database.db");

        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase();
        if (db != null) {
            db.close();
        }
    }

    /**
     * Lets callers use a cursor without a null check; the substitute has no rows and no columns.
     */
    public static Cursor orEmptyCursor(Cursor cursor) {
        return cursor == null ? new EmptyCursor() : cursor;
    }

    /**
     * Returns null when the query or mapping throws, because every exception is caught and
     * dropped; the cursor is closed in either case.
     */
    public static Company getCompany(ContentResolver resolver) {
        Company company = null;
        Cursor cursor = null;
        try {
            cursor = resolver.query(CompanyContract.contentUri, null, null, null, null);
            company = ContentMapper.readSingle(cursor, ContentMapper.cursorToCompany);
        } catch (Exception e) {
        } finally {
            if (cursor != null) cursor.close();
        }
        return company;
    }

    public static Manager getManager(ContentResolver resolver) {
        Manager manager = null;
        Cursor cursor = null;
        try {
            cursor = resolver.query(ManagerContract.contentUri, null, null, null, null);
            manager = ContentMapper.readSingle(cursor, ContentMapper.cursorToManager);
        } catch (Exception ignored) {
        } finally {
            if (cursor != null) cursor.close();
        }
        return manager;
    }

    /**
     * Keeps only the text after the last dash of the company id. For example,
     * 123e4567-e89b-12d3-a456-426614174000 gives 426614174000. Returns null when no company is
     * stored.
     */
    public static String getCompanyId(ContentResolver resolver) {
        Company cursor = getCompany(resolver);
        if (cursor == null) return null;
        String[] companyId = cursor.getId().toString().split("-");
        return companyId[companyId.length - 1];
    }

    public static String getManagerId(ContentResolver resolver) {
        // Only manager_id is requested, so the mapper sees a cursor with that single column.
        final String[] projection = {"manager_id"};
        try (Cursor cursor = resolver.query(ManagerContract.contentUri, projection, null, null, null)) {
            Manager manager = ContentMapper.readSingle(cursor, ContentMapper.cursorToManager);
            // Exceptions are not caught here, unlike getManager; when there is no manager the
            // literal Unknown is returned.
            return manager != null ? manager.getId().toString() : "Unknown";
        }
    }

    public static void saveManagerAndCompany(Context context, Manager manager) {
        final ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        final ContentValues managerValues = ContentMapper.toContentValues(manager);
        // Marks the stored manager as the current user; the flag is written as the string 1.
        managerValues.put("is_user", String.valueOf(1));
        final ContentValues companyValues = ContentMapper.toContentValues(manager.getCompany());

        // Existing rows decide the kind of operation: with no stored row it is an insert,
        // otherwise an update with no selection.
        final Manager userInDatabase = getManager(context.getContentResolver());
        final Company companyFromDatabase = getCompany(context.getContentResolver());
        final ContentProviderOperation managerOperation = userInDatabase == null
                ? ContentProviderOperation.newInsert(ManagerContract.contentUri).withValues(managerValues).build()
                : ContentProviderOperation.newUpdate(ManagerContract.contentUri).withValues(managerValues).build();
        final ContentProviderOperation companyOperation = companyFromDatabase == null
                ? ContentProviderOperation.newInsert(CompanyContract.contentUri).withValues(companyValues).build()
                : ContentProviderOperation.newUpdate(CompanyContract.contentUri).withValues(companyValues).build();
        operations.add(managerOperation);
        operations.add(companyOperation);

        try {
            // Both operations go to the provider in one batch under this authority; any failure,
            // checked or unchecked, is rethrown as IllegalStateException.
            context.getContentResolver().applyBatch("io.kontakt.installer_app.provider.data", operations);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Matches the config row by unique_id. Try-with-resources closes the cursor, and a null cursor
     * is simply not closed.
     */
    public Config getConfig(ContentResolver resolver, String uniqueId) {
        try (Cursor cursor = resolver.query(ConfigContract.contentUri, null,
                "unique_id =?", new String[]{uniqueId}, null)) {
            return ContentMapper.readConfig(cursor);
        }
    }

    public Credentials getCredentials(ContentResolver resolver, String deviceUniqueId) {
        try (Cursor cursor = resolver.query(DeviceCredentialsContract.contentUri, null,
                "device_unique_id =?",
                new String[]{deviceUniqueId}, null)) {
            return ContentMapper.readSingle(cursor, ContentMapper.cursorToCredentials);
        }
    }

    public DeviceWrapper getDevice(ContentResolver resolver, String uniqueId) {
        Cursor cursor = null;
        DeviceWrapper deviceWrapper = null;
        try {
            cursor = resolver.query(DeviceContract.contentUri, null,
                    "unique_id =?",
                    new String[]{uniqueId}, null);
            // Errors in the query or the mapping are swallowed, so the result stays null.
            deviceWrapper = ContentMapper.readDeviceWrapper(cursor);
        } catch (Exception ignored) {
        } finally {
            if (cursor != null) cursor.close();
        }
        return deviceWrapper;
    }

    /**
     * Count all events from log table
     *
     * @param context from which app is called
     * @return integer representation of log table rows
     */
    public int getLogEventCount(Context context) {
        int count;
        try (Cursor cursor = context.getContentResolver()
                .query(LogEventContract.contentUri, null, null, null, null)) {
            // Counts by querying every column and row of the log table and reading the cursor's
            // row count.
            count = cursor.getCount();
        }
        return count;
    }

    /**
     * Get list of events from database log
     *
     * @param context from which app is called
     * @param limit maximum number of events
     * @return list of log events
     */
    public List<LogEvent> getLogEvents(Context context, int limit) {
        try (Cursor cursor = context.getContentResolver()
                .query(LogEventContract.contentUri, null, null, null,
                        LogEventContract.Table.sortOrderWithLimit(limit))) {
            return ContentMapper.readList(cursor, ContentMapper.cursorToLogEvent);
        }
    }

    public void updateDeviceAliasAndStatus(ContentResolver resolver, String uniqueId, String alias, RestSyncStatus syncStatus) {
        // Marks the row synchronized and stores the given status; a null alias leaves the stored
        // alias unchanged.
        new DeviceContentValues().putAlias(alias).putDeviceSynchronized(true).putSyncStatus(syncStatus).update(resolver, uniqueId);
    }

    public void updateFirmwareVersion(ContentResolver resolver, String deviceUniqueId, String firmwareVersion) {
        // A new firmware version sets the device row to SYNC_NEEDED; a null version writes only
        // the status.
        DeviceContentValues.create().putFirmwareVersion(firmwareVersion)
                .putSyncStatus(RestSyncStatus.SYNC_NEEDED).update(resolver, deviceUniqueId);
    }

    public void updateLocation(ContentResolver resolver, String deviceUniqueId, Location location, LocationSyncStatus syncStatus) {
        // Writes latitude and longitude together with the location status; the location must not
        // be null.
        DeviceContentValues.create().putLocation(location).putLocationSyncStatus(syncStatus)
                .update(resolver, deviceUniqueId);
    }

    public void updateLocationSyncStatus(ContentResolver resolver, String deviceUniqueId, LocationSyncStatus syncStatus) {
        DeviceContentValues.create().putLocationSyncStatus(syncStatus).update(resolver, deviceUniqueId);
    }

    public void updateSecureConfigStatus(ContentResolver resolver, Config config, RestSyncStatus status) {
        // Passes a null alias, so only the secure config data, the synchronized flag and the
        // status change.
        updateSecureConfig(resolver, config, null, status);
    }

    @SuppressWarnings("SameParameterValue")
    public void updateSecureConfig(ContentResolver resolver, Config config, String alias, RestSyncStatus syncStatus) {
        // Updates by the config's own unique id; the provider's count of changed rows is logged
        // below.
        int update = DeviceContentValues.fromConfig(config).putAlias(alias)
                .putDeviceSynchronized(true).putSyncStatus(syncStatus).update(resolver, config.getUniqueId());
        Log.d(DatabaseManager.class.getSimpleName(), "Updated: " + update + " for " + config.getUniqueId() + " response: " + config.getSecureResponse());
    }

    /**
     * Zero columns and zero rows; the 1 passed to the constructor is only the initial capacity.
     */
    private static class EmptyCursor extends MatrixCursor {
        public EmptyCursor() {
            super(new String[0], 1);
        }

        @Override
        public int getColumnIndex(String columnName) {
            return -1;
        }

        @Override
        public int getColumnIndexOrThrow(String columnName) {
            // Returns -1 instead of throwing, so column lookups on the empty cursor do not fail.
            return -1;
        }
    }
}
