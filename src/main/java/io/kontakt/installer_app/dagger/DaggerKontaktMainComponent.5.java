package io.kontakt.installer_app.dagger;

import android.content.Context;
import android.content.res.Resources;
import com.google.gson.Gson;
import com.squareup.otto.Bus;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.internal.DoubleCheck;

import io.kontakt.installer_app.App;
import io.kontakt.installer_app.account.service.AccountAuthenticator;
import io.kontakt.installer_app.account.service.AccountRemoval;
import io.kontakt.installer_app.bulk.domain.bluetooth.BulkProximityScanner;
import io.kontakt.installer_app.bulk.domain.bluetooth.Updater;
import io.kontakt.installer_app.bulk.domain.queue.QueueQualifier;
import io.kontakt.installer_app.bulk.presenter.BulkConfigurationPresenter;
import io.kontakt.installer_app.common.ble.ProximityManagerFactory;
import io.kontakt.installer_app.common.controller.AppController;
import io.kontakt.installer_app.common.domain.bluetooth.configuration.SecureConfigCreator;
import io.kontakt.installer_app.common.domain.bluetooth.connection.ReadAllApplier;
import io.kontakt.installer_app.common.domain.bluetooth.scan.SecureProfileScanner;
import io.kontakt.installer_app.common.http.ApiClient;
import io.kontakt.installer_app.common.ui.views.pager.KontaktDeviceViewPager;
import io.kontakt.installer_app.common.ui.views.swipe.KontaktSwipeRefreshLayout;
import io.kontakt.installer_app.configuration.AppConfiguration;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeStarterKitSetupNavigationActivity$StarterKitSetupNavigationActivitySubcomponent;
import io.kontakt.installer_app.dagger.module.AdapterModule;
import io.kontakt.installer_app.dagger.module.AdapterModule_ProvideApiDevicesAdapterFactory;
import io.kontakt.installer_app.dagger.module.AdapterModule_ProvideNearbyDevicesAdapterFactory;
import io.kontakt.installer_app.dagger.module.AndroidComponentsModule;
import io.kontakt.installer_app.dagger.module.ApiModule;
import io.kontakt.installer_app.dagger.module.ApiModule_ProvideRoomsServiceFactory;
import io.kontakt.installer_app.dagger.module.AppModule;
import io.kontakt.installer_app.dagger.module.AppModule_ProvideAccountAuthenticatorFactory;
import io.kontakt.installer_app.dagger.module.AppModule_ProvideAccountRemovalFactory;
import io.kontakt.installer_app.dagger.module.AppModule_ProvideReadAllApplierFactory;
import io.kontakt.installer_app.dagger.module.AppModule_ProvideSecureProfileScannerFactory;
import io.kontakt.installer_app.dagger.module.BleModule;
import io.kontakt.installer_app.dagger.module.BulkModule;
import io.kontakt.installer_app.dagger.module.BulkModule_ProvideBulkBeaconQualifierFactory;
import io.kontakt.installer_app.dagger.module.BulkModule_ProvideBulkConfigurationPresenterFactory;
import io.kontakt.installer_app.dagger.module.BulkModule_ProvideBulkProximityScannerFactory;
import io.kontakt.installer_app.dagger.module.ConfigurationModule;
import io.kontakt.installer_app.dagger.module.DatabaseModule;
import io.kontakt.installer_app.dagger.module.DatabaseModule_ProvideDatabaseManagerFactory;
import io.kontakt.installer_app.dagger.module.DatabaseModule_ProvideDatabaseSqlParserFactory;
import io.kontakt.installer_app.dagger.module.DatabaseModule_ProvideSurveyManagerFactory;
import io.kontakt.installer_app.dagger.module.DetailsModule;
import io.kontakt.installer_app.dagger.module.DetailsModule_ProvideConfigCreatorFactory;
import io.kontakt.installer_app.dagger.module.DetailsModule_ProvideConfigEncrypterFactory;
import io.kontakt.installer_app.dagger.module.DetailsModule_ProvideDeviceDetailsScannerFactory;
import io.kontakt.installer_app.dagger.module.DetailsModule_ProvideGatewayConfigCreatorFactory;
import io.kontakt.installer_app.dagger.module.DetailsModule_ProvidesGatewayConnectionFactory;
import io.kontakt.installer_app.dagger.module.DetailsModule_ProvidesTagsPresenterFactory;
import io.kontakt.installer_app.dagger.module.DeviceModule;
import io.kontakt.installer_app.dagger.module.DeviceModule_ProvideBeaconSettingsPresenterFactory;
import io.kontakt.installer_app.dagger.module.DeviceModule_ProvideBeamImageTroubleshootingPresenterFactory;
import io.kontakt.installer_app.dagger.module.DeviceModule_ProvideDeviceOverviewPresenterFactory;
import io.kontakt.installer_app.dagger.module.DeviceModule_ProvideDeviceReadingsScannerFactory;
import io.kontakt.installer_app.dagger.module.DeviceModule_ProvideGatewaySettingsPresenterFactory;
import io.kontakt.installer_app.dagger.module.EventBusModule;
import io.kontakt.installer_app.dagger.module.FirmwareModule;
import io.kontakt.installer_app.dagger.module.InstallerModule;
import io.kontakt.installer_app.dagger.module.InstallerModule_ProvideBeamDeviceInformationFetcherFactory;
import io.kontakt.installer_app.dagger.module.InstallerModule_ProvideBeamLocationPresenterFactory;
import io.kontakt.installer_app.dagger.module.InstallerModule_ProvideBeamNotesPresenterFactory;
import io.kontakt.installer_app.dagger.module.InstallerModule_ProvideBeamRoomAssignerFactory;
import io.kontakt.installer_app.dagger.module.InstallerModule_ProvideDeviceConfigurationApplierFactory;
import io.kontakt.installer_app.dagger.module.InstallerModule_ProvideDeviceLastSeenTestFactory;
import io.kontakt.installer_app.dagger.module.InstallerModule_ProvideFingerprintingSetupPresenterFactory;
import io.kontakt.installer_app.dagger.module.InstallerModule_ProvidePortalBeamReconfigurationPresenterFactory;
import io.kontakt.installer_app.dagger.module.InstallerModule_ProvidePortalLightDiagnosticsPresenterFactory;
import io.kontakt.installer_app.dagger.module.InstallerModule_ProvidePortalLightLocalConfigPresenterFactory;
import io.kontakt.installer_app.dagger.module.InstallerModule_ProvidePortalLightLocationPresenterFactory;
import io.kontakt.installer_app.dagger.module.InstallerModule_ProvidePortalLightRemoteConfigPresenterFactory;
import io.kontakt.installer_app.dagger.module.InstallerModule_ProvidePortalLightRoomAssignerFactory;
import io.kontakt.installer_app.dagger.module.InstallerModule_ProvidePortalLightTelemetryTestFactory;
import io.kontakt.installer_app.dagger.module.InstallerModule_ProvidePortalLightUniqueIdFetcherFactory;
import io.kontakt.installer_app.dagger.module.InstallerModule_ProvideReferenceBeaconUpgradePresenterFactory;
import io.kontakt.installer_app.dagger.module.InstallerModule_ProvideReferenceReconfigurationPresenterFactory;
import io.kontakt.installer_app.dagger.module.InstallerModule_ProvideSecureConfigCreatorFactory;
import io.kontakt.installer_app.dagger.module.LogModule;
import io.kontakt.installer_app.dagger.module.SaasModule;
import io.kontakt.installer_app.dagger.module.SocialSignInModule;
import io.kontakt.installer_app.dagger.module.UIModule;
import io.kontakt.installer_app.dagger.module.UtilsModule;
import io.kontakt.installer_app.dagger.module.UtilsModule_ProvidePermissionCheckerFactory;
import io.kontakt.installer_app.dagger.module.installermodules.StarterKitSetupNavigationModule;
import io.kontakt.installer_app.dagger.module.installermodules.StarterKitSetupNavigationModule_ProvideStarterKitControllerFactory;
import io.kontakt.installer_app.database.DatabaseHelper;
import io.kontakt.installer_app.database.DatabaseSqlParser;
import io.kontakt.installer_app.database.repository.DataProvider;
import io.kontakt.installer_app.database.survey.SurveyManager;
import io.kontakt.installer_app.devices.adapter.api.ApiDevicesAdapter;
import io.kontakt.installer_app.devices.adapter.nearby.NearbyDevicesAdapter;
import io.kontakt.installer_app.installer.api.AppsApiCloud;
import io.kontakt.installer_app.installer.api.common_queries.PortalLightUniqueIdFetcher;
import io.kontakt.installer_app.installer.beam.location.BeamLocationPresenter;
import io.kontakt.installer_app.installer.beam.notes.BeamNotesPresenter;
import io.kontakt.installer_app.installer.beam.reconfiguration.PortalBeamReconfigurationPresenter;
import io.kontakt.installer_app.installer.common.domain.ble.DeviceConfigurationApplier;
import io.kontakt.installer_app.installer.common.queries.BeaconRoomAssigner;
import io.kontakt.installer_app.installer.common.queries.DeviceLastSeenTest;
import io.kontakt.installer_app.installer.common.queries.PortalLightRoomAssigner;
import io.kontakt.installer_app.installer.common.queries.PortalLightTelemetryTest;
import io.kontakt.installer_app.installer.common.queries.SupportedBeaconDeviceInformationFetcher;
import io.kontakt.installer_app.installer.portal_light.bulk_install.config.PortalLightRemoteConfigPresenter;
import io.kontakt.installer_app.installer.portal_light.bulk_install.location.PortalLightLocationPresenter;
import io.kontakt.installer_app.installer.portal_light.diagnostics.PortalLightDiagnosticsPresenter;
import io.kontakt.installer_app.installer.reference_beacon.fingerprinting_setup.FingerprintingSetupPresenter;
import io.kontakt.installer_app.installer.reference_beacon.reconfiguration.ReferenceReconfigurationPresenter;
import io.kontakt.installer_app.installer.reference_beacon.upgrade.ReferenceBeaconUpgradePresenter;
import io.kontakt.installer_app.installer.starter_kit.StarterKitController;
import io.kontakt.installer_app.installer.starter_kit.StarterKitSetupNavigationActivity;
import io.kontakt.installer_app.installer.starter_kit.StarterKitSetupNavigationActivity_MembersInjector;
import io.kontakt.installer_app.installer.starter_kit.config.PortalLightStarterConfigPresenter;
import io.kontakt.installer_app.preview.beacon.BeaconSettingsPresenter;
import io.kontakt.installer_app.preview.beacon.tags.TagsPresenter;
import io.kontakt.installer_app.preview.domain.bluetooth.DeviceDetailsScanner;
import io.kontakt.installer_app.preview.domain.config.ConfigCreator;
import io.kontakt.installer_app.preview.domain.config.ConfigEncrypter;
import io.kontakt.installer_app.preview.domain.firmware.FirmwareFileManager;
import io.kontakt.installer_app.preview.domain.firmware.FirmwareManager;
import io.kontakt.installer_app.preview.gateway.GatewaySettingsPresenter;
import io.kontakt.installer_app.preview.gateway.connection.GatewayConnection;
import io.kontakt.installer_app.preview.readings.ReadingsPresenter;
import io.kontakt.installer_app.preview.readings.scanner.DeviceReadingsScanner;
import io.kontakt.installer_app.preview.troubleshooting.image_troubleshooting.BeamImageTroubleshootingPresenter;
import io.kontakt.installer_app.saas.SubscriptionChecker;
import io.kontakt.installer_app.settings.ApplicationSettings;

