/*
 * Base class for dialogs that edit a single view-model item. The host passes in the item and the
 * current shuffling state through setItem, and a ChangeCallback through setChangeCallback, before
 * showing the dialog. Subclasses read these protected fields, and the dialog window is requested
 * without a title bar.
 */
package io.kontakt.installer_app.preview.common.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.view.Window;

import androidx.appcompat.app.AppCompatDialog;

import io.kontakt.installer_app.common.ui.dialogs.BaseDialogFragment;
import io.kontakt.installer_app.preview.common.viewmodel.BaseViewModelItem;
import io.kontakt.installer_app.preview.domain.listener.ChangeCallback;

public abstract class BaseEditDialogFragment extends BaseDialogFragment {

  /**
   * Set by setItem before the dialog is shown; subclasses read and edit this item.
   */
  protected BaseViewModelItem<?> item;
  protected ChangeCallback changeCallback;
  protected boolean shufflingEnabled;

  public void setChangeCallback(ChangeCallback changeCallback) {
    this.changeCallback = changeCallback;
  }

  @SuppressLint("RestrictedApi")
  @Override
  public void setupDialog(Dialog dialog, int style) {
    super.setupDialog(dialog, style);
    ((AppCompatDialog) dialog).supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
  }

  public void setItem(BaseViewModelItem<?> item, boolean shufflingEnabled) {
    this.item = item;
    this.shufflingEnabled = shufflingEnabled;
  }
}
