/*
 * A setup-tab fragment for attaching the reference beacon to a wall. It inflates its layout,
 * enables Next as soon as the view exists, and shows the reference beacon header in R.id.header.
 * The header is fed by the attach controller taken from navigationListener, which must be set by
 * the base class before onViewCreated runs.
 */
package io.kontakt.installer_app.installer.reference_beacon.attach_to_wall;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import io.kontakt.installer_app.R;
import io.kontakt.installer_app.installer.common.fragment.InstallerSetupTabFragment;
import io.kontakt.installer_app.installer.reference_beacon.common.fragment.ReferenceBeaconBaseHeaderFragment;

public class AttachReferenceToWall extends InstallerSetupTabFragment<AttachReferenceControllerProvider> {
    public static AttachReferenceToWall newInstance() {
        return new AttachReferenceToWall();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_attach_reference_to_wall, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Next is enabled with no condition checked, so the user can leave this step at once.
        navigationListener.setNextEnabled(true);
        ReferenceBeaconBaseHeaderFragment.showFragment(getChildFragmentManager(), R.id.header, navigationListener.getAttachReferenceController());
    }
}
