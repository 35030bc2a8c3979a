/*
 * Builds the app's core services from collaborators passed in as arguments: controller, settings,
 * login and account handling, sync, cloud messaging, authentication and Bluetooth scanning. Each
 * method constructs one implementation with new and returns it, and the factory classes beside it
 * call these methods and add a null check. Some results feed others: the SyncHelper and the
 * ResourceSyncManager are both inputs to createSyncPerformers, whose result in turn feeds
 * createSyncAdapter. The module keeps no state, so every call constructs a new object; sharing
 * depends only on the @Singleton marking.
 */
package io.kontakt.installer_app.dagger.module;

import android.content.Context;
import android.content.res.Resources;

import com.google.gson.Gson;
import com.squareup.otto.Bus;

import io.kontakt.installer_app.account.authenticator.Authenticator;
import io.kontakt.installer_app.account.authenticator.AuthenticatorImpl;
import io.kontakt.installer_app.account.http.LoginApiClient;
import io.kontakt.installer_app.account.service.AccountAuthenticator;
import io.kontakt.installer_app.account.service.AccountRemoval;
import io.kontakt.installer_app.account.service.AccountRemovalImpl;
import io.kontakt.installer_app.account.service.LoginContext;
import io.kontakt.installer_app.cloud_messaging.CloudMessagingController;
import io.kontakt.installer_app.cloud_messaging.CloudMessagingControllerImpl;
import io.kontakt.installer_app.common.controller.AppController;
import io.kontakt.installer_app.common.controller.AppControllerImpl;
import io.kontakt.installer_app.common.controller.Crypto;
import io.kontakt.installer_app.common.controller.InstallerPreferences;
import io.kontakt.installer_app.common.domain.bluetooth.connection.ReadAllApplier;
import io.kontakt.installer_app.common.domain.bluetooth.scan.SecureProfileScanner;
import io.kontakt.installer_app.common.domain.bluetooth.scan.SecureProfileScannerImpl;
import io.kontakt.installer_app.common.http.ApiClient;
import io.kontakt.installer_app.configuration.AppConfiguration;
import io.kontakt.installer_app.logviewer.domain.LogLimiter;
import io.kontakt.installer_app.preview.domain.firmware.FirmwareFileManager;
import io.kontakt.installer_app.saas.SubscriptionChecker;
import io.kontakt.installer_app.settings.ApplicationSettings;
import io.kontakt.installer_app.settings.ApplicationSettingsImpl;
import io.kontakt.installer_app.sync.SyncAdapter;
import io.kontakt.installer_app.sync.SyncHelper;
import io.kontakt.installer_app.sync.SyncHelperImpl;
import io.kontakt.installer_app.sync.manager.resource.ResourceSyncManager;
import io.kontakt.installer_app.sync.performer.SyncPerformers;

import javax.inject.Singleton;

@SuppressWarnings("unused")
public class AppModule {

    /**
     * Returns AppControllerImpl as the AppController, which the login-context,
     * account-authenticator, sync-adapter and resource-sync methods below all take as input.
     */
    @Singleton
    public AppController createAppController(Context context, Crypto cypher, Gson gson,
            InstallerPreferences installerPreferences) {
        return new AppControllerImpl(context, cypher, gson, installerPreferences);
    }

    /**
     * ApplicationSettingsImpl backs the settings type, and the BLE module's proximity manager
     * factory takes that type as one of its inputs.
     */
    @Singleton
    public ApplicationSettings createApplicationSettings(final Context context, final Gson gson) {
        return new ApplicationSettingsImpl(context, gson);
    }

    public LoginContext createLoginContext(AppController appController, Context context,
            ApiClient apiClient, InstallerPreferences installerPreferences) {
        return new LoginContext(appController, context, apiClient, installerPreferences);
    }

    public AccountAuthenticator createAccountAuthenticator(Context context,
            AppController appController) {
        return new AccountAuthenticator(context, appController);
    }

    public SyncAdapter createSyncAdapter(Context context, AppController appController,
            LogLimiter logLimiter, SyncPerformers performers) {
        return new SyncAdapter(context, appController, logLimiter, performers);
    }

    public AccountRemoval createAccountRemoval(Bus bus, Context context,
            SubscriptionChecker subscriptionChecker) {
        return new AccountRemovalImpl(bus, context, subscriptionChecker);
    }

    /**
     * Package-private, like createReadAllApplier and createResourceSyncManager, so only code in
     * this package can call it directly.
     */
    SecureProfileScanner createSecureProfileScanner(final Context context,
            final ApiClient apiClient) {
        return new SecureProfileScannerImpl(context, apiClient);
    }

    /**
     * Unlike createSecureProfileScanner, which hands over the whole ApiClient, this passes only
     * the object from apiClient.getCloud(), so the applier is built from that object alone.
     */
    ReadAllApplier createReadAllApplier(Context context, ApiClient apiClient) {
        return new ReadAllApplier(context, apiClient.getCloud());
    }

    @Singleton
    public CloudMessagingController createCloudMessagingController(Context context) {
        return new CloudMessagingControllerImpl(context);
    }

    @Singleton
    public Authenticator createAuthenticator(Context context, LoginApiClient loginApiClient,
            Resources resources, AppConfiguration configuration) {
        return new AuthenticatorImpl(context, loginApiClient, resources, configuration);
    }

    /**
     * SyncHelper is an input both to createResourceSyncManager and to createSyncPerformers.
     */
    @Singleton
    public SyncHelper createSyncHelper(Context context) {
        return new SyncHelperImpl(context);
    }

    /**
     * Takes the most dependencies of any method here, six in all. The Bus argument gives the
     * manager an event bus of the same type that createAccountRemoval receives.
     */
    ResourceSyncManager createResourceSyncManager(AppController appController, ApiClient apiClient,
            SyncHelper syncHelper, SubscriptionChecker subscriptionChecker,
            FirmwareFileManager firmwareFileManager, Bus bus) {
        return new ResourceSyncManager(appController, apiClient, syncHelper, subscriptionChecker,
                firmwareFileManager, bus);
    }

    /**
     * Combines the helper with the resource sync manager, and the result is what createSyncAdapter
     * expects as its performers argument.
     */
    public SyncPerformers createSyncPerformers(SyncHelper syncHelper,
            ResourceSyncManager resourceSyncManager) {
        return new SyncPerformers(syncHelper, resourceSyncManager);
    }
}
