/*
 * Item for the set of packet types a device broadcasts, edited in a PacketChoiceDialogFragment
 * built from the device model and the firmware version. getChoices offers packet short names
 * filtered by what the model supports. The display value turns the current or default packets into
 * a short-name list.
 */
package io.kontakt.installer_app.preview.common.viewmodel;

import com.kontakt.sdk.android.ble.util.DeviceUtils;
import com.kontakt.sdk.android.common.model.Model;
import com.kontakt.sdk.android.common.model.PacketType;

import io.kontakt.installer_app.R;
import io.kontakt.installer_app.common.utils.DeviceUtilsWrapper;
import io.kontakt.installer_app.common.utils.PacketTypeUtils;
import io.kontakt.installer_app.preview.common.ui.BaseEditDialogFragment;
import io.kontakt.installer_app.preview.common.ui.PacketChoiceDialogFragment;
import io.kontakt.installer_app.preview.domain.validation.ValidatorsFactory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Packets configuration page.
 */
public class PacketsViewModelItem extends BaseViewModelItem<Collection<PacketType>> {

  /**
   * Drives both the choices offered and the dialog.
   */
  private final Model deviceModel;
  /**
   * Passed only to the dialog.
   */
  private final String firmwareVersion;

  public PacketsViewModelItem(Collection<PacketType> packets, Model deviceModel, String firmwareVersion) {
    super(ItemType.PACKETS, R.string.devices_device_packets, packets, ValidatorsFactory.createAnyValidator());
    this.deviceModel = deviceModel;
    this.firmwareVersion = firmwareVersion;
    setEnabled(true);
  }

  @Override
  public BaseEditDialogFragment createDialog() {
    return PacketChoiceDialogFragment.newInstance(firmwareVersion, deviceModel);
  }

  @Override
  public List<ChoiceAdapterItem> getChoices() {

    // Choices are added in a fixed order, each by short name, with the same text used as value and
    // label.
    List<ChoiceAdapterItem> items = new ArrayList<>();

    if (DeviceUtilsWrapper.canTransmitBaseFrames(deviceModel)) {
      items.add(ChoiceAdapterItem.ofSingle(PacketType.KONTAKT.getShortName()));
      items.add(ChoiceAdapterItem.ofSingle(PacketType.KONTAKT_LOCATION.getShortName()));
    }

    if (DeviceUtilsWrapper.supportsTelemetry(deviceModel)) {
      items.add(ChoiceAdapterItem.ofSingle(PacketType.KONTAKT_TLM.getShortName()));
    }

    // iBeacon is the only packet offered for every model.
    items.add(ChoiceAdapterItem.ofSingle(PacketType.IBEACON.getShortName()));

    if (DeviceUtils.hasButtonFeature(deviceModel)) {
      items.add(ChoiceAdapterItem.ofSingle(PacketType.BUTTON_IBEACON.getShortName()));
    }

    // Example: a model that passes only the base-frame check and this one gets eight choices:
    // Kontakt, Kontakt location, iBeacon and the five Eddystone types.
    if (DeviceUtilsWrapper.isNotNanoOrLanyard(deviceModel)) {
      items.add(ChoiceAdapterItem.ofSingle(PacketType.EDDYSTONE_UID.getShortName()));
      items.add(ChoiceAdapterItem.ofSingle(PacketType.EDDYSTONE_URL.getShortName()));
      items.add(ChoiceAdapterItem.ofSingle(PacketType.EDDYSTONE_TLM.getShortName()));
      items.add(ChoiceAdapterItem.ofSingle(PacketType.EDDYSTONE_EID.getShortName()));
      items.add(ChoiceAdapterItem.ofSingle(PacketType.EDDYSTONE_ETLM.getShortName()));
    }

    if (DeviceUtilsWrapper.isPortalBeamModel(deviceModel)) {
      items.add(ChoiceAdapterItem.ofSingle(PacketType.PEOPLE_DETECTION_FRAME.getShortName()));
    }

    return items;
  }

  @Override
  public String getSummary() {
    return getDisplayValue();
  }

  @Override
  public String getDisplayValue() {
    // Uses the current value, or the constructor's packets when nothing has been set.
    return PacketTypeUtils.toShortNameList((Collection) getValue());
  }
}
