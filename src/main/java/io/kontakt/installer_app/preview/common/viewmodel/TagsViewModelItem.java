/*
 * Item for tag input under item type TAGS. It starts from an empty default and accepts any value
 * through createAnyValidator. It opens no dialog, because createDialog throws
 * IllegalStateException, offers no choices and returns empty summary and display text.
 */
package io.kontakt.installer_app.preview.common.viewmodel;

import io.kontakt.installer_app.R;
import io.kontakt.installer_app.preview.common.ui.BaseEditDialogFragment;
import io.kontakt.installer_app.preview.domain.validation.ValidatorsFactory;

import java.util.Collections;
import java.util.List;

/**
 * Special item to represent tags input.
 */
public class TagsViewModelItem extends BaseViewModelItem<String> {

  public TagsViewModelItem() {
    super(ItemType.TAGS, R.string.devices_tags, "", ValidatorsFactory.createAnyValidator());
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
