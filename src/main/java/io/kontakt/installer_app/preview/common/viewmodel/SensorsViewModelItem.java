/*
 * Item whose value is the DeviceWrapper passed in, under item type SENSORS_READINGS with the
 * sensors title. createDialog throws IllegalStateException, so callers must not open an editor for
 * it. It offers no choices and returns empty summary and display text.
 */
package io.kontakt.installer_app.preview.common.viewmodel;

import io.kontakt.installer_app.R;
import io.kontakt.installer_app.common.model.DeviceWrapper;
import io.kontakt.installer_app.preview.common.ui.BaseEditDialogFragment;
import io.kontakt.installer_app.preview.domain.validation.ValidatorsFactory;

import java.util.Collections;
import java.util.List;

/**
 * Special item to represent sensors readings.
 */
public class SensorsViewModelItem extends BaseViewModelItem<DeviceWrapper> {

  public SensorsViewModelItem(DeviceWrapper deviceWrapper) {
    // The wrapper is the default value, so getValue returns it until setValue replaces it.
    super(ItemType.SENSORS_READINGS, R.string.devices_sensors,
        deviceWrapper, ValidatorsFactory.createAnyValidator());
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
