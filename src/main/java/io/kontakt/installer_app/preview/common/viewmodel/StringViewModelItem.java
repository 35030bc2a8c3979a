/*
 * Editable text item whose summary and display value are both the current or default value. Its
 * dialog is an EditDialogFragment given the shufflingEnabled flag, which the four-argument
 * constructor sets to true.
 */
package io.kontakt.installer_app.preview.common.viewmodel;

import io.kontakt.installer_app.preview.common.ui.BaseEditDialogFragment;
import io.kontakt.installer_app.preview.common.ui.EditDialogFragment;
import io.kontakt.installer_app.preview.domain.validation.Validator;

public class StringViewModelItem extends BaseViewModelItem<String> {

  private final boolean shufflingEnabled;

  public StringViewModelItem(ItemType type, int titleRes, String defaultValue, Validator<String> validator) {
    // Shuffling is enabled when the flag is not given.
    this(type, titleRes, defaultValue, validator, true);
  }

  public StringViewModelItem(ItemType type, int titleRes, String defaultValue, Validator<String> validator,
      boolean shufflingEnabled) {
    super(type, titleRes, defaultValue, validator);
    this.shufflingEnabled = shufflingEnabled;
  }

  @Override
  public BaseEditDialogFragment createDialog() {
    return EditDialogFragment.newInstance(shufflingEnabled);
  }

  @Override
  public String getSummary() {
    return getValue();
  }

  @Override
  public String getDisplayValue() {
    return getValue();
  }
}
