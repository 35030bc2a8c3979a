/*
 * Setup tab that shows the unboxing layout and has nothing to check, so Next is enabled as soon as
 * its view exists.
 */
package io.kontakt.installer_app.installer.common.unbox_beam;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import io.kontakt.installer_app.R;
import io.kontakt.installer_app.installer.common.fragment.InstallerSetupTabFragment;

public class UnboxBeamFragment extends InstallerSetupTabFragment {

    public static UnboxBeamFragment newInstance() {
        return new UnboxBeamFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_unbox_beam, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // navigationListener comes from InstallerSetupTabFragment.
        navigationListener.setNextEnabled(true);
    }
}
