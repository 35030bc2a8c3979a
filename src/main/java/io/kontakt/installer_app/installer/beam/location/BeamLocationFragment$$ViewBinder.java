/*
 * Binds BeamLocationFragment's four view fields from the given source, and clears them again on
 * unbind.
 */
package io.kontakt.installer_app.installer.beam.location;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

public class BeamLocationFragment$$ViewBinder<T extends BeamLocationFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up as required and then cast to its field's type. The string argument
   * names the field for the error raised when the lookup or cast fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131362099, "field 'headerImage'");
    target.headerImage = (ImageView) finder.castView(view, 2131362099, "field 'headerImage'");
    view = finder.findRequiredView(source, 2131363035, "field 'uniqueIdTextView'");
    target.uniqueIdTextView = (TextView) finder.castView(view, 2131363035, "field 'uniqueIdTextView'");
    view = finder.findRequiredView(source, 2131362634, "field 'modelTextView'");
    target.modelTextView = (TextView) finder.castView(view, 2131362634, "field 'modelTextView'");
    view = finder.findRequiredView(source, 2131362708, "field 'progressBar'");
    target.progressBar = (ProgressBar) finder.castView(view, 2131362708, "field 'progressBar'");
  }

  /**
   * Nulls every bound view, so the fragment keeps no references to a destroyed view hierarchy.
   */
  @Override public void unbind(T target) {
    target.headerImage = null;
    target.uniqueIdTextView = null;
    target.modelTextView = null;
    target.progressBar = null;
  }
}
