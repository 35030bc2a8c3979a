/*
 * Tests the JSON round trip of PercentageValue and what loadFromJson does with bad input. Each
 * reset test starts from preset values, so a result of zero can only come from loadFromJson
 * clearing them. Null and unparsable text reset both values to 0. A missing key resets only its
 * own value, and toJson output read back gives the same two numbers.
 */
package com.instabug.library.percentagefeatures;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PercentageValueTest {

    /**
     * Nonzero values on both sides, chosen so that a reset to zero is visible in the assertions.
     */
    private static PercentageValue preset() {
        PercentageValue v = new PercentageValue();
        v.setBeValue(0.4);
        v.setSdkValue(0.2);
        return v;
    }

    @Test
    public void nullJsonResetsBothValues() {
        PercentageValue v = preset();
        v.loadFromJson(null);
        assertEquals(0.0, v.getBeValue(), 0.0);
        assertEquals(0.0, v.getSdkValue(), 0.0);
    }

    @Test
    public void malformedJsonResetsBothValues() {
        PercentageValue v = preset();
        v.loadFromJson("not json");
        assertEquals(0.0, v.getBeValue(), 0.0);
        assertEquals(0.0, v.getSdkValue(), 0.0);
    }

    @Test
    public void missingKeyDefaultsToZero() {
        PercentageValue v = preset();
        // Only be_value is present, so the SDK value must drop to 0 rather than keep its preset
        // 0.2.
        v.loadFromJson("{\"be_value\":0.75}");
        assertEquals(0.75, v.getBeValue(), 0.0);
        assertEquals(0.0, v.getSdkValue(), 0.0);
    }

    @Test
    public void jsonRoundTripKeepsValues() {
        PercentageValue copy = new PercentageValue();
        copy.loadFromJson(preset().toJson());
        assertEquals(0.4, copy.getBeValue(), 0.0);
        assertEquals(0.2, copy.getSdkValue(), 0.0);
    }
}
