/*
 * Shows an instruction layout as one setup tab. It enables the host's next button as soon as its
 * view is created, so the user can move on without any check.
 */
package io.kontakt.installer_app.installer.common.attach_beam_to_wall;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import io.kontakt.installer_app.R;
import io.kontakt.installer_app.installer.common.fragment.InstallerSetupTabFragment;

public class AttachBeamToWallFragment extends InstallerSetupTabFragment {

  public static AttachBeamToWallFragment newInstance() {
    return new AttachBeamToWallFragment();
  }

  @Override
  public View onCreateView(LayoutInflater layoutInflater, ViewGroup container,
      Bundle savedInstanceState) {
    return layoutInflater.inflate(R.layout.fragment_attach_beam_to_wall, container, false);
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // The base navigation activity disables next before each tab swap, so this call is what makes
    // the step passable.
    navigationListener.setNextEnabled(true);
  }

}
