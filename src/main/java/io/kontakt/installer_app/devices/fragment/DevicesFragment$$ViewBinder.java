/*
 * Finds the two required views in the source and casts them into the target's viewPager and
 * tabLayout fields. The quoted field names label any lookup or cast error. unbind sets both fields
 * back to null so the target stops holding the views.
 */
package io.kontakt.installer_app.devices.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;

public class DevicesFragment$$ViewBinder<T extends DevicesFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, 2131362681, "field 'viewPager'");
        target.viewPager = (ViewPager) finder.castView(view, 2131362681, "field 'viewPager'");
        view = finder.findRequiredView(source, 2131362910, "field 'tabLayout'");
        target.tabLayout = (TabLayout) finder.castView(view, 2131362910, "field 'tabLayout'");
    }

    @Override public void unbind(T target) {
        target.viewPager = null;
        target.tabLayout = null;
    }
}
