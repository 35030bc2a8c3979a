package io.kontakt.installer_app.dagger.module;

import dagger.android.AndroidInjector;

import io.kontakt.installer_app.account.service.AccountRemovalService;

/**
 * Injector for AccountRemovalService. Its Factory builds one per service instance.
 */
public interface ActivityBindingModule_ContributeAccountRemovalService$AccountRemovalServiceSubcomponent extends AndroidInjector<AccountRemovalService> {
    /**
     * Creates the injector for one AccountRemovalService.
     */
    public interface Factory extends AndroidInjector.Factory<AccountRemovalService> {
    }

}
