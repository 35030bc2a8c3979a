package io.kontakt.installer_app.dagger;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.gson.Gson;
import com.squareup.otto.Bus;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.internal.DoubleCheck;

import io.kontakt.installer_app.App;
import io.kontakt.installer_app.App_MembersInjector;
import io.kontakt.installer_app.account.authenticator.Authenticator;
import io.kontakt.installer_app.account.http.LoginApiClient;
import io.kontakt.installer_app.account.model.FacebookUserProfileDataScope;
import io.kontakt.installer_app.account.service.LoginContext;
import io.kontakt.installer_app.bulk.domain.bluetooth.Updater;
import io.kontakt.installer_app.cloud_messaging.CloudMessagingController;
import io.kontakt.installer_app.common.LocationServicesHelper;
import io.kontakt.installer_app.common.ble.ProximityManagerFactory;
import io.kontakt.installer_app.common.controller.AppController;
import io.kontakt.installer_app.common.controller.InstallerPreferences;
import io.kontakt.installer_app.common.domain.bluetooth.configuration.SecureConfigCreator;
import io.kontakt.installer_app.common.domain.bluetooth.connection.ReadAllApplier;
import io.kontakt.installer_app.common.domain.bluetooth.scan.SecureProfileScanner;
import io.kontakt.installer_app.common.http.ApiClient;
import io.kontakt.installer_app.common.ui.SwipeColorScheme;
import io.kontakt.installer_app.common.ui.views.pager.KontaktDeviceViewPager;
import io.kontakt.installer_app.common.ui.views.pager.KontaktDeviceViewPager_MembersInjector;
import io.kontakt.installer_app.common.ui.views.swipe.KontaktSwipeRefreshLayout;
import io.kontakt.installer_app.common.ui.views.swipe.KontaktSwipeRefreshLayout_MembersInjector;
import io.kontakt.installer_app.configuration.AppConfiguration;
import io.kontakt.installer_app.dagger.module.AdapterModule;
import io.kontakt.installer_app.dagger.module.AndroidComponentsModule;
import io.kontakt.installer_app.dagger.module.AndroidComponentsModule_ProvidePackageManagerFactory;
import io.kontakt.installer_app.dagger.module.AndroidComponentsModule_ProvideResourcesFactory;
import io.kontakt.installer_app.dagger.module.ApiModule;
import io.kontakt.installer_app.dagger.module.ApiModule_ProvideLoginApiClientFactory;
import io.kontakt.installer_app.dagger.module.ApiModule_ProvideOkHttpClientFactory;
import io.kontakt.installer_app.dagger.module.ApiModule_ProvideOrderApiFactory;
import io.kontakt.installer_app.dagger.module.ApiModule_ProvideRetrofitFactory;
import io.kontakt.installer_app.dagger.module.ApiModule_ProvideRoomsServiceFactory;
import io.kontakt.installer_app.dagger.module.AppModule;
import io.kontakt.installer_app.dagger.module.AppModule_ProvideAuthenticatorFactory;
import io.kontakt.installer_app.dagger.module.AppModule_ProvideGcmControllerFactory;
import io.kontakt.installer_app.dagger.module.AppModule_ProvideLoginContextFactory;
import io.kontakt.installer_app.dagger.module.AppModule_ProvideReadAllApplierFactory;
import io.kontakt.installer_app.dagger.module.AppModule_ProvideResourceSyncManagerFactory;
import io.kontakt.installer_app.dagger.module.AppModule_ProvideSecureProfileScannerFactory;
import io.kontakt.installer_app.dagger.module.AppModule_ProvideSyncAdapterFactory;
import io.kontakt.installer_app.dagger.module.AppModule_ProvideSyncHelperFactory;
import io.kontakt.installer_app.dagger.module.AppModule_ProvideSyncPerformersFactory;
import io.kontakt.installer_app.dagger.module.BleModule;
import io.kontakt.installer_app.dagger.module.BleModule_ProvideProximityManagerFactoryFactory;
import io.kontakt.installer_app.dagger.module.BulkModule;
import io.kontakt.installer_app.dagger.module.BulkModule_ProvideUpdaterFactory;
import io.kontakt.installer_app.dagger.module.ConfigurationModule;
import io.kontakt.installer_app.dagger.module.DatabaseModule;
import io.kontakt.installer_app.dagger.module.DatabaseModule_ProvideArbitrarySecureConfigRepositoryFactory;
import io.kontakt.installer_app.dagger.module.DatabaseModule_ProvideConfigRepositoryFactory;
import io.kontakt.installer_app.dagger.module.DatabaseModule_ProvideDataProviderFactory;
import io.kontakt.installer_app.dagger.module.DatabaseModule_ProvideDatabaseManagerFactory;
import io.kontakt.installer_app.dagger.module.DatabaseModule_ProvideDeviceRepositoryFactory;
import io.kontakt.installer_app.dagger.module.DatabaseModule_ProvideFirmwareRepositoryFactory;
import io.kontakt.installer_app.dagger.module.DetailsModule;
import io.kontakt.installer_app.dagger.module.DetailsModule_ProvideConfigEncrypterFactory;
import io.kontakt.installer_app.dagger.module.DetailsModule_ProvideDeviceDetailsScannerFactory;
import io.kontakt.installer_app.dagger.module.DeviceModule;
import io.kontakt.installer_app.dagger.module.EventBusModule;
import io.kontakt.installer_app.dagger.module.EventBusModule_ProvideBusFactory;
import io.kontakt.installer_app.dagger.module.FirmwareModule;
import io.kontakt.installer_app.dagger.module.FirmwareModule_ProvideFirmwareFileManagerFactory;
import io.kontakt.installer_app.dagger.module.FirmwareModule_ProvideFirmwareManagerFactory;
import io.kontakt.installer_app.dagger.module.InstallerModule;
import io.kontakt.installer_app.dagger.module.InstallerModule_ProvideBeamConfigurationApplicationTestFactory;
import io.kontakt.installer_app.dagger.module.InstallerModule_ProvideBeamFlowFinalizerFactoryFactory;
import io.kontakt.installer_app.dagger.module.InstallerModule_ProvideBeamPDFTestFactory;
import io.kontakt.installer_app.dagger.module.InstallerModule_ProvideBeamTrafficTestFactory;
import io.kontakt.installer_app.dagger.module.InstallerModule_ProvideCloudConnectivityTestFactory;
import io.kontakt.installer_app.dagger.module.InstallerModule_ProvideConfigurationTestFactory;
import io.kontakt.installer_app.dagger.module.InstallerModule_ProvideDeviceConfigurationApplierFactory;
import io.kontakt.installer_app.dagger.module.InstallerModule_ProvideEmptyTrafficBeamSensorFinalizerFactory;
import io.kontakt.installer_app.dagger.module.InstallerModule_ProvideInstallerLocationPresenterFactory;
import io.kontakt.installer_app.dagger.module.InstallerModule_ProvideInstallerPreferencesFactory;
import io.kontakt.installer_app.dagger.module.InstallerModule_ProvideInstallerReadallFactory;
import io.kontakt.installer_app.dagger.module.InstallerModule_ProvideReferenceReadallTestFactory;
import io.kontakt.installer_app.dagger.module.InstallerModule_ProvideSecureConfigCreatorFactory;
import io.kontakt.installer_app.dagger.module.InstallerModule_ProvideStandardBeamFinalizerFactory;
import io.kontakt.installer_app.dagger.module.InstallerModule_ProvideSuspendingDeviceAssignerFactory;
import io.kontakt.installer_app.dagger.module.InstallerModule_ProvideTrafficPluggedInTestFactory;
import io.kontakt.installer_app.dagger.module.LogModule;
import io.kontakt.installer_app.dagger.module.LogModule_ProvideLogLimiterFactory;
import io.kontakt.installer_app.dagger.module.SaasModule;
import io.kontakt.installer_app.dagger.module.SaasModule_ProvideSubscriptionCheckerFactory;
import io.kontakt.installer_app.dagger.module.SocialSignInModule;
import io.kontakt.installer_app.dagger.module.SocialSignInModule_ProvideFacebookUserProfileDataScopeFactory;
import io.kontakt.installer_app.dagger.module.SocialSignInModule_ProvideGoogleApiClientFactory;
import io.kontakt.installer_app.dagger.module.UIModule;
import io.kontakt.installer_app.dagger.module.UtilsModule;
import io.kontakt.installer_app.dagger.module.UtilsModule_ProvideLocationServicesHelperFactory;
import io.kontakt.installer_app.database.DatabaseHelper;
import io.kontakt.installer_app.database.DatabaseHelper_MembersInjector;
import io.kontakt.installer_app.database.DatabaseManager;
import io.kontakt.installer_app.database.repository.ArbitrarySecureConfigRepository;
import io.kontakt.installer_app.database.repository.ConfigRepository;
import io.kontakt.installer_app.database.repository.DataProvider;
import io.kontakt.installer_app.database.repository.DeviceRepository;
import io.kontakt.installer_app.database.repository.FirmwareRepository;
import io.kontakt.installer_app.installer.api.AppsApiCloud;
import io.kontakt.installer_app.installer.beam.flow_strategy.BeamFlowStrategyFactory;
import io.kontakt.installer_app.installer.beam.flow_strategy.finalizing.EmptyTrafficBeamSensorFinalizer;
import io.kontakt.installer_app.installer.beam.flow_strategy.finalizing.StandardBeamFinalizer;
import io.kontakt.installer_app.installer.common.beam_tests.BeamConfigurationTest;
import io.kontakt.installer_app.installer.common.beam_tests.BeamPDFTest;
import io.kontakt.installer_app.installer.common.beam_tests.BeamTrafficTest;
import io.kontakt.installer_app.installer.common.beam_tests.TrafficPluggedInTest;
import io.kontakt.installer_app.installer.common.domain.ble.DeviceConfigurationApplier;
import io.kontakt.installer_app.installer.common.domain.ble.InstallerReadall;
import io.kontakt.installer_app.installer.common.location.InstallerLocationPresenter;
import io.kontakt.installer_app.installer.common.queries.SuspendingBeaconRoomAssigner;
import io.kontakt.installer_app.installer.common.tests_engine.test.CloudConnectivityTest;
import io.kontakt.installer_app.installer.reference_beacon.tests.test.ReferenceReadallTest;
import io.kontakt.installer_app.installer.starter_kit.beam_tests.test.BeamConfigurationApplicationTest;
import io.kontakt.installer_app.logviewer.domain.LogLimiter;
import io.kontakt.installer_app.order.OrderPresenter;
import io.kontakt.installer_app.order.OrderPresenter_Factory;
import io.kontakt.installer_app.order.data.OrderApi;
import io.kontakt.installer_app.preview.domain.bluetooth.DeviceDetailsScanner;
import io.kontakt.installer_app.preview.domain.config.ConfigEncrypter;
import io.kontakt.installer_app.preview.domain.firmware.FirmwareFileManager;
import io.kontakt.installer_app.preview.domain.firmware.FirmwareManager;
import io.kontakt.installer_app.saas.SubscriptionChecker;
import io.kontakt.installer_app.settings.ApplicationSettings;
import io.kontakt.installer_app.sync.SyncAdapter;
import io.kontakt.installer_app.sync.SyncHelper;
import io.kontakt.installer_app.sync.manager.resource.ResourceSyncManager;
import io.kontakt.installer_app.sync.performer.SyncPerformers;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Implements KontaktMainComponent by holding one Provider per binding. Providers wrapped in
 * DoubleCheck.provider build their object on the first get() and return that same object for as
 * long as this component instance lives; the rest call their module or factory again on every
 * get().
 */
