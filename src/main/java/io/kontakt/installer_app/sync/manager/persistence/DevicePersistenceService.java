/*
 * Queries the device table, the device credentials table and the arbitrary secure response table
 * through the content provider. Existence checks and id lookups convert any exception into false,
 * an absent optional or an empty set. Bulk readers return unmodifiable collections and turn a
 * RemoteException into an empty list, except getDevicesByStatus, which rethrows. Every cursor is
 * closed in finally or try-with-resources.
 */
package io.kontakt.installer_app.sync.manager.persistence;

import android.content.ContentProviderClient;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;

import com.kontakt.sdk.android.common.model.Config;
import com.kontakt.sdk.android.common.util.SDKOptional;

import io.kontakt.installer_app.common.model.DeviceWrapper;
import io.kontakt.installer_app.database.ContentMapper;
import io.kontakt.installer_app.database.async.KontaktAsyncQueryHandler;
import io.kontakt.installer_app.database.contract.ArbitrarySecureResponseContract;
import io.kontakt.installer_app.database.contract.DeviceContract;
import io.kontakt.installer_app.database.contract.DeviceCredentialsContract;
import io.kontakt.installer_app.sync.model.RestSyncStatus;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class DevicePersistenceService extends PersistenceService<DeviceWrapper> {

    public DevicePersistenceService(ContentProviderClient client, KontaktAsyncQueryHandler
            queryHandler) {
        super(client, queryHandler);
    }

    public boolean hasDevice(String uniqueId) {
        final String selection = "unique_id =?";
        final String args[] = new String[]{uniqueId};
        final String projection[] = new String[]{"unique_id"};

        Cursor cursor = null;
        boolean result;
        try {
            // Only unique_id is projected since only the row count matters; two matching rows make
            // isSingleRow throw and the method return false.
            cursor = wrapCursor(client.query(DeviceContract.contentUri, projection, selection, args, null));
            result = isSingleRow(cursor);
        } catch (Exception e) {
            result = false;
        } finally {
            closeCursor(cursor);
        }
        return result;
    }

    /**
     * Credentials are keyed by device_unique_id in their own table, so a device row may exist
     * without credentials.
     */
    public boolean hasCredentials(String uniqueId) {
        final Uri uri = DeviceCredentialsContract.contentUri;
        final String projection[] = new String[]{"device_unique_id"};
        final String selection = "device_unique_id =?";
        final String args[] = new String[]{uniqueId};

        Cursor cursor = null;
        boolean result;
        try {
            cursor = wrapCursor(client.query(uri, projection, selection, args, null));
            result = isSingleRow(cursor);
        } catch (Exception e) {
            result = false;
        } finally {
            closeCursor(cursor);
        }
        return result;
    }

    public SDKOptional<DeviceWrapper> getDevice(String uniqueId) {
        final Uri uri = DeviceContract.contentUri;
        final String selection = "unique_id =?";
        final String args[] = new String[]{uniqueId};

        Cursor cursor = null;
        try {
            // Any failure, including one raised while mapping the row, is reported as an absent
            // optional instead of an exception.
            cursor = wrapCursor(client.query(uri, null, selection, args, null));
            DeviceWrapper device = ContentMapper.readDeviceWrapper(cursor);
            return SDKOptional.of(device);
        } catch (Exception e) {
            return SDKOptional.absent();
        } finally {
            closeCursor(cursor);
        }
    }

    /**
     * Unlike the config and firmware services, this always queries the table and never consults
     * DeviceMemoryCache.
     */
    public Set<String> getDeviceIds() {
        final String[] projection = new String[]{"unique_id"};
        Cursor cursor = null;
        Set<String> result;
        try {
            cursor = wrapCursor(client.query(DeviceContract.contentUri, projection, null,
                    null, null));
            result = new HashSet<>();
            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    result.add(cursor.getString(0));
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

    public Collection<DeviceWrapper> getAllDevices() {
        Cursor cursor = null;
        try {
            // Only RemoteException is caught; other exceptions still propagate, with the cursor
            // closed by finally.
            cursor = wrapCursor(client.query(DeviceContract.contentUri, null, null, null, null));
            return Collections.unmodifiableCollection(ContentMapper.readList(cursor, ContentMapper.cursorToDeviceWrapper));
        } catch (RemoteException e) {
            e.printStackTrace();
            return Collections.emptyList();
        } finally {
            closeCursor(cursor);
        }
    }

    public Collection<Config> getAllConfigs() {
        Cursor cursor = null;
        try {
            // Configs are read from the arbitrary secure response table and mapped with
            // cursorToArbitrarySecureConfig, not from the config table.
            cursor = wrapCursor(client.query(ArbitrarySecureResponseContract.contentUri, null,
                    null, null, null));
            return Collections.unmodifiableCollection(ContentMapper.readList(cursor, ContentMapper.cursorToArbitrarySecureConfig));
        } catch (RemoteException e) {
            e.printStackTrace();
            return Collections.emptyList();
        } finally {
            closeCursor(cursor);
        }
    }

    public Collection<DeviceWrapper> getDevicesByStatus(RestSyncStatus status) throws RemoteException {
        String selection = "sync_status =?";
        // The status is matched by its numeric value passed as a string argument, e.g. a value of
        // 2 becomes "2".
        String[] args = new String[]{String.valueOf(status.getValue())};
        try (Cursor cursor = wrapCursor(client.query(DeviceContract.contentUri, null, selection,
                args, null))) {
            // The mapper's list is returned as is, without the unmodifiable wrapper the other bulk
            // readers add, and a RemoteException reaches the caller.
            return ContentMapper.readList(cursor, ContentMapper.cursorToDeviceWrapper);
        }
    }
}
