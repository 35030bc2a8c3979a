/*
 * Finds locally stored firmware not yet known remotely and restricted to known devices.
 * getUnsyncedFirmware excludes the remote ids in SQL, then drops firmware aimed at any device
 * outside the given id set. That set typically comes from getDeviceIds, which prefers
 * DeviceMemoryCache and falls back to a scan of the device table.
 */
package io.kontakt.installer_app.sync.manager.persistence;

import android.content.ContentProviderClient;
import android.database.Cursor;
import android.os.RemoteException;
import android.text.TextUtils;

import com.kontakt.sdk.android.common.model.Firmware;

import io.kontakt.installer_app.database.ContentMapper;
import io.kontakt.installer_app.database.async.KontaktAsyncQueryHandler;
import io.kontakt.installer_app.database.contract.DeviceContract;
import io.kontakt.installer_app.database.contract.FirmwareContract;
import io.kontakt.installer_app.sync.cache.DeviceMemoryCache;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class FirmwarePersistenceService extends PersistenceService<Firmware> {

    public FirmwarePersistenceService(ContentProviderClient client, KontaktAsyncQueryHandler handler) {
        super(client, handler);
    }

    // Drops every firmware that targets a device missing from deviceIds
    private void filterFirmware(Set<String> deviceIds, Collection<Firmware> firmware) {
        // The iterator's remove is needed to delete while looping, and the break stops after one
        // removal because a second remove on the same element would throw; firmware listing no
        // device ids is kept.
        for (Iterator<Firmware> iterator = firmware.iterator(); iterator.hasNext(); ) {
            Firmware fw = iterator.next();
            for (String firmwareDeviceId : fw.getDeviceUniqueIds()) {
                if (!deviceIds.contains(firmwareDeviceId)) {
                    iterator.remove();
                    break;
                }
            }
        }
    }

    public Set<String> getDeviceIds() {
        // A filled memory cache answers directly; an empty one triggers the table scan, and any
        // failure yields an empty set.
        if (!DeviceMemoryCache.isEmpty()) {
            return DeviceMemoryCache.getUniqueIds();
        }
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

    public Collection<Firmware> getUnsyncedFirmware(Set<Firmware> remoteFirmware,
                                                    Set<String> deviceIds) {
        StringBuilder builder = new StringBuilder();
        boolean isFirst = true;
        // Builds a quoted id list, e.g. remote firmware ids X and Y give "firmware_id NOT IN
        // ('X','Y')".
        for (Firmware fw : remoteFirmware) {
            if (isFirst) {
                isFirst = false;
            } else {
                builder.append(",");
            }
            builder.append("'");
            builder.append(fw.getId().toString());
            builder.append("'");
        }
        String where = null;
        // With no remote firmware the builder is empty, the where clause stays null and every
        // stored firmware row is read.
        if (!TextUtils.isEmpty(builder)) {
            where = "firmware_id NOT IN (" + builder.toString() + ")";
        }

        try (Cursor cursor = wrapCursor(client.query(FirmwareContract.contentUri,
                null, where, null, null))) {
            List<Firmware> firmware = ContentMapper.readList(cursor, ContentMapper.cursorToFirmware);
            // Filtering happens in memory after the query because the target device ids are held
            // on the mapped Firmware objects.
            filterFirmware(deviceIds, firmware);
            return Collections.unmodifiableCollection(firmware);
        } catch (RemoteException e) {
            e.printStackTrace();
            // A RemoteException yields null rather than an empty collection, so callers must check
            // for null.
            return null;
        }
    }
}