import java.util.Collections;

import javax.inject.Provider;

// Dagger component wiring the application's dependencies together.
public final class DaggerKontaktMainComponent implements KontaktMainComponent {
  /**
   * Only the modules that the per-call helper methods below still need are kept as fields. They
   * are set once in the constructor and never replaced.
   */
  private final AppModule appModule;

  private final DatabaseModule databaseModule;

  private final InstallerModule installerModule;

  private final UtilsModule utilsModule;

  private final DeviceModule deviceModule;

  private final SocialSignInModule socialSignInModule;

  private final ApiModule apiModule;

  private final DetailsModule detailsModule;

  private final AdapterModule adapterModule;

  private final BulkModule bulkModule;

  private final UIModule uiModule;

  /**
   * These providers stay null until the two initialization calls in the constructor have run. Each
   * read goes through get(), so any caching or scoping depends on how each provider was wrapped
   * when it was assigned, not on this class.
   */
  private Provider<Context> contextProvider;

  private Provider<Bus> bus;

  private Provider<AppController> appController;

  private Provider<ApplicationSettings> applicationSettings;

  private Provider<AppConfiguration> appConfiguration;

  private Provider<ApiClient> apiClientProvider;

  /**
   * This provider is also handed to the bulk presenter as a Provider rather than a value, so that
   * presenter decides when an Updater is obtained.
   */
  private Provider<Updater> updater;

