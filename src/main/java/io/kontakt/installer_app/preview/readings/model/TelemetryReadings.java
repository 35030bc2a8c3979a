/*
 * Gathers one device's telemetry values through the nested Builder and turns each into display
 * text wrapped in SDKOptional. The Builder starts every numeric field at -1 and the logger status
 * at UNAVAILABLE, and each getter returns absent while its field still holds that marker (or, for
 * some fields, 255 or 65535); otherwise it formats the value, usually adding a unit. Gateway-only
 * getters also require the model passed to the Builder to be GATEWAY, and getCounter depends on
 * getTelemetryInterval. Instances are made only by Builder.build, which hands the Builder to the
 * private constructor to copy every field.
 */
package io.kontakt.installer_app.preview.readings.model;

import android.util.Pair;

import com.annimon.stream.Stream;
import com.kontakt.sdk.android.ble.spec.Acceleration;
import com.kontakt.sdk.android.ble.spec.DeviceDataLoggerStatus;
import com.kontakt.sdk.android.ble.spec.TelemetryError;
import com.kontakt.sdk.android.common.model.Model;
import com.kontakt.sdk.android.common.util.ArrayUtils;
import com.kontakt.sdk.android.common.util.SDKOptional;

import io.kontakt.installer_app.common.utils.TimeUtils;
import io.kontakt.installer_app.preview.readings.acceleration.AccelerationDataResolver;
import io.kontakt.installer_app.preview.readings.acceleration.DevicePosition;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Immutable apart from the entries list, which the constructor takes from the Builder by reference
 * rather than copying. A value equal to -1 doubles as the "not set" marker for every numeric
 * field, so a reading that is exactly -1 shows as absent.
 */
public class TelemetryReadings {

    private final String deviceName;
    /**
     * No absent check exists for this field, so an unset rssi keeps the Builder default and
     * getRssi returns "-1 dBm".
     */
    private final int rssi;
    private final int batteryLevel;
    private final Acceleration acceleration;
    private final int accelerationMg;
    private final long timestamp;
    private final int memoryUsage;
    private final int advertisingInterval;
    private final int sampleInterval;
    private final int telemetryInterval;
    private final int counter;

    private final int gatewayLoad;
    private final int gatewayPackets;
    private final int gatewayErrors;
    private final int gatewayRetries;

    private final int packetCount;
    private final int messageCount;
    private final TelemetryError error;
    private final int lastReadingId;
    private final int txPower;
    private final int lastEventId;

    private final float pressure;

    /**
     * Fixed by the Builder's constructor; decides whether the gateway getters and getUptimeHours
     * can return a value.
     */
    private final Model model;

    private final float temperature;

    /**
     * Stored as a signed byte, so the -1 marker is the bit pattern 11111111; a flags byte with
     * every bit set is therefore reported as absent.
     */
    private final byte statusFlags;
    private final byte errorFlags;
    private final int chargeLevel;
    private final int humidity;
    private final int eventCount;
    private final DeviceDataLoggerStatus loggerStatus;
    private final int sampleCount;
    private final int delayTime;
    private final int total;
    private final int current;
    private final int channel;
    private final int uptimeHours;

    private final int loggerPeriod;

    /**
     * Same list instance as the Builder's, so later setEntries calls on that Builder change what
     * this object reports.
     */
    private final List<Pair<Integer, Integer>> entries;

    public SDKOptional<String> getLastReadingId() {
        if (lastReadingId == -1) {
            return SDKOptional.absent();
        }

        // String concatenation turns the int into its decimal text, for example 42 becomes "42".
        return SDKOptional.of("" + lastReadingId);
    }

    public SDKOptional<String> getStatusFlags() {
        if (statusFlags == -1) {
            return SDKOptional.absent();
        }

        // ArrayUtils.binaryStringOfByte supplies the bit-string rendering of the flags byte.
        return SDKOptional.of(ArrayUtils.binaryStringOfByte(statusFlags));
    }

    public SDKOptional<String> getChargeLevel() {
        if (chargeLevel == -1) {
            return SDKOptional.absent();
        }

        return SDKOptional.of(chargeLevel + " %");
    }

    public SDKOptional<String> getError() {
        if (error == null) {
            return SDKOptional.absent();
        }

        // Shows the enum constant's name as it is declared in TelemetryError.
        return SDKOptional.of(error.name());
    }

