/*
 * Plain JUnit tests of view-model items. A StringViewModelItem for MAJOR starts at "100", counts
 * as changed only while its value differs from that start, and reset returns it there. A
 * TxPowerViewModelItem offers level choices whose set depends on the device model. Setting a
 * choice's value updates the item's summary and display label.
 */
package io.kontakt.installer_app.preview.common.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.kontakt.sdk.android.common.model.Model;

import io.kontakt.installer_app.preview.domain.validation.ValidatorsFactory;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** An edited setting counts as changed only while its value differs from the device's. */
public class ViewModelItemChangeTest {

  private static StringViewModelItem majorItem() {
    // Starts at "100" with a range validator from 0 to 0xFFFF (65535).
    return new StringViewModelItem(ItemType.MAJOR, 0, "100", ValidatorsFactory.createRangeValidator(0, 0xFFFF));
  }

  @Test
  public void itemIsChangedOnlyWhileItsValueDiffersFromTheDefault() {
    StringViewModelItem item = majorItem();
    assertFalse(item.hasChanged());

    item.setValue("200");
    assertTrue(item.hasChanged());
    assertEquals("200", item.getValue());

    // Setting the starting value again clears the change, so hasChanged compares values rather
    // than recording that setValue was called.
    item.setValue("100");
    assertFalse(item.hasChanged());
  }

  @Test
  public void resetGoesBackToTheDefault() {
    StringViewModelItem item = majorItem();
    item.setValue("200");

    item.reset();

    assertFalse(item.hasChanged());
    assertEquals("100", item.getDisplayValue());
  }

  @Test
  public void txPowerChoiceCarriesTheLevelAndShowsItsPower() {
    TxPowerViewModelItem item = new TxPowerViewModelItem(3, Model.BEACON_PRO);

    List<ChoiceAdapterItem> choices = item.getChoices();
    // Index 5 is level 6 because the BEACON_PRO choices start at level 1, as
    // txPowerLevelsDependOnTheModel lists.
    ChoiceAdapterItem level6 = choices.get(5);
    assertEquals("6", level6.getValue());
    assertEquals("6 (0dBm)", level6.getLabel());

    // The edit dialog writes a choice's value back into the item.
    item.setValue(level6.getValue());
    assertTrue(item.hasChanged());
    // The summary holds the bare level, while the display value adds the power in dBm.
    assertEquals("6", item.getSummary());
    assertEquals("6 (0dBm)", item.getDisplayValue());
  }

  @Test
  public void txPowerLevelsDependOnTheModel() {
    // SMART_BEACON offers all eight levels, CARD_BEACON only 1 and 6, and BEACON_PRO 1 to 7.
    assertEquals(levels(Model.SMART_BEACON), listOf("0", "1", "2", "3", "4", "5", "6", "7"));
    assertEquals(levels(Model.CARD_BEACON), listOf("1", "6"));
    assertEquals(levels(Model.BEACON_PRO), listOf("1", "2", "3", "4", "5", "6", "7"));
  }

  private static List<String> levels(Model model) {
    List<String> values = new ArrayList<>();
    // The current level 1 is only needed to build the item; here the choice list varies with the
    // model alone.
    for (ChoiceAdapterItem choice : new TxPowerViewModelItem(1, model).getChoices()) {
      values.add(choice.getValue());
    }
    return values;
  }

  /**
   * Builds an ArrayList so assertEquals compares it element by element with the list from levels.
   */
  private static List<String> listOf(String... values) {
    List<String> list = new ArrayList<>();
    for (String value : values) {
      list.add(value);
    }
    return list;
  }
}