  private Provider<Resources> resources;

  private Provider<ProximityManagerFactory> proximityManagerFactory;

  private Provider<DataProvider> dataProvider;

  private Provider<Gson> gson;

  private Provider<SubscriptionChecker> subscriptionChecker;

  private Provider<FirmwareManager> firmwareManager;

  private Provider<FirmwareFileManager> firmwareFileManager;

  /**
   * Nothing is cached by this helper: every call goes back to the module factory and reads the
   * current value of each provider it needs. The same holds for every private builder method in
   * this class. This one reads five providers for each adapter it builds.
   */
  private NearbyDevicesAdapter nearbyDevicesAdapter() {
    return AdapterModule_ProvideNearbyDevicesAdapterFactory.create(adapterModule, contextProvider.get(), applicationSettings.get(), resources.get(), dataProvider.get(), firmwareManager.get());
  }

  private PortalBeamReconfigurationPresenter portalBeamReconfigurationPresenter() {
    // A single request builds a whole chain. This call runs deviceConfigurationApplier(), which in
    // turn calls the module again for its own secure profile scanner and secure config creator. So
    // one presenter costs at least four module calls, and none of those objects are shared with
    // other presenters.
    return InstallerModule_ProvidePortalBeamReconfigurationPresenterFactory.proxyProvidePortalBeamReconfigurationPresenter(installerModule, contextProvider.get(), deviceConfigurationApplier(), installerReadall());
  }

