/*
 * Shows one tab of the bulk install flow with the portal light image, the mac address read from
 * the provider's plug controller and a fixed label, then enables the next step. The inherited
 * navigationListener must already be attached when onCreateView runs, because the mac is fetched
 * through it during view creation.
 */
package io.kontakt.installer_app.installer.portal_light.bulk_install.plug_portal_light;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import io.kontakt.installer_app.R;
import io.kontakt.installer_app.installer.common.fragment.InstallerSetupTabFragment;

public class PlugPortalLightFragment extends InstallerSetupTabFragment<PlugPortalLightControllerProvider> {

    public static PlugPortalLightFragment newInstance() {
        return new PlugPortalLightFragment();
    }

    @Bind(R.id.headerImage)
    ImageView headerImage;

    @Bind(R.id.macTextView)
    TextView macTextView;

    @Bind(R.id.modelTextView)
    TextView modelTextView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_plug_portal_light, container, false);
        // Binding has to come before the setters below, since the bound fields stay null until
        // ButterKnife assigns them.
        ButterKnife.bind(this, view);
        headerImage.setImageResource(R.drawable.portallight);
        // The mac is read each time the view is created, so a recreated view shows whatever the
        // controller holds at that moment.
        macTextView.setText(navigationListener.getPlugController().getMacAddress());
        modelTextView.setText(R.string.portal_mac_address);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the view exists, so next is enabled again each time this tab's view is
        // recreated.
        navigationListener.setNextEnabled(true);
    }
}
