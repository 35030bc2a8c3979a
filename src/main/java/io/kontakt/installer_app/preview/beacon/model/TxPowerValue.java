/*
 * Maps transmit power levels 0 to 7 to labels that show the level with its dBm figure. fromValue
 * scans the constants in order and throws IllegalArgumentException for any other number, so 8 or
 * -1 fails.
 */
package io.kontakt.installer_app.preview.beacon.model;

public enum TxPowerValue {

    POWER_0(0, "0 (-30dBm)"),
    POWER_1(1, "1 (-20dBm)"),
    POWER_2(2, "2 (-16dBm)"),
    POWER_3(3, "3 (-12dBm)"),
    POWER_4(4, "4 (-8dBm)"),
    POWER_5(5, "5 (-4dBm)"),
    POWER_6(6, "6 (0dBm)"),
    POWER_7(7, "7 (4dBm)");

    private int value;
    private String displayValue;

    TxPowerValue(int value, String displayValue) {
        this.value = value;
        this.displayValue = displayValue;
    }

    /**
     * Example: fromValue(6) returns POWER_6, whose label is "6 (0dBm)".
     */
    public static TxPowerValue fromValue(int value) {
        for (TxPowerValue type : values()) {
            if ((value == type.getValue())) {
                return type;
            }
        }
        throw new IllegalArgumentException("Not supported tx power");
    }

    public String getDisplayValue() {
        return displayValue;
    }

    public int getValue() {
        return value;
    }

    /**
     * Returns only the bare level, so POWER_3 gives "3" rather than its dBm label.
     */
    public String getValueString() {
        return String.valueOf(value);
    }
}
