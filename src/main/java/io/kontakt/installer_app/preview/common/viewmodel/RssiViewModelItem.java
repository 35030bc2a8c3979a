/*
 * Item holding a list of integers for the 0 m or 1 m RSSI setting. It opens no dialog, offers no
 * choices and shows empty summary and display text.
 */
package io.kontakt.installer_app.preview.common.viewmodel;

import io.kontakt.installer_app.R;
import io.kontakt.installer_app.preview.common.ui.BaseEditDialogFragment;
import io.kontakt.installer_app.preview.domain.validation.ValidatorsFactory;

import java.util.Collections;
import java.util.List;

public class RssiViewModelItem extends BaseViewModelItem<List<Integer>> {

  public enum Type {
    RSSI_0M(0),
    RSSI_1M(1);

    /**
     * Numeric form of each type: 0 or 1.
     */
    private int value;

    Type(int value) {
      this.value = value;
    }

    public int getValue() {
      return value;
    }
  }

  public RssiViewModelItem(Type type, List<Integer> defaultValue) {
    // Type RSSI_0M selects item type RSSI_0M and its title; any other type, which here means
    // RSSI_1M, selects the 1 m pair.
    super(type == Type.RSSI_0M ? ItemType.RSSI_0M : ItemType.RSSI_1M,
        type == Type.RSSI_0M ? R.string.devices_rssi_0m: R.string.devices_rssi_1m, defaultValue, ValidatorsFactory.createAnyValidator());
  }

  @Override
  public BaseEditDialogFragment createDialog() {
    throw new IllegalStateException("This item should not create dialog");
  }

  @Override
  public List<ChoiceAdapterItem> getChoices() {
    return Collections.emptyList();
  }

  @Override
  public String getSummary() {
    return "";
  }

  @Override
  public String getDisplayValue() {
    return "";
  }
}
