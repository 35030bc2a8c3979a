/*
 * Plain JUnit tests of ConfigCreatorImpl.createConfig, which turns a model, a flag and a list of
 * view-model items into a Config. Only items whose value differs from their starting value are
 * written; unchanged ones leave their Config fields null. While the shuffling item is true,
 * proximity and namespace stay out even when changed, and they come back once shuffling is reset.
 * A list without a SHUFFLING item makes createConfig throw IllegalStateException, so every call
 * needs one.
 */
package io.kontakt.installer_app.preview.domain.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.kontakt.sdk.android.common.model.Config;
import com.kontakt.sdk.android.common.model.Model;

import io.kontakt.installer_app.preview.common.viewmodel.BaseViewModelItem;
import io.kontakt.installer_app.preview.common.viewmodel.BooleanViewModelItem;
import io.kontakt.installer_app.preview.common.viewmodel.ItemType;
import io.kontakt.installer_app.preview.common.viewmodel.StringViewModelItem;
import io.kontakt.installer_app.preview.domain.validation.ValidatorsFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import org.junit.Test;

/** The config written to a beacon holds only the settings the user changed. */
public class ConfigCreatorImplTest {

  private static final String PROXIMITY = "f7826da6-4fa2-4e98-8024-bc5b71e0893e";
  private static final String NEW_PROXIMITY = "00000000-1111-2222-3333-444444444444";

  /**
   * Built with null; only createConfig is called, and it must not use that dependency.
   */
  private final ConfigCreatorImpl creator = new ConfigCreatorImpl(null);

  private static StringViewModelItem item(ItemType type, String value) {
    // The any-validator accepts every value, so no setValue here is refused.
    return new StringViewModelItem(type, 0, value, ValidatorsFactory.<String>createAnyValidator());
  }

  private static BooleanViewModelItem shuffling(boolean value) {
    return new BooleanViewModelItem(ItemType.SHUFFLING, 0, value, ValidatorsFactory.<Boolean>createAnyValidator());
  }

  @Test
  public void onlyChangedItemsAreWritten() {
    StringViewModelItem name = item(ItemType.BLUETOOTH_NAME, "Kontakt");
    StringViewModelItem major = item(ItemType.MAJOR, "1");
    StringViewModelItem minor = item(ItemType.MINOR, "2");
    // name and major are changed and minor is not, so minor must come out null.
    name.setValue("Hall");
    major.setValue("7");

    Config config = creator.createConfig(Model.BEACON_PRO, true,
        new ArrayList<BaseViewModelItem>(Arrays.asList(name, major, minor, shuffling(false))));

    assertEquals("Hall", config.getName());
    // The string "7" is written as the Integer 7.
    assertEquals(Integer.valueOf(7), config.getMajor());
    assertNull(config.getMinor());
    assertNull(config.getShuffled());
  }

  @Test
  public void shufflingKeepsProximityAndNamespaceOut() {
    StringViewModelItem proximity = item(ItemType.PROXIMITY, PROXIMITY);
    StringViewModelItem namespace = item(ItemType.NAMESPACE, "f7826da6bc5b71e0893e");
    proximity.setValue(NEW_PROXIMITY);
    namespace.setValue("0123456789abcdef0123");
    BooleanViewModelItem shuffling = shuffling(false);
    // Turning shuffling on is itself a change, so getShuffled comes out TRUE.
    shuffling.setValue(true);
    List<BaseViewModelItem> items = new ArrayList<>(Arrays.asList(proximity, namespace, shuffling));

    Config shuffled = creator.createConfig(Model.BEACON_PRO, true, items);

    assertNull(shuffled.getProximity());
    assertNull(shuffled.getNamespace());
    assertEquals(Boolean.TRUE, shuffled.getShuffled());

    // reset puts shuffling back to false, so the same changed items now produce a config with
    // proximity and namespace.
    shuffling.reset();
    Config plain = creator.createConfig(Model.BEACON_PRO, true, items);

    // Proximity is written as a UUID parsed from the item's string.
    assertEquals(UUID.fromString(NEW_PROXIMITY), plain.getProximity());
    assertEquals("0123456789abcdef0123", plain.getNamespace());
  }

  @Test(expected = IllegalStateException.class)
  public void itemsWithoutShufflingAreRefused() {
    // A single MAJOR item and no SHUFFLING item.
    creator.createConfig(Model.BEACON_PRO, true,
        new ArrayList<BaseViewModelItem>(Arrays.asList(item(ItemType.MAJOR, "1"))));
  }
}
