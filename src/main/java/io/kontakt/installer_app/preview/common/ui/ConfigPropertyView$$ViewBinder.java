/*
 * Binds the two TextView fields of a ConfigPropertyView for ButterKnife and clears them again on
 * unbind.
 */
package io.kontakt.installer_app.preview.common.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

public class ConfigPropertyView$$ViewBinder<T extends ConfigPropertyView>
    implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView stops binding with the given field description when the view is absent, so
    // a layout missing either view cannot be bound.
    target.configPropertyName = finder.castView((View) finder.findRequiredView(source, 2131362064, "field 'configPropertyName'"), 2131362064, "field 'configPropertyName'");
    target.configPropertyValue = finder.castView((View) finder.findRequiredView(source, 2131362065, "field 'configPropertyValue'"), 2131362065, "field 'configPropertyValue'");
  }

  @Override
  public void unbind(T target) {
    // Nulling both fields drops the view references once the target is unbound.
    target.configPropertyName = null;
    target.configPropertyValue = null;
  }
}
