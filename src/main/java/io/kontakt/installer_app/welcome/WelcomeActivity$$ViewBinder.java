/*
 * Wires a WelcomeActivity to its layout. bind looks up six views by id, stores them in the
 * activity's fields, and attaches click handlers that call setupSkipButton and onNextButton.
 * unbind clears those same six fields, so the activity no longer holds the views.
 */
package io.kontakt.installer_app.welcome;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import io.kontakt.installer_app.common.ui.views.pager.CircleIndicator;

public class WelcomeActivity$$ViewBinder<T extends WelcomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is missing from the layout,
    // and castView reports a wrong view type the same way.
    view = finder.findRequiredView(source, 2131361910, "field 'viewPager'");
    target.viewPager = finder.<ViewPager>castView(view, 2131361910, "field 'viewPager'");
    view = finder.findRequiredView(source, 2131361908, "field 'transitionsRoot'");
    target.transitionsRoot = finder.<FrameLayout>castView(view, 2131361908, "field 'transitionsRoot'");
    view = finder.findRequiredView(source, 2131361909, "field 'logoOverlay'");
    target.logoOverlay = finder.<FrameLayout>castView(view, 2131361909, "field 'logoOverlay'");
    view = finder.findRequiredView(source, 2131362392, "field 'circleIndicator'");
    target.circleIndicator = finder.<CircleIndicator>castView(view, 2131362392, "field 'circleIndicator'");
    view = finder.findRequiredView(source, 2131362844, "field 'skipButton' and method 'setupSkipButton'");
    target.skipButton = finder.<Button>castView(view, 2131362844, "field 'skipButton'");
    // The debouncing listener ignores further clicks until the one it is handling has finished, so
    // a double tap moves the pager once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.setupSkipButton();
      }
    });
    view = finder.findRequiredView(source, 2131362656, "field 'nextButton' and method 'onNextButton'");
    target.nextButton = finder.<Button>castView(view, 2131362656, "field 'nextButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onNextButton();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the activity's references are dropped; the click listeners stay set on the views.
    target.viewPager = null;
    target.transitionsRoot = null;
    target.logoOverlay = null;
    target.circleIndicator = null;
    target.skipButton = null;
    target.nextButton = null;
  }
}
