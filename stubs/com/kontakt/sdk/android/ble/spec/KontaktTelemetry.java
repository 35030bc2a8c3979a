/**
 * Replacement for the beacon SDK's KontaktTelemetry, written from the callers (the readings scanner,
 * Transformations$ScannedDevices): the last telemetry frame of a secure profile. In the stand-in it
 * is read with Gson from the device file's "telemetry" object, whose keys are the field names below
 * (e.g. {"batteryLevel": 87, "temperature": 21, "acceleration": {"x": 0, "y": 0, "z": 64}}); a
 * number that is absent reads -1, the masks 0, the logger status UNAVAILABLE, the rest null.
 */
package com.kontakt.sdk.android.ble.spec;

import com.google.gson.Gson;

public class KontaktTelemetry {

    private static final Gson GSON = new Gson();

    private long timestamp = -1;
    private int batteryLevel = -1;
    private Acceleration acceleration = null;
    private int sensitivity = -1;
    private int temperature = -1;
    private int lightSensor = -1;
    private int humidity = -1;
    private float airPressure = -1;
    private int airQuality = -1;
    private int lastDoubleTap = -1;
    private int lastTap = -1;
    private int lastThreshold = -1;
    private int lastSingleClick = -1;
    private int lastDoubleClick = -1;
    private int singleClickCount = -1;
    private int singleClickCount2 = -1;
    private int currentMovementId = -1;
    private int uptime = -1;
    private int systemLoad = -1;
    private int bleScans = -1;
    private int wifiScans = -1;
    private int bleDevices = -1;
    private int bleChannel = -1;
    private byte definedGpioMask = 0;
    private byte stateGpioMask = 0;
    private TelemetryError error = null;
    private DeviceDataLoggerStatus dataLoggerStatus = DeviceDataLoggerStatus.UNAVAILABLE;
    private int pirDetectionSeconds = -1;
    private int roomNumber = -1;
    private int occupancy = -1;
    private int occupancyDetectionTime = -1;
    private int inCounter = -1;
    private int outCounter = -1;
    private int inOutFrameIndex = -1;

    /** Gson fills the fields; every field not in the JSON keeps its default. */
    private KontaktTelemetry() {
    }

    /** Reads a telemetry frame from its JSON form (see the class comment). */
    public static KontaktTelemetry fromJson(String json) {
        KontaktTelemetry telemetry = GSON.fromJson(json, KontaktTelemetry.class);
        return telemetry == null ? new KontaktTelemetry() : telemetry;
    }

    /** The JSON form read by fromJson; also how the frame travels in a Parcel. */
    public String toJson() {
        return GSON.toJson(this);
    }

    /** Seconds since the epoch at which the device took the readings, -1 when absent. */
    public long getTimestamp() {
        return timestamp;
    }

    /** Battery level in percent, -1 when absent. */
    public int getBatteryLevel() {
        return batteryLevel;
    }

    /** Last accelerometer reading, null when absent. */
    public Acceleration getAcceleration() {
        return acceleration;
    }

    /** Accelerometer sensitivity in mg per unit. */
    public int getSensitivity() {
        return sensitivity;
    }

    /** Temperature in degrees Celsius. */
    public int getTemperature() {
        return temperature;
    }

    /** Light level in percent. */
    public int getLightSensor() {
        return lightSensor;
    }

    /** Relative humidity in percent. */
    public int getHumidity() {
        return humidity;
    }

    /** Air pressure in hectopascals. */
    public float getAirPressure() {
        return airPressure;
    }

    public int getAirQuality() {
        return airQuality;
    }

    /** Seconds since the last double tap. */
    public int getLastDoubleTap() {
        return lastDoubleTap;
    }

    /** Seconds since the last tap. */
    public int getLastTap() {
        return lastTap;
    }

    /** Seconds since acceleration last crossed the threshold. */
    public int getLastThreshold() {
        return lastThreshold;
    }

    /** Seconds since the last single button click. */
    public int getLastSingleClick() {
        return lastSingleClick;
    }

    /** Seconds since the last double button click. */
    public int getLastDoubleClick() {
        return lastDoubleClick;
    }

    /** Number of single button clicks. */
    public int getSingleClickCount() {
        return singleClickCount;
    }

    /** Number of single button clicks on the second button. */
    public int getSingleClickCount2() {
        return singleClickCount2;
    }

    public int getCurrentMovementId() {
        return currentMovementId;
    }

    /** Hours since the device started. */
    public int getUptime() {
        return uptime;
    }

    /** System load in percent. */
    public int getSystemLoad() {
        return systemLoad;
    }

    /** Bluetooth scans a gateway ran in the last period. */
    public int getBleScans() {
        return bleScans;
    }

    /** Wi-Fi scans a gateway ran in the last period. */
    public int getWifiScans() {
        return wifiScans;
    }

    /** Bluetooth devices a gateway sees. */
    public int getBleDevices() {
        return bleDevices;
    }

    /** Bluetooth channel the frame was sent on. */
    public int getBleChannel() {
        return bleChannel;
    }

    /** Which GPIO pins are defined, one bit per pin. */
    public byte getDefinedGpioMask() {
        return definedGpioMask;
    }

    /** State of the GPIO pins, one bit per pin. */
    public byte getStateGpioMask() {
        return stateGpioMask;
    }

    /** Fault reported by the frame, null when none. */
    public TelemetryError getError() {
        return error;
    }

    public DeviceDataLoggerStatus getDataLoggerStatus() {
        return dataLoggerStatus;
    }

    /** Seconds since the motion sensor last detected movement. */
    public int getPirDetectionSeconds() {
        return pirDetectionSeconds;
    }

    public int getRoomNumber() {
        return roomNumber;
    }

    /** People counted in the room. */
    public int getOccupancy() {
        return occupancy;
    }

    /** Seconds since the occupancy last changed. */
    public int getOccupancyDetectionTime() {
        return occupancyDetectionTime;
    }

    /** People counted going in. */
    public int getInCounter() {
        return inCounter;
    }

    /** People counted going out. */
    public int getOutCounter() {
        return outCounter;
    }

    /** Index of the in/out counter frame. */
    public int getInOutFrameIndex() {
        return inOutFrameIndex;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof KontaktTelemetry && toJson().equals(((KontaktTelemetry) o).toJson());
    }

    @Override
    public int hashCode() {
        return toJson().hashCode();
    }

    @Override
    public String toString() {
        return "KontaktTelemetry" + toJson();
    }
}
