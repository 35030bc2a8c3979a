/*
 * Supplies small helpers: a Crypto, a LocationServicesHelper bound to the injected Context, and a
 * PermissionChecker. None of the three bindings carries a scope, so each injection gets a new
 * object.
 */
package io.kontakt.installer_app.dagger.module;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

import io.kontakt.installer_app.common.LocationServicesHelper;
import io.kontakt.installer_app.common.PermissionChecker;
import io.kontakt.installer_app.common.controller.Crypto;

@Module
public class UtilsModule {
    @Provides public Crypto createCrypto() {
        return new Crypto();
    }

    @Provides public LocationServicesHelper createLocationServicesHelper(Context context) {
        return new LocationServicesHelper(context);
    }

    @Provides public PermissionChecker createPermissionChecker() {
        return new PermissionChecker();
    }
}
