package io.kontakt.installer_app.dagger.module;

import dagger.android.AndroidInjector;

import io.kontakt.installer_app.account.service.LoginService;

/**
 * Injector for LoginService. Its Factory builds one per service instance.
 */
public interface ActivityBindingModule_ContributeLoginService$LoginServiceSubcomponent extends AndroidInjector<LoginService> {
    /**
     * Creates the injector for one LoginService.
     */
    public interface Factory extends AndroidInjector.Factory<LoginService> {
    }

}
