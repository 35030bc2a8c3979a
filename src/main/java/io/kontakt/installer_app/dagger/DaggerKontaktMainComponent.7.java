package io.kontakt.installer_app.dagger;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import io.kontakt.installer_app.account.InstallerRegisterActivity;
import io.kontakt.installer_app.account.InstallerRegisterActivity_MembersInjector;
import io.kontakt.installer_app.account.SignUpActivity;
import io.kontakt.installer_app.account.SignUpActivity_MembersInjector;
import io.kontakt.installer_app.bulk.view.ui.BulkConfigurationFragment;
import io.kontakt.installer_app.bulk.view.ui.BulkConfigurationFragment_MembersInjector;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeBeamInstalledActivity$BeamInstalledActivitySubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeBulkConfigurationFragment$BulkConfigurationFragmentSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeDeviceCategoryListFragment$DeviceCategoryListFragmentSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeDevicesFragment$DevicesFragmentSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeDevicesLocationUpdateService$DevicesLocationUpdateServiceSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeInstallerRegisterActivity$InstallerRegisterActivitySubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeLogFragment$LogFragmentSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeMainActivity$MainActivitySubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeNearbyDevicesFragment$NearbyDevicesFragmentSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributePortalBeamReconfigurationFragment$PortalBeamReconfigurationFragmentSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributePortalLightBulkInstalledActivity$PortalLightBulkInstalledActivitySubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributePortalLightInstalledActivity$PortalLightInstalledActivitySubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeReferenceBeaconInstalledActivity$ReferenceBeaconInstalledActivitySubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeSettingsFragment$SettingsFragmentSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeSignUpActivity$SignUpActivitySubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeStarterKitInstalledActivity$StarterKitInstalledActivitySubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeWelcomeActivity$WelcomeActivitySubcomponent;
import io.kontakt.installer_app.dagger.module.ApiModule_ProvideOkHttpClientFactory;
import io.kontakt.installer_app.dagger.module.DatabaseModule;
import io.kontakt.installer_app.dagger.module.DatabaseModule_ProvideDatabaseManagerFactory;
import io.kontakt.installer_app.dagger.module.DetailsModule;
import io.kontakt.installer_app.dagger.module.InstallerModule;
import io.kontakt.installer_app.dagger.module.UIModule_ProvideDrawerFragmentFactoryFactory;
import io.kontakt.installer_app.dagger.module.UtilsModule_ProvidePermissionCheckerFactory;
import io.kontakt.installer_app.devices.fragment.DevicesFragment;
import io.kontakt.installer_app.devices.fragment.DevicesFragment_MembersInjector;
import io.kontakt.installer_app.devices.fragment.NearbyDevicesFragment;
import io.kontakt.installer_app.devices.fragment.NearbyDevicesFragment_MembersInjector;
import io.kontakt.installer_app.devices.service.DevicesLocationUpdateService;
import io.kontakt.installer_app.devices.service.DevicesLocationUpdateService_MembersInjector;
import io.kontakt.installer_app.installer.beam.BeamInstalledActivity;
import io.kontakt.installer_app.installer.beam.BeamInstalledActivity_MembersInjector;
import io.kontakt.installer_app.installer.beam.reconfiguration.PortalBeamReconfigurationFragment;
import io.kontakt.installer_app.installer.beam.reconfiguration.PortalBeamReconfigurationFragment_MembersInjector;
import io.kontakt.installer_app.installer.portal_light.bulk_install.PortalLightBulkInstalledActivity;
import io.kontakt.installer_app.installer.portal_light.bulk_install.PortalLightBulkInstalledActivity_MembersInjector;
import io.kontakt.installer_app.installer.portal_light.single_install.PortalLightInstalledActivity;
import io.kontakt.installer_app.installer.portal_light.single_install.PortalLightInstalledActivity_MembersInjector;
import io.kontakt.installer_app.installer.reference_beacon.ReferenceBeaconInstalledActivity;
import io.kontakt.installer_app.installer.reference_beacon.ReferenceBeaconInstalledActivity_MembersInjector;
import io.kontakt.installer_app.installer.starter_kit.StarterKitInstalledActivity;
import io.kontakt.installer_app.installer.starter_kit.StarterKitInstalledActivity_MembersInjector;
import io.kontakt.installer_app.logviewer.ui.LogFragment;
import io.kontakt.installer_app.logviewer.ui.LogFragment_MembersInjector;
import io.kontakt.installer_app.main.MainActivity;
import io.kontakt.installer_app.main.MainActivity_MembersInjector;
import io.kontakt.installer_app.settings.SettingsFragment;
import io.kontakt.installer_app.welcome.WelcomeActivity;
import io.kontakt.installer_app.welcome.WelcomeActivity_MembersInjector;

