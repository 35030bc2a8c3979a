package io.kontakt.installer_app.dagger.module;

import dagger.android.AndroidInjector;

import io.kontakt.installer_app.installer.reference_beacon.attach_to_wall.AttachReferenceToWall;

/**
 * Injector for AttachReferenceToWall. Its Factory builds one per fragment instance.
 */
public interface ActivityBindingModule_ContributeAttachReferenceToWall$AttachReferenceToWallSubcomponent extends AndroidInjector<AttachReferenceToWall> {
    /**
     * Creates the injector for one AttachReferenceToWall.
     */
    public interface Factory extends AndroidInjector.Factory<AttachReferenceToWall> {
    }

}
