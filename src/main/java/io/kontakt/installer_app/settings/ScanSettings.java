/*
 * Holds the scan list filters: a sort order, a text to match and an RSSI threshold. Setters pass
 * the threshold and the sort order through SDKPreconditions checks, while equals and hashCode
 * compare all three fields. Instances are stored as JSON by ApplicationSettingsImpl and pass
 * between components as a Parcel that wraps a Bundle keyed by the constants below.
 */
package io.kontakt.installer_app.settings;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.kontakt.sdk.android.common.util.HashCodeBuilder;
import com.kontakt.sdk.android.common.util.SDKPreconditions;

/**
 * Object representing filters used during scanning
 * */
public class ScanSettings implements Parcelable {

    private static final String PARCELABLE_SORT_ORDER = "parcel_sort_order";
    private static final String PARCELABLE_RSSI = "rssi_value";
    private static final String MATCH_STRING = "match_string";
    /**
     * MAX is the more negative end: valid thresholds run from -127 up to -10, and -127 is also the
     * default.
     */
    private static final int RSSI_MAX_VALUE = -127;
    private static final int RSSI_MIN_VALUE = -10;

    /**
     * List ordering types.
     */
    public enum SortOrder {
        /**
         * The explicit numbers, not ordinals, are what gets parceled, so a constant may move but
         * its number must not change.
         */
        NAME_ASC(0),
        NAME_DESC(1),
        DISABLED(2),
        BATTERY_ASC(3),
        BATTERY_DESC(4),
        RSSI_ASC(5),
        RSSI_DESC(6),
        PENDING_CONFIG_ASC(7);

        final int value;

        SortOrder(final int value) {
            this.value = value;
        }

        public int getValue() {
            return this.value;
        }

        /**
         * Linear lookup by stored number, overloading the enum's name-based valueOf; an unknown
         * number such as 8 throws IllegalArgumentException.
         */
        public static SortOrder valueOf(final int value) {
            final SortOrder[] values = SortOrder.values();
            for (SortOrder sortOrder : values) {
                if (sortOrder.getValue() == value) {
                    return sortOrder;
                }
            }
            throw new IllegalArgumentException("Unsupported Sort order: " + value);
        }
    }

    private SortOrder sortOrder = SortOrder.RSSI_ASC;
    private String matchString = "";
    private int rssi = RSSI_MAX_VALUE;

    @Override
    public boolean equals(final Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof ScanSettings)) {
            return false;
        }
        ScanSettings scanSettings = (ScanSettings) object;
        // matchString is dereferenced here, so it must not be null when compared.
        return sortOrder == scanSettings.sortOrder
                && rssi == scanSettings.rssi
                && matchString.equals(scanSettings.matchString);
    }

    public String getMatchString() {
        return matchString;
    }

    public int getRssi() {
        return rssi;
    }

    public SortOrder getSortOrder() {
        return sortOrder;
    }

    @Override
    public int hashCode() {
        return HashCodeBuilder
                .init()
                .append(sortOrder)
                .append(rssi)
                .append(matchString)
                .build();
    }

    public void setMatchString(final String matchString) {
        this.matchString = matchString;
    }

    public void setRssi(final int rssi) {
        // Accepts -127 through -10 inclusive; -5 or -128 fail the check before the field changes.
        SDKPreconditions
                .checkArgument(rssi >= RSSI_MAX_VALUE && rssi <= RSSI_MIN_VALUE,
                               "RSSI filter value must be between " + RSSI_MAX_VALUE + " and " + RSSI_MIN_VALUE);
        this.rssi = rssi;
    }

    public void setSortOrder(final SortOrder sortOrder) {
        SDKPreconditions.checkNotNull(sortOrder);
        this.sortOrder = sortOrder;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        final Bundle bundle = new Bundle();
        bundle.putInt(PARCELABLE_SORT_ORDER, sortOrder.getValue());
        bundle.putInt(PARCELABLE_RSSI, rssi);
        bundle.putString(MATCH_STRING, matchString);
        dest.writeBundle(bundle);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<ScanSettings> CREATOR = new Parcelable.Creator<ScanSettings>() {
        @Override
        public ScanSettings createFromParcel(final Parcel source) {
            final Bundle bundle = source.readBundle();
            final ScanSettings scanSettings = new ScanSettings();
            // A Bundle without the sort key yields 0, i.e. NAME_ASC; rssi and matchString fall
            // back to -127 and an empty string.
            scanSettings.sortOrder = SortOrder.valueOf(bundle.getInt(PARCELABLE_SORT_ORDER));
            // Fields are assigned directly, so the setRssi range check is not applied to parceled
            // values.
            scanSettings.rssi = bundle.getInt(PARCELABLE_RSSI, RSSI_MAX_VALUE);
            scanSettings.matchString = bundle.getString(MATCH_STRING, "");
            return scanSettings;
        }

        @Override
        public ScanSettings[] newArray(final int size) {
            return new ScanSettings[size];
        }
    };
}