    public SDKOptional<String> getTemperature() {
        // The float is compared exactly against -1f, the Builder default; any other value,
        // including -1.01, is formatted.
        if (temperature == -1f) {
            return SDKOptional.absent();
        }

        // "##.00" always prints two decimals and no forced leading zero: 21.5 gives "21.50", 0.5
        // gives ".50", and 123.456 gives "123.46" since extra integer digits are still printed.
        final DecimalFormat decimalFormat = new DecimalFormat("##.00");
        return SDKOptional.of(decimalFormat.format(temperature) + " °C");
    }

    public SDKOptional<String> getChannelStatus() {
        // All three parts must be set; with channel 2, current 3 and total 5 the text is "2: 3/5".
        if (channel == -1 || current == -1 || total == -1) {
            return SDKOptional.absent();
        }

        return SDKOptional.of(channel + ": " + current + "/" + total);
    }

    public SDKOptional<String> getDeviceName() {
        // Never checks for absence, so it wraps whatever the Builder held, including an unset
        // name.
        return SDKOptional.of(deviceName);
    }

    public SDKOptional<String> getUptimeHours() {
        // Both conditions return absent, so a non-gateway model hides uptime even when it was set.
        if (model != Model.GATEWAY || uptimeHours == -1) {
            return SDKOptional.absent();
        }

        return SDKOptional.of(uptimeHours + " h");
    }

    public SDKOptional<String> getGatewayPackets() {
        if (model != Model.GATEWAY || gatewayPackets == -1) {
            return SDKOptional.absent();
        }

        return SDKOptional.of("" + gatewayPackets);
    }

    public SDKOptional<String> getPressure() {
        if (pressure == -1f) {
            return SDKOptional.absent();
        }

        final DecimalFormat pressureFormat = new DecimalFormat("#.##");
        // The raw value is divided by 100 before formatting with "#.##", which drops trailing
        // zeros: 101325 gives "1013.25 mBar" and 101300 gives "1013 mBar".
        return SDKOptional.of(pressureFormat.format(pressure / 100) + " mBar");
    }

    public SDKOptional<String> getTxPower() {
        // Besides the -1 marker, 255 is also treated as having no value.
        if (txPower == -1 || txPower == 255) {
            return SDKOptional.absent();
        }

        return SDKOptional.of("" + txPower);
    }

    public SDKOptional<String> getBatteryLevel() {
        if (batteryLevel == -1) {
            return SDKOptional.absent();
        } else if (batteryLevel == 255) {
            return SDKOptional.of("USB powered");
        }

        return SDKOptional.of(batteryLevel + " %");
    }

    public SDKOptional<String> getGatewayRetries() {
        // The four gateway counters share this shape: absent unless the model is GATEWAY and the
        // value is not -1.
        if (model != Model.GATEWAY || gatewayRetries == -1) {
            return SDKOptional.absent();
        }

        return SDKOptional.of("" + gatewayRetries);
    }

    public SDKOptional<String> getGatewayErrors() {
        if (model != Model.GATEWAY || gatewayErrors == -1) {
            return SDKOptional.absent();
        }

        return SDKOptional.of("" + gatewayErrors);
    }

    public SDKOptional<String> getGatewayLoad() {
        if (model != Model.GATEWAY || gatewayLoad == -1) {
            return SDKOptional.absent();
        }

        return SDKOptional.of("" + gatewayLoad);
    }

    public SDKOptional<String> getMessageCount() {
        if (messageCount == -1) {
            return SDKOptional.absent();
        }

        return SDKOptional.of("" + messageCount);
    }


    public SDKOptional<String> getErrorFlags() {
        if (errorFlags == -1) {
            return SDKOptional.absent();
        }

        return SDKOptional.of(ArrayUtils.binaryStringOfByte(errorFlags));
    }

    public SDKOptional<String> getDevicePosition() {
        // A null acceleration is the Builder default, so absence here means setAcceleration was
        // never called or was given null.
        if (acceleration == null) {
            return SDKOptional.absent();
        }
        // AccelerationDataResolver maps the acceleration to a DevicePosition; a null result from
        // it also yields absent rather than an error.
        DevicePosition resolvedPosition = AccelerationDataResolver.resolvePosition(acceleration);
        if (resolvedPosition == null) {
            return SDKOptional.absent();
        }

        return SDKOptional.of(resolvedPosition.name());
    }

