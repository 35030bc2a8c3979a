/*
 * Immutable value-label pair for one selectable option. ofSingle uses the same string for both, so
 * the stored value is also the text shown.
 */
package io.kontakt.installer_app.preview.common.viewmodel;

public class ChoiceAdapterItem {

  private final String value;
  private final String label;

  private ChoiceAdapterItem(String value, String label) {
    this.value = value;
    this.label = label;
  }

  public static ChoiceAdapterItem ofSingle(String value) {
    return of(value, value);
  }

  public static ChoiceAdapterItem of(String value, String label) {
    return new ChoiceAdapterItem(value, label);
  }

  public String getValue() {
    return value;
  }

  public String getLabel() {
    return label;
  }
}
