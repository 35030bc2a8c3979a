/*
 * Turns TelemetryReadings into an ordered list of label/value rows for a RecyclerView. Each
 * updateReadings call strips the padding row and merges every present reading into readingItems by
 * ReadingType, either updating an existing row in place or appending a new one. It then pads the
 * list to an even length and notifies the view. onBindViewHolder shows each row as text, except
 * ACCELEROMETER rows, whose value is parsed as a DevicePosition name and drawn through
 * DevicePositionIconResolver. readingItems is the only mutable state, read by getItemCount and
 * onBindViewHolder.
 */
package io.kontakt.installer_app.preview.readings.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.kontakt.sdk.android.common.util.SDKOptional;

import io.kontakt.installer_app.R;
import io.kontakt.installer_app.preview.readings.acceleration.DevicePosition;
import io.kontakt.installer_app.preview.readings.acceleration.DevicePositionIconResolver;
import io.kontakt.installer_app.preview.readings.model.TelemetryReadings;

import java.util.ArrayList;
import java.util.List;

public class TelemetryReadingsAdapter extends RecyclerView.Adapter<TelemetryReadingsAdapter.ViewHolder> {

    /**
     * Keys the rows: putReading finds rows by type, so each type appears at most once. EMPTY marks
     * the padding row, which addPaddingItem adds and getNonEmptyItems removes; it is bound like
     * any text row, with an empty name and value.
     */
    private enum ReadingType {
        UNIQUE_ID,
        RSSI,
        BATTERY,
        ACCELEROMETER,
        SENSITIVITY,
        TEMPERATURE,
        HUMIDITY,
        DEVICE_TIME,
        LIGHT_SENSOR,
        LAST_DOUBLE_TAP,
        LAST_THRESHOLD,
        LAST_SINGLE_CLICK,
        SINGLE_CLICK_COUNT,
        UPTIME,
        SYSTEM_LOAD,
        BLE_SCANS,
        WIFI_SCANS,
        BLE_DEVICES,
        BLE_CHANNEL,
        AIR_PRESSURE,
        CURRENT_MOVEMENT_ID,
        LAST_DOUBLE_CLICK,
        GPIO_STATE,
        GPIO_DEFINITION,
        LAST_TAP,
        TELEMETRY_ERROR,
        DATA_LOGGER_STATUS,
        PIR_DETECTION_SECONDS,
        SINGLE_CLICK_COUNT_2,
        AIR_QUALITY,
        ROOM_NUMBER,
        OCCUPANCY,
        OCCUPANCY_DETECTION_TIME,
        TRAFFIC_FRAME,
        OCCUPANCY_POSITIONS,
        EMPTY
    }

    /**
     * One row of the list. type and name are fixed when the row is first added, while value stays
     * mutable so putReading can refresh a reading without moving its row.
     */
    private static class ReadingItem {

        final ReadingType type;
        final String name;

        String value;

        ReadingItem(final ReadingType type, final String name, final String value) {
            this.type = type;
            this.name = name;
            this.value = value;
        }
    }

    /**
     * Holds the three views of view_device_readings_item. ButterKnife.bind fills the fields in the
     * constructor, so they are set from then until unbind; they are package-private so the binder
     * class can assign them.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        @SuppressLint("NonConstantResourceId")
        @Bind(R.id.device_readings_item_name)
        TextView readingName;

        @SuppressLint("NonConstantResourceId")
        @Bind(R.id.device_readings_item_value)
        TextView readingValue;

        @SuppressLint("NonConstantResourceId")
        @Bind(R.id.device_readings_item_image)
        ImageView readingImage;

        ViewHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Built from the same Context as the labels, it loads both position icons once and shares them
     * across all rows.
     */
    private final DevicePositionIconResolver positionIconResolver;

    /**
     * Display order is the order in which each type first appeared. The list is reassigned, not
     * cleared, on each update, and it holds at most one EMPTY row, always in last place.
     */
    private List<ReadingItem> readingItems = new ArrayList<>();

