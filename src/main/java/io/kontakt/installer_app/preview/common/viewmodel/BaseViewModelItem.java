package io.kontakt.installer_app.preview.common.viewmodel;

import io.kontakt.installer_app.preview.common.ui.BaseEditDialogFragment;
import io.kontakt.installer_app.preview.domain.validation.Validator;

import java.util.Collections;
import java.util.List;

/**
 * Base class for all view model items holding configuration value of the device. It contains information about the
 * type of the item, its title resource, default and current value, validator and also has appropriate setter.
 *
 * <p> View model items should be populated in order to hold value which is updated after user enters change.
 * Also view model item determines if value was changed.
 */
public abstract class BaseViewModelItem<T> {

  private final ItemType type;
  private final int titleRes;
  protected final T defaultValue;
  protected final Validator<T> validator;

  /**
   * Null means no user value has been set, so getValue falls back to defaultValue.
   */
  private T value;
  /**
   * Both flags start as true until a setter changes them.
   */
  private boolean enabled = true;
  private boolean selectable = true;

  public BaseViewModelItem(ItemType type, int titleRes, T defaultValue, Validator<T> validator) {
    this.type = type;
    this.titleRes = titleRes;
    this.defaultValue = defaultValue;
    this.validator = validator;
  }

  /**
   * Creates a dialog which is appropriate for a certain page.
   *
   * @return BaseEditDialogFragment
   */
  public abstract BaseEditDialogFragment createDialog();

  /**
   * Called to retrieve available choices in case of setting configuration of predefined values.
   *
   * @return items list.
   */
  public List<ChoiceAdapterItem> getChoices() {
    return Collections.emptyList();
  }

  /**
   * Called to retrieve string which should be shown as a subtitle.
   *
   * @return subtitle.
   */
  public abstract String getSummary();

  /**
   * Called to retrieve string which should be shown as a value.
   *
   * @return value.
   */
  public abstract String getDisplayValue();

  public ItemType getType() {
    return type;
  }

  public int getTitleRes() {
    return titleRes;
  }

  public T getValue() {
    return value == null ? defaultValue : value;
  }

  public Validator<T> getValidator() {
    return validator;
  }

  public boolean hasChanged() {
    // True only after setValue with a value that differs from the default. Setting a value equal
    // to the default, or calling reset, gives false. This needs a non-null defaultValue once a
    // value is set.
    return value != null && !defaultValue.equals(value);
  }

  public boolean isEnabled() {
    return enabled;
  }

  public boolean isSelectable() {
    return selectable;
  }

  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }

  public void setValue(T value) {
    this.value = value;
  }

  public void setSelectable(boolean selectable) {
    this.selectable = selectable;
  }

  /**
   * Resets selected value.
   */
  public void reset() {
    // After this, getValue returns the default again.
    this.value = null;
  }
}