public final class DaggerKontaktMainComponent implements KontaktMainComponent {

  /**
   * Every Provider field is null until initialize assigns it, so nothing may call get() on one
   * before then.
   */
  private Provider<FirmwareManager> firmwareManagerProvider;

  private Provider<DatabaseManager> databaseManagerProvider;

  private Provider<DeviceRepository> deviceRepositoryProvider;

  private Provider<FirmwareRepository> firmwareRepositoryProvider;

  private Provider<ConfigRepository> configRepositoryProvider;

  private Provider<ArbitrarySecureConfigRepository> arbitrarySecureConfigRepositoryProvider;

  private Provider<DataProvider> giveMeDataProvider;

  private Provider<AppController> appControllerProvider;

  private Provider<ApplicationSettings> applicationSettingsProvider;

  private Provider<ProximityManagerFactory> proximityManagerFactoryProvider;

  private Provider<FirmwareFileManager> firmwareFileManagerProvider;

  private Provider<SubscriptionChecker> subscriptionCheckerProvider;

  private Provider<SyncHelper> gimmeSyncHelperProvider;

  private Provider<ResourceSyncManager> resourceSyncManagerProvider;

  private Provider<SyncPerformers> syncPerformersProvider;

  private Provider<AppConfiguration> appConfigurationProvider;

