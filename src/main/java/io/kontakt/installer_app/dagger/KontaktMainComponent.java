package io.kontakt.installer_app.dagger;

import android.content.Context;

import com.google.gson.Gson;

import dagger.BindsInstance;
import dagger.Component;
import dagger.android.support.AndroidSupportInjectionModule;

import io.kontakt.installer_app.App;
import io.kontakt.installer_app.common.ui.views.pager.KontaktDeviceViewPager;
import io.kontakt.installer_app.common.ui.views.swipe.KontaktSwipeRefreshLayout;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule;
import io.kontakt.installer_app.dagger.module.AdapterModule;
import io.kontakt.installer_app.dagger.module.AndroidComponentsModule;
import io.kontakt.installer_app.dagger.module.ApiModule;
import io.kontakt.installer_app.dagger.module.AppModule;
import io.kontakt.installer_app.dagger.module.BleModule;
import io.kontakt.installer_app.dagger.module.BulkModule;
import io.kontakt.installer_app.dagger.module.ConfigurationModule;
import io.kontakt.installer_app.dagger.module.DatabaseModule;
import io.kontakt.installer_app.dagger.module.DetailsModule;
import io.kontakt.installer_app.dagger.module.DeviceModule;
import io.kontakt.installer_app.dagger.module.EventBusModule;
import io.kontakt.installer_app.dagger.module.FirmwareModule;
import io.kontakt.installer_app.dagger.module.InstallerModule;
import io.kontakt.installer_app.dagger.module.LogModule;
import io.kontakt.installer_app.dagger.module.SaasModule;
import io.kontakt.installer_app.dagger.module.SocialSignInModule;
import io.kontakt.installer_app.dagger.module.UIModule;
import io.kontakt.installer_app.dagger.module.UtilsModule;
import io.kontakt.installer_app.database.DatabaseHelper;

import javax.inject.Singleton;

/**
 * The app's one component, built by {@link App} and implemented by DaggerKontaktMainComponent.
 * Activities, fragments and services are injected through dagger-android (the subcomponents that
 * ActivityBindingModule names); the few objects that Android creates outside that reach (the
 * database helper, custom views) inject themselves through {@link Injector}.
 */
@Singleton
@Component(modules = {
        AndroidSupportInjectionModule.class,
        ActivityBindingModule.class,
        AndroidComponentsModule.class,
        BleModule.class,
        AppModule.class,
        ConfigurationModule.class,
        DatabaseModule.class,
        SocialSignInModule.class,
        EventBusModule.class,
        ApiModule.class,
        UIModule.class,
        UtilsModule.class,
        BulkModule.class,
        LogModule.class,
        FirmwareModule.class,
        DetailsModule.class,
        SaasModule.class,
        DeviceModule.class,
        InstallerModule.class,
        AdapterModule.class
})
public interface KontaktMainComponent {

    /**
     * Injects the application: its dispatching injector, the app controller, the API client and
     * this component itself.
     */
    void injectApp(App app);

    void injectDatabaseHelper(DatabaseHelper databaseHelper);

    void injectDeviceViewPager(KontaktDeviceViewPager viewPager);

    void injectSwipeRefreshLayout(KontaktSwipeRefreshLayout swipeRefreshLayout);

    /**
     * The application context.
     */
    Context getContext();

    Gson getGson();

    // The names the callers use. Defaults, so the generated component implements them through the
    // methods above.

    default void inject(DatabaseHelper databaseHelper) {
        injectDatabaseHelper(databaseHelper);
    }

    default void inject(KontaktDeviceViewPager viewPager) {
        injectDeviceViewPager(viewPager);
    }

    default void inject(KontaktSwipeRefreshLayout swipeRefreshLayout) {
        injectSwipeRefreshLayout(swipeRefreshLayout);
    }

    /**
     * The Gson the app serializes its JSON with (the same as {@link #getGson()}).
     */
    default Gson jsonSerializer() {
        return getGson();
    }

    /**
     * Builds the component around the running App; everything else comes from the modules.
     */
    @Component.Factory
    interface Builder {
        KontaktMainComponent withApp(@BindsInstance App application);
    }
}
