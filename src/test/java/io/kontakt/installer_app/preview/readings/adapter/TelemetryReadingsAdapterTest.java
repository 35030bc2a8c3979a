/*
 * Runs TelemetryReadingsAdapter under Robolectric. Each test passes TelemetryReadings snapshots to
 * updateReadings, then creates and binds a ViewHolder by hand to read one cell's name, value and
 * image views. Successive snapshots are merged into the cells already shown rather than replacing
 * them, and the item count is rounded up to an even number with an empty cell. The position cell
 * shows a rotated image instead of text.
 */
package io.kontakt.installer_app.preview.readings.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.kontakt.sdk.android.ble.spec.Acceleration;
import com.kontakt.sdk.android.common.model.Model;

import io.kontakt.installer_app.R;
import io.kontakt.installer_app.preview.readings.model.TelemetryReadings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The readings grid: cells in order of first arrival, two per row, and the position as an icon. */
@RunWith(RobolectricTestRunner.class)
public class TelemetryReadingsAdapterTest {

  private TelemetryReadingsAdapter adapter;

  @Before
  public void setUp() {
    // A fresh adapter per test, so no readings carry over between tests.
    adapter = new TelemetryReadingsAdapter(RuntimeEnvironment.getApplication());
  }

  /**
   * Creates a holder with view type 0 inside a throwaway FrameLayout parent and binds one
   * position, so a cell can be inspected without a RecyclerView.
   */
  private TelemetryReadingsAdapter.ViewHolder bind(int position) {
    FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
    TelemetryReadingsAdapter.ViewHolder holder = adapter.onCreateViewHolder(parent, 0);
    adapter.onBindViewHolder(holder, position);
    return holder;
  }

  /**
   * Reads the text of one view inside the bound cell.
   */
  private static String text(TelemetryReadingsAdapter.ViewHolder holder, int id) {
    return ((TextView) holder.itemView.findViewById(id)).getText().toString();
  }

  @Test
  public void anOddNumberOfReadingsIsPaddedToFillTheRow() {
    adapter.updateReadings(new TelemetryReadings.Builder(Model.BEACON_PRO)
        .setDeviceName("Ab12").setRssi(-60).setBatteryLevel(87).build());

    // Name, RSSI and battery make three cells; a fourth cell pads the last row of two.
    assertEquals(4, adapter.getItemCount());
    // The padding cell has an empty name.
    assertEquals("", text(bind(3), R.id.device_readings_item_name));
  }

  @Test
  public void laterReadingsAreAppendedAndMissingOnesKeepTheirValue() {
    // Every snapshot names the device, as the scanner builds them.
    adapter.updateReadings(new TelemetryReadings.Builder(Model.BEACON_PRO)
        .setDeviceName("Ab12").setRssi(-60).setBatteryLevel(87).build());
    // This snapshot has no battery level and adds a temperature.
    adapter.updateReadings(new TelemetryReadings.Builder(Model.BEACON_PRO)
        .setDeviceName("Ab12").setRssi(-70).setTemperature(21).build());

    // Still four: name, RSSI, battery and the new temperature, so the battery cell is kept and no
    // padding is needed.
    assertEquals(4, adapter.getItemCount());
    // The device name is the first cell's value.
    assertEquals("Ab12", text(bind(0), R.id.device_readings_item_value));
    // The RSSI cell keeps its place at index 1 but shows the newer -70; contains is used because
    // the value text may carry more than the number.
    assertTrue(text(bind(1), R.id.device_readings_item_value).contains("-70"));
    // Temperature, first seen in the second snapshot, is appended at index 3 after the cells that
    // already existed.
    assertEquals(RuntimeEnvironment.getApplication().getString(R.string.temperature_label),
        text(bind(3), R.id.device_readings_item_name));
  }

  @Test
  public void positionIsShownAsARotatedIcon() {
    // z = -60 is in range and negative, which resolves to the reversed horizontal position; the
    // position cell is index 2, after name and RSSI.
    adapter.updateReadings(new TelemetryReadings.Builder(Model.BEACON_PRO)
        .setDeviceName("Ab12").setRssi(-60).setAcceleration(new Acceleration(0, 0, -60)).build());

    TelemetryReadingsAdapter.ViewHolder holder = bind(2);
    ImageView image = holder.itemView.findViewById(R.id.device_readings_item_image);

    assertEquals(View.VISIBLE, image.getVisibility());
    // In a position cell the value text is hidden, leaving only the image.
    assertEquals(View.GONE, holder.itemView.findViewById(R.id.device_readings_item_value).getVisibility());
    // A delta of 0 means the rotation must be exactly 90.
    assertEquals(90f, image.getRotation(), 0f);
  }
}
