package io.kontakt.installer_app.common.ui.views;

import android.view.ViewGroup;

import butterknife.ButterKnife;

import io.kontakt.installer_app.R;

/**
 * Generated class from Butter Knife. Do not modify!
 */
public class BottomMenu$$ViewBinder<T extends BottomMenu> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The array order follows the @Bind list: scan, favs, log, settings. Any missing id makes
    // findRequiredView throw.
    target.menuItems = ButterKnife.Finder.arrayOf(new ViewGroup[]{
        finder.<ViewGroup>findRequiredView(source, R.id.bottom_menu_scan, "field 'menuItems'"),
        finder.<ViewGroup>findRequiredView(source, R.id.bottom_menu_favs, "field 'menuItems'"),
        finder.<ViewGroup>findRequiredView(source, R.id.bottom_menu_log, "field 'menuItems'"),
        finder.<ViewGroup>findRequiredView(source, R.id.bottom_menu_settings, "field 'menuItems'")
    });
  }

  @Override public void unbind(T target) {
    // After unbind menuItems is null, so resetItemColors must not run.
    target.menuItems = null;
  }
}
