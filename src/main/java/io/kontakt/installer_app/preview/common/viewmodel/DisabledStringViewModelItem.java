/*
 * String item that always reports itself as disabled, whatever setEnabled stored. Its dialog is an
 * EditDialogFragment created with true, the same flag StringViewModelItem passes as
 * shufflingEnabled. Summary and display both show the current or default value.
 */
package io.kontakt.installer_app.preview.common.viewmodel;

import io.kontakt.installer_app.preview.common.ui.BaseEditDialogFragment;
import io.kontakt.installer_app.preview.common.ui.EditDialogFragment;
import io.kontakt.installer_app.preview.domain.validation.Validator;

public class DisabledStringViewModelItem extends BaseViewModelItem<String> {

  public DisabledStringViewModelItem(ItemType type, int titleRes, String defaultValue, Validator<String> validator) {
    super(type, titleRes, defaultValue, validator);
  }

  @Override
  public BaseEditDialogFragment createDialog() {
    return EditDialogFragment.newInstance(true);
  }

  @Override
  public String getSummary() {
    return getValue();
  }

  @Override
  public String getDisplayValue() {
    return getValue();
  }

  @Override
  public boolean isEnabled() {
    return false;
  }
}
