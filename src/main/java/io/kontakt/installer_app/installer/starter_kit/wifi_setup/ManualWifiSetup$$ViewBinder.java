/*
 * Connects a ManualWifiSetup to its two text fields: bind looks up each required view in source,
 * casts it to TextInputEditText and stores it on the target, then attaches a TextWatcher whose
 * onTextChanged forwards the new text to the target's handler, leaving the other two callbacks
 * empty. unbind drops the field references.
 */
package io.kontakt.installer_app.installer.starter_kit.wifi_setup;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputEditText;

public class ManualWifiSetup$$ViewBinder<T extends ManualWifiSetup> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names the field and handler, so the error findRequiredView raises for a
    // missing view says what was being bound.
    view = finder.findRequiredView(source, 2131363102, "field 'wifiSsidInput' and method 'onWifiSsidChanged'");
    target.wifiSsidInput = (TextInputEditText) finder.castView(view, 2131363102, "field 'wifiSsidInput'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
        target.onWifiSsidChanged(text);
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    });
    // The password field is wired the same way; both watchers end in the same Next check on the
    // target.
    view = finder.findRequiredView(source, 2131363101, "field 'wifiPasswordInput' and method 'onWifiPwdChanged'");
    target.wifiPasswordInput = (TextInputEditText) finder.castView(view, 2131363101, "field 'wifiPasswordInput'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
        target.onWifiPwdChanged(text);
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    });
  }

  @Override public void unbind(T target) {
    target.wifiSsidInput = null;
    target.wifiPasswordInput = null;
  }
}
