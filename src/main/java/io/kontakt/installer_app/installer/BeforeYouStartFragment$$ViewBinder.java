/*
 * Wires two views of a BeforeYouStartFragment layout to the fragment. Toggling textHide calls
 * onCheckChanged with the new checked state, and clicking buttonReady calls onReadyClicked through
 * a debouncing listener that drops rapid repeat clicks. findRequiredView fails if either id is
 * missing from the source view.
 */
package io.kontakt.installer_app.installer;

import android.view.View;
import android.widget.CompoundButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import io.kontakt.installer_app.R;

public class BeforeYouStartFragment$$ViewBinder<T extends BeforeYouStartFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The cast requires textHide to be a CompoundButton; any other view type throws
    // ClassCastException here.
    view = finder.findRequiredView(source, R.id.textHide, "method 'onCheckChanged'");
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton button, boolean isChecked) {
          target.onCheckChanged(isChecked);
        }
      });
    view = finder.findRequiredView(source, R.id.buttonReady, "method 'onReadyClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onReadyClicked();
        }
      });
  }

  @Override
  public void unbind(T target) {
  }
}
