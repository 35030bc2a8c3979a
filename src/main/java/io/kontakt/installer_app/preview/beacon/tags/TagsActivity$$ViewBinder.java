/*
 * Wires TagsActivity's annotated fields and handlers to its layout. bind looks up each required
 * view, casts it into the matching field, sends editor actions from the tag edit field to
 * onAddingTagFinished and sends clicks on the add button to onAddButtonClicked. unbind nulls the
 * eight fields but leaves those listeners in place.
 */
package io.kontakt.installer_app.preview.beacon.tags;

import android.view.View;

import butterknife.ButterKnife;

// Generated code from Butter Knife. Do not modify!
public class TagsActivity$$ViewBinder<T extends io.kontakt.installer_app.preview.beacon.tags.TagsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131361906, "field 'rootLayout'");
    target.rootLayout = finder.castView(view, 2131361906, "field 'rootLayout'");
    view = finder.findRequiredView(source, 2131361900, "field 'contentLayout'");
    target.contentLayout = finder.castView(view, 2131361900, "field 'contentLayout'");
    view = finder.findRequiredView(source, 2131361907, "field 'toolbar'");
    target.toolbar = finder.castView(view, 2131361907, "field 'toolbar'");
    // One lookup serves both the field and the editor action listener, so the same view is cast
    // and then given the listener.
    view = finder.findRequiredView(source, 2131361902, "field 'tagsEditField' and method 'onAddingTagFinished'");
    target.tagsEditField = finder.castView(view, 2131361902, "field 'tagsEditField'");
    ((android.widget.TextView) view).setOnEditorActionListener(
      new android.widget.TextView.OnEditorActionListener() {
        @Override public boolean onEditorAction(
           android.widget.TextView textView,
           int actionId,
           android.view.KeyEvent event
        ) {
          // Only the action id is passed on. The returned boolean tells the text view whether the
          // action was consumed, so false lets default handling continue.
          return target.onAddingTagFinished(
            actionId
          );
        }
      });
    view = finder.findRequiredView(source, 2131361903, "field 'emptyView'");
    target.emptyView = finder.castView(view, 2131361903, "field 'emptyView'");
    view = finder.findRequiredView(source, 2131361905, "field 'progressView'");
    target.progressView = finder.castView(view, 2131361905, "field 'progressView'");
    view = finder.findRequiredView(source, 2131361901, "field 'detailsView'");
    target.detailsView = finder.castView(view, 2131361901, "field 'detailsView'");
    view = finder.findRequiredView(source, 2131362925, "field 'tagsGroup'");
    target.tagsGroup = finder.castView(view, 2131362925, "field 'tagsGroup'");
    // The add button gets no field, only a click handler, wrapped in Butter Knife's debouncing
    // listener.
    view = finder.findRequiredView(source, 2131361904, "method 'onAddButtonClicked'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clickedView
        ) {
          target.onAddButtonClicked();
        }
      });
  }

  @Override public void unbind(T target) {
    target.rootLayout = null;
    target.contentLayout = null;
    target.toolbar = null;
    target.tagsEditField = null;
    target.emptyView = null;
    target.progressView = null;
    target.detailsView = null;
    target.tagsGroup = null;
  }
}