  private PortalLightDiagnosticsPresenter portalLightDiagnosticsPresenter() {
    return InstallerModule_ProvidePortalLightDiagnosticsPresenterFactory.proxyProvidePortalLightDiagnosticsPresenter(installerModule, apiClientProvider.get(), secureProfileScanner(), portalLightUniqueIdFetcher());
  }

  private PortalLightLocationPresenter portalLightLocationPresenter() {
    // The unique id fetcher, telemetry test and room assigner are each built on the spot for this
    // presenter. The telemetry test and the room assigner each make their own appsApiCloud() call,
    // so they do not share a cloud client through this class.
    return InstallerModule_ProvidePortalLightLocationPresenterFactory.proxyProvidePortalLightLocationPresenter(installerModule, portalLightUniqueIdFetcher(), portalLightTelemetryTest(), portalLightRoomAssigner());
  }

  private PortalLightRemoteConfigPresenter portalLightRemoteConfigPresenter() {
    return InstallerModule_ProvidePortalLightRemoteConfigPresenterFactory.proxyProvidePortalLightRemoteConfigPresenter(installerModule, deviceDetailsScanner(), portalLightUniqueIdFetcher(), apiClientProvider.get());
  }

  private PortalLightRoomAssigner portalLightRoomAssigner() {
    // This runs a separate appsApiCloud() call for each assigner it builds.
    return InstallerModule_ProvidePortalLightRoomAssignerFactory.proxyProvidePortalLightRoomAssigner(installerModule, appsApiCloud());
  }

