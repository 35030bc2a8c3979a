/*
 * Shows locally stored devices in a list by binding rows of a device content-provider cursor to
 * list item views. The static getUri, getProjection and getSortOrder describe the query whose
 * cursor this CursorAdapter displays, and bindView reads those columns by name. Firmware records
 * are loaded once from DataProvider and reused for every row, where FirmwareManager decides
 * whether the update icon shows; refreshFirmwares reloads them. getScannedDevice turns a row back
 * into a ScannedDevice.
 */
package io.kontakt.installer_app.devices.adapter.api;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.kontakt.sdk.android.ble.util.DeviceUtils;
import com.kontakt.sdk.android.common.Order;
import com.kontakt.sdk.android.common.model.Firmware;
import com.kontakt.sdk.android.common.model.Model;
import com.kontakt.sdk.android.common.model.Specification;

import io.kontakt.installer_app.R;
import io.kontakt.installer_app.common.IconSetterUtil;
import io.kontakt.installer_app.common.model.ScannedDevice;
import io.kontakt.installer_app.database.contract.DeviceContract;
import io.kontakt.installer_app.database.repository.DataProvider;
import io.kontakt.installer_app.preview.domain.firmware.FirmwareManager;

import java.util.List;

public class ApiDevicesAdapter extends CursorAdapter {

    private final IconSetterUtil.IconsHolder iconsHolder;
    private final DataProvider dataProvider;

    private final FirmwareManager firmwareManager;

    private List<Firmware> firmwares;

    public ApiDevicesAdapter(Context context,
                             DataProvider dataProvider,
                             FirmwareManager firmwareManager) {
        // Starts without a cursor, so no rows show until one is supplied. The flag registers a
        // content observer on the cursor it later holds.
        super(context, null, FLAG_REGISTER_CONTENT_OBSERVER);
        this.dataProvider = dataProvider;
        this.firmwareManager = firmwareManager;
        this.iconsHolder = new IconSetterUtil.IconsHolder(context);
        // Cached list that needsFirmwareUpdate uses for every row. It stays as loaded here until
        // refreshFirmwares runs.
        this.firmwares = dataProvider.getFirmwareRepository().getAll();
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        // The holder was stored as the tag in newView, so reused row views skip the view lookups.
        ViewHolder viewHolder = (ViewHolder) view.getTag();

        // Every column read by name here must be in getProjection, because getColumnIndex returns
        // -1 for a missing column.
        final String deviceName = cursor.getString(cursor.getColumnIndex("name"));
        final String uniqueId = cursor.getString(cursor.getColumnIndex("unique_id"));
        final String mac = cursor.getString(cursor.getColumnIndex("mac"));
        final Model deviceModel = Model.fromString(cursor.getString(cursor.getColumnIndex("model")));
        boolean deviceSynchronized = cursor.getInt(cursor.getColumnIndex("device_synchronized")) == 1;
        boolean shuffled = cursor.getInt(cursor.getColumnIndex("shuffled")) == 1;
        final String firmwareVersion = cursor.getString(cursor.getColumnIndex("firmware_version"));

        // Only the unique id, firmware version, shuffled flag and model come from the row, and
        // needsFirmwareUpdate reads only the unique id.
        boolean firmwareUpdateAvailable = needsFirmwareUpdate(new ScannedDevice(uniqueId, null, -1.0, -1, -1, null,
                firmwareVersion, shuffled, -1L, null, -1, null, -1, -1, null, null, null, deviceModel), shuffled);

        viewHolder.syncNeededIcon.setVisibility(deviceSynchronized ? View.GONE : View.VISIBLE);
        viewHolder.firmwareUpdateAvailableIcon.setVisibility(firmwareUpdateAvailable ? View.VISIBLE : View.GONE);
        // The spacer shows only when both icons are visible. For example, an unsynchronized device
        // with an available update shows the sync icon, the spacer and the update icon.
        viewHolder.verticalRectanglesSpace.setVisibility(!deviceSynchronized && firmwareUpdateAvailable ? View.VISIBLE : View.GONE);

        bindModelImage(viewHolder, cursor);

        viewHolder.uniqueIdField.setText(uniqueId);

        // Gateways show their MAC address in the second line; all other models show the device
        // name.
        if (DeviceUtils.isGateway(deviceModel)) {
            viewHolder.deviceAdditionalInfo.setText(mac);
        } else {
            viewHolder.deviceAdditionalInfo.setText(deviceName);
        }

        viewHolder.shuffledDeviceImage.setVisibility(shuffled ? View.VISIBLE : View.GONE);
    }

