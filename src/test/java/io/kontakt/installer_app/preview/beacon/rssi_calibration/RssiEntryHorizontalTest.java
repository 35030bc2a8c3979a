/*
 * Robolectric tests for the RssiEntryHorizontal view. setEntry(6, -59) shows the power level label
 * in keyText and the value through getValue. Each change to the valueText field updates getValue
 * and isValueAcceptable and calls the change listener once. Accepted input is an integer from -127
 * to 0; empty text or a lone minus sign is rejected.
 */
package io.kontakt.installer_app.preview.beacon.rssi_calibration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * One RSSI calibration entry: the power level it belongs to and the value typed for it.
 */
@RunWith(RobolectricTestRunner.class)
public class RssiEntryHorizontalTest {

  private RssiEntryHorizontal entry;
  /**
   * Counts listener calls; the listener is set after setEntry, so filling in the starting value is
   * not counted.
   */
  private int changes;

  @Before
  public void setUp() {
    entry = new RssiEntryHorizontal(RuntimeEnvironment.getApplication());
    entry.setEntry(6, -59);
    entry.setOnChangeListener(() -> changes++);
  }

  /**
   * Replaces the whole text of the field at once; each call counts as one edit, as
   * everyEditNotifiesTheListener shows.
   */
  private void type(String text) {
    ((EditText) entry.findViewById(io.kontakt.installer_app.R.id.valueText)).setText(text);
  }

  @Test
  public void showsThePowerLevelAndTheCalibratedValue() {
    assertEquals("6 (0dBm)", ((TextView) entry.findViewById(io.kontakt.installer_app.R.id.keyText)).getText().toString());
    assertEquals(-59, entry.getValue());
    assertTrue(entry.isValueAcceptable());
  }

  @Test
  public void acceptsValuesFromMinus127To0() {
    type("-127");
    assertTrue(entry.isValueAcceptable());
    type("0");
    assertTrue(entry.isValueAcceptable());
    // -128 and 1 lie just outside each end, so both bounds are inclusive only at -127 and 0.
    type("-128");
    assertFalse(entry.isValueAcceptable());
    type("1");
    assertFalse(entry.isValueAcceptable());
  }

  @Test
  public void rejectsAnEmptyValueOrALoneMinus() {
    type("");
    assertFalse(entry.isValueAcceptable());
    type("-");
    assertFalse(entry.isValueAcceptable());
  }

  @Test
  public void everyEditNotifiesTheListener() {
    type("-60");
    type("-61");

    // Two edits give exactly two calls; setEntry ran before the listener was set and adds none.
    assertEquals(2, changes);
    assertEquals(-61, entry.getValue());
  }
}
