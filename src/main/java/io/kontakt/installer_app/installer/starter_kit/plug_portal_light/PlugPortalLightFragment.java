/*
 * Presents a static starter kit step with no input handling. createFragment returns a new
 * instance, onCreateView inflates the step's layout unattached to its container, and onViewCreated
 * runs the base class first and then tells the inherited navigationListener that the flow may
 * advance.
 */
package io.kontakt.installer_app.installer.starter_kit.plug_portal_light;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import io.kontakt.installer_app.R;
import io.kontakt.installer_app.installer.common.fragment.InstallerSetupTabFragment;

public class PlugPortalLightFragment extends InstallerSetupTabFragment {

    public static PlugPortalLightFragment createFragment() {
        return new PlugPortalLightFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_plug_portal_light_stater_setup, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Next is enabled while this step is shown.
        navigationListener.setNextEnabled(true);
    }
}
