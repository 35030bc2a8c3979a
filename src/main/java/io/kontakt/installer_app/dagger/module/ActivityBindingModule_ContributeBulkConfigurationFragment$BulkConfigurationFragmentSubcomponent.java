package io.kontakt.installer_app.dagger.module;

import dagger.android.AndroidInjector;

import io.kontakt.installer_app.bulk.view.ui.BulkConfigurationFragment;

/**
 * Injector for BulkConfigurationFragment. Its Factory builds one per fragment instance.
 */
public interface ActivityBindingModule_ContributeBulkConfigurationFragment$BulkConfigurationFragmentSubcomponent extends AndroidInjector<BulkConfigurationFragment> {
    /**
     * Creates the injector for one BulkConfigurationFragment.
     */
    public interface Factory extends AndroidInjector.Factory<BulkConfigurationFragment> {
    }

}
