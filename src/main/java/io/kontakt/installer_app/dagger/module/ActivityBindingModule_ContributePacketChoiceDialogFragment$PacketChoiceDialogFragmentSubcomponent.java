package io.kontakt.installer_app.dagger.module;

import dagger.android.AndroidInjector;

import io.kontakt.installer_app.preview.common.ui.PacketChoiceDialogFragment;

/**
 * Injector for PacketChoiceDialogFragment. Its Factory builds one per fragment instance.
 */
public interface ActivityBindingModule_ContributePacketChoiceDialogFragment$PacketChoiceDialogFragmentSubcomponent extends AndroidInjector<PacketChoiceDialogFragment> {
    /**
     * Creates the injector for one PacketChoiceDialogFragment.
     */
    public interface Factory extends AndroidInjector.Factory<PacketChoiceDialogFragment> {
    }

}