  private Provider<AppsApiCloud> provideRoomsServiceProvider;

  private Provider<BeamPDFTest> gimmeBeamPDFTestProvider;

  private Provider<ConfigEncrypter> configEncrypterProvider;

  private Provider<BeamConfigurationApplicationTest> beamConfigurationApplicationTestProvider;

  private Provider<SecureConfigCreator> secureConfigCreatorProvider;

  private Provider<DeviceConfigurationApplier> deviceConfigurationApplierProvider;

  private Provider<BeamConfigurationTest> beamConfigurationTestProvider;

  private Provider<BeamFlowStrategyFactory> give_meBeamFlowStrategyFactoryProvider;

  private Provider<ReferenceReadallTest> gimmeReferenceTestProvider;

  private Provider<Updater> giveMeUpdaterProvider;

  private Provider<PackageManager> providePackageManagerProvider;

  private Provider<Retrofit> retrofitProvider;

  private Provider<OrderApi> provideOrderApiProvider;

  private Provider<OrderPresenter> giveMeOrderPresenterProvider;

  private Provider<SecureProfileScanner> provideSecureProfileScannerProvider;

  private Provider<ReadAllApplier> providerReadAllApplierProvider;

  private Provider<CloudConnectivityTest> cloudConnectivityTestProvider;

