/*
 * Item for transmit power, stored as the decimal string of a power level and edited by picking
 * from a list in an EditChoiceDialogFragment. The device model decides which levels are offered.
 * Each choice pairs TxPowerValue's value string with its display text, and the display value maps
 * the stored string back through TxPowerValue.
 */
package io.kontakt.installer_app.preview.common.viewmodel;

import com.kontakt.sdk.android.common.model.Model;

import io.kontakt.installer_app.R;
import io.kontakt.installer_app.preview.beacon.model.TxPowerValue;
import io.kontakt.installer_app.preview.common.ui.BaseEditDialogFragment;
import io.kontakt.installer_app.preview.common.ui.EditChoiceDialogFragment;
import io.kontakt.installer_app.preview.domain.validation.ValidatorsFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * Tx power configuration page.
 */
public class TxPowerViewModelItem extends BaseViewModelItem<String> {

  private final Model deviceModel;

  public TxPowerViewModelItem(int txPower, Model deviceModel) {
    super(ItemType.TX_POWER, R.string.devices_device_details_tx_power,
        String.valueOf(txPower), ValidatorsFactory.createAnyValidator());
    this.deviceModel = deviceModel;
  }

  @Override
  public BaseEditDialogFragment createDialog() {
    return EditChoiceDialogFragment.newInstance();
  }

  @Override
  public List<ChoiceAdapterItem> getChoices() {
    switch (deviceModel) {
      case SMART_BEACON:
      case USB_BEACON:
        return buildSmartBeaconChoices();
      case CARD_BEACON:
        return buildCardBeaconChoices();
      default:
        return buildDefaultChoices();
    }
  }

  @Override
  public String getSummary() {
    // The summary is the raw stored string, while getDisplayValue shows the TxPowerValue label.
    return getValue();
  }

  @Override
  public String getDisplayValue() {
    // Integer.parseInt throws NumberFormatException if the value is not a plain integer string.
    return TxPowerValue.fromValue(Integer.parseInt(getValue())).getDisplayValue();
  }

  private static List<ChoiceAdapterItem> buildSmartBeaconChoices() {
    List<ChoiceAdapterItem> items = new ArrayList<>();
    // Smart and USB beacons get levels 0 through 7, which makes eight choices.
    for (int power = 0; power <= 7; power++) {
      final TxPowerValue txPowerValue = TxPowerValue.fromValue(power);

      items.add(ChoiceAdapterItem.of(txPowerValue.getValueString(), txPowerValue.getDisplayValue()));
    }
    return items;
  }

  private static List<ChoiceAdapterItem> buildCardBeaconChoices() {
    List<ChoiceAdapterItem> items = new ArrayList<>();
    // Card beacons get only two levels: POWER_1 and POWER_6.
    items.add(ChoiceAdapterItem.of(TxPowerValue.POWER_1.getValueString(),
        TxPowerValue.POWER_1.getDisplayValue()));
    items.add(ChoiceAdapterItem.of(TxPowerValue.POWER_6.getValueString(),
        TxPowerValue.POWER_6.getDisplayValue()));
    return items;
  }

  private static List<ChoiceAdapterItem> buildDefaultChoices() {
    List<ChoiceAdapterItem> items = new ArrayList<>();
    // Other models get levels 1 through 7, which makes seven choices and leaves out level 0.
    for (int power = 1; power <= 7; power++) {
      final TxPowerValue txPowerValue = TxPowerValue.fromValue(power);

      items.add(ChoiceAdapterItem.of(txPowerValue.getValueString(), txPowerValue.getDisplayValue()));
    }
    return items;
  }

}
