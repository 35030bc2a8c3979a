package io.kontakt.installer_app.dagger.module;

import dagger.android.AndroidInjector;

import io.kontakt.installer_app.cloud_messaging.KontaktMessagingService;

/**
 * Injector for KontaktMessagingService. Its Factory builds one per service instance.
 */
public interface ActivityBindingModule_ContributeKontaktMessagingService$KontaktMessagingServiceSubcomponent extends AndroidInjector<KontaktMessagingService> {
    /**
     * Creates the injector for one KontaktMessagingService.
     */
    public interface Factory extends AndroidInjector.Factory<KontaktMessagingService> {
    }

}