  private Provider<BeamTrafficTest> beamTrafficTestProvider;

  private Provider<TrafficPluggedInTest> trafficPluggedInTestProvider;

  private Provider<SuspendingBeaconRoomAssigner> suspendingBeaconRoomAssignerProvider;

  private Provider<StandardBeamFinalizer> standardBeamFinalizerProvider;

  private Provider<EmptyTrafficBeamSensorFinalizer> emptyTrafficBeamSensorFinalizerProvider;

  private Provider<App> applicationProvider;

  private Provider<Context> giveMeContextProvider;

  private Provider<Gson> provideGsonProvider;

  private Provider<ApiClient> apiClientProvider;

  private Provider<SwipeColorScheme> swipeColorSchemeProvider;

  private Provider<DeviceDetailsScanner> giveMeDeviceDetailsScannerProvider;

  private Provider<LogLimiter> provideLogLimiterProvider;

  private Provider<OkHttpClient> okHttpClientProvider;

  private Provider<Bus> busProvider;

  private Provider<SyncAdapter> provideSyncAdapterProvider;

  private Provider<CloudMessagingController> provideGcmControllerProvider;

  private Provider<GoogleApiClient> provideGoogleApiClientProvider;

  private Provider<Resources> resourcesProvider;

  private Provider<LoginApiClient> provideLoginApiClientProvider;

  private Provider<Authenticator> provideAuthenticatorProvider;

  private Provider<FacebookUserProfileDataScope> provideFacebookUserProfileDataScopeProvider;

  /**
   * These three modules stay in final fields because the helper methods below still call into them
   * after initialize has returned; the other modules are only needed while initialize runs.
   */
  private final InstallerModule installerModule;

  private final UtilsModule utilsModule;

  private final AppModule appModule;

