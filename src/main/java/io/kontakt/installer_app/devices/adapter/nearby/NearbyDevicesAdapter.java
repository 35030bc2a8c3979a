/*
 * Feeds a sticky-header list of scanned devices that also have a row in the local device database.
 * A DeviceStatusHolder built from a database cursor decides which scanned devices are accepted,
 * and supplies stored names, sync and shuffle flags, models and tags for each row. Devices enter
 * allDevices through addDevice, which keeps each device's latest RSSI in rssiByHash.
 * notifyDataSetChanged then rebuilds displayedDevices through the match-string filter, the RSSI
 * threshold and the configured sort order. All rows share one header that shows how many devices
 * are visible.
 */
package io.kontakt.installer_app.devices.adapter.nearby;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.kontakt.sdk.android.ble.util.DeviceUtils;
import com.kontakt.sdk.android.common.model.Firmware;
import com.kontakt.sdk.android.common.model.Model;
import com.kontakt.sdk.android.common.model.Specification;

import io.kontakt.installer_app.Predicate;
import io.kontakt.installer_app.R;
import io.kontakt.installer_app.common.AppPredicates;
import io.kontakt.installer_app.common.IconSetterUtil;
import io.kontakt.installer_app.common.model.ScannedDevice;
import io.kontakt.installer_app.common.utils.DeviceUtilsWrapper;
import io.kontakt.installer_app.database.ContentMapperUtil;
import io.kontakt.installer_app.database.contract.DeviceContract;
import io.kontakt.installer_app.database.repository.DataProvider;
import io.kontakt.installer_app.preview.domain.firmware.FirmwareManager;
import io.kontakt.installer_app.settings.ApplicationSettings;
import io.kontakt.installer_app.settings.ScanSettings;
import io.kontakt.installer_app.sync.model.RestSyncStatus;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

