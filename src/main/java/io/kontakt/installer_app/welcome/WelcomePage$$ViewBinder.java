/*
 * Binds a WelcomePage's header text, description text and image view by id; a missing view or
 * wrong type fails with the quoted field name. unbind nulls the three fields. WelcomePage runs
 * this binding in its constructor, before the typeface and content code use those fields.
 */
package io.kontakt.installer_app.welcome;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class WelcomePage$$ViewBinder<T extends WelcomePage> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131362297, "field 'headerText'");
    target.headerText = finder.<TextView>castView(view, 2131362297, "field 'headerText'");
    view = finder.findRequiredView(source, 2131362216, "field 'descriptionText'");
    target.descriptionText = finder.<TextView>castView(view, 2131362216, "field 'descriptionText'");
    view = finder.findRequiredView(source, 2131363099, "field 'welcomePageImage'");
    target.welcomePageImage = finder.<ImageView>castView(view, 2131363099, "field 'welcomePageImage'");
  }

  @Override
  public void unbind(T target) {
    target.headerText = null;
    target.descriptionText = null;
    target.welcomePageImage = null;
  }
}