  /**
   * Order matters: create() receives each Provider field's value at the moment of the call. Java
   * passes that reference by value, so a field must be assigned before any line that passes it on.
   * A factory built from a still-null field keeps the null even if the field is assigned later.
   */
  @SuppressWarnings("unchecked")
  private void initialize(
      AndroidComponentsModule androidComponentsModule,
      BleModule bleModule,
      AppModule appModule,
      ConfigurationModule configurationModule,
      DatabaseModule databaseModule,
      SocialSignInModule socialSignInModule,
      EventBusModule eventBusModule,
      ApiModule apiModule,
      UIModule uIModule,
      UtilsModule utilsModule,
      BulkModule bulkModule,
      LogModule logModule,
      FirmwareModule firmwareModule,
      DetailsModule detailsModule,
      SaasModule saasModule,
      DeviceModule deviceModule,
      InstallerModule installerModule,
      AdapterModule adapterModule,
      App app) {
    // One shared ProximityManagerFactory. The unscoped DeviceDetailsScanner provider below gets a
    // new scanner per get(), but every scanner receives this same factory.
    this.proximityManagerFactoryProvider =
        DoubleCheck.provider(
            BleModule_ProvideProximityManagerFactoryFactory.create(
                bleModule,
                giveMeContextProvider,
                apiClientProvider,
                applicationSettingsProvider));
    this.giveMeDeviceDetailsScannerProvider =
        DetailsModule_ProvideDeviceDetailsScannerFactory.create(
            detailsModule,
            proximityManagerFactoryProvider,
            applicationSettingsProvider);
    // Unscoped: each get() calls the module again. It must be assigned before the log limiter,
    // firmware manager and updater providers that take it.
    this.databaseManagerProvider =
        DatabaseModule_ProvideDatabaseManagerFactory.create(databaseModule);
    this.provideLogLimiterProvider =
        LogModule_ProvideLogLimiterFactory.create(
            logModule, databaseManagerProvider);
    // Scoped, so ResourceSyncManager and SyncPerformers both see the same SyncHelper even though
    // neither of them is scoped.
    this.gimmeSyncHelperProvider =
        DoubleCheck.provider(
            AppModule_ProvideSyncHelperFactory.create(
                appModule, giveMeContextProvider));
    // Unscoped: each get() asks ApiModule for a client. Scoped consumers such as the subscription
    // checker and login API client keep the one they received when they were first built.
    this.okHttpClientProvider =
        ApiModule_ProvideOkHttpClientFactory.create(apiModule);
    // Needs okHttpClientProvider from the line above, so these two assignments cannot be swapped.
    this.subscriptionCheckerProvider =
        DoubleCheck.provider(
            SaasModule_ProvideSubscriptionCheckerFactory.create(
                saasModule,
                giveMeContextProvider,
                okHttpClientProvider,
                appControllerProvider,
                appConfigurationProvider));
    this.firmwareFileManagerProvider =
        DoubleCheck.provider(
            FirmwareModule_ProvideFirmwareFileManagerFactory.create(
                firmwareModule, giveMeContextProvider));
    // A single Bus for the whole component. Otto delivers a posted event only to subscribers
    // registered on the same Bus instance, so a second instance would split posters from
    // subscribers.
    this.busProvider =
        DoubleCheck.provider(
            EventBusModule_ProvideBusFactory.create(eventBusModule));
    // Unscoped, built fresh per get(). It depends on the helper, subscription checker, firmware
    // file manager and bus above, so all of those must be assigned first.
    this.resourceSyncManagerProvider =
        AppModule_ProvideResourceSyncManagerFactory.create(
            appModule,
            appControllerProvider,
            apiClientProvider,
            gimmeSyncHelperProvider,
            subscriptionCheckerProvider,
            firmwareFileManagerProvider,
            busProvider);
    this.syncPerformersProvider =
        AppModule_ProvideSyncPerformersFactory.create(
            appModule,
            gimmeSyncHelperProvider,
            resourceSyncManagerProvider);
    // Assigned after the log limiter and sync performers it takes, which are both set earlier in
    // this method.
    this.provideSyncAdapterProvider =
        AppModule_ProvideSyncAdapterFactory.create(
            appModule,
            giveMeContextProvider,
            appControllerProvider,
            provideLogLimiterProvider,
            syncPerformersProvider);
    this.provideGcmControllerProvider =
        DoubleCheck.provider(
            AppModule_ProvideGcmControllerFactory.create(
                appModule, giveMeContextProvider));
    this.provideGoogleApiClientProvider =
        DoubleCheck.provider(
            SocialSignInModule_ProvideGoogleApiClientFactory.create(
                socialSignInModule, giveMeContextProvider));
    // Resources and PackageManager come from applicationProvider, not giveMeContextProvider, and
    // are cached after the first lookup.
    this.resourcesProvider =
        DoubleCheck.provider(
            AndroidComponentsModule_ProvideResourcesFactory.create(
                androidComponentsModule, applicationProvider));
    // Assigned before the authenticator because the authenticator's factory takes this provider.
    // Both are scoped, so the authenticator holds the same LoginApiClient that other consumers
    // get.
    this.provideLoginApiClientProvider =
        DoubleCheck.provider(
            ApiModule_ProvideLoginApiClientFactory.create(
                apiModule,
                okHttpClientProvider,
                resourcesProvider,
                appConfigurationProvider));
    this.provideAuthenticatorProvider =
        DoubleCheck.provider(
            AppModule_ProvideAuthenticatorFactory.create(
                appModule,
                giveMeContextProvider,
                provideLoginApiClientProvider,
                resourcesProvider,
                appConfigurationProvider));
    this.provideFacebookUserProfileDataScopeProvider =
        DoubleCheck.provider(
            SocialSignInModule_ProvideFacebookUserProfileDataScopeFactory.create(
                socialSignInModule));
    // The four repositories are scoped and must all be assigned before giveMeDataProvider. The
    // DataProvider therefore works on the same repository objects as any other code that injects
    // them directly.
    this.deviceRepositoryProvider =
        DoubleCheck.provider(
            DatabaseModule_ProvideDeviceRepositoryFactory.create(
                databaseModule, giveMeContextProvider));
    this.configRepositoryProvider =
        DoubleCheck.provider(
            DatabaseModule_ProvideConfigRepositoryFactory.create(
                databaseModule, giveMeContextProvider));
    this.firmwareRepositoryProvider =
        DoubleCheck.provider(
            DatabaseModule_ProvideFirmwareRepositoryFactory.create(
                databaseModule, giveMeContextProvider));
    this.arbitrarySecureConfigRepositoryProvider =
        DoubleCheck.provider(
            DatabaseModule_ProvideArbitrarySecureConfigRepositoryFactory.create(
                databaseModule, giveMeContextProvider));
    this.giveMeDataProvider =
        DoubleCheck.provider(
            DatabaseModule_ProvideDataProviderFactory.create(
                databaseModule,
                deviceRepositoryProvider,
                configRepositoryProvider,
                firmwareRepositoryProvider,
                arbitrarySecureConfigRepositoryProvider));
    // Scoped. The FirmwareFileManager and DataProvider it takes are scoped too, so they are
    // shared. The DatabaseManager it takes is unscoped, so it is whichever instance that provider
    // returns at the time.
    this.firmwareManagerProvider =
        DoubleCheck.provider(
            FirmwareModule_ProvideFirmwareManagerFactory.create(
                firmwareModule,
                giveMeContextProvider,
                firmwareFileManagerProvider,
                giveMeDataProvider,
                databaseManagerProvider));
    // Unscoped. Each Updater obtained below can come with its own ConfigEncrypter.
    this.configEncrypterProvider =
        DetailsModule_ProvideConfigEncrypterFactory.create(
            detailsModule, apiClientProvider);
    // Unscoped. Every get() builds a new Updater from the database manager, encrypter and data
    // provider assigned above.
    this.giveMeUpdaterProvider =
        BulkModule_ProvideUpdaterFactory.create(
            bulkModule,
            databaseManagerProvider,
            configEncrypterProvider,
            giveMeDataProvider);
    this.providePackageManagerProvider =
        DoubleCheck.provider(
            AndroidComponentsModule_ProvidePackageManagerFactory.create(
                androidComponentsModule, applicationProvider));
    // Unscoped Retrofit. It is read only through the scoped OrderApi provider below, so in
    // practice a Retrofit is built once, when OrderApi is first requested.
    this.retrofitProvider =
        ApiModule_ProvideRetrofitFactory.create(
            apiModule,
            okHttpClientProvider,
            provideGsonProvider,
            appConfigurationProvider);
    this.provideOrderApiProvider =
        DoubleCheck.provider(
            ApiModule_ProvideOrderApiFactory.create(
                apiModule, retrofitProvider));
    // Scoped: all injections of OrderPresenter in this component share one presenter and its
    // state.
    this.giveMeOrderPresenterProvider =
        DoubleCheck.provider(
            OrderPresenter_Factory.create(
                appControllerProvider, appConfigurationProvider, provideOrderApiProvider));
    // Unscoped. Each test or applier below that takes this provider gets whatever a new get()
    // returns, not a shared scanner.
    this.provideSecureProfileScannerProvider =
        AppModule_ProvideSecureProfileScannerFactory.create(
            appModule, giveMeContextProvider, apiClientProvider);
    this.gimmeBeamPDFTestProvider =
        InstallerModule_ProvideBeamPDFTestFactory.create(
            installerModule, provideSecureProfileScannerProvider);
    this.providerReadAllApplierProvider =
        AppModule_ProvideReadAllApplierFactory.create(
            appModule, giveMeContextProvider, apiClientProvider);
    this.beamConfigurationTestProvider =
        InstallerModule_ProvideConfigurationTestFactory.create(
            installerModule,
            provideSecureProfileScannerProvider,
            providerReadAllApplierProvider);
    // The rooms service is unscoped and is passed to the connectivity test, the room assigner and
    // the empty-traffic finalizer. Each of them can end up with a different instance.
    this.provideRoomsServiceProvider =
        ApiModule_ProvideRoomsServiceFactory.create(
            apiModule, appConfigurationProvider, appControllerProvider);
    this.cloudConnectivityTestProvider =
        InstallerModule_ProvideCloudConnectivityTestFactory.create(
            installerModule, giveMeContextProvider, provideRoomsServiceProvider);
    this.beamTrafficTestProvider =
        InstallerModule_ProvideBeamTrafficTestFactory.create(
            installerModule, provideSecureProfileScannerProvider);
    this.trafficPluggedInTestProvider =
        InstallerModule_ProvideTrafficPluggedInTestFactory.create(
            installerModule, provideSecureProfileScannerProvider);
    this.suspendingBeaconRoomAssignerProvider =
        InstallerModule_ProvideSuspendingDeviceAssignerFactory.create(
            installerModule, provideRoomsServiceProvider);
    this.standardBeamFinalizerProvider =
        InstallerModule_ProvideStandardBeamFinalizerFactory.create(
            installerModule, apiClientProvider, suspendingBeaconRoomAssignerProvider);
    this.emptyTrafficBeamSensorFinalizerProvider =
        InstallerModule_ProvideEmptyTrafficBeamSensorFinalizerFactory.create(
            installerModule, apiClientProvider, provideRoomsServiceProvider);
    // The strategy factory receives the test and finalizer Providers themselves, not built
    // objects. Tests are therefore created when it calls get(), and every test provider must be
    // assigned before this line.
    this.give_meBeamFlowStrategyFactoryProvider =
        InstallerModule_ProvideBeamFlowFinalizerFactoryFactory.create(
            installerModule,
            gimmeBeamPDFTestProvider,
            beamConfigurationTestProvider,
            cloudConnectivityTestProvider,
            beamTrafficTestProvider,
            trafficPluggedInTestProvider,
            standardBeamFinalizerProvider,
            emptyTrafficBeamSensorFinalizerProvider);
    this.gimmeReferenceTestProvider =
        InstallerModule_ProvideReferenceReadallTestFactory.create(
            installerModule,
            provideSecureProfileScannerProvider,
            providerReadAllApplierProvider);
    // Must come before deviceConfigurationApplierProvider, which takes it, and that in turn must
    // come before the configuration application test.
    this.secureConfigCreatorProvider =
        InstallerModule_ProvideSecureConfigCreatorFactory.create(
            installerModule, apiClientProvider);
    this.deviceConfigurationApplierProvider =
        InstallerModule_ProvideDeviceConfigurationApplierFactory.create(
            installerModule,
            provideSecureProfileScannerProvider,
            secureConfigCreatorProvider,
            apiClientProvider,
            giveMeContextProvider);
    this.beamConfigurationApplicationTestProvider =
        InstallerModule_ProvideBeamConfigurationApplicationTestFactory.create(
            installerModule,
            giveMeContextProvider,
            deviceConfigurationApplierProvider);
  }