    public SDKOptional<String> getTimestamp() {
        if (timestamp == -1L) {
            return SDKOptional.absent();
        }

        // TimeUtils.formatDateTime produces the text; only the -1L default is screened out, so 0
        // is formatted like any other time.
        return SDKOptional.of(TimeUtils.formatDateTime(timestamp));
    }

    public SDKOptional<String> getMemoryUsage() {
        if (memoryUsage == -1) {
            return SDKOptional.absent();
        }

        return SDKOptional.of(memoryUsage + " %");
    }

    public SDKOptional<String> getPacketCount() {
        if (packetCount == -1) {
            return SDKOptional.absent();
        }

        return SDKOptional.of("" + packetCount);
    }

    public SDKOptional<String> getAdvertisingInterval() {
        // The three interval getters treat both -1 and 65535 as absent and otherwise print whole
        // seconds with " s".
        if (advertisingInterval == 65535 || advertisingInterval == -1) {
            return SDKOptional.absent();
        }

        return SDKOptional.of(advertisingInterval + " s");
    }

    public SDKOptional<String> getTelemetryInterval() {
        if (telemetryInterval == 65535 || telemetryInterval == -1) {
            return SDKOptional.absent();
        }

        return SDKOptional.of(telemetryInterval + " s");
    }

    public SDKOptional<String> getEventCount() {
        if (eventCount == -1) {
            return SDKOptional.absent();
        }

        return SDKOptional.of("" + eventCount);
    }

    public SDKOptional<String> getSampleInterval() {
        if (sampleInterval == 65535 || sampleInterval == -1) {
            return SDKOptional.absent();
        }

        return SDKOptional.of(sampleInterval + " s");
    }

    public SDKOptional<String> getHumidity() {
        // 255 is screened out as well as -1, so only other values produce a percentage.
        if (humidity == -1 || humidity == 255) {
            return SDKOptional.absent();
        }

        return SDKOptional.of(humidity + " %");
    }

    public SDKOptional<String> getLoggerStatus() {
        // Through the Builder loggerStatus is never null, because it defaults to UNAVAILABLE and
        // setLoggerStatus ignores null, so name() below has a value to read.
        if (DeviceDataLoggerStatus.UNAVAILABLE.equals(loggerStatus)) {
            return SDKOptional.absent();
        }

        return SDKOptional.of(loggerStatus.name());
    }

    public SDKOptional<String> getSampleCount() {
        if (sampleCount == -1) {
            return SDKOptional.absent();
        }

        return SDKOptional.of("" + sampleCount);
    }

    public SDKOptional<String> getDelayTime() {
        // Both -1 and 65535 mean absent; the suffix here is "s" with no space, unlike the interval
        // getters.
        if (delayTime == -1 || delayTime == 65535) {
            return SDKOptional.absent();
        }

        return SDKOptional.of(delayTime + "s");
    }

    public SDKOptional<String> getEntries() {
        // Emptiness is the absent test, since the Builder starts with an empty list rather than
        // null.
        if (entries.isEmpty()) {
            return SDKOptional.absent();
        }

        // Folds the pairs into one string starting from "", each followed by "; ": pairs (1, 20)
        // and (2, 30) give "(1, 20); (2, 30); " with the trailing separator kept.
        return SDKOptional.of(Stream.of(entries)
                .reduce("", (s, pair) -> s + "(" + pair.first + ", " + pair.second + "); "));
    }

    public SDKOptional<String> getLoggerPeriod() {
        if (loggerPeriod == -1) {
            return SDKOptional.absent();
        }

        return SDKOptional.of(loggerPeriod + " s");
    }

    public SDKOptional<String> getLastEventId() {
        if (lastEventId == -1 || lastEventId == 65535) {
            return SDKOptional.absent();
        }

        return SDKOptional.of("" + lastEventId);
    }

    public SDKOptional<String> getRssi() {
        // Always present; see the rssi field for what an unset value prints.
        return SDKOptional.of(rssi + " dBm");
    }

    public SDKOptional<String> getAccelerationMg() {
        if (accelerationMg == -1) {
            return SDKOptional.absent();
        }

        return SDKOptional.of(accelerationMg + " mg");
    }

    public SDKOptional<String> getCounter() {
        // The counter is shown only when the telemetry interval would itself be shown, so a
        // telemetry interval of 65535 hides even a set counter.
        if (!getTelemetryInterval().isPresent() || counter == -1) {
            return SDKOptional.absent();
        }

        return SDKOptional.of(counter + "");
    }


