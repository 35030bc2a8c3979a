/*
 * Binds TestsActivity's back button and toolbar title from the given source, and nulls both again
 * on unbind.
 */
package io.kontakt.installer_app.installer.beam.tests;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

public class TestsActivity$$ViewBinder<T extends TestsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Both views are required, so a missing view or a wrong type fails here rather than later, when
   * the field is used.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131362986, "field 'backButton'");
    target.backButton = (Button) finder.castView(view, 2131362986, "field 'backButton'");
    view = finder.findRequiredView(source, 2131362983, "field 'toolbarTitleTextView'");
    target.toolbarTitleTextView = (TextView) finder.castView(view, 2131362983, "field 'toolbarTitleTextView'");
  }

  @Override public void unbind(T target) {
    target.backButton = null;
    target.toolbarTitleTextView = null;
  }
}
