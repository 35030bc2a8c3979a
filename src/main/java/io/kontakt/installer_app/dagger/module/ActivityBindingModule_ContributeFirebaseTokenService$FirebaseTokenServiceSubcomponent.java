package io.kontakt.installer_app.dagger.module;

import dagger.android.AndroidInjector;

import io.kontakt.installer_app.account.service.FirebaseTokenService;

/**
 * Injector for FirebaseTokenService. Its Factory builds one per service instance.
 */
public interface ActivityBindingModule_ContributeFirebaseTokenService$FirebaseTokenServiceSubcomponent extends AndroidInjector<FirebaseTokenService> {
    /**
     * Creates the injector for one FirebaseTokenService.
     */
    public interface Factory extends AndroidInjector.Factory<FirebaseTokenService> {
    }

}