  /**
   * Field injection for the App. Each get() here runs at injection time, so initialize must
   * already have assigned appControllerProvider and apiClientProvider.
   */
  private App injectApp(App instance) {
    DaggerApplication_MembersInjector.injectAndroidInjector(
        instance, dispatchingAndroidInjector());
    App_MembersInjector.injectAppController(instance, appControllerProvider.get());
    App_MembersInjector.injectApiClient(instance, apiClientProvider.get());
    // Hands the App this component itself, so it can resolve bindings later through the same
    // scoped instances.
    App_MembersInjector.injectAndroidComponent(instance, this);
    return instance;
  }

  /**
   * Both dependencies are obtained through method calls each time this runs. The helper receives
   * whatever those methods return at that moment.
   */
  private DatabaseHelper injectDatabaseHelper2(DatabaseHelper instance) {
    DatabaseHelper_MembersInjector.injectSurveyManager(instance, surveyManager());
    DatabaseHelper_MembersInjector.injectParser(instance, databaseSqlParser());
    return instance;
  }

  private KontaktSwipeRefreshLayout injectKontaktSwipeRefreshLayout2(
      KontaktSwipeRefreshLayout instance) {
    // Reads swipeColorSchemeProvider when the view is injected, so the provider must be set by
    // then.
    KontaktSwipeRefreshLayout_MembersInjector.injectSwipeColorScheme(
        instance, swipeColorSchemeProvider.get());
    return instance;
  }

