package io.kontakt.installer_app.dagger.module;

import dagger.android.AndroidInjector;

import io.kontakt.installer_app.order.OrderActivity;

/**
 * Injector for OrderActivity. Its Factory builds one per activity instance.
 */
public interface ActivityBindingModule_ContributeOrderActivity$OrderActivitySubcomponent extends AndroidInjector<OrderActivity> {
    /**
     * Creates the injector for one OrderActivity.
     */
    public interface Factory extends AndroidInjector.Factory<OrderActivity> {
    }

}
