/*
 * Connects a GatewaySettingsFragment to its inflated layout. bind looks up five views by id and
 * casts them into the fragment's fields. It also sends clicks on the portal light add button and
 * the save button to fragment methods. unbind clears the field references again.
 */
package io.kontakt.installer_app.preview.gateway;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import io.kontakt.installer_app.R;

public class GatewaySettingsFragment$$ViewBinder<T extends GatewaySettingsFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails, naming the quoted field or method, when the id is missing from
        // the layout. Renaming an id in the XML therefore breaks at runtime instead of leaving a
        // null field.
        view = finder.findRequiredView(source, R.id.root_layout, "field 'rootLayout'");
        target.rootLayout = finder.castView(view, R.id.root_layout, "field 'rootLayout'");
        view = finder.findRequiredView(source, R.id.header, "field 'headerView'");
        target.headerView = finder.castView(view, R.id.header, "field 'headerView'");
        view = finder.findRequiredView(source, R.id.network_configuration_view, "field 'configurationView'");
        target.configurationView = finder.castView(view, R.id.network_configuration_view, "field 'configurationView'");
        view = finder.findRequiredView(source, R.id.input_password, "field 'passwordInput'");
        target.passwordInput = finder.castView(view, R.id.input_password, "field 'passwordInput'");
        view = finder.findRequiredView(source, R.id.input_login, "field 'loginInput'");
        target.loginInput = finder.castView(view, R.id.input_login, "field 'loginInput'");
        view = finder.findRequiredView(source, R.id.btn_portal_light_add, "method 'onConfigurePortalLight'");
        // DebouncingOnClickListener ignores a click that comes right after another one, so a quick
        // double tap does not open the Wi-Fi dialog or start a save twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onConfigurePortalLight(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_save, "method 'onSaveConfigButtonClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSaveConfigButtonClicked();
            }
        });
    }

    /**
     * Only the five view fields are cleared; the button listeners set in bind are not removed.
     */
    @Override public void unbind(T target) {
        target.rootLayout = null;
        target.headerView = null;
        target.configurationView = null;
        target.passwordInput = null;
        target.loginInput = null;
    }
}
