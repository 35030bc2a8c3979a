package io.kontakt.installer_app.dagger.module;

import dagger.android.AndroidInjector;

import io.kontakt.installer_app.installer.common.attach_beam_to_wall.AttachBeamToWallFragment;

/**
 * Injector for AttachBeamToWallFragment. Its Factory builds one per fragment instance.
 */
public interface ActivityBindingModule_ContributeAttachBeamToWallFragment$AttachBeamToWallFragmentSubcomponent extends AndroidInjector<AttachBeamToWallFragment> {
    /**
     * Creates the injector for one AttachBeamToWallFragment.
     */
    public interface Factory extends AndroidInjector.Factory<AttachBeamToWallFragment> {
    }

}
