/*
 * Declares the subcomponent that injects a TestsEngineFragment; Dagger builds it through the
 * nested Factory, an AndroidInjector.Factory specialised to that fragment type.
 */
package io.kontakt.installer_app.dagger.module;

import dagger.android.AndroidInjector;

import io.kontakt.installer_app.installer.common.tests_engine.TestsEngineFragment;

public interface ActivityBindingModule_ContributeTestsEngineFragment$TestsEngineFragmentSubcomponent extends AndroidInjector<TestsEngineFragment> {
    public interface Factory extends AndroidInjector.Factory<TestsEngineFragment> {
    }

}