  private PortalLightStarterConfigPresenter portalLightStarterConfigPresenter() {
    return InstallerModule_ProvidePortalLightLocalConfigPresenterFactory.proxyProvidePortalLightLocalConfigPresenter(installerModule, deviceDetailsScanner(), portalLightUniqueIdFetcher(), apiClientProvider.get(), deviceLastSeenTest());
  }

  private PortalLightTelemetryTest portalLightTelemetryTest() {
    return InstallerModule_ProvidePortalLightTelemetryTestFactory.proxyProvidePortalLightTelemetryTest(installerModule, appsApiCloud());
  }

  private PortalLightUniqueIdFetcher portalLightUniqueIdFetcher() {
    return InstallerModule_ProvidePortalLightUniqueIdFetcherFactory.proxyProvidePortalLightUniqueIdFetcher(installerModule, apiClientProvider.get());
  }

  private QueueQualifier bulkBeaconQualifier() {
    // The qualifier reads the current application settings at the moment it is built. A qualifier
    // built later may therefore see different settings than one built earlier.
    return BulkModule_ProvideBulkBeaconQualifierFactory.proxyProvideBulkBeaconQualifier(bulkModule, applicationSettings.get());
  }

  private ReadAllApplier readAllApplier() {
    return AppModule_ProvideReadAllApplierFactory.provideReadAllApplier(appModule, contextProvider.get(), apiClientProvider.get());
  }

  private ReadingsPresenter deviceOverviewPresenter() {
    // Despite the method name, this returns a ReadingsPresenter. Its scanner is built fresh by
    // deviceReadingsScanner() on each call.
    return DeviceModule_ProvideDeviceOverviewPresenterFactory.createDeviceOverviewPresenter(deviceModule, deviceReadingsScanner(), dataProvider.get());
  }

  private ReferenceBeaconUpgradePresenter referenceBeaconUpgradePresenter() {
    return InstallerModule_ProvideReferenceBeaconUpgradePresenterFactory.proxyProvideReferenceBeaconUpgradePresenter(installerModule, apiClientProvider.get(), secureProfileScanner());
  }

  private ReferenceReconfigurationPresenter referenceReconfigurationPresenter() {
    return InstallerModule_ProvideReferenceReconfigurationPresenterFactory.proxyProvideReferenceReconfigurationPresenter(installerModule, contextProvider.get(), deviceConfigurationApplier());
  }

  private SecureConfigCreator secureConfigCreator() {
    return InstallerModule_ProvideSecureConfigCreatorFactory.proxyProvideSecureConfigCreator(installerModule, apiClientProvider.get());
  }

  private SecureProfileScanner secureProfileScanner() {
    return AppModule_ProvideSecureProfileScannerFactory.provideSecureProfileScanner(appModule, contextProvider.get(), apiClientProvider.get());
  }

  private AccountAuthenticator accountAuthenticator() {
    return AppModule_ProvideAccountAuthenticatorFactory.provideAccountAuthenticator(appModule, contextProvider.get(), appController.get());
  }

  private SupportedBeaconDeviceInformationFetcher beamDeviceInformationFetcher() {
    return InstallerModule_ProvideBeamDeviceInformationFetcherFactory.proxyProvideBeamDeviceInformationFetcher(installerModule, apiClientProvider.get());
  }

  private AccountRemoval accountRemoval() {
    return AppModule_ProvideAccountRemovalFactory.provideAccountRemoval(appModule, bus.get(), contextProvider.get(), subscriptionChecker.get());
  }

  private SurveyManager surveyManager() {
    return DatabaseModule_ProvideSurveyManagerFactory.proxyProvideSurveyManager(databaseModule, databaseSqlParser());
  }

  private ApiDevicesAdapter apiDevicesAdapter() {
    return AdapterModule_ProvideApiDevicesAdapterFactory.create(adapterModule, contextProvider.get(), dataProvider.get(), firmwareManager.get());
  }