    /**
     * Collects raw values through chained setters; any setter not called leaves the absent marker
     * in place, so callers need set only what a given device reports.
     */
    public static class Builder {

        /**
         * Required up front by the constructor and not changeable afterwards.
         */
        private final Model model;

        /**
         * Left null when setDeviceName is not called, unlike the numeric fields, which start at
         * -1.
         */
        private String deviceName;
        private int rssi = -1;
        private int batteryLevel = -1;
        private Acceleration acceleration = null;
        private int accelerationMg = -1;
        private long timestamp = -1;
        private float temperature = -1;
        private int humidity = -1;
        private int memoryUsage = -1;
        private int advertisingInterval = -1;
        private int sampleInterval = -1;
        private int telemetryInterval = -1;
        private int counter = -1;
        private int uptimeHours = -1;
        private int chargeLevel = -1;
        private int gatewayLoad = -1;
        private int gatewayPackets = -1;
        private int gatewayErrors = -1;
        private int gatewayRetries = -1;
        private float pressure = -1;
        private byte statusFlags = -1;
        private byte errorFlags = -1;
        private int eventCount = -1;
        /**
         * Defaults to UNAVAILABLE rather than null so getLoggerStatus can always call name() on a
         * set status.
         */
        private DeviceDataLoggerStatus loggerStatus = DeviceDataLoggerStatus.UNAVAILABLE;
        private int packetCount = -1;
        private int messageCount = -1;
        private TelemetryError error = null;
        private int loggerPeriod = -1;
        private int lastReadingId = -1;
        private int txPower = -1;
        private int lastEventId = -1;
        private int sampleCount = -1;
        private int delayTime = -1;
        private int current = -1;
        private int total = -1;
        private int channel = -1;

        /**
         * Created once per Builder and passed by reference to every instance it builds, so all
         * built instances share one list.
         */
        private final ArrayList<Pair<Integer, Integer>> entries = new ArrayList<>();

        public Builder(Model model) {
            this.model = model;
        }

        public Builder setPressure(float pressure) {
            this.pressure = pressure;
            return this;
        }

        public Builder setTxPower(int txPower) {
            this.txPower = txPower;
            return this;
        }

        public Builder setBatteryLevel(int batteryLevel) {
            this.batteryLevel = batteryLevel;
            return this;
        }

        public Builder setGatewayRetries(int gatewayRetries) {
            this.gatewayRetries = gatewayRetries;
            return this;
        }

        public Builder setGatewayErrors(int gatewayErrors) {
            this.gatewayErrors = gatewayErrors;
            return this;
        }

        public Builder setGatewayLoad(int gatewayLoad) {
            this.gatewayLoad = gatewayLoad;
            return this;
        }

        public TelemetryReadings build() {
            // May be called more than once; every resulting instance shares this Builder's entries
            // list while the scalar values are copied at build time.
            return new TelemetryReadings(this);
        }

        public Builder setMessageCount(int messageCount) {
            this.messageCount = messageCount;
            return this;
        }

        public Builder setLoggerStatus(DeviceDataLoggerStatus status) {
            // A null status is ignored, keeping the previous value, which is UNAVAILABLE unless
            // set earlier.
            if (status != null) {
                this.loggerStatus = status;
            }
            return this;
        }

        public Builder setErrorFlags(byte errorFlags) {
            this.errorFlags = errorFlags;
            return this;
        }

        public Builder setError(TelemetryError error) {
            this.error = error;
            return this;
        }

        public Builder setMemoryUsage(int memoryUsage) {
            this.memoryUsage = memoryUsage;
            return this;
        }

        public Builder setCurrent(int current) {
            this.current = current;
            return this;
        }

        public Builder setAcceleration(Acceleration acceleration) {
            this.acceleration = acceleration;
            return this;
        }

        public Builder setChannel(int channel) {
            this.channel = channel;
            return this;
        }

        public Builder setPacketCount(int packetCount) {
            this.packetCount = packetCount;
            return this;
        }

        public Builder setAdvertisingInterval(int advertisingInterval) {
            this.advertisingInterval = advertisingInterval;
            return this;
        }

        public Builder setTelemetryInterval(int telemetryInterval) {
            this.telemetryInterval = telemetryInterval;
            return this;
        }

        public Builder setEventCount(int eventCount) {
            this.eventCount = eventCount;
            return this;
        }