@SuppressLint("UseSparseArrays")
public class NearbyDevicesAdapter extends BaseAdapter
    implements StickyListHeadersAdapter {

  /**
   * The filtered and sorted list the ListView reads. It is recomputed from allDevices on every
   * notifyDataSetChanged.
   */
  private final List<ScannedDevice> displayedDevices = new ArrayList<>();
  /**
   * Every accepted device, unfiltered. Only addDevice, removeDevices and clearDevices change it.
   */
  private final List<ScannedDevice> allDevices = new ArrayList<>();
  /**
   * Latest RSSI per device, keyed by ScannedDevice.hashCode(). A repeat sighting overwrites the
   * earlier value.
   */
  private final SparseArray<Integer> rssiByHash = new SparseArray<>();
  private final Context context;
  private final ApplicationSettings appSettings;
  private final Resources resources;
  private final DataProvider dataProvider;
  private final FirmwareManager firmwareManager;
  private final String myDevicesTitle;
  private final IconSetterUtil.IconsHolder iconsHolder;

  /**
   * Firmware list used by needsFirmwareUpdate. It is loaded in the constructor and refreshed only
   * by reloadFirmwares.
   */
  private List<Firmware> firmwares;

  private ScanSettings scanSettings;

  /**
   * Set by setMatchString and reloadSettings, then consumed and reset by the next
   * notifyDataSetChanged.
   */
  private boolean needsRebuild;
  /**
   * Size of displayedDevices after the last refresh, shown in the header.
   */
  private int visibleCount;
  private boolean headerExpanded = false;
  /**
   * Starts as EMPTY, so addDevice rejects every device until setStatusHolder supplies database
   * rows.
   */
  private DeviceStatusHolder statusHolder = DeviceStatusHolder.EMPTY;


  public NearbyDevicesAdapter(Context context,
                              ApplicationSettings appSettings,
                              Resources resources,
                              DataProvider dataProvider,
                              FirmwareManager firmwareManager
  ) {
    this.context = context;
    this.appSettings = appSettings;
    this.resources = resources;
    this.dataProvider = dataProvider;
    this.firmwareManager = firmwareManager;
    this.scanSettings = appSettings.getScanSettings();
    this.myDevicesTitle = resources.getString(R.string.devices_my_devices);
    this.firmwares = dataProvider.getFirmwareRepository().getAll();

    this.iconsHolder = new IconSetterUtil.IconsHolder(context);
  }

  /**
   * Reads one row per stored device, so the cursor must include the columns named in
   * getProjection. Per-device values go into sparse tables keyed by the hash of the unique id, and
   * getView looks them up with the same hash. A cursor with no rows yields the shared EMPTY
   * holder.
   */
  public static DeviceStatusHolder buildStatusHolder(Cursor cursor) {
    if (cursor.moveToFirst()) {
      int count = cursor.getCount();
      Set<String> uniqueIds = new HashSet<>(count);
      SparseBooleanArray syncedByHash = new SparseBooleanArray(count);
      SparseBooleanArray shuffledByHash = new SparseBooleanArray(count);
      SparseArray<String> namesByHash = new SparseArray<>();
      SparseArray<String> firmwareVersions = new SparseArray<>();
      SparseArray<List<String>> tags = new SparseArray<>();
      Map<String, Pair<Model, Specification>> modelAndSpecs = new HashMap<>();
      Map<String, String> macToUniqueId = new HashMap<>();


      while (!cursor.isAfterLast()) {
        final String uniqueId = cursor.getString(
            cursor.getColumnIndex("unique_id")
        );
        final String mac = cursor.getString(
            cursor.getColumnIndex("mac"));

        final Boolean synchronizedValue = cursor.getInt(
            cursor.getColumnIndex("device_synchronized")
        ) == RestSyncStatus.SYNC_NEEDED.getValue() ? Boolean.TRUE : Boolean.FALSE;

        final boolean shuffledValue = cursor.getInt(
            cursor.getColumnIndex("shuffled")
        ) == 1;
        final Model model = Model.fromString(cursor.getString(
            cursor.getColumnIndex("model")
        ));
        final String firmwareVersion = cursor.getString(cursor.getColumnIndex("firmware_version"));

        Specification specification = Specification.fromString(cursor
            .getString(cursor.getColumnIndex("specification")));
        modelAndSpecs.put(uniqueId, new Pair<>(model, specification));

        uniqueIds.add(uniqueId);
        // Only Nano-series rows get a MAC mapping. The MAC is lower-cased so that applyStoredNames
        // can match scanned addresses regardless of case.
        if (DeviceUtilsWrapper.isNanoSeriesModel(model)) macToUniqueId.put(mac.toLowerCase(), uniqueId);
        final int hashCode = uniqueId.hashCode();
        syncedByHash.put(hashCode, synchronizedValue);
        shuffledByHash.put(hashCode, shuffledValue);
        namesByHash.put(hashCode, cursor
            .getString(cursor.getColumnIndex("name")));

        firmwareVersions.put(hashCode, firmwareVersion);
        // The raw tags string becomes a list of strings, which reaches the match filter through
        // getTagsByHash.
        tags.put(hashCode, ContentMapperUtil.toStrings(cursor.getString(cursor.getColumnIndex("tags"))));
        cursor.moveToNext();
      }
      return new DeviceStatusHolder(uniqueIds, syncedByHash, shuffledByHash,
          namesByHash, modelAndSpecs, tags, macToUniqueId);
    }
    else {
      return DeviceStatusHolder.EMPTY;
    }
  }

  /**
   * Copies allDevices into a new list, leaving out null entries.
   */
  private Collection<ScannedDevice> nonNullDevices() {
    List<ScannedDevice> result = new ArrayList<>();
    for (ScannedDevice scannedDevice : allDevices) {
      if (scannedDevice != null) {
        result.add(scannedDevice);
      }
    }
    return result;
  }

  /**
   * Rebuilds displayedDevices from allDevices, keeping the devices the match-string predicate
   * accepts; the holder's tags table is handed to that predicate. Because it starts from
   * allDevices, it must run before applyRssiFilter, which only narrows displayedDevices further.
   */
  private void applyMatchFilter() {
    ArrayList<ScannedDevice> devices = new ArrayList<>();
    final Predicate<ScannedDevice> predicate;
    predicate = AppPredicates.matchString(
        scanSettings.getMatchString(),
        statusHolder.getTagsByHash()
    );
    for (final ScannedDevice scannedDevice : allDevices) {
      if (scannedDevice != null) {
        addIfMatches(devices, predicate, scannedDevice);
      }
    }
    if (displayedDevices != devices) {
      displayedDevices.clear();
      displayedDevices.addAll(devices);
    }
  }

  /**
   * Keeps only devices whose recorded RSSI is at least the configured threshold, and drops a
   * device with no entry in rssiByHash. With a threshold of -80, a device last seen at -75 stays
   * and one at -90 is removed.
   */
  private void applyRssiFilter() {
    final int proximity = scanSettings.getRssi();
    Predicate<ScannedDevice> rssiPredicate = AppPredicates.rssiAtLeast(proximity);
    List<ScannedDevice> devices = new ArrayList<>();
    for (final ScannedDevice scannedDevice : displayedDevices) {
      if (rssiPredicate.apply(scannedDevice)) {
        Integer scannedDeviceRssi = rssiByHash.get(scannedDevice.hashCode());
        if (scannedDeviceRssi != null && scannedDeviceRssi >= proximity) {
          devices.add(scannedDevice);
        }
      }
    }
    if (displayedDevices != devices) {
      displayedDevices.clear();
      displayedDevices.addAll(devices);
    }
  }

  /**
   * A shuffled device never reports a firmware update, whatever the firmware manager finds.
   */
  private boolean needsFirmwareUpdate(ScannedDevice device, boolean shuffled) {
    return firmwareManager.findFirmwareToUpdate(device.getUniqueId(), firmwares) != null && !shuffled;
  }

  private void addIfMatches(
      List<ScannedDevice> devices,
      Predicate<ScannedDevice> predicate,
      ScannedDevice scannedDevice
  ) {
    if (predicate.apply(scannedDevice)) {
      devices.add(scannedDevice);
    }
  }

  public static Uri getDevicesUri() {
    return DeviceContract.contentUri;
  }

  /**
   * Must list every column that buildStatusHolder reads by name.
   */
  public static String[] getProjection() {
    return new String[]{"device_profiles",
        "packets",
        "unique_id",
        "device_synchronized",
        "name",
        "specification",
        "model",
        "shuffled",
        "firmware_version",
        "tags",
        "mac"
    };
  }

  /**
   * Values from 0 to 20 get the red icon and text. A value of 255 shows the USB-powered text, any
   * other positive value shows the integer percentage, and 0 or below shows the not-available
   * text. For example, 15 is red with "15", 0 is red with the not-available text, and 255 is gray
   * with the USB text.
   */
  private void bindBattery(ViewHolder viewHolder, double batteryPower) {
    //if battery power is at most 20%
    if (batteryPower >= 0d && batteryPower <= 20d) {
      viewHolder.batteryLevel.setTextColor(Color.RED);
      viewHolder.batteryLevel
          .setCompoundDrawablesWithIntrinsicBounds(R.drawable.battery_red, 0, 0, 0);
    }
    else {
      viewHolder.batteryLevel.setTextColor(ContextCompat.getColor(context, R.color.text_dark_gray));
      viewHolder.batteryLevel.setCompoundDrawablesWithIntrinsicBounds(R.drawable.battery, 0, 0, 0);
    }
    if (batteryPower > 0d) {
      if (batteryPower == 255d) {
        viewHolder.batteryLevel.setText(resources
            .getString(R.string.devices_format_usb_powered));
      }
      else {
        viewHolder.batteryLevel.setText(resources
            .getString(R.string.devices_format_battery, ((int) batteryPower)));
      }
    }
    else {
      viewHolder.batteryLevel.setText(resources
          .getString(R.string.devices_format_battery_na));
    }
  }

  /**
   * A Tough specification from the stored row takes priority. Otherwise the stored model chooses
   * the icon, or the scanned model when the device has no row.
   */
  private void bindModelImage(ViewHolder viewHolder, ScannedDevice scannedDevice) {
    if (statusHolder.isTough(scannedDevice)) {
      viewHolder.deviceModelImage.setImageDrawable(iconsHolder
          .getIconForSpecification(Specification.TOUGH));
    }
    else {
      final Model model = statusHolder.requireModel(scannedDevice);
      viewHolder.deviceModelImage.setImageDrawable(iconsHolder.getIconForModel(model));
    }
  }

  /**
   * Accepts a device only when it has a unique id known to the status holder. A repeat sighting of
   * an equal device only updates its RSSI and keeps the first instance in allDevices. Neither path
   * refreshes the list, so callers must call notifyDataSetChanged afterwards.
   */
  public void addDevice(final ScannedDevice scannedDevice) {
    if (scannedDevice.getUniqueId() == null) return;
    if (!statusHolder.containsUniqueId(scannedDevice.getUniqueId())) return;
    if (allDevices.contains(scannedDevice)) {
      rssiByHash.put(scannedDevice.hashCode(), scannedDevice.getRssi());
      return;
    }
    allDevices.add(scannedDevice);
    rssiByHash.put(scannedDevice.hashCode(), scannedDevice.getRssi());
  }

  public void addDevices(final Collection<ScannedDevice> scannedDevices) {
    for (final ScannedDevice scannedDevice : scannedDevices) {
      addDevice(scannedDevice);
    }
  }

  private void bindRssi(ViewHolder viewHolder, double rssi) {
    viewHolder.deviceRssi.setText(String.valueOf((int) rssi));
  }

  /**
   * DISABLED keeps the filtered order. The pending-config and RSSI orders need the adapter's own
   * tables, so they are built here; every other order comes from getOrdering.
   */
  private void sortBy(final ScanSettings.SortOrder order) {
    if (order == ScanSettings.SortOrder.DISABLED) {
      return;
    }
    else if (ScanSettings.SortOrder.PENDING_CONFIG_ASC == order) {
      Collections.sort(displayedDevices, DetailsOrderings.createSyncedOrdering(statusHolder.syncedByHash));
    }
    else if (ScanSettings.SortOrder.RSSI_ASC == order || ScanSettings.SortOrder.RSSI_DESC == order) {
      Collections.sort(displayedDevices,
          DetailsOrderings.createRssiOrdering(order, rssiByHash));
    }
    else {
      Collections.sort(displayedDevices, DetailsOrderings.getOrdering(order));
    }
  }

  /**
   * Reuses a recycled header view and its tagged holder when one is given. The arrow turns to 90
   * degrees when the section is expanded and to -90 when it is collapsed.
   */
  @Override
  public View getHeaderView(final int position, View convertView, final ViewGroup parent) {
    final View headerView;
    if (convertView == null) {
      headerView = LayoutInflater.from(context).inflate(R.layout.nearby_section_header,
          parent,
          false);
      headerView.setTag(new HeaderViewHolder(headerView));
    }
    else {
      headerView = convertView;
    }
    HeaderViewHolder holder = (HeaderViewHolder) headerView.getTag();
    holder.title.setText(myDevicesTitle);
    holder.headerCount.setText(String.valueOf(visibleCount));
    holder.collapsedIndicator.setRotation(headerExpanded ? 90f : -90f);
    return headerView;
  }

  /**
   * For Nano-series rows, replaces a scanned device's unique id with the id stored for its MAC.
   * Running this before addDevices lets such devices pass the unique-id check there.
   */
  public void applyStoredNames(final List<ScannedDevice> scannedDevices) {
    for (final ScannedDevice scannedDevice : scannedDevices) {
      if (statusHolder.macToUniqueId.containsKey(scannedDevice.getAddress().toLowerCase())) {
        scannedDevice.setUniqueId(statusHolder.macToUniqueId.get(scannedDevice.getAddress().toLowerCase()));
      }
    }
  }

  /**
   * Empties all three collections and the visible count before redrawing, so the header shows 0.
   */
  public void clearDevices() {
    displayedDevices.clear();
    allDevices.clear();
    rssiByHash.clear();
    visibleCount = 0;
    notifyDataSetChanged();
  }

  @Override
  public int getCount() {
    return displayedDevices.size();
  }

  @Override
  public ScannedDevice getItem(final int position) {
    return displayedDevices.get(position);
  }

  @Override
  public long getItemId(final int position) {
    return position;
  }

  /**
   * Each row combines the scanned packet with the holder's stored values. A device with no stored
   * row gets defaults: treated as synced, not shuffled, and with no stored name.
   */
  @Override
  public View getView(final int position, View convertView, final ViewGroup parent) {
    final View itemView;
    if (convertView == null) {
      itemView = LayoutInflater.from(context).inflate(R.layout.view_device_list_item,
          parent,
          false);
      itemView.setTag(new ViewHolder(itemView));
    }
    else {
      itemView = convertView;
    }
    final ScannedDevice scannedDevice = getItem(position);
    final ViewHolder viewHolder = (ViewHolder) itemView.getTag();

    final String uniqueId = scannedDevice.getUniqueId();
    final String mac = scannedDevice.getAddress();

    // devices without a unique id are looked up by their mac address
    final int hashCode = uniqueId == null ? mac.hashCode() : uniqueId.hashCode();

    final boolean synchronizedValue = statusHolder.syncedByHash
        .get(hashCode, true);
    final boolean shuffled = statusHolder.shuffledByHash.get(hashCode, false);
    final String nameValue = statusHolder.namesByHash.get(hashCode, null);
    final boolean needsFirmwareUpdate = needsFirmwareUpdate(scannedDevice, shuffled);

    viewHolder.syncNeededIcon.setVisibility(synchronizedValue ? View.GONE : View.VISIBLE);
    viewHolder.firmwareUpdateAvailableIcon.setVisibility(needsFirmwareUpdate ? View.VISIBLE : View.GONE);
    // The spacer is shown only when both the sync icon and the firmware icon are visible, and it
    // sits between them.
    final boolean drawSeparator = !synchronizedValue && needsFirmwareUpdate;
    viewHolder.verticalRectanglesSpace.setVisibility(drawSeparator ? View.VISIBLE : View.GONE);

    // Gateways show their MAC. Other devices show the stored name, which is also copied onto the
    // device so name sorting uses it; failing that, the scanned name, and then "Unknown".
    if (DeviceUtils.isGateway(scannedDevice.getModel())) {
      viewHolder.deviceAdditionalInfoField.setText(scannedDevice.getAddress());
    }
    else if (!TextUtils.isEmpty(nameValue)) {
      viewHolder.deviceAdditionalInfoField.setText(nameValue);
      scannedDevice.setName(nameValue);
    }
    else {
      String name = scannedDevice.getName();
      viewHolder.deviceAdditionalInfoField.setText(name == null ? "Unknown" : name);
    }
    bindBattery(viewHolder, scannedDevice.getBatteryPower());
    bindRssi(viewHolder, rssiByHash.get(scannedDevice.hashCode()));
    bindModelImage(viewHolder, scannedDevice);
    viewHolder.uniqueIdField.setText(uniqueId == null ? "Unknown" : uniqueId);
    viewHolder.shuffledDeviceImage.setVisibility(shuffled ? View.VISIBLE : View.GONE);

    return itemView;
  }

  @Override
  public long getHeaderId(final int position) {
    return 0;
  }

  /**
   * Stores the filter text in the current scanSettings and then refreshes at once, with a full
   * rebuild from allDevices.
   */
  public void setMatchString(String matchString) {
    this.scanSettings.setMatchString(matchString);
    needsRebuild = true;
    notifyDataSetChanged();
  }

  @Override
  public boolean isEmpty() {
    return displayedDevices.isEmpty();
  }

  /**
   * Unlike getItem, this overwrites the device's model with the stored one, which is null when the
   * device has no stored row.
   */
  public ScannedDevice getDeviceAt(final int position) {
    final ScannedDevice result = displayedDevices.get(position);
    result.setModel(statusHolder.findModel(result));
    return result;
  }

  @Override
  public void notifyDataSetChanged() {
    if (needsRebuild) {
      Collection<ScannedDevice> devices = nonNullDevices();
      if (displayedDevices != devices) {
        displayedDevices.clear();
        displayedDevices.addAll(devices);
      }
      needsRebuild = false;
    }
    applyMatchFilter();
    applyRssiFilter();
    sortBy(scanSettings.getSortOrder());
    visibleCount = displayedDevices.size();
    super.notifyDataSetChanged();

  }

  /**
   * A null holder becomes EMPTY. The refresh reapplies the filters, because the tags table changes
   * with the holder.
   */
  public void setStatusHolder(DeviceStatusHolder statusHolder) {
    this.statusHolder = statusHolder == null ? DeviceStatusHolder.EMPTY : statusHolder;
    notifyDataSetChanged();
  }

  /**
   * Takes a fresh ScanSettings from appSettings, so changed filter, threshold and sort settings
   * apply to this refresh.
   */
  public void reloadSettings() {
    this.scanSettings = appSettings.getScanSettings();
    needsRebuild = true;
    notifyDataSetChanged();
  }

  /**
   * Removes the devices and their RSSI entries without refreshing. displayedDevices keeps showing
   * them until the next notifyDataSetChanged.
   */
  public void removeDevices(final Collection<ScannedDevice> selectedDevices) {
    for (final ScannedDevice selectedDevice : selectedDevices) {
      rssiByHash.remove(selectedDevice.hashCode());
    }
    allDevices.removeAll(selectedDevices);
  }

  public void setHeaderExpanded(final boolean headerExpanded) {
    this.headerExpanded = headerExpanded;
    notifyDataSetChanged();
  }

  /**
   * Does not redraw. Rows pick up the new list the next time getView runs.
   */
  public void reloadFirmwares() {
    firmwares = dataProvider.getFirmwareRepository().getAll();
  }

  /**
   * Tagged onto each created row view, so that recycled rows are bound without looking their views
   * up again.
   */
  static class ViewHolder {

    @Bind(R.id.deviceSyncNeededIcon) View syncNeededIcon;
    @Bind(R.id.deviceFirmwareUpdateAvailableIcon) View firmwareUpdateAvailableIcon;
    @Bind(R.id.verticalRectanglesSpaceView) Space verticalRectanglesSpace;
    @Bind(R.id.deviceModelImage) ImageView deviceModelImage;
    @Bind(R.id.row_device_uniqueId) TextView uniqueIdField;
    @Bind(R.id.deviceAdditionalInfo) TextView deviceAdditionalInfoField;
    @Bind(R.id.shuffledDeviceImage) ImageView shuffledDeviceImage;
    @Bind(R.id.device_battery_level) TextView batteryLevel;
    @Bind(R.id.device_rssi) TextView deviceRssi;
    @Bind(R.id.device_rssi_label) TextView deviceRssiLabel;

    /**
     * The RSSI value, its label and the battery text are made visible once for each created row,
     * and getView never changes their visibility.
     */
    ViewHolder(View view) {
      ButterKnife.bind(this, view);
      deviceRssi.setVisibility(View.VISIBLE);
      deviceRssiLabel.setVisibility(View.VISIBLE);
      batteryLevel.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Tagged onto the header view by getHeaderView and reused whenever that view is recycled.
   */
  static class HeaderViewHolder {

    @Bind(R.id.list_header_collapsed_arrow_icon) ImageView collapsedIndicator;
    @Bind(R.id.title) TextView title;
    @Bind(R.id.header_count) TextView headerCount;

    HeaderViewHolder(View view) {
      ButterKnife.bind(this, view);
    }
  }

  /**
   * Holds the database snapshot built by buildStatusHolder. The sparse tables are keyed by the
   * hash of the unique id, while uniqueIds and modelAndSpecs use the id itself.
   */
  public static class DeviceStatusHolder {

    /**
     * Every table is empty, so no unique id is known, and lookups return their defaults or null.
     */
    static final DeviceStatusHolder EMPTY =
        new DeviceStatusHolder(new HashSet<>(), new SparseBooleanArray(),
            new SparseBooleanArray(), new SparseArray<>(), new HashMap<>(), new SparseArray<>(),
            new HashMap<>());
    private final Set<String> uniqueIds;
    /**
     * Maps a lower-cased MAC to a unique id, for Nano-series rows only.
     */
    private final Map<String, String> macToUniqueId;

    private final SparseBooleanArray syncedByHash;
    private final SparseBooleanArray shuffledByHash;
    private final SparseArray<String> namesByHash;
    private final Map<String, Pair<Model, Specification>> modelAndSpecs;
    private final SparseArray<List<String>> tagsByHash;

    DeviceStatusHolder(
        Set<String> uniqueIds,
        SparseBooleanArray syncedByHash,
        SparseBooleanArray shuffledByHash,
        SparseArray<String> namesByHash,
        Map<String, Pair<Model, Specification>> modelAndSpecs,
        SparseArray<List<String>> tagsByHash,
        Map<String, String> macToUniqueId
    ) {
      this.uniqueIds = uniqueIds;
      this.syncedByHash = syncedByHash;
      this.shuffledByHash = shuffledByHash;
      this.namesByHash = namesByHash;
      this.modelAndSpecs = modelAndSpecs;
      this.tagsByHash = tagsByHash;
      this.macToUniqueId = macToUniqueId;
    }

    /**
     * Returns null when the device's unique id has no stored row.
     */
    Model findModel(final ScannedDevice scannedDevice) {
      String uniqueId = scannedDevice.getUniqueId();
      Pair<Model, Specification> pair = modelAndSpecs.get(uniqueId);
      return pair != null ? pair.first : null;
    }

    SparseArray<List<String>> getTagsByHash() {
      return tagsByHash;
    }


    /**
     * Unlike findModel, this falls back to the scanned model when the device has no stored row.
     */
    Model requireModel(final ScannedDevice scannedDevice) {
      String uniqueId = scannedDevice.getUniqueId();
      Pair<Model, Specification> pair = modelAndSpecs.get(uniqueId);
      return pair != null ? pair.first : scannedDevice.getModel();
    }

    boolean containsUniqueId(String uniqueId) {
      return uniqueIds.contains(uniqueId);
    }

    /**
     * A device with no stored row, or a row with any other specification, is not treated as tough.
     */
    boolean isTough(final ScannedDevice scannedDevice) {
      final String uniqueId = scannedDevice.getUniqueId();
      Pair<Model, Specification> specificationPair = modelAndSpecs.get(uniqueId);
      final Specification specification = specificationPair != null ? specificationPair.second : null;
      return specification == Specification.TOUGH;
    }
  }
}