  private TagsPresenter tagsPresenter() {
    return DetailsModule_ProvidesTagsPresenterFactory.createTagsPresenter(detailsModule, apiClientProvider.get());
  }

  private AppsApiCloud appsApiCloud() {
    return ApiModule_ProvideRoomsServiceFactory.provideRoomsService(apiModule, appConfiguration.get(), appController.get());
  }

  private BeaconRoomAssigner beaconRoomAssigner() {
    return InstallerModule_ProvideBeamRoomAssignerFactory.proxyProvideBeamRoomAssigner(installerModule, appsApiCloud());
  }

  private BeaconSettingsPresenter beaconSettingsPresenter() {
    // The database manager is requested straight from the module for each presenter rather than
    // through a provider field. The config creator and encrypter are also built fresh for each
    // presenter.
    return DeviceModule_ProvideBeaconSettingsPresenterFactory.createBeaconSettingsPresenter(deviceModule, dataProvider.get(), deviceDetailsScanner(), appController.get(), DatabaseModule_ProvideDatabaseManagerFactory.proxyProvideDatabaseManager(databaseModule), firmwareManager.get(), firmwareFileManager.get(), apiClientProvider.get(), configCreator(), configEncrypter(), applicationSettings.get(), appConfiguration.get());
  }

  private BeamImageTroubleshootingPresenter beamImageTroubleshootingPresenter() {
    return DeviceModule_ProvideBeamImageTroubleshootingPresenterFactory.createBeamImageTroubleshootingPresenter(deviceModule, contextProvider.get(), apiClientProvider.get());
  }

  private BeamLocationPresenter beamLocationPresenter() {
    return InstallerModule_ProvideBeamLocationPresenterFactory.proxyProvideBeamLocationPresenter(installerModule, apiClientProvider.get());
  }

  private BeamNotesPresenter beamNotesPresenter() {
    return InstallerModule_ProvideBeamNotesPresenterFactory.proxyProvideBeamNotesPresenter(installerModule, apiClientProvider.get());
  }

  private BulkConfigurationPresenter bulkConfigurationPresenter() {
    // The updater is passed as its Provider and not as updater.get(), so no Updater is fetched
    // while the presenter is being built. The scanner and qualifier are created new for each
    // presenter.
    return BulkModule_ProvideBulkConfigurationPresenterFactory.proxyProvideBulkConfigurationPresenter(bulkModule, bulkProximityScanner(), bulkBeaconQualifier(), DatabaseModule_ProvideDatabaseManagerFactory.proxyProvideDatabaseManager(databaseModule), appController.get(), updater);
  }

  private BulkProximityScanner bulkProximityScanner() {
    return BulkModule_ProvideBulkProximityScannerFactory.proxyProvideBulkProximityScanner(bulkModule, proximityManagerFactory.get(), applicationSettings.get());
  }

  private ConfigCreator configCreator() {
    return DetailsModule_ProvideConfigCreatorFactory.proxyProvideConfigCreator(detailsModule, apiClientProvider.get());
  }

  private ConfigEncrypter configEncrypter() {
    return DetailsModule_ProvideConfigEncrypterFactory.proxyProvideConfigEncrypter(detailsModule, apiClientProvider.get());
  }

  private DatabaseSqlParser databaseSqlParser() {
    return DatabaseModule_ProvideDatabaseSqlParserFactory.proxyProvideDatabaseSqlParser(databaseModule, contextProvider.get());
  }

  private DeviceConfigurationApplier deviceConfigurationApplier() {
    // Each applier gets its own secure profile scanner and secure config creator. Callers that
    // build two appliers, even through different presenters, do not share these objects.
    return InstallerModule_ProvideDeviceConfigurationApplierFactory.proxyProvideDeviceConfigurationApplier(installerModule, secureProfileScanner(), secureConfigCreator(), apiClientProvider.get(), contextProvider.get());
  }