    /**
     * Row captions, one for each non-EMPTY ReadingType, passed to putReading as the row name.
     */
    private final String uniqueIdLabel;
    private final String rssiLabel;
    private final String batteryLabel;
    private final String accelerometerLabel;
    private final String sensitivityLabel;
    private final String temperatureLabel;
    private final String humidityLabel;
    private final String deviceTimeLabel;
    private final String brightnessLabel;
    private final String uptimeLabel;
    private final String systemLoadLabel;
    private final String lastDoubleTapLabel;
    private final String lastThresholdLabel;
    private final String lastSingleClickLabel;
    private final String singleClickCountLabel;
    private final String bleScansLabel;
    private final String wifiScansLabel;
    private final String bleDevicesLabel;
    private final String bleChannelLabel;
    private final String airPressureLabel;
    private final String stateGpioMaskLabel;
    private final String definedGpioMaskLabel;
    private final String lastTapLabel;
    private final String loggerStatusLabel;
    private final String lastDoubleClickLabel;
    private final String currentMovementIdLabel;
    private final String telemetryErrorLabel;
    private final String pirDetectionLabel;
    private final String singleClickCount2Label;
    private final String airQualityLabel;
    private final String roomNumberLabel;
    private final String occupancyLabel;
    private final String occupancyDetectionTimeLabel;
    private final String trafficFrameLabel;
    private final String occupancyPositionsLabel;

    public TelemetryReadingsAdapter(final Context context) {
        // Each label is resolved once, when the adapter is built. A later configuration change
        // does not reach this instance's captions.
        this.uniqueIdLabel = context.getString(R.string.unique_id_label);
        this.rssiLabel = context.getString(R.string.rssi_signal_label);
        this.batteryLabel = context.getString(R.string.battery_level_label);
        this.accelerometerLabel = context.getString(R.string.accelerometer_label);
        this.sensitivityLabel = context.getString(R.string.sensitivity_label);
        this.temperatureLabel = context.getString(R.string.temperature_label);
        this.humidityLabel = context.getString(R.string.humidity_label);
        this.deviceTimeLabel = context.getString(R.string.device_time_label);
        this.brightnessLabel = context.getString(R.string.brightness_label);
        this.uptimeLabel = context.getString(R.string.uptime_label);
        this.systemLoadLabel = context.getString(R.string.system_load_label);
        this.lastDoubleTapLabel = context.getString(R.string.last_double_tap_label);
        this.lastThresholdLabel = context.getString(R.string.last_threshold_label);
        this.lastSingleClickLabel = context.getString(R.string.last_single_click_label);
        this.singleClickCountLabel = context.getString(R.string.single_click_count_label);
        this.bleScansLabel = context.getString(R.string.ble_scans_label);
        this.wifiScansLabel = context.getString(R.string.wifi_scans_label);
        this.bleDevicesLabel = context.getString(R.string.ble_devices_label);
        this.bleChannelLabel = context.getString(R.string.ble_channel_label);
        this.airPressureLabel = context.getString(R.string.air_pressure_label);
        this.stateGpioMaskLabel = context.getString(R.string.state_gpio_mask_label);
        this.definedGpioMaskLabel = context.getString(R.string.defined_gpio_mask_label);
        this.lastTapLabel = context.getString(R.string.last_tap_label);
        this.loggerStatusLabel = context.getString(R.string.logger_status_label);
        this.lastDoubleClickLabel = context.getString(R.string.last_double_click_label);
        this.currentMovementIdLabel = context.getString(R.string.current_movement_id_label);
        this.telemetryErrorLabel = context.getString(R.string.telemetry_error_label);
        this.pirDetectionLabel = context.getString(R.string.pir_detection_label);
        this.singleClickCount2Label = context.getString(R.string.single_click_count_2_label);
        this.airQualityLabel = context.getString(R.string.air_quality_label);
        this.roomNumberLabel = context.getString(R.string.room_number_label);
        this.occupancyLabel = context.getString(R.string.occupancy_label);
        this.occupancyDetectionTimeLabel = context.getString(R.string.occupancy_detection_time_label);
        this.trafficFrameLabel = context.getString(R.string.traffic_frame_label);
        this.occupancyPositionsLabel = context.getString(R.string.occupancy_positions_label);
        this.positionIconResolver = new DevicePositionIconResolver(context);
    }

