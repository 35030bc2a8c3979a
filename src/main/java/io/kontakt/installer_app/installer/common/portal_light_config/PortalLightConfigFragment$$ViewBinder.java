/*
 * Binds each of PortalLightConfigFragment's view fields by finding the required view in the given
 * source and casting it to the field's type, wires the retry click, and clears every field on
 * unbind.
 */
package io.kontakt.installer_app.installer.common.portal_light_config;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class PortalLightConfigFragment$$ViewBinder<T extends PortalLightConfigFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the view is absent, so a layout missing any of these views
    // stops binding instead of leaving a null field behind.
    view = finder.findRequiredView(source, 2131362099, "field 'headerImage'");
    target.headerImage = (ImageView) finder.castView(view, 2131362099, "field 'headerImage'");
    view = finder.findRequiredView(source, 2131363035, "field 'macTextView'");
    target.macTextView = (TextView) finder.castView(view, 2131363035, "field 'macTextView'");
    view = finder.findRequiredView(source, 2131362634, "field 'modelTextView'");
    target.modelTextView = (TextView) finder.castView(view, 2131362634, "field 'modelTextView'");
    view = finder.findRequiredView(source, 2131362701, "field 'progressImage2'");
    target.progressImage2 = (ImageView) finder.castView(view, 2131362701, "field 'progressImage2'");
    view = finder.findRequiredView(source, 2131362718, "field 'progressText'");
    target.progressText = (TextView) finder.castView(view, 2131362718, "field 'progressText'");
    // The retry view is both stored and given a debouncing click listener, which filters rapid
    // repeated taps before they reach onRetryClicked.
    view = finder.findRequiredView(source, 2131362752, "field 'retryButton' and method 'onRetryClicked'");
    target.retryButton = (Button) finder.castView(view, 2131362752, "field 'retryButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRetryClicked();
      }
    });
    view = finder.findRequiredView(source, 2131363003, "field 'troubleShootingText'");
    target.troubleShootingText = (TextView) finder.castView(view, 2131363003, "field 'troubleShootingText'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the references drops the fragment's hold on the views once they are unbound; the
    // click listener stays attached to the view itself.
    target.headerImage = null;
    target.macTextView = null;
    target.modelTextView = null;
    target.progressImage2 = null;
    target.progressText = null;
    target.retryButton = null;
    target.troubleShootingText = null;
  }
}
