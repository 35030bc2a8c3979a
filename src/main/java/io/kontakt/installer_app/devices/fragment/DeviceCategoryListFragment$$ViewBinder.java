/*
 * Binds the single main action button of DeviceCategoryListFragment's layout into its field,
 * failing with the given description if the view is missing; unbind clears the field. The click
 * listener is set by the fragment itself in setupActionButton.
 */
package io.kontakt.installer_app.devices.fragment;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import io.kontakt.installer_app.R;

@SuppressWarnings({"unchecked", "ConstantConditions"})
public class DeviceCategoryListFragment$$ViewBinder<T extends DeviceCategoryListFragment>
  implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.main_action_button, "field 'installerMainActionButton'");
    target.installerMainActionButton = finder.castView(view, R.id.main_action_button, "field 'installerMainActionButton'");
  }

  @Override public void unbind(T target) {
    target.installerMainActionButton = null;
  }
}