/**
 * Dagger component for the app. Each nested subcomponent handles one activity, fragment or service
 * type and sets that instance's injected fields from the bindings held here. The subcomponents
 * keep a reference back to this component and read its Provider fields and factory methods
 * directly, so every injected type shares the same source of each binding.
 */
public final class DaggerKontaktMainComponent implements KontaktMainComponent {
  /**
   * Module instances passed to static proxy provide methods on every injection, for example
   * proxyProvideDatabaseManager(databaseModule). Nothing caches the result at this level, so each
   * call returns whatever the module method gives on that call.
   */
  private final DatabaseModule databaseModule;
  private final InstallerModule installerModule;
  private final DetailsModule detailsModule;

  /**
   * Subcomponent pattern used by every class below. The constructor only records the parent
   * component. inject() then fills the fields of the instance it receives, Android injector first
   * and the type's own fields after.
   */
  private static final class InstallerRegisterActivitySubcomponentImpl
      implements ActivityBindingModule_ContributeInstallerRegisterActivity$InstallerRegisterActivitySubcomponent {
    private final InstallerRegisterActivitySubcomponentImpl self;
    private final DaggerKontaktMainComponent component;

    /**
     * The instance handed to the constructor is not stored. Only the instance passed to inject()
     * gets its fields set.
     */
    private InstallerRegisterActivitySubcomponentImpl(DaggerKontaktMainComponent component,
        InstallerRegisterActivity instance) {
      this.self = this;
      this.component = component;

    }

    /**
     * The populated instance that injectInstallerRegisterActivity returns is discarded, because
     * the caller already holds the same reference.
     */
    @Override
    public void inject(InstallerRegisterActivity instance) {
      injectInstallerRegisterActivity(instance);
    }

    private InstallerRegisterActivity injectInstallerRegisterActivity(
        InstallerRegisterActivity instance) {
      // The Android injector belongs to the DaggerAppCompatActivity superclass. Dagger sets
      // supertype members before subtype members, so it goes in first. The activity uses it to
      // inject fragments it hosts.
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, component.dispatchingAndroidInjector());
      // Values read through a component Provider field such as appConfiguration.get() follow
      // whatever scoping that Provider carries. Injected types that read the same Provider
      // therefore receive the same binding.
      InstallerRegisterActivity_MembersInjector.injectAppConfiguration(instance, component.appConfiguration.get());
      return instance;
    }
  }

  private static final class SignUpActivitySubcomponentImpl
      implements ActivityBindingModule_ContributeSignUpActivity$SignUpActivitySubcomponent {
    private final SignUpActivitySubcomponentImpl self;
    private final DaggerKontaktMainComponent component;

    private SignUpActivitySubcomponentImpl(DaggerKontaktMainComponent component,
        SignUpActivity instance) {
      this.self = this;
      this.component = component;

    }

    @Override
    public void inject(SignUpActivity instance) {
      injectSignUpActivity(instance);
    }

    private SignUpActivity injectSignUpActivity(SignUpActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, component.dispatchingAndroidInjector());
      SignUpActivity_MembersInjector.injectBus(instance, component.bus.get());
      SignUpActivity_MembersInjector.injectResources(instance, component.resources.get());
      return instance;
    }
  }

  private static final class WelcomeActivitySubcomponentImpl
      implements ActivityBindingModule_ContributeWelcomeActivity$WelcomeActivitySubcomponent {
    private final WelcomeActivitySubcomponentImpl self;
    private final DaggerKontaktMainComponent component;

    private WelcomeActivitySubcomponentImpl(DaggerKontaktMainComponent component,
        WelcomeActivity instance) {
      this.self = this;
      this.component = component;

    }

    @Override
    public void inject(WelcomeActivity instance) {
      injectWelcomeActivity(instance);
    }

    private WelcomeActivity injectWelcomeActivity(WelcomeActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, component.dispatchingAndroidInjector());
      WelcomeActivity_MembersInjector.injectAppController(instance, component.appController.get());
      WelcomeActivity_MembersInjector.injectResources(instance, component.resources.get());
      // installerPreferences() is a component method, not a Provider field. It runs again on each
      // injection, which happens on every activity creation, including recreations.
      WelcomeActivity_MembersInjector.injectInstallerPreferences(instance, component.installerPreferences());
      return instance;
    }
  }

  private static final class MainActivitySubcomponentImpl
      implements ActivityBindingModule_ContributeMainActivity$MainActivitySubcomponent {
    private final MainActivitySubcomponentImpl self;
    private final DaggerKontaktMainComponent component;

    private MainActivitySubcomponentImpl(DaggerKontaktMainComponent component,
        MainActivity instance) {
      this.self = this;
      this.component = component;

    }

    @Override
    public void inject(MainActivity instance) {
      injectMainActivity(instance);
    }

    private MainActivity injectMainActivity(MainActivity instance) {
      // MainActivity takes the most dependencies of any type here. Each one is read at injection
      // time, so every binding listed must be resolvable before the activity's fields are set.
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, component.dispatchingAndroidInjector());
      MainActivity_MembersInjector.injectAppController(instance, component.appController.get());
      MainActivity_MembersInjector.injectSyncHelper(instance, component.syncHelper.get());
      MainActivity_MembersInjector.injectBus(instance, component.bus.get());
      // The drawer fragment factory comes straight from the UI module's provide method. The module
      // method runs on every MainActivity injection.
      MainActivity_MembersInjector.injectDrawerFragmentFactory(instance, UIModule_ProvideDrawerFragmentFactoryFactory.proxyProvideDrawerFragmentFactory(component.uIModule));
      MainActivity_MembersInjector.injectPackageManager(instance, component.packageManager.get());
      MainActivity_MembersInjector.injectApplicationSettings(instance, component.applicationSettings.get());
      MainActivity_MembersInjector.injectAppConfiguration(instance, component.appConfiguration.get());
      MainActivity_MembersInjector.injectApiClient(instance, component.apiClientProvider.get());
      MainActivity_MembersInjector.injectSubscriptionChecker(instance, component.subscriptionChecker.get());
      // The permission checker is requested from the utils module on each injection. Several
      // fragments below use the same call, so any sharing of one checker depends only on the
      // module method.
      MainActivity_MembersInjector.injectPermissionChecker(instance, UtilsModule_ProvidePermissionCheckerFactory.proxyProvidePermissionChecker(component.utilsModule));
      MainActivity_MembersInjector.injectProximityManagerFactory(instance, component.proximityManagerFactory.get());
      // accountRemoval() is a component method evaluated here on each injection, not a Provider
      // lookup.
      MainActivity_MembersInjector.injectAccountRemoval(instance, component.accountRemoval());
      return instance;
    }
  }

  private static final class DevicesFragmentSubcomponentImpl
      implements ActivityBindingModule_ContributeDevicesFragment$DevicesFragmentSubcomponent {
    private final DevicesFragmentSubcomponentImpl self;
    private final DaggerKontaktMainComponent component;

    private DevicesFragmentSubcomponentImpl(DaggerKontaktMainComponent component,
        DevicesFragment instance) {
      this.self = this;
      this.component = component;

    }

    @Override
    public void inject(DevicesFragment instance) {
      injectDevicesFragment(instance);
    }

    private DevicesFragment injectDevicesFragment(DevicesFragment instance) {
      // Fragments receive their Android injector through the DaggerFragment superclass injector,
      // not the AppCompatActivity one. This keeps the supertype-first order.
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, component.dispatchingAndroidInjector());
      DevicesFragment_MembersInjector.injectAppController(instance, component.appController.get());
      DevicesFragment_MembersInjector.injectPermissionChecker(instance, UtilsModule_ProvidePermissionCheckerFactory.proxyProvidePermissionChecker(component.utilsModule));
      return instance;
    }
  }

  private static final class NearbyDevicesFragmentSubcomponentImpl
      implements ActivityBindingModule_ContributeNearbyDevicesFragment$NearbyDevicesFragmentSubcomponent {
    private final NearbyDevicesFragmentSubcomponentImpl self;
    private final DaggerKontaktMainComponent component;

    private NearbyDevicesFragmentSubcomponentImpl(DaggerKontaktMainComponent component,
        NearbyDevicesFragment instance) {
      this.self = this;
      this.component = component;

    }

    @Override
    public void inject(NearbyDevicesFragment instance) {
      injectNearbyDevicesFragment(instance);
    }

    private NearbyDevicesFragment injectNearbyDevicesFragment(NearbyDevicesFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, component.dispatchingAndroidInjector());
      NearbyDevicesFragment_MembersInjector.injectPermissionChecker(instance, UtilsModule_ProvidePermissionCheckerFactory.proxyProvidePermissionChecker(component.utilsModule));
      // The database manager comes from the database module's provide method on each injection,
      // not from a Provider field. The location update service below uses the same call.
      NearbyDevicesFragment_MembersInjector.injectDatabaseManager(instance, DatabaseModule_ProvideDatabaseManagerFactory.proxyProvideDatabaseManager(component.databaseModule));
      NearbyDevicesFragment_MembersInjector.injectAppController(instance, component.appController.get());
      NearbyDevicesFragment_MembersInjector.injectProximityManagerFactory(instance, component.proximityManagerFactory.get());
      // The adapter comes from nearbyDevicesAdapter(), which runs on each injection of this
      // fragment.
      NearbyDevicesFragment_MembersInjector.injectAdapter(instance, component.nearbyDevicesAdapter());
      return instance;
    }
  }

  private static final class DeviceCategoryListFragmentSubcomponentImpl
      implements ActivityBindingModule_ContributeDeviceCategoryListFragment$DeviceCategoryListFragmentSubcomponent {
    private final DeviceCategoryListFragmentSubcomponentImpl self = this;
    private final DaggerKontaktMainComponent component;
  }

  private static final class LogFragmentSubcomponentImpl
      implements ActivityBindingModule_ContributeLogFragment$LogFragmentSubcomponent {
    private final LogFragmentSubcomponentImpl self;
    private final DaggerKontaktMainComponent component;

    private LogFragmentSubcomponentImpl(DaggerKontaktMainComponent component, LogFragment instance) {
      this.self = this;
      this.component = component;

    }

    @Override
    public void inject(LogFragment instance) {
      injectLogFragment(instance);
    }

    private LogFragment injectLogFragment(LogFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, component.dispatchingAndroidInjector());
      LogFragment_MembersInjector.injectApplicationSettings(instance, component.applicationSettings.get());
      return instance;
    }
  }

  private static final class BulkConfigurationFragmentSubcomponentImpl
      implements ActivityBindingModule_ContributeBulkConfigurationFragment$BulkConfigurationFragmentSubcomponent {
    private final BulkConfigurationFragmentSubcomponentImpl self;
    private final DaggerKontaktMainComponent component;

    private BulkConfigurationFragmentSubcomponentImpl(DaggerKontaktMainComponent component,
        BulkConfigurationFragment instance) {
      this.self = this;
      this.component = component;

    }

    @Override
    public void inject(BulkConfigurationFragment instance) {
      injectBulkConfigurationFragment(instance);
    }

    private BulkConfigurationFragment injectBulkConfigurationFragment(
        BulkConfigurationFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, component.dispatchingAndroidInjector());
      BulkConfigurationFragment_MembersInjector.injectPermissionChecker(instance, UtilsModule_ProvidePermissionCheckerFactory.proxyProvidePermissionChecker(component.utilsModule));
      // The presenter comes from bulkConfigurationPresenter(), which runs on each injection. A
      // re-injected fragment therefore gets the presenter that call returns at that time.
      BulkConfigurationFragment_MembersInjector.injectPresenter(instance, component.bulkConfigurationPresenter());
      // locationServicesHelper() is also a per-injection component method. The subscription
      // checker on the next line comes through a shared Provider instead.
      BulkConfigurationFragment_MembersInjector.injectLocationServicesHelper(instance, component.locationServicesHelper());
      BulkConfigurationFragment_MembersInjector.injectSubscriptionChecker(instance, component.subscriptionChecker.get());
      return instance;
    }
  }

  private static final class PortalBeamReconfigurationFragmentSubcomponentImpl
      implements ActivityBindingModule_ContributePortalBeamReconfigurationFragment$PortalBeamReconfigurationFragmentSubcomponent {
    private final PortalBeamReconfigurationFragmentSubcomponentImpl self;
    private final DaggerKontaktMainComponent component;

    private PortalBeamReconfigurationFragmentSubcomponentImpl(DaggerKontaktMainComponent component,
        PortalBeamReconfigurationFragment instance) {
      this.self = this;
      this.component = component;

    }

    @Override
    public void inject(PortalBeamReconfigurationFragment instance) {
      injectPortalBeamReconfigurationFragment(instance);
    }

    private PortalBeamReconfigurationFragment injectPortalBeamReconfigurationFragment(
        PortalBeamReconfigurationFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, component.dispatchingAndroidInjector());
      // The presenter is set before the permission checker. Neither value depends on the other, so
      // the order between these two calls carries no meaning.
      PortalBeamReconfigurationFragment_MembersInjector.injectPresenter(instance, component.portalBeamReconfigurationPresenter());
      PortalBeamReconfigurationFragment_MembersInjector.injectPermissionChecker(instance, UtilsModule_ProvidePermissionCheckerFactory.proxyProvidePermissionChecker(component.utilsModule));
      return instance;
    }
  }

  private static final class SettingsFragmentSubcomponentImpl
      implements ActivityBindingModule_ContributeSettingsFragment$SettingsFragmentSubcomponent {
    private final SettingsFragmentSubcomponentImpl self;
    private final DaggerKontaktMainComponent component;

    private SettingsFragmentSubcomponentImpl(DaggerKontaktMainComponent component,
        SettingsFragment instance) {
      this.self = this;
      this.component = component;

    }

    @Override
    public void inject(SettingsFragment instance) {
      injectSettingsFragment(instance);
    }

    private SettingsFragment injectSettingsFragment(SettingsFragment instance) {
      // SettingsFragment declares no injected fields of its own. Only the superclass Android
      // injector is set.
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, component.dispatchingAndroidInjector());
      return instance;
    }
  }

  private static final class ReferenceBeaconInstalledActivitySubcomponentImpl
      implements ActivityBindingModule_ContributeReferenceBeaconInstalledActivity$ReferenceBeaconInstalledActivitySubcomponent {
    private final ReferenceBeaconInstalledActivitySubcomponentImpl self;
    private final DaggerKontaktMainComponent component;

    private ReferenceBeaconInstalledActivitySubcomponentImpl(DaggerKontaktMainComponent component,
        ReferenceBeaconInstalledActivity instance) {
      this.self = this;
      this.component = component;

    }

    @Override
    public void inject(ReferenceBeaconInstalledActivity instance) {
      injectReferenceBeaconInstalledActivity(instance);
    }

    private ReferenceBeaconInstalledActivity injectReferenceBeaconInstalledActivity(
        ReferenceBeaconInstalledActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, component.dispatchingAndroidInjector());
      // The four installed-device activities below get the same two values: the Android injector
      // and installerPreferences(). Each receives the result of its own call to that method.
      ReferenceBeaconInstalledActivity_MembersInjector.injectInstallerPreferences(instance, component.installerPreferences());
      return instance;
    }
  }

  private static final class StarterKitInstalledActivitySubcomponentImpl
      implements ActivityBindingModule_ContributeStarterKitInstalledActivity$StarterKitInstalledActivitySubcomponent {
    private final StarterKitInstalledActivitySubcomponentImpl self;
    private final DaggerKontaktMainComponent component;

    private StarterKitInstalledActivitySubcomponentImpl(DaggerKontaktMainComponent component,
        StarterKitInstalledActivity instance) {
      this.self = this;
      this.component = component;

    }

    @Override
    public void inject(StarterKitInstalledActivity instance) {
      injectStarterKitInstalledActivity(instance);
    }

    private StarterKitInstalledActivity injectStarterKitInstalledActivity(
        StarterKitInstalledActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, component.dispatchingAndroidInjector());
      StarterKitInstalledActivity_MembersInjector.injectInstallerPreferences(instance, component.installerPreferences());
      return instance;
    }
  }

  private static final class PortalLightInstalledActivitySubcomponentImpl
      implements ActivityBindingModule_ContributePortalLightInstalledActivity$PortalLightInstalledActivitySubcomponent {
    private final PortalLightInstalledActivitySubcomponentImpl self;
    private final DaggerKontaktMainComponent component;

    private PortalLightInstalledActivitySubcomponentImpl(DaggerKontaktMainComponent component,
        PortalLightInstalledActivity instance) {
      this.self = this;
      this.component = component;

    }

    @Override
    public void inject(PortalLightInstalledActivity instance) {
      injectPortalLightInstalledActivity(instance);
    }

    private PortalLightInstalledActivity injectPortalLightInstalledActivity(
        PortalLightInstalledActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, component.dispatchingAndroidInjector());
      PortalLightInstalledActivity_MembersInjector.injectInstallerPreferences(instance, component.installerPreferences());
      return instance;
    }
  }

  private static final class PortalLightBulkInstalledActivitySubcomponentImpl
      implements ActivityBindingModule_ContributePortalLightBulkInstalledActivity$PortalLightBulkInstalledActivitySubcomponent {
    private final PortalLightBulkInstalledActivitySubcomponentImpl self;
    private final DaggerKontaktMainComponent component;

    private PortalLightBulkInstalledActivitySubcomponentImpl(DaggerKontaktMainComponent component,
        PortalLightBulkInstalledActivity instance) {
      this.self = this;
      this.component = component;

    }

    @Override
    public void inject(PortalLightBulkInstalledActivity instance) {
      injectPortalLightBulkInstalledActivity(instance);
    }

    private PortalLightBulkInstalledActivity injectPortalLightBulkInstalledActivity(
        PortalLightBulkInstalledActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, component.dispatchingAndroidInjector());
      PortalLightBulkInstalledActivity_MembersInjector.injectInstallerPreferences(instance, component.installerPreferences());
      return instance;
    }
  }

  private static final class BeamInstalledActivitySubcomponentImpl
      implements ActivityBindingModule_ContributeBeamInstalledActivity$BeamInstalledActivitySubcomponent {
    private final BeamInstalledActivitySubcomponentImpl self;
    private final DaggerKontaktMainComponent component;

    private BeamInstalledActivitySubcomponentImpl(DaggerKontaktMainComponent component,
        BeamInstalledActivity instance) {
      this.self = this;
      this.component = component;

    }

    @Override
    public void inject(BeamInstalledActivity instance) {
      injectBeamInstalledActivity(instance);
    }

    private BeamInstalledActivity injectBeamInstalledActivity(BeamInstalledActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, component.dispatchingAndroidInjector());
      BeamInstalledActivity_MembersInjector.injectInstallerPreferences(instance, component.installerPreferences());
      return instance;
    }
  }

  private static final class DevicesLocationUpdateServiceSubcomponentImpl
      implements ActivityBindingModule_ContributeDevicesLocationUpdateService$DevicesLocationUpdateServiceSubcomponent {
    private final DevicesLocationUpdateServiceSubcomponentImpl self;
    private final DaggerKontaktMainComponent component;

    private DevicesLocationUpdateServiceSubcomponentImpl(DaggerKontaktMainComponent component,
        DevicesLocationUpdateService instance) {
      this.self = this;
      this.component = component;

    }

    @Override
    public void inject(DevicesLocationUpdateService instance) {
      injectDevicesLocationUpdateService(instance);
    }

    private DevicesLocationUpdateService injectDevicesLocationUpdateService(
        DevicesLocationUpdateService instance) {
      // The service is injected without any Android injector, unlike the activities and fragments.
      // Only its own fields are set, starting with the app configuration.
      DevicesLocationUpdateService_MembersInjector.injectAppConfiguration(instance, component.appConfiguration.get());
      DevicesLocationUpdateService_MembersInjector.injectController(instance, component.appController.get());
      DevicesLocationUpdateService_MembersInjector.injectDataProvider(instance, component.dataProvider.get());
      // The OkHttp client comes straight from the API module's provide method, called each time
      // the service is injected. Gson, on the next line, comes through a component Provider
      // instead.
      DevicesLocationUpdateService_MembersInjector.injectOkHttpClient(instance, ApiModule_ProvideOkHttpClientFactory.proxyProvideOkHttpClient(component.apiModule));
      DevicesLocationUpdateService_MembersInjector.injectGson(instance, component.gson.get());
      DevicesLocationUpdateService_MembersInjector.injectDatabaseManager(instance, DatabaseModule_ProvideDatabaseManagerFactory.proxyProvideDatabaseManager(component.databaseModule));
      return instance;
    }
  }
}
