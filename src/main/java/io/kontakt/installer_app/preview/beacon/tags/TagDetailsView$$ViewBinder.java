/*
 * Connects a TagDetailsView to its layout. bind looks up the required tag text view and the delete
 * icon, stores the text view in the target's field and sends delete clicks to onDeleteIconClick.
 */
package io.kontakt.installer_app.preview.beacon.tags;

import android.view.View;

import butterknife.ButterKnife;

// Generated code from Butter Knife. Do not modify!
public class TagDetailsView$$ViewBinder<T extends io.kontakt.installer_app.preview.beacon.tags.TagDetailsView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131363092, "field 'tagText'");
    target.tagText = finder.castView(view, 2131363092, "field 'tagText'");
    view = finder.findRequiredView(source, 2131363091, "method 'onDeleteIconClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clickedView
        ) {
          target.onDeleteIconClick();
        }
      });
  }

  @Override public void unbind(T target) {
    // Only the field is cleared; the click listener set in bind stays on the delete view.
    target.tagText = null;
  }
}
