package io.kontakt.installer_app;

import android.text.TextUtils;

import com.facebook.FacebookSdk;

import com.kontakt.sdk.android.common.KontaktSDK;

import dagger.android.AndroidInjector;
import dagger.android.DaggerApplication;

import io.kontakt.installer_app.common.controller.AppController;
import io.kontakt.installer_app.common.http.ApiClient;
import io.kontakt.installer_app.dagger.DaggerKontaktMainComponent;
import io.kontakt.installer_app.dagger.KontaktMainComponent;

import javax.inject.Inject;

/**
 * The application. It builds the one KontaktMainComponent, is injected by it (dagger-android's
 * dispatching injector, which serves every activity, fragment and service, plus the objects
 * below), and holds it for the code that Android creates outside dagger-android's reach, which
 * reads it as {@code Injector.component}, that is {@code App.instance.component}.
 */
public class App extends DaggerApplication {

    /**
     * The running application. Set when Android constructs it, so it is there before any content
     * provider starts (providers start before {@link #onCreate()}).
     */
    public static volatile App instance;

    @Inject
    AppController appController;

    @Inject
    ApiClient apiClient;

    /**
     * The component that injected this App: it puts itself here.
     */
    @Inject
    volatile KontaktMainComponent androidComponent;

    public App() {
        instance = this;
    }

    public static App getInstance() {
        return instance;
    }

    /**
     * The component. A content provider can ask before {@link #onCreate()}; the component is then
     * built and the App injected on the spot, as dagger-android does for its own injector.
     */
    public KontaktMainComponent getComponent() {
        KontaktMainComponent component = androidComponent;
        if (component == null) {
            // DaggerApplication injects under this same lock, so a caller on another thread waits
            // here until the injection has finished.
            synchronized (this) {
                androidInjector();
                component = androidComponent;
            }
        }
        return component;
    }

    @Override
    protected AndroidInjector<App> applicationInjector() {
        KontaktMainComponent component = DaggerKontaktMainComponent.builder().withApp(this);
        return component::injectApp;
    }

    @Override
    public void onCreate() {
        // Injects this App, unless a content provider had it injected already.
        super.onCreate();
        // On a device Facebook's own provider (from its AAR's manifest) starts its SDK before
        // this; the SignInFragment's LoginManager needs it started.
        FacebookSdk.sdkInitialize(this);
        // A key stored by an earlier sign-in: the SDK and the cloud client start with it, as at
        // sign-in (LoginContext), so a restarted app is signed in and reaches the cloud.
        String apiKey = appController.getApiKey();
        if (!TextUtils.isEmpty(apiKey)) {
            KontaktSDK.initialize(apiKey);
            apiClient.initialize(apiKey);
        }
    }
}