    private void bindModelImage(ViewHolder viewHolder, Cursor cursor) {
        final Specification specification = Specification.fromString(cursor.getString(cursor.getColumnIndex("specification")));
        final Model model = Model.fromString(cursor.getString(cursor.getColumnIndex("model")));

        // A TOUGH specification overrides the model icon; every other specification uses the
        // model's icon.
        if (specification == Specification.TOUGH) {
            viewHolder.deviceModelImage.setImageDrawable(iconsHolder.getIconForSpecification(specification));
        } else {
            viewHolder.deviceModelImage.setImageDrawable(iconsHolder.getIconForModel(model));
        }
    }

    private boolean needsFirmwareUpdate(ScannedDevice device, boolean shuffled) {
        // Shuffled devices never show an update, even when FirmwareManager finds a firmware for
        // the unique id.
        return firmwareManager.findFirmwareToUpdate(device.getUniqueId(), firmwares) != null && !shuffled;
    }

    public ScannedDevice getScannedDevice(int position) {
        Cursor cursor = getCursor();
        ScannedDevice scannedDevice = null;

        // Returns null when the cursor cannot move to the position; otherwise the cursor is left
        // at that position.
        if (cursor.moveToPosition(position)) {
            String deviceUniqueId = cursor.getString(cursor.getColumnIndex("unique_id"));
            boolean shuffled = cursor.getInt(cursor.getColumnIndex("shuffled")) == 1;
            String firmwareVersion = cursor.getString(cursor.getColumnIndex("firmware_version"));
            Model model = Model.fromString(cursor.getString(cursor.getColumnIndex("model")));
            scannedDevice = new ScannedDevice(deviceUniqueId, null, -1.0, -1, -1, null, firmwareVersion, shuffled,
                    -1L, null, -1, null, -1, -1, null, null, null, model);
        }

        return scannedDevice;
    }

    public static Uri getUri() {
        return DeviceContract.contentUri;
    }

    /**
     * Columns requested for the list query. bindView and bindModelImage need name, unique_id, mac,
     * model, device_synchronized, shuffled, firmware_version and specification from this set.
     */
    public static String[] getProjection() {
        String[] projection = {
                "_id",
                "name",
                "unique_id",
                "mac",
                "device_profiles",
                "device_synchronized",
                "manager_id",
                "specification",
                "model",
                "shuffled",
                "firmware_version"
        };
        return projection;
    }

    public static String getSortOrder() {
        // Sorts rows by unique id in ascending order, giving "unique_id ASC".
        return "unique_id " + Order.ASC.name();
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        // Inflated with attachToRoot set to false, because the list attaches the row itself.
        final View view = LayoutInflater.from(context).inflate(R.layout.view_device_list_item, parent, false);

        view.setTag(new ViewHolder(view));

        return view;
    }

    /**
     * Call this after firmware records change so that later bindView calls see the new list. Rows
     * already shown keep their icons until they are bound again.
     */
    public void refreshFirmwares() {
        this.firmwares = dataProvider.getFirmwareRepository().getAll();
    }

    static class ViewHolder {
        @Bind(R.id.deviceSyncNeededIcon)
        View syncNeededIcon;

        @Bind(R.id.deviceFirmwareUpdateAvailableIcon)
        View firmwareUpdateAvailableIcon;

        @Bind(R.id.verticalRectanglesSpaceView)
        Space verticalRectanglesSpace;

        @Bind(R.id.deviceModelImage)
        ImageView deviceModelImage;

        @Bind(R.id.uniqueIdInfoTextView)
        TextView uniqueIdField;

        @Bind(R.id.deviceAdditionalInfo)
        TextView deviceAdditionalInfo;

        @Bind(R.id.shuffledDeviceImage)
        ImageView shuffledDeviceImage;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
