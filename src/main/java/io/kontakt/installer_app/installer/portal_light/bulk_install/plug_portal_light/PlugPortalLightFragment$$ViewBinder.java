/*
 * Binds the plug portal light fragment's header image, mac text and model text fields to views
 * found in the inflated layout, and nulls them again on unbind.
 */
package io.kontakt.installer_app.installer.portal_light.bulk_install.plug_portal_light;

import android.view.View;

import butterknife.ButterKnife;

public class PlugPortalLightFragment$$ViewBinder<T extends PlugPortalLightFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the view is absent, so the fragment layout must contain all
    // three views.
    view = finder.findRequiredView(source, 2131362099, "field 'headerImage'");
    target.headerImage = finder.castView(view, 2131362099, "field 'headerImage'");
    view = finder.findRequiredView(source, 2131363035, "field 'macTextView'");
    target.macTextView = finder.castView(view, 2131363035, "field 'macTextView'");
    view = finder.findRequiredView(source, 2131362634, "field 'modelTextView'");
    target.modelTextView = finder.castView(view, 2131362634, "field 'modelTextView'");
  }

  /**
   * Clearing the fields drops the fragment's references to the views once they are no longer used.
   */
  @Override public void unbind(T target) {
    target.headerImage = null;
    target.macTextView = null;
    target.modelTextView = null;
  }
}