    /**
     * Linear scan that returns the first row of the given type, or null if there is none. The list
     * holds at most 36 rows, so each lookup stays cheap.
     */
    private ReadingItem findItem(final ReadingType type) {
        for (final ReadingItem item : readingItems) {
            if (item.type == type) {
                return item;
            }
        }

        return null;
    }

    /**
     * Appends one EMPTY row when the count is odd, so the length is always even. For example, 5
     * readings become 6 rows, 4 stay at 4, and with all 35 readings present the list reaches 36.
     * It must run after every putReading so that the padding ends up last.
     */
    private void addPaddingItem() {
        if (readingItems.size() % 2 != 0) {
            readingItems.add(new ReadingItem(ReadingType.EMPTY, "", ""));
        }
    }

    /**
     * Upserts by type. An existing row keeps its position and label and only takes the new value;
     * otherwise a new row with this label is appended. The label therefore matters only the first
     * time a type is seen.
     */
    private void putReading(final ReadingType type, final String label, final String value) {
        final ReadingItem item = findItem(type);

        if (item == null) {
            final ReadingItem itemName = new ReadingItem(type, label, value);
            readingItems.add(itemName);
        } else {
            item.value = value;
        }
    }

    // Removes previously created padding entries
    private List<ReadingItem> getNonEmptyItems() {
        // Builds a new list in the same order instead of removing in place. Without this step the
        // old padding row would stay in the middle once new readings were appended, and a second
        // padding row could then be added.
        final List<ReadingItem> items = new ArrayList<>();
        for (final ReadingItem item : readingItems) {
            if (item.type != ReadingType.EMPTY) {
                items.add(item);
            }
        }
        return items;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // position indexes readingItems directly, including the trailing EMPTY row, which shows a
        // blank name and value.
        final ReadingItem item = readingItems.get(position);

        holder.readingName.setText(item.name);

        final String value = item.value;

        // Both branches set the visibility of both views because holders are recycled. A holder
        // last used for the accelerometer row must hide its image again when it is reused for a
        // text row, and the reverse.
        if (item.type != ReadingType.ACCELEROMETER) {
            holder.readingValue.setText(value);
            holder.readingValue.setVisibility(View.VISIBLE);
            holder.readingImage.setVisibility(View.GONE);
        } else {
            // value must be exactly a DevicePosition constant name such as VERTICAL_90_DEGREES;
            // valueOf throws IllegalArgumentException for any other string. Because a successful
            // result is never null, applyPosition always sets both the icon and the rotation.
            final DevicePosition devicePosition = DevicePosition.valueOf(value);
            positionIconResolver.applyPosition(holder.readingImage, devicePosition);
            holder.readingImage.setVisibility(View.VISIBLE);
            holder.readingValue.setVisibility(View.GONE);
        }
    }

