/*
 * Binds the main activity's toolbar, floating action button, coordinator layout, bottom menu and
 * snackbar container, each looked up as a required view. unbind sets all five fields back to null.
 * MainActivity.onCreate triggers this through ButterKnife.bind after setContentView, so the views
 * exist by then.
 */
package io.kontakt.installer_app.main;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.ButterKnife;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import io.kontakt.installer_app.common.ui.views.BottomMenu;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131362985, "field 'toolbar'");
    target.toolbar = finder.castView(view, 2131362985, "field 'toolbar'");
    view = finder.findRequiredView(source, 2131362217, "field 'floatingActionButton'");
    target.floatingActionButton = finder.castView(view, 2131362217, "field 'floatingActionButton'");
    view = finder.findRequiredView(source, 2131362079, "field 'coordinatorLayout'");
    target.coordinatorLayout = finder.castView(view, 2131362079, "field 'coordinatorLayout'");
    view = finder.findRequiredView(source, 2131361993, "field 'bottomMenu'");
    target.bottomMenu = finder.castView(view, 2131361993, "field 'bottomMenu'");
    view = finder.findRequiredView(source, 2131362850, "field 'snackbarLayout'");
    target.snackbarLayout = finder.castView(view, 2131362850, "field 'snackbarLayout'");
  }

  /**
   * Clears every field that bind set, so the activity no longer holds the views.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.floatingActionButton = null;
    target.coordinatorLayout = null;
    target.bottomMenu = null;
    target.snackbarLayout = null;
  }
}