        public Builder setSampleInterval(int sampleInterval) {
            this.sampleInterval = sampleInterval;
            return this;
        }

        public Builder setHumidity(int humidity) {
            this.humidity = humidity;
            return this;
        }

        public Builder setSampleCount(int sampleCount) {
            this.sampleCount = sampleCount;
            return this;
        }

        public Builder setDelayTime(int delayTime) {
            this.delayTime = delayTime;
            return this;
        }

        public Builder setEntries(List<Integer> types, List<Integer> values) {
            // Clearing first makes a second call replace the pairs instead of appending to them,
            // and this also changes instances already built from this Builder.
            entries.clear();
            // Stream.zip pairs the two lists by position, so types.get(i) becomes first and
            // values.get(i) becomes second of the i-th Pair.
            entries.addAll(Stream.zip(Stream.of(types), Stream.of(values), Pair::new)
                    .toList());
            return this;
        }

        public Builder setTotal(int total) {
            this.total = total;
            return this;
        }

        public Builder setLoggerPeriod(int loggerPeriod) {
            this.loggerPeriod = loggerPeriod;
            return this;
        }

        public Builder setLastEventId(int lastEventId) {
            this.lastEventId = lastEventId;
            return this;
        }

        public Builder setRssi(int rssi) {
            this.rssi = rssi;
            return this;
        }

        public Builder setAccelerationMg(int accelerationMg) {
            this.accelerationMg = accelerationMg;
            return this;
        }

        public Builder setCounter(int counter) {
            this.counter = counter;
            return this;
        }

        public Builder setLastReadingId(int lastReadingId) {
            this.lastReadingId = lastReadingId;
            return this;
        }

        public Builder setStatusFlags(byte statusFlags) {
            this.statusFlags = statusFlags;
            return this;
        }

        public Builder setChargeLevel(int chargeLevel) {
            this.chargeLevel = chargeLevel;
            return this;
        }

        public Builder setTemperature(float temperature) {
            this.temperature = temperature;
            return this;
        }

        public Builder setTimestamp(long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public Builder setDeviceName(String deviceName) {
            this.deviceName = deviceName;
            return this;
        }

        public Builder setUptimeHours(int uptimeHours) {
            this.uptimeHours = uptimeHours;
            return this;
        }

        public Builder setGatewayPackets(int gatewayPackets) {
            this.gatewayPackets = gatewayPackets;
            return this;
        }
    }

    /**
     * Copies each Builder field one by one; a new field added to both classes must also be copied
     * here or it keeps Java's default value instead of the -1 marker.
     */
    private TelemetryReadings(Builder b) {
        this.deviceName = b.deviceName;
        this.model = b.model;
        this.rssi = b.rssi;
        this.batteryLevel = b.batteryLevel;
        this.acceleration = b.acceleration;
        this.accelerationMg = b.accelerationMg;
        this.timestamp = b.timestamp;
        this.temperature = b.temperature;
        this.humidity = b.humidity;
        this.memoryUsage = b.memoryUsage;
        this.advertisingInterval = b.advertisingInterval;
        this.sampleInterval = b.sampleInterval;
        this.telemetryInterval = b.telemetryInterval;
        this.counter = b.counter;
        this.uptimeHours = b.uptimeHours;
        this.chargeLevel = b.chargeLevel;
        this.gatewayLoad = b.gatewayLoad;
        this.gatewayPackets = b.gatewayPackets;
        this.gatewayErrors = b.gatewayErrors;
        this.gatewayRetries = b.gatewayRetries;
        this.pressure = b.pressure;
        this.statusFlags = b.statusFlags;
        this.errorFlags = b.errorFlags;
        this.eventCount = b.eventCount;
        this.loggerStatus = b.loggerStatus;
        this.packetCount = b.packetCount;
        this.messageCount = b.messageCount;
        this.error = b.error;
        this.loggerPeriod = b.loggerPeriod;
        this.lastReadingId = b.lastReadingId;
        this.txPower = b.txPower;
        this.lastEventId = b.lastEventId;
        this.sampleCount = b.sampleCount;
        this.delayTime = b.delayTime;
        this.current = b.current;
        this.total = b.total;
        this.channel = b.channel;
        // Assigns the Builder's list itself, not a copy, which is what links built instances to
        // later setEntries calls.
        this.entries = b.entries;
    }
}