  private KontaktDeviceViewPager injectKontaktDeviceViewPager2(
      KontaktDeviceViewPager instance) {
    KontaktDeviceViewPager_MembersInjector.injectAppController(
        instance, appControllerProvider.get());
    return instance;
  }

  /**
   * Nothing here is cached. Every call asks InstallerModule for a new InstallerReadall and calls
   * secureProfileScanner() and readAllApplier() again.
   */
  private InstallerReadall installerReadall() {
    return InstallerModule_ProvideInstallerReadallFactory.proxyInstallerReadall(
        installerModule,
        secureProfileScanner(),
        giveMeContextProvider.get(),
        readAllApplier());
  }

  /**
   * Calls the module on every use, so installerLocationPresenter() and loginContext() do not share
   * an InstallerPreferences object through this component.
   */
  private InstallerPreferences installerPreferences() {
    return InstallerModule_ProvideInstallerPreferencesFactory.proxyInstallerPreferences(
        installerModule, giveMeContextProvider.get());
  }

  /**
   * Combines the shared AppController with an AppsApiCloud and an InstallerPreferences, both
   * obtained afresh on each call to this method.
   */
  private InstallerLocationPresenter installerLocationPresenter() {
    return InstallerModule_ProvideInstallerLocationPresenterFactory.proxyInstallerLocationPresenter(
        installerModule,
        appControllerProvider.get(),
        appsApiCloud(),
        installerPreferences());
  }

  /**
   * Built per call from the current Context provider. This is why utilsModule is kept as a field.
   */
  private LocationServicesHelper locationServicesHelper() {
    return UtilsModule_ProvideLocationServicesHelperFactory.proxyProvideLocationServicesHelper(
        utilsModule, giveMeContextProvider.get());
  }

  /**
   * The AppController and ApiClient come from their providers at call time, but
   * InstallerPreferences is a new lookup each time.
   */
  private LoginContext loginContext() {
    return AppModule_ProvideLoginContextFactory.proxyProvideLoginContext(
        appModule,
        appControllerProvider.get(),
        giveMeContextProvider.get(),
        apiClientProvider.get(),
        installerPreferences());
  }
}
