/*
 * Sorts scanned beacons for the bulk queue by unique id and signal strength. loadFromDelegate
 * replaces the set of accepted ids from a cursor. The RSSI threshold comes from the application
 * settings and is read at construction and again on refresh. A lock guards the id set, so a reload
 * and a lookup never interleave.
 */
package io.kontakt.installer_app.bulk.domain.queue;

import android.database.Cursor;
import android.text.TextUtils;
import android.util.Log;

import com.kontakt.sdk.android.common.profile.RemoteBluetoothDevice;

import io.kontakt.installer_app.bulk.model.DeviceAcceptStatus;
import io.kontakt.installer_app.common.delegates.BulkCursorDelegate;
import io.kontakt.installer_app.database.ContentMapperUtil;
import io.kontakt.installer_app.settings.ApplicationSettings;

import java.util.HashSet;
import java.util.Set;

public class QueueQualifierImpl implements QueueQualifier {

    private static final String logTag = QueueQualifierImpl.class.getSimpleName();

    private final Object lock = new Object();
    private final ApplicationSettings settings;
    private final Set<String> acceptedIds = new HashSet<>();

    private int lowPassFilter;

    public QueueQualifierImpl(ApplicationSettings settings) {
        this.settings = settings;
        loadLowPassFilter();
    }

    /**
     * The id must be non-empty and present in the loaded set; otherwise the device is
     * NOT_ACCEPTABLE whatever its signal. An RSSI at or above the threshold is ACCEPTABLE and
     * anything below is WEAK_SIGNAL. For example, with a threshold of -80, an RSSI of -75 is
     * accepted and -85 is weak.
     */
    @Override
    public DeviceAcceptStatus getAcceptStatus(RemoteBluetoothDevice remoteBluetoothDevice) {
        if (TextUtils.isEmpty(remoteBluetoothDevice.getUniqueId())) {
            return DeviceAcceptStatus.NOT_ACCEPTABLE;
        }

        synchronized (lock) {
            if (!acceptedIds.contains(remoteBluetoothDevice.getUniqueId())) {
                return DeviceAcceptStatus.NOT_ACCEPTABLE;
            }
        }

        if (remoteBluetoothDevice.getRssi() >= lowPassFilter) {
            return DeviceAcceptStatus.ACCEPTABLE;
        } else {
            return DeviceAcceptStatus.WEAK_SIGNAL;
        }
    }

    /**
     * Replaces the set with the unique_id of each row, starting from the first row. Duplicate ids
     * collapse into one entry, and an empty cursor leaves the set empty. The cursor is left
     * positioned after the last row.
     */
    private void loadAcceptedDevices(Cursor cursor) {
        synchronized (lock) {
            acceptedIds.clear();

            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                final String uniqueId = cursor.getString(cursor
                        .getColumnIndex("unique_id"));
                ContentMapperUtil.toModel(cursor.getString(cursor
                        .getColumnIndex("model")));
                cursor.getString(cursor
                        .getColumnIndex("firmware_version"));
                acceptedIds.add(uniqueId);
                cursor.moveToNext();
            }
        }
    }

    private void loadLowPassFilter() {
        lowPassFilter = settings.getLowPassFilterConfig().getCurrentLowPassFilter();
        Log.d(logTag, "Low Pass Filter set to " + lowPassFilter);
    }


    /**
     * A null delegate leaves the current set unchanged, while a delegate with no cursor clears it.
     */
    @Override
    public void loadFromDelegate(BulkCursorDelegate delegate) {
        if (delegate == null) {
            return;
        }

        final Cursor cursor = delegate.getCursor();
        if (cursor == null) {
            synchronized (lock) {
                acceptedIds.clear();
            }
        } else {
            loadAcceptedDevices(cursor);
        }
    }

    @Override
    public void refresh() {
        loadLowPassFilter();
    }
}
