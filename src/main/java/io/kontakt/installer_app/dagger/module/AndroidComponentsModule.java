/*
 * Exposes the application-wide Context, PackageManager and Resources, each read from the injected
 * App and marked @Singleton so one scoped component can share a single object.
 */
package io.kontakt.installer_app.dagger.module;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;

import io.kontakt.installer_app.App;

import javax.inject.Singleton;

public class AndroidComponentsModule {

    @Singleton
    public Context provideApplicationContext(App app) {
        return app.getApplicationContext();
    }

    @Singleton
    public PackageManager providePackageManager(App app) {
        return app.getPackageManager();
    }

    @Singleton
    public Resources provideResources(App app) {
        return app.getResources();
    }

}
