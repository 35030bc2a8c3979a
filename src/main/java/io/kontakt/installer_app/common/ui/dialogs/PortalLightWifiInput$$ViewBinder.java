/*
 * Binds the SSID and password inputs of the Wi-Fi dialog to a PortalLightWifiInput, and routes
 * clicks on the save button to its onSavePortalLightConfig method.
 */
package io.kontakt.installer_app.common.ui.dialogs;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import io.kontakt.installer_app.R;

public class PortalLightWifiInput$$ViewBinder<T extends PortalLightWifiInput> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ssid_input, "field 'ssidInput'");
    target.ssidInput = finder.castView(view, R.id.ssid_input, "field 'ssidInput'");
    view = finder.findRequiredView(source, R.id.password_input, "field 'passwordInput'");
    target.passwordInput = finder.castView(view, R.id.password_input, "field 'passwordInput'");
    view = finder.findRequiredView(source, R.id.btn_save, "method 'onSavePortalLightConfig'");
    // Butter Knife's DebouncingOnClickListener ignores further clicks until the current one has
    // been handled, which guards the save against double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onSavePortalLightConfig(clickedView);
      }
    });
  }

  @Override public void unbind(T target) {
    target.ssidInput = null;
    target.passwordInput = null;
  }
}