    @Override
    public TelemetryReadingsAdapter.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        // viewType is ignored, since every row, padding included, uses this one layout.
        final View rootView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_device_readings_item, parent, false);

        return new ViewHolder(rootView);
    }

    public void updateReadings(final TelemetryReadings readings) {
        // A null argument leaves the list untouched and sends no notification.
        if (readings == null) {
            return;
        }

        // Padding is stripped first so that new rows follow real readings only; addPaddingItem
        // pads the list again at the end.
        readingItems = getNonEmptyItems();

        // Each reading below is written only when present. An absent reading keeps its previous
        // row and value, so rows are never removed. The call order decides where a new type
        // appears: if a first update holds only RSSI and BATTERY and a second adds the unique ID,
        // the unique ID row comes after them, followed by one padding row.
        final SDKOptional<String> uniqueId = readings.getDeviceName();
        if (uniqueId.isPresent()) { putReading(ReadingType.UNIQUE_ID, uniqueIdLabel, uniqueId.get()); }

        final SDKOptional<String> rssi = readings.getRssi();
        if (rssi.isPresent()) { putReading(ReadingType.RSSI, rssiLabel, rssi.get()); }

        final SDKOptional<String> batteryLevel = readings.getBatteryLevel();
        if (batteryLevel.isPresent()) { putReading(ReadingType.BATTERY, batteryLabel, batteryLevel.get()); }

        // onBindViewHolder parses this value with DevicePosition.valueOf, so it has to be a
        // DevicePosition constant name.
        final SDKOptional<String> accelerometer = readings.getDevicePosition();
        if (accelerometer.isPresent()) { putReading(ReadingType.ACCELEROMETER, accelerometerLabel, accelerometer.get()); }

        final SDKOptional<String> sensitivity = readings.getAccelerationMg();
        if (sensitivity.isPresent()) { putReading(ReadingType.SENSITIVITY, sensitivityLabel, sensitivity.get()); }

        final SDKOptional<String> threshold = readings.getSampleInterval();
        if (threshold.isPresent()) { putReading(ReadingType.LAST_THRESHOLD, lastThresholdLabel, threshold.get()); }

        final SDKOptional<String> temperature = readings.getTemperature();
        if (temperature.isPresent()) { putReading(ReadingType.TEMPERATURE, temperatureLabel, temperature.get()); }

        final SDKOptional<String> humidity = readings.getMemoryUsage();
        if (humidity.isPresent()) { putReading(ReadingType.HUMIDITY, humidityLabel, humidity.get()); }

        final SDKOptional<String> timestamp = readings.getTimestamp();
        if (timestamp.isPresent()) { putReading(ReadingType.DEVICE_TIME, deviceTimeLabel, timestamp.get()); }

        final SDKOptional<String> light = readings.getHumidity();
        if (light.isPresent()) { putReading(ReadingType.LIGHT_SENSOR, brightnessLabel, light.get()); }

        final SDKOptional<String> firstDoubleTap = readings.getTelemetryInterval();
        if (firstDoubleTap.isPresent()) { putReading(ReadingType.LAST_SINGLE_CLICK, lastSingleClickLabel, firstDoubleTap.get()); }

        final SDKOptional<String> secondDoubleTap = readings.getCounter();
        if (secondDoubleTap.isPresent()) { putReading(ReadingType.SINGLE_CLICK_COUNT, singleClickCountLabel, secondDoubleTap.get()); }

        final SDKOptional<String> secondDoubleTap2 = readings.getLastReadingId();
        if (secondDoubleTap2.isPresent()) { putReading(ReadingType.SINGLE_CLICK_COUNT_2, singleClickCount2Label, secondDoubleTap2.get()); }

        final SDKOptional<String> autoDoubleTap = readings.getPacketCount();
        if (autoDoubleTap.isPresent()) { putReading(ReadingType.LAST_DOUBLE_CLICK, lastDoubleClickLabel, autoDoubleTap.get()); }

        final SDKOptional<String> autoSingleTap = readings.getEventCount();
        if (autoSingleTap.isPresent()) { putReading(ReadingType.LAST_TAP, lastTapLabel, autoSingleTap.get()); }

        final SDKOptional<String> lastDoubleTap = readings.getAdvertisingInterval();
        if (lastDoubleTap.isPresent()) { putReading(ReadingType.LAST_DOUBLE_TAP, lastDoubleTapLabel, lastDoubleTap.get()); }

        final SDKOptional<String> uptimeHours = readings.getUptimeHours();
        if (uptimeHours.isPresent()) { putReading(ReadingType.UPTIME, uptimeLabel, uptimeHours.get()); }

        final SDKOptional<String> systemLoad = readings.getChargeLevel();
        if (systemLoad.isPresent()) { putReading(ReadingType.SYSTEM_LOAD, systemLoadLabel, systemLoad.get()); }

        final SDKOptional<String> gatewayLoad = readings.getGatewayLoad();
        if (gatewayLoad.isPresent()) { putReading(ReadingType.BLE_SCANS, bleScansLabel, gatewayLoad.get()); }

        final SDKOptional<String> gatewayPackets = readings.getGatewayPackets();
        if (gatewayPackets.isPresent()) { putReading(ReadingType.WIFI_SCANS, wifiScansLabel, gatewayPackets.get()); }

        final SDKOptional<String> gatewayErrors = readings.getGatewayErrors();
        if (gatewayErrors.isPresent()) { putReading(ReadingType.BLE_DEVICES, bleDevicesLabel, gatewayErrors.get()); }

        final SDKOptional<String> gatewayRetries = readings.getGatewayRetries();
        if (gatewayRetries.isPresent()) { putReading(ReadingType.BLE_CHANNEL, bleChannelLabel, gatewayRetries.get()); }

        final SDKOptional<String> airPressure = readings.getPressure();
        if (airPressure.isPresent()) { putReading(ReadingType.AIR_PRESSURE, airPressureLabel, airPressure.get()); }

        final SDKOptional<String> stateGpioMask = readings.getStatusFlags();
        if (stateGpioMask.isPresent()) { putReading(ReadingType.GPIO_STATE, stateGpioMaskLabel, stateGpioMask.get()); }

        final SDKOptional<String> definedGpioMask = readings.getErrorFlags();
        if (definedGpioMask.isPresent()) { putReading(ReadingType.GPIO_DEFINITION, definedGpioMaskLabel, definedGpioMask.get()); }

        final SDKOptional<String> loggingFrequency = readings.getLoggerStatus();
        if (loggingFrequency.isPresent()) { putReading(ReadingType.DATA_LOGGER_STATUS, loggerStatusLabel, loggingFrequency.get()); }

        final SDKOptional<String> currentMovementId = readings.getMessageCount();
        if (currentMovementId.isPresent()) { putReading(ReadingType.CURRENT_MOVEMENT_ID, currentMovementIdLabel, currentMovementId.get()); }

        final SDKOptional<String> error = readings.getError();
        if (error.isPresent()) { putReading(ReadingType.TELEMETRY_ERROR, telemetryErrorLabel, error.get()); }

        final SDKOptional<String> reactionTime = readings.getLoggerPeriod();
        if (reactionTime.isPresent()) { putReading(ReadingType.PIR_DETECTION_SECONDS, pirDetectionLabel, reactionTime.get()); }

        final SDKOptional<String> airQuality = readings.getTxPower();
        if (airQuality.isPresent()) { putReading(ReadingType.AIR_QUALITY, airQualityLabel, airQuality.get()); }

        final SDKOptional<String> roomNumber = readings.getLastEventId();
        if (roomNumber.isPresent()) { putReading(ReadingType.ROOM_NUMBER, roomNumberLabel, roomNumber.get()); }

        final SDKOptional<String> occupancy = readings.getSampleCount();
        if (occupancy.isPresent()) { putReading(ReadingType.OCCUPANCY, occupancyLabel, occupancy.get()); }

        final SDKOptional<String> occupancyDetectionTime = readings.getDelayTime();
        if (occupancyDetectionTime.isPresent()) { putReading(ReadingType.OCCUPANCY_DETECTION_TIME, occupancyDetectionTimeLabel, occupancyDetectionTime.get()); }

        final SDKOptional<String> trafficData = readings.getChannelStatus();
        if (trafficData.isPresent()) { putReading(ReadingType.TRAFFIC_FRAME, trafficFrameLabel, trafficData.get()); }

        final SDKOptional<String> occupancyPositions = readings.getEntries();
        if (occupancyPositions.isPresent()) { putReading(ReadingType.OCCUPANCY_POSITIONS, occupancyPositionsLabel, occupancyPositions.get()); }

        // Runs after all puts, so the single padding row lands last.
        addPaddingItem();

        // A full refresh covers every change at once: rows updated in place, rows appended, and
        // the padding row dropped or added.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return readingItems.size();
    }
}
