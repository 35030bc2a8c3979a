/*
 * Boolean item that is edited without a dialog, since createDialog throws. Its summary and display
 * value are both the string form of the current or default value, such as "true".
 */
package io.kontakt.installer_app.preview.common.viewmodel;

import com.kontakt.sdk.android.ble.exception.IllegalOperationException;

import io.kontakt.installer_app.preview.common.ui.BaseEditDialogFragment;
import io.kontakt.installer_app.preview.domain.validation.Validator;

public class BooleanViewModelItem extends BaseViewModelItem<Boolean> {

  public BooleanViewModelItem(ItemType type, int titleRes, Boolean defaultValue, Validator<Boolean> validator) {
    super(type, titleRes, defaultValue, validator);
  }

  @Override
  public BaseEditDialogFragment createDialog() {
    throw new IllegalOperationException("Boolean view model should not use dialog.");
  }

  @Override
  public String getSummary() {
    return getDisplayValue();
  }

  @Override
  public String getDisplayValue() {
    return String.valueOf(getValue());
  }
}
