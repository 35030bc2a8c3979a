/*
 * Shows a dialog with a single text field for editing the inherited item's value. The keyboard
 * type is set from the item's type, and the entry is checked with the item's validator before it
 * is stored. newInstance records the single-line flag in the arguments, and onCreateDialog binds
 * the views. onActivityCreated fills and configures those views and raises the keyboard, and
 * onClick validates the text on OK, writes it back and notifies changeCallback.
 */
package io.kontakt.installer_app.preview.common.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;

import butterknife.Bind;
import butterknife.ButterKnife;

import io.kontakt.installer_app.R;
import io.kontakt.installer_app.common.ui.views.text.KontaktEditText;
import io.kontakt.installer_app.preview.common.viewmodel.ItemType;
import io.kontakt.installer_app.preview.common.viewmodel.StringViewModelItem;

public class EditDialogFragment extends BaseEditDialogFragment implements
    DialogInterface.OnClickListener {

  @Bind(R.id.title) TextView title;
  @Bind(R.id.kontaktEditText) KontaktEditText kontaktEditText;

  public static EditDialogFragment newInstance(boolean singleLine) {
    Bundle bundle = new Bundle();
    bundle.putBoolean("SINGLE_LINE", singleLine);
    EditDialogFragment fragment = new EditDialogFragment();
    fragment.setArguments(bundle);
    return fragment;
  }

  /**
   * Maps the item type to a keyboard class: the listed text types get free text, the listed
   * numeric types get digits only, and TEMPERATURE_OFFSET also allows a minus sign. Any other type
   * falls back to plain text.
   */
  private void setupInputType() {
    final ItemType type = item.getType();
    switch (type) {
      case BLUETOOTH_NAME:
      case PROXIMITY:
      case ALIAS:
      case NAMESPACE:
      case INSTANCE:
      case URL:
        kontaktEditText.setInputType(InputType.TYPE_CLASS_TEXT);
        break;

      case API_VERSION:
      case ADVERTISING:
      case TX_POWER:
      case MAJOR:
      case MINOR:
        kontaktEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        break;

      case TEMPERATURE_OFFSET:
        kontaktEditText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);
        break;

      default:
        kontaktEditText.setInputType(InputType.TYPE_CLASS_TEXT);
        break;
    }
  }

  @Override public AppCompatDialog onCreateDialog(Bundle savedInstanceState) {
    View customView = View.inflate(getContext(), R.layout.dialog_edit_details, null);
    ButterKnife.bind(this, customView);

    return new AlertDialog.Builder(getContext(), getTheme())
        .setPositiveButton(R.string.ok, this)
        .setNegativeButton(R.string.cancel, this)
        .setView(customView)
        .create();
  }

  @Override public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // The field starts from the display value, while OK stores whatever text is in the field at
    // that time.
    final String value = item.getDisplayValue();
    title.setText(item.getTitleRes());
    kontaktEditText.setText(value);
    kontaktEditText.setValidator(item.getValidator());
    // Puts the cursor after the existing text, so typing adds to the end instead of replacing the
    // value.
    kontaktEditText.setSelection(kontaktEditText.getText().length());
    setupInputType();
    // Defaults to single-line when the arguments lack the flag.
    final boolean isSingleLine = getArguments().getBoolean("SINGLE_LINE", true);
    kontaktEditText.setSingleLine(isSingleLine);
    kontaktEditText.disableTextSelection();

    //show the keyboard when the dialog opens
    getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
  }

  @Override public void onClick(DialogInterface dialogInterface, int which) {
    if (DialogInterface.BUTTON_POSITIVE == which) {
      // If validation fails, the item stays unchanged and no callback fires, although the
      // AlertDialog still closes on the button press.
      final boolean isValidated = kontaktEditText.validate();

      if (isValidated) {
        // The cast requires the edited item to be a StringViewModelItem.
        StringViewModelItem changeItem = (StringViewModelItem) item;
        final String value = kontaktEditText.getText().toString();
        changeItem.setValue(value);
        changeCallback.onChanged();
      }
    }
  }
}
