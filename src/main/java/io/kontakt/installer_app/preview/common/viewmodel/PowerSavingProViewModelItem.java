/*
 * Item whose value is a PowerSaving, edited through PowerSavingChoiceDialogFragment, which writes
 * its result back with setValue on OK. The protected constructor gives no type, title, default or
 * validator, so getValue returns null until a value is set. Summary and display value are empty.
 */
package io.kontakt.installer_app.preview.common.viewmodel;

import com.kontakt.sdk.android.common.model.PowerSaving;

import io.kontakt.installer_app.preview.common.ui.BaseEditDialogFragment;
import io.kontakt.installer_app.preview.common.ui.PowerSavingChoiceDialogFragment;

import java.util.Collections;
import java.util.List;

/**
 * Extension to PowerSaving used for devices supporting PowerSaving Pro.
 */
public class PowerSavingProViewModelItem extends BaseViewModelItem<PowerSaving> {

  protected PowerSavingProViewModelItem() {
    super(null, 0, null, null);
  }

  @Override
  public BaseEditDialogFragment createDialog() {
    return PowerSavingChoiceDialogFragment.newInstance();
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
