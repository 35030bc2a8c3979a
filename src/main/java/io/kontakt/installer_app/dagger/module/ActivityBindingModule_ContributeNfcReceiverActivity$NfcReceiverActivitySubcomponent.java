package io.kontakt.installer_app.dagger.module;

import dagger.android.AndroidInjector;

import io.kontakt.installer_app.nfc.NfcReceiverActivity;

/**
 * Injector for NfcReceiverActivity. Its Factory builds one per activity instance.
 */
public interface ActivityBindingModule_ContributeNfcReceiverActivity$NfcReceiverActivitySubcomponent extends AndroidInjector<NfcReceiverActivity> {
    /**
     * Creates the injector for one NfcReceiverActivity.
     */
    public interface Factory extends AndroidInjector.Factory<NfcReceiverActivity> {
    }

}
