/*
 * Connects four fields of the location fragment to views looked up by id in the inflated layout,
 * and clears them again. bind finds each view as required and casts it to the type of its field.
 * unbind sets the same four fields back to null, so the fragment must not touch those widgets
 * after unbinding.
 */
package io.kontakt.installer_app.installer.portal_light.bulk_install.location;

import android.view.View;

import butterknife.ButterKnife;

import io.kontakt.installer_app.R;

public class PortalLightLocationFragment$$ViewBinder<T extends io.kontakt.installer_app.installer.portal_light.bulk_install.location.PortalLightLocationFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  @SuppressWarnings({"unchecked", "UnnecessaryLocalVariable"})
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The header title view fills uniqueIdTextView and the subtitle fills modelTextView; the
    // description strings only label failures.
    view = finder.findRequiredView(source, R.id.header_image, "field 'headerImage'");
    target.headerImage = finder.castView(view, R.id.header_image, "field 'headerImage'");
    view = finder.findRequiredView(source, R.id.header_title, "field 'uniqueIdTextView'");
    target.uniqueIdTextView = finder.castView(view, R.id.header_title, "field 'uniqueIdTextView'");
    view = finder.findRequiredView(source, R.id.header_subtitle, "field 'modelTextView'");
    target.modelTextView = finder.castView(view, R.id.header_subtitle, "field 'modelTextView'");
    view = finder.findRequiredView(source, R.id.progress, "field 'progress'");
    target.progress = finder.castView(view, R.id.progress, "field 'progress'");
  }

  @Override
  @SuppressWarnings("UnnecessaryLocalVariable")
  public void unbind(T target) {
    // Clears exactly the fields bind set, so a later bind starts from a clean target.
    target.headerImage = null;
    target.uniqueIdTextView = null;
    target.modelTextView = null;
    target.progress = null;
  }
}
