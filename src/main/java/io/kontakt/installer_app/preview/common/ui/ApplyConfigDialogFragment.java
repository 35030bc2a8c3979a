/*
 * Shows a confirmation dialog that lists the properties of a pending Config and hands that Config
 * to a callback when the user confirms. newInstance stores the Config in the fragment arguments
 * under "pending_config". onCreateDialog reads it back, turns it into a key/value map and fills
 * one tagged ConfigPropertyView for each entry whose value is not null. onClick reads the Config
 * again for the positive button. Both buttons dismiss the dialog, and the Config reaches the
 * callback only if setCallback was called beforehand.
 */
package io.kontakt.installer_app.preview.common.ui;

import android.content.DialogInterface;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.kontakt.sdk.android.common.model.Config;

import io.kontakt.installer_app.R;
import io.kontakt.installer_app.common.ui.dialogs.BaseDialogFragment;
import io.kontakt.installer_app.common.utils.ConfigUtils;

import java.util.Map;

public class ApplyConfigDialogFragment extends BaseDialogFragment implements DialogInterface.OnClickListener {

  /**
   * Kept in a plain field, not in the arguments, so after the fragment is recreated it is null
   * until set again, and a positive click then only dismisses.
   */
  private Callback callback;

  public static ApplyConfigDialogFragment newInstance(Config config) {
    ApplyConfigDialogFragment instance = new ApplyConfigDialogFragment();
    Bundle args = new Bundle();
    // Arguments survive fragment recreation, which is why the Config is kept here instead of in a
    // field.
    args.putParcelable("pending_config", config);
    instance.setArguments(args);

    return instance;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    // Only the positive button forwards the Config; the negative button just falls through to
    // dismiss.
    if (which == AlertDialog.BUTTON_POSITIVE) {
      if (callback != null) {
        Config config = getArguments().getParcelable("pending_config");
        if (config != null) {
          callback.onConfigApply(config);
        }
      }
    }

    dismiss();
  }

  @Override
  public void onDestroyView() {
    ButterKnife.unbind(this);
    super.onDestroyView();
  }

  @Override
  public void onResume() {
    super.onResume();
    Window window = getDialog().getWindow();
    if (window != null) {
      Display display = window.getWindowManager().getDefaultDisplay();
      Point size = new Point();
      display.getSize(size);
      // The dialog takes 90% of the display width, e.g. 972 pixels on a display 1080 pixels wide;
      // its height follows the content.
      int width = (int) (size.x * 0.9);
      int height = ViewGroup.LayoutParams.WRAP_CONTENT;
      window.setLayout(width, height);
      window.setGravity(Gravity.CENTER);
    }
  }

  @Override
  public AppCompatDialog onCreateDialog(Bundle savedInstanceState) {
    FragmentActivity activityContext = getActivity();
    View configView = View.inflate(getContext(), R.layout.dialog_apply_config, null);
    ButterKnife.bind(this, configView);

    Config pending = getArguments().getParcelable("pending_config");
    Map<String, String> propertyMap = ConfigUtils.toPropertyMap(getContext(), pending);
    for (String key : propertyMap.keySet()) {
      String value = propertyMap.get(key);
      if (value != null) {
        // Each map key must match the tag of a ConfigPropertyView in the inflated layout; entries
        // with null values leave their row untouched.
        ConfigPropertyView propertyView = (ConfigPropertyView) configView.findViewWithTag(key);
        propertyView.setProperty(key, value);
        propertyView.setVisibility(View.VISIBLE);
      }
    }

    // The fragment is the listener for both buttons, so both clicks arrive in onClick.
    AlertDialog.Builder builder =
        new AlertDialog.Builder(activityContext, getTheme()).setPositiveButton(R.string.apply, this).setNegativeButton(R.string.cancel, this);

    return builder.setView(configView).create();
  }

  public void setCallback(Callback callback) {
    this.callback = callback;
  }

  public interface Callback {

    void onConfigApply(Config newConfig);
  }
}