  private DeviceDetailsScanner deviceDetailsScanner() {
    return DetailsModule_ProvideDeviceDetailsScannerFactory.proxyProvideDeviceDetailsScanner(detailsModule, proximityManagerFactory.get(), applicationSettings.get());
  }

  private DeviceLastSeenTest deviceLastSeenTest() {
    return InstallerModule_ProvideDeviceLastSeenTestFactory.proxyProvideDeviceLastSeenTest(installerModule, apiClientProvider.get());
  }

  private DeviceReadingsScanner deviceReadingsScanner() {
    return DeviceModule_ProvideDeviceReadingsScannerFactory.createDeviceReadingsScanner(deviceModule, applicationSettings.get(), contextProvider.get(), apiClientProvider.get());
  }

  private DispatchingAndroidInjector<Object> dispatchingAndroidInjector() {
    // A new dispatching injector is built on each call. The string-keyed factory map is always
    // empty here, so only class-keyed injector factories can be found by it.
    return DispatchingAndroidInjector_Factory.newInstance(classToInjectorFactories(), Collections.emptyMap());
  }

  public static KontaktMainComponent.Builder builder() {
    // The constructor is private, so outside code can reach the component only through this
    // builder. Each component instance keeps its own set of provider fields.
    return new DaggerKontaktMainComponent.Factory();
  }

  private FingerprintingSetupPresenter fingerprintingSetupPresenter() {
    return InstallerModule_ProvideFingerprintingSetupPresenterFactory.proxyProvideFingerprintingSetupPresenter(installerModule, installerReadall());
  }

  private GatewayConnection gatewayConnection() {
    return DetailsModule_ProvidesGatewayConnectionFactory.createGatewayConnection(detailsModule, contextProvider.get(), apiClientProvider.get());
  }

  private GatewaySettingsPresenter gatewaySettingsPresenter() {
    // The gateway config creator is taken from the module with no other dependencies. The gateway
    // connection is built new for each presenter.
    return DeviceModule_ProvideGatewaySettingsPresenterFactory.createGatewaySettingsPresenter(deviceModule, dataProvider.get(), deviceDetailsScanner(), gatewayConnection(), DetailsModule_ProvideGatewayConfigCreatorFactory.proxyProvideGatewayConfigCreator(detailsModule));
  }

  @Override
  public void injectApp(App app) {
    // Field injection is done by the private injectApp2 helper. This public method only forwards
    // to it.
    injectApp2(app);
  }

  @Override
  public void injectDatabaseHelper(DatabaseHelper databaseHelper) {
    injectDatabaseHelper2(databaseHelper);
  }

  @Override
  public Gson getGson() {
    // This returns whatever the gson provider yields on this call. Whether callers get one shared
    // Gson depends on how that provider was set up.
    return gson.get();
  }

  @Override
  public void injectDeviceViewPager(KontaktDeviceViewPager viewPager) {
    injectDeviceViewPager2(viewPager);
  }

  @Override
  public void injectSwipeRefreshLayout(KontaktSwipeRefreshLayout swipeRefreshLayout) {
    injectSwipeRefreshLayout2(swipeRefreshLayout);
  }

  @Override
  public Context getContext() {
    // The context comes from the same provider that all helper methods use, so outside callers and
    // injected objects see the same source.
    return contextProvider.get();
  }

