/*
 * Reads configs and device ids from the app's content provider for sync decisions. Device id
 * lookups use DeviceMemoryCache first and fall back to scanning the device table when the cache is
 * empty. Lookup helpers swallow query failures and return false, null or an empty set, whereas
 * getUnsyncedDevices lets RemoteException reach the caller. All cursors go through the base
 * class's wrapCursor and are closed in finally blocks or try-with-resources.
 */
package io.kontakt.installer_app.sync.manager.persistence;

import android.content.ContentProviderClient;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.os.RemoteException;

import com.kontakt.sdk.android.common.model.Config;

import io.kontakt.installer_app.common.model.DeviceWrapper;
import io.kontakt.installer_app.database.ContentMapper;
import io.kontakt.installer_app.database.async.KontaktAsyncQueryHandler;
import io.kontakt.installer_app.database.contract.ConfigContract;
import io.kontakt.installer_app.database.contract.DeviceContract;
import io.kontakt.installer_app.sync.cache.DeviceMemoryCache;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class ConfigPersistenceService extends PersistenceService<Config> {

    public ConfigPersistenceService(ContentProviderClient client, KontaktAsyncQueryHandler handler) {
        super(client, handler);
    }

    /**
     * Returns true only when exactly one config row has this unique id; no row gives false, and a
     * duplicate makes isSingleRow throw, which the catch also turns into false.
     */
    public boolean hasConfig(final String uniqueId) {
        final String selection = "unique_id =?";
        final String args[] = new String[]{uniqueId};
        final String projection[] = new String[]{"unique_id"};
        Cursor cursor = null;
        boolean result;
        try {
            cursor = wrapCursor(client.query(ConfigContract.contentUri, projection, selection, args, null));
            result = isSingleRow(cursor);
        } catch (Exception e) {
            result = false;
        } finally {
            closeCursor(cursor);
        }
        return result;
    }

    /**
     * A non-empty memory cache answers directly; otherwise every device row is read and its first
     * column, unique_id, collected, so firmware_version in the projection is fetched but not used.
     */
    public Set<String> getDeviceUniqueIds() {
        if (!DeviceMemoryCache.isEmpty()) {
            return DeviceMemoryCache.getUniqueIds();
        }
        final String[] projection = new String[]{"unique_id", "firmware_version"};
        Cursor cursor = null;
        Set<String> result;
        try {
            cursor = wrapCursor(client.query(DeviceContract.contentUri, projection, null, null, null));
            result = new HashSet<>();
            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    result.add(cursor.getString(0));
                    cursor.moveToNext();
                }
            }
        } catch (Exception e) {
            // Any failure during the scan yields an empty set rather than a partial one.
            result = new HashSet<>();
        } finally {
            closeCursor(cursor);
        }
        return result;
    }

    public Set<String> getExistingIds(Set<String> deviceUniqueIds) {
        // When the memory cache is filled, its ids are intersected with the argument
        if (!DeviceMemoryCache.isEmpty()) {
            // The cached ids are copied first so retainAll trims the copy and leaves the cache's
            // own set untouched.
            Set<String> cached = new HashSet<>(DeviceMemoryCache.getUniqueIds());
            cached.retainAll(deviceUniqueIds);
            return cached;
        }
        final String[] projection = new String[]{"unique_id", "firmware_version", "model"};
        Cursor cursor = null;
        Set<String> result;
        try {
            // Fallback scans all devices and keeps only ids also in the argument, e.g. table
            // {A,B,C} and argument {B,D} give {B}.
            cursor = wrapCursor(client.query(DeviceContract.contentUri, projection, null, null, null));
            result = new HashSet<>();
            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    String deviceUniqueId = cursor.getString(0);
                    if (deviceUniqueIds.contains(deviceUniqueId)) {
                        result.add(deviceUniqueId);
                    }
                    cursor.moveToNext();
                }
            }
        } catch (Exception e) {
            result = new HashSet<>();
        } finally {
            closeCursor(cursor);
        }
        return result;
    }

    public Config getConfig(final String uniqueId) {
        final String selection = "unique_id =?";
        final String args[] = new String[]{uniqueId};
        Cursor cursor = null;
        Config config = null;
        try {
            // A null projection fetches every column so the mapper can build a full Config; a
            // RemoteException is ignored and null is returned, as it is when no row matches.
            cursor = wrapCursor(client.query(ConfigContract.contentUri, null, selection, args, null));
            config = ContentMapper.readSingle(cursor, ContentMapper.cursorToConfig);
        } catch (RemoteException e) {
        } finally {
            closeCursor(cursor);
        }
        return config;
    }

    /**
     * Selects devices with device_synchronized = 0, excluding the given ids; a RemoteException
     * propagates to the caller.
     */
    public Collection<DeviceWrapper> getUnsyncedDevices(Collection<String> eddystoneHashes) throws RemoteException {
        String selection;
        StringBuilder eddystonesBuilder = new StringBuilder();
        for (String hash : eddystoneHashes) {
            if (eddystonesBuilder.length() != 0) {
                eddystonesBuilder.append(",");
            }
            // Each id is quoted and escaped by sqlEscapeString, e.g. hashes a and b give
            // "unique_id NOT IN ('a','b')".
            eddystonesBuilder.append(DatabaseUtils.sqlEscapeString(String.valueOf(hash)));
        }
        // An empty collection skips the NOT IN clause, since "NOT IN ()" would not be valid SQL.
        if (eddystoneHashes.isEmpty()) {
            selection = "device_synchronized = 0";
        } else {
            selection = "device_synchronized = 0 AND unique_id NOT IN (" + eddystonesBuilder.toString() + ")";
        }
        try (Cursor cursor = wrapCursor(client.query(DeviceContract.contentUri, null, selection, null, null))) {
            return Collections.unmodifiableCollection(ContentMapper.readList(cursor, ContentMapper.cursorToDeviceWrapper));
        }
    }
}