  /**
   * Modules not stored as fields are needed only while the providers are being set up. After
   * construction they are not referenced by this class.
   */
  private DaggerKontaktMainComponent(AndroidComponentsModule androidComponentsModuleParam, BleModule bleModuleParam, AppModule appModuleParam, ConfigurationModule configurationModuleParam, DatabaseModule databaseModuleParam, SocialSignInModule socialSignInModuleParam, EventBusModule eventBusModuleParam, ApiModule apiModuleParam, UIModule uiModuleParam, UtilsModule utilsModuleParam, BulkModule bulkModuleParam, LogModule logModuleParam, FirmwareModule firmwareModuleParam, DetailsModule detailsModuleParam, SaasModule saasModuleParam, DeviceModule deviceModuleParam, InstallerModule installerModuleParam, AdapterModule adapterModuleParam, App appParam) {
    this.databaseModule = databaseModuleParam;
    this.installerModule = installerModuleParam;
    this.appModule = appModuleParam;
    this.utilsModule = utilsModuleParam;
    this.deviceModule = deviceModuleParam;
    this.socialSignInModule = socialSignInModuleParam;
    this.apiModule = apiModuleParam;
    this.detailsModule = detailsModuleParam;
    this.adapterModule = adapterModuleParam;
    this.bulkModule = bulkModuleParam;
    this.uiModule = uiModuleParam;
    // Every provider field is still null at this point. No helper method may run from inside the
    // constructor before these two calls finish, and initializeProviders always runs before
    // initialize.
    initializeProviders(androidComponentsModuleParam, bleModuleParam, appModuleParam, configurationModuleParam, databaseModuleParam, socialSignInModuleParam, eventBusModuleParam, apiModuleParam, uiModuleParam, utilsModuleParam, bulkModuleParam, logModuleParam, firmwareModuleParam, detailsModuleParam, saasModuleParam, deviceModuleParam, installerModuleParam, adapterModuleParam, appParam);
    initialize(androidComponentsModuleParam, bleModuleParam, appModuleParam, configurationModuleParam, databaseModuleParam, socialSignInModuleParam, eventBusModuleParam, apiModuleParam, uiModuleParam, utilsModuleParam, bulkModuleParam, logModuleParam, firmwareModuleParam, detailsModuleParam, saasModuleParam, deviceModuleParam, installerModuleParam, adapterModuleParam, appParam);
  }

  /**
   * This is the per-activity child component for StarterKitSetupNavigationActivity. It reaches
   * shared dependencies through the parent component reference.
   */
  private static final class StarterKitSetupNavigationActivitySubcomponentImpl implements ActivityBindingModule_ContributeStarterKitSetupNavigationActivity$StarterKitSetupNavigationActivitySubcomponent {
    private final DaggerKontaktMainComponent component;

    private final StarterKitSetupNavigationActivitySubcomponentImpl self = this;

    private Provider<StarterKitController> starterKitController;

    /**
     * The parent reference is stored before initController runs, because the controller binding
     * reads fields of the parent.
     */
    private StarterKitSetupNavigationActivitySubcomponentImpl(DaggerKontaktMainComponent component, StarterKitSetupNavigationModule starterKitSetupNavigationModuleParam, StarterKitSetupNavigationActivity instanceParam) {
      this.component = component;
      initController(starterKitSetupNavigationModuleParam, instanceParam);
    }

    private void initController(StarterKitSetupNavigationModule starterKitSetupNavigationModuleParam, StarterKitSetupNavigationActivity instanceParam) {
      // DoubleCheck makes the controller lazy and single per child component. It is created on the
      // first get() with thread-safe double-checked locking, and later injections through this
      // same child component receive that same controller.
      this.starterKitController = DoubleCheck.provider(StarterKitSetupNavigationModule_ProvideStarterKitControllerFactory.create(starterKitSetupNavigationModuleParam, component.beamConfigurationApplicationTest, component.cloudConnectivityTest));
    }

    private StarterKitSetupNavigationActivity injectStarterKitSetupNavigationActivity(StarterKitSetupNavigationActivity instance) {
      // The activity's own injector is set first, followed by its controller and then its
      // permission checker. Each injection builds a new dispatching injector from the parent.
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, component.dispatchingAndroidInjector());
      StarterKitSetupNavigationActivity_MembersInjector.injectStarterKitController(instance, starterKitController.get());
      // The permission checker is requested straight from the module on each injection. Unlike the
      // controller, it is not held by this child component.
      StarterKitSetupNavigationActivity_MembersInjector.injectPermissionChecker(instance, UtilsModule_ProvidePermissionCheckerFactory.providePermissionChecker(component.utilsModule));
      return instance;
    }

    @Override
    public void inject(StarterKitSetupNavigationActivity instance) {
      injectStarterKitSetupNavigationActivity(instance);
    }
  }
}
