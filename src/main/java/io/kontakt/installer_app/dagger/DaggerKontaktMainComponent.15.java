package io.kontakt.installer_app.dagger;

import android.content.Context;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import io.kontakt.installer_app.account.InstallerRegisterActivity;
import io.kontakt.installer_app.account.SignInFragment;
import io.kontakt.installer_app.account.SignUpActivity;
import io.kontakt.installer_app.account.service.AccountRemovalService;
import io.kontakt.installer_app.account.service.FirebaseTokenService;
import io.kontakt.installer_app.account.service.LoginService;
import io.kontakt.installer_app.bulk.view.ui.BulkConfigurationFragment;
import io.kontakt.installer_app.cloud_messaging.KontaktMessagingService;
import io.kontakt.installer_app.common.http.ApiClient;
import io.kontakt.installer_app.common.ui.dialogs.AlertDialogFragment;
import io.kontakt.installer_app.common.ui.dialogs.ChoiceDialogFragment;
import io.kontakt.installer_app.common.ui.dialogs.KontaktDialogFragment;
import io.kontakt.installer_app.common.ui.dialogs.KontaktInputDialogFragment;
import io.kontakt.installer_app.common.ui.dialogs.ScanSettingsDialogFragment;
import io.kontakt.installer_app.configuration.ui.EnvironmentFragment;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeBeamImageStreamingFragment$BeamImageStreamingFragmentSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeBeamTrafficFragment$BeamTrafficFragmentSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeBeamTrafficLineActivity$BeamTrafficLineActivitySubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeBeamWorkstationFragment$BeamWorkstationFragmentSubcomponent;
import io.kontakt.installer_app.dagger.module.AppModule;
import io.kontakt.installer_app.dagger.module.DatabaseModule;
import io.kontakt.installer_app.dagger.module.DetailsModule;
import io.kontakt.installer_app.dagger.module.DeviceModule;
import io.kontakt.installer_app.dagger.module.ImageStreamingFragmentModule_ContributeImageStreamingFragment$ImageStreamingFragmentSubcomponent;
import io.kontakt.installer_app.dagger.module.ImageStreamingModule;
import io.kontakt.installer_app.dagger.module.ImageStreamingModule_ProvideImageContainerFactory;
import io.kontakt.installer_app.dagger.module.ImageStreamingModule_ProvideImageFetcherFactory;
import io.kontakt.installer_app.dagger.module.InstallerModule;
import io.kontakt.installer_app.dagger.module.SocialSignInModule;
import io.kontakt.installer_app.dagger.module.TrafficLineFragmentModule_ContributeTrafficLineFragment$TrafficLineFragmentSubcomponent;
import io.kontakt.installer_app.dagger.module.TrafficLineModule;
import io.kontakt.installer_app.dagger.module.TrafficLineModule_ProvideTrafficLineContainerFactory;
import io.kontakt.installer_app.dagger.module.UIModule;
import io.kontakt.installer_app.dagger.module.UtilsModule;
import io.kontakt.installer_app.dagger.module.UtilsModule_ProvidePermissionCheckerFactory;
import io.kontakt.installer_app.devices.fragment.ApiDevicesListFragment;
import io.kontakt.installer_app.devices.fragment.DeviceCategoryListFragment;
import io.kontakt.installer_app.devices.fragment.DevicesFragment;
import io.kontakt.installer_app.devices.fragment.NearbyDevicesFragment;
import io.kontakt.installer_app.devices.service.DevicesLocationUpdateService;
import io.kontakt.installer_app.image_streaming.ImageContainer;
import io.kontakt.installer_app.image_streaming.ImageFetcher;
import io.kontakt.installer_app.image_streaming.ImageStreamingFragment;
import io.kontakt.installer_app.image_streaming.ImageStreamingFragment_MembersInjector;
import io.kontakt.installer_app.image_streaming.TrafficLineContainer;
import io.kontakt.installer_app.image_streaming.TrafficLineFragment;
import io.kontakt.installer_app.installer.BeforeYouStartFragment;
import io.kontakt.installer_app.installer.beam.BeamInstalledActivity;
import io.kontakt.installer_app.installer.beam.BeamSetupNavigationActivity;
import io.kontakt.installer_app.installer.beam.distance_information.BeamDistanceInformationFragment;
import io.kontakt.installer_app.installer.beam.exclusion_areas.BeamExclusionAreasFragment;
import io.kontakt.installer_app.installer.beam.height_input.BeamHeightInputFragment;
import io.kontakt.installer_app.installer.beam.image_streaming.BeamImageStreamingFragment;
import io.kontakt.installer_app.installer.beam.location.BeamLocationFragment;
import io.kontakt.installer_app.installer.beam.notes.BeamNotesFragment;
import io.kontakt.installer_app.installer.beam.reconfiguration.PortalBeamReconfigurationFragment;
import io.kontakt.installer_app.installer.beam.tests.BeamFlowTestsTab;
import io.kontakt.installer_app.installer.beam.traffic.BeamTrafficFragment;
import io.kontakt.installer_app.installer.beam.traffic_selection.TrafficSelectionFragment;
import io.kontakt.installer_app.installer.beam.workstation.BeamWorkstationFragment;
import io.kontakt.installer_app.installer.common.attach_beam_to_wall.AttachBeamToWallFragment;
import io.kontakt.installer_app.installer.common.fragment.InstallerFlowsNavigationFragment;
import io.kontakt.installer_app.installer.common.location.InstallerLocationFragment;
import io.kontakt.installer_app.installer.common.scan_beam.BeamFlowScanCodeTab;
import io.kontakt.installer_app.installer.common.scan_pl.PortalLightFlowScanCodeTab;
import io.kontakt.installer_app.installer.common.tests_engine.TestsEngineFragment;
import io.kontakt.installer_app.installer.common.unbox_beam.UnboxBeamFragment;
import io.kontakt.installer_app.installer.portal_light.bulk_install.PortalLightBulkInstalledActivity;
import io.kontakt.installer_app.installer.portal_light.bulk_install.PortalLightBulkSetupNavigationActivity;
import io.kontakt.installer_app.installer.portal_light.bulk_install.config.PortalLightRemoteConfigFragment;
import io.kontakt.installer_app.installer.portal_light.bulk_install.location.PortalLightLocationFragment;
import io.kontakt.installer_app.installer.portal_light.diagnostics.PortalLightDiagnosticsFragment;
import io.kontakt.installer_app.installer.portal_light.single_install.PortalLightInstalledActivity;
import io.kontakt.installer_app.installer.portal_light.single_install.PortalLightSetupNavigationActivity;
import io.kontakt.installer_app.installer.reference_beacon.ReferenceBeaconInstalledActivity;
import io.kontakt.installer_app.installer.reference_beacon.ReferenceBeaconSetupNavigationActivity;
import io.kontakt.installer_app.installer.reference_beacon.attach_to_wall.AttachReferenceToWall;
import io.kontakt.installer_app.installer.reference_beacon.fingerprinting_setup.FingerprintingSetupFragment;
import io.kontakt.installer_app.installer.reference_beacon.location.ReferenceBeaconLocationTab;
import io.kontakt.installer_app.installer.reference_beacon.reconfiguration.ReferenceReconfigurationFragment;
import io.kontakt.installer_app.installer.reference_beacon.scan_code.ReferenceBeaconFlowScanCodeTab;
import io.kontakt.installer_app.installer.reference_beacon.tests.ReferenceBeaconTestsFragment;
import io.kontakt.installer_app.installer.reference_beacon.upgrade.ReferenceBeaconUpgradeFragment;
import io.kontakt.installer_app.installer.starter_kit.StarterKitInstalledActivity;
import io.kontakt.installer_app.installer.starter_kit.StarterKitSetupNavigationActivity;
import io.kontakt.installer_app.installer.starter_kit.beam_tests.StarterBeamTestsTabFragment;
import io.kontakt.installer_app.installer.starter_kit.config.PortalLightStarterConfigFragment;
import io.kontakt.installer_app.installer.starter_kit.location.StarterKitLocationFragment;
import io.kontakt.installer_app.installer.starter_kit.plug_portal_light.PlugPortalLightFragment;
import io.kontakt.installer_app.installer.starter_kit.portal_beam_start.PortalBeamStart;
import io.kontakt.installer_app.installer.starter_kit.portal_light_start.PortalLightStartFragment;
import io.kontakt.installer_app.installer.starter_kit.portal_light_success.PortalLightSuccess;
import io.kontakt.installer_app.installer.starter_kit.put_portal_light_close.PutPortalLightCloseFragment;
import io.kontakt.installer_app.installer.starter_kit.wifi_setup.ManualWifiSetup;
import io.kontakt.installer_app.logviewer.ui.LogFragment;
import io.kontakt.installer_app.logviewer.ui.LogSettingsDialog;
import io.kontakt.installer_app.main.MainActivity;
import io.kontakt.installer_app.nfc.NfcReceiverActivity;
import io.kontakt.installer_app.order.OrderActivity;
import io.kontakt.installer_app.preview.DevicePreviewActivity;
import io.kontakt.installer_app.preview.beacon.BeaconSettingsFragment;
import io.kontakt.installer_app.preview.beacon.rssi_calibration.RssiActivity;
import io.kontakt.installer_app.preview.beacon.tags.TagsActivity;
import io.kontakt.installer_app.preview.common.ui.ApplyConfigDialogFragment;
import io.kontakt.installer_app.preview.common.ui.EditChoiceDialogFragment;
import io.kontakt.installer_app.preview.common.ui.EditDialogFragment;
import io.kontakt.installer_app.preview.common.ui.PacketChoiceDialogFragment;
import io.kontakt.installer_app.preview.common.ui.PowerSavingChoiceDialogFragment;
import io.kontakt.installer_app.preview.domain.bluetooth.DeviceDetailsScanner;
import io.kontakt.installer_app.preview.gateway.GatewaySettingsFragment;
import io.kontakt.installer_app.preview.readings.ReadingsFragment;
import io.kontakt.installer_app.preview.troubleshooting.image_troubleshooting.BeamImageTroubleshootingActivity;
import io.kontakt.installer_app.preview.troubleshooting.traffic_line.BeamTrafficLineActivity;
import io.kontakt.installer_app.preview.troubleshooting.traffic_line.BeamTrafficLineActivity_MembersInjector;
import io.kontakt.installer_app.settings.SettingsFragment;
import io.kontakt.installer_app.sync.service.SyncService;
import io.kontakt.installer_app.welcome.WelcomeActivity;
import io.kontakt.installer_app.zendesk.ZendeskActivity;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

/**
 * Root of the object graph. Module instances are final fields fixed at construction. Provider
 * fields are not final because they are assigned after construction. Nested subcomponents read
 * these fields directly through their component reference.
 */
public final class DaggerKontaktMainComponent implements KontaktMainComponent {
  /**
   * Factories for the Beam traffic, image streaming and workstation subcomponents. The injector
   * maps of the nested scopes read them so those screens resolve against this root.
   */
  private Provider<ActivityBindingModule_ContributeBeamTrafficLineActivity$BeamTrafficLineActivitySubcomponent.Factory> beamTrafficLineActivityFactory;

  private Provider<ActivityBindingModule_ContributeBeamTrafficFragment$BeamTrafficFragmentSubcomponent.Factory> beamTrafficFragmentSubcomponentFactoryProvider;

  private Provider<ActivityBindingModule_ContributeBeamImageStreamingFragment$BeamImageStreamingFragmentSubcomponent.Factory> beamImageStreamingFragmentFactory;

  private Provider<ActivityBindingModule_ContributeBeamWorkstationFragment$BeamWorkstationFragmentSubcomponent.Factory> beamWorkstationFragmentFactory;

  private final DatabaseModule databaseModule;

  private final InstallerModule installerModule;

  private final AppModule appModule;

  private final UtilsModule utilsModule;

  private final DeviceModule deviceModule;

  private final SocialSignInModule socialSignInModule;

  private final DetailsModule detailsModule;

  private final UIModule uiModule;

  /**
   * App-level providers handed to the activity scope. The image fetcher there depends on the API
   * client, device scanner and context through them.
   */
  private Provider<Context> contextProvider;

  private Provider<ApiClient> apiClientProvider;

  private Provider<DeviceDetailsScanner> deviceDetailsScannerProvider;

  /**
   * Subcomponent made for one TrafficLineFragment instance inside the traffic scope. It resolves
   * the fragment's children against both its own factories and its parent's.
   */
  private static final class TLFM_CTLF2_TrafficLineFragmentSubcomponentImpl implements TrafficLineFragmentModule_ContributeTrafficLineFragment$TrafficLineFragmentSubcomponent {
    private final DaggerKontaktMainComponent component;

    private final BeamTrafficFragmentSubcomponentImpl beamTrafficFragmentSubcomponent;

    private Provider<ImageStreamingFragmentModule_ContributeImageStreamingFragment$ImageStreamingFragmentSubcomponent.Factory> imageStreamingFragmentFactory;

    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> injectorFactories() {
      // Keys are exact classes. A fragment whose runtime class is not a key, including a subclass
      // of one, finds no factory, and DispatchingAndroidInjector then refuses to inject it. The
      // two PlugPortalLightFragment keys are distinct classes from different packages, one written
      // fully qualified, so both flows keep separate factories. The raw (Provider) casts are
      // needed because Java generics are invariant: a Provider of a specific subcomponent Factory
      // is not a Provider<AndroidInjector.Factory<?>>. The last two entries come from the
      // enclosing scopes rather than the root, so child fragments of a TrafficLineFragment are
      // injected within this traffic scope. The 92 only presizes the builder.
      return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(92).put(BeamTrafficLineActivity.class, (Provider) component.beamTrafficLineActivityFactory).put(BeamTrafficFragment.class, (Provider) component.beamTrafficFragmentSubcomponentFactoryProvider).put(BeamImageTroubleshootingActivity.class, (Provider) component.beamImageTroubleshootingActivitySubcomponentFactoryProvider).put(BeamImageStreamingFragment.class, (Provider) component.beamImageStreamingFragmentFactory).put(BeamWorkstationFragment.class, (Provider) component.beamWorkstationFragmentFactory).put(PortalLightDiagnosticsFragment.class, (Provider) component.portalLightDiagnosticsFragmentSubcomponentFactoryProvider).put(BeamDistanceInformationFragment.class, (Provider) component.beamDistanceInformationFragmentSubcomponentFactoryProvider).put(TrafficSelectionFragment.class, (Provider) component.trafficSelectionFragmentSubcomponentFactoryProvider).put(BeamExclusionAreasFragment.class, (Provider) component.beamExclusionAreasFragmentSubcomponentFactoryProvider).put(BeamHeightInputFragment.class, (Provider) component.beamHeightInputFragmentSubcomponentFactoryProvider).put(BeamNotesFragment.class, (Provider) component.beamNotesFragmentSubcomponentFactoryProvider).put(FingerprintingSetupFragment.class, (Provider) component.fingerprintingSetupFragmentSubcomponentFactoryProvider).put(ReferenceReconfigurationFragment.class, (Provider) component.referenceReconfigurationFragmentSubcomponentFactoryProvider).put(ChoiceDialogFragment.class, (Provider) component.choiceDialogFragmentSubcomponentFactoryProvider).put(AlertDialogFragment.class, (Provider) component.alertDialogFragmentFactory).put(SyncService.class, (Provider) component.syncServiceFactory).put(AccountRemovalService.class, (Provider) component.accountRemovalServiceFactory).put(FirebaseTokenService.class, (Provider) component.firebaseTokenServiceFactory).put(LoginService.class, (Provider) component.loginServiceFactory).put(KontaktDialogFragment.class, (Provider) component.kontaktDialogFragmentFactory).put(KontaktInputDialogFragment.class, (Provider) component.kontaktInputDialogFragmentFactory).put(ScanSettingsDialogFragment.class, (Provider) component.scanSettingsDialogFragmentFactory).put(LogSettingsDialog.class, (Provider) component.logSettingsDialogFactory).put(ApplyConfigDialogFragment.class, (Provider) component.applyConfigDialogFragmentFactory).put(PacketChoiceDialogFragment.class, (Provider) component.packetChoiceDialogFragmentFactory).put(EditChoiceDialogFragment.class, (Provider) component.editChoiceDialogFragmentFactory).put(EditDialogFragment.class, (Provider) component.editDialogFragmentFactory).put(PowerSavingChoiceDialogFragment.class, (Provider) component.powerSavingChoiceDialogFragmentFactory).put(BeforeYouStartFragment.class, (Provider) component.beforeYouStartFragmentFactory).put(InstallerLocationFragment.class, (Provider) component.installerLocationFragmentFactory).put(TestsEngineFragment.class, (Provider) component.testsEngineFragmentFactory).put(BeaconSettingsFragment.class, (Provider) component.beaconSettingsFragmentSubcomponentFactory).put(GatewaySettingsFragment.class, (Provider) component.gatewaySettingsFragmentSubcomponentFactory).put(ReadingsFragment.class, (Provider) component.readingsFragmentSubcomponentFactory).put(BeamFlowTestsTab.class, (Provider) component.beamFlowTestsTabSubcomponentFactory).put(BeamLocationFragment.class, (Provider) component.beamLocationFragmentSubcomponentFactory).put(AttachBeamToWallFragment.class, (Provider) component.attachBeamToWallFragmentSubcomponentFactory).put(UnboxBeamFragment.class, (Provider) component.unboxBeamFragmentSubcomponentFactory).put(PortalLightLocationFragment.class, (Provider) component.portalLightLocationFragmentSubcomponentFactory).put(io.kontakt.installer_app.installer.portal_light.bulk_install.plug_portal_light.PlugPortalLightFragment.class, (Provider) component.bulkPlugPortalLightFragmentSubcomponentFactory).put(PlugPortalLightFragment.class, (Provider) component.starterKitPlugPortalLightFragmentSubcomponentFactory).put(AttachReferenceToWall.class, (Provider) component.attachReferenceToWallSubcomponentFactory).put(ReferenceBeaconLocationTab.class, (Provider) component.referenceBeaconLocationTabSubcomponentFactory).put(ReferenceBeaconTestsFragment.class, (Provider) component.referenceBeaconTestsFragmentSubcomponentFactory).put(ReferenceBeaconUpgradeFragment.class, (Provider) component.referenceBeaconUpgradeFragmentSubcomponentFactory).put(StarterBeamTestsTabFragment.class, (Provider) component.starterBeamTestsTabFragmentSubcomponentFactory).put(StarterKitLocationFragment.class, (Provider) component.starterKitLocationFragmentSubcomponentFactory).put(PortalBeamStart.class, (Provider) component.portalBeamStartSubcomponentFactory).put(PortalLightStartFragment.class, (Provider) component.portalLightStartFragmentSubcomponentFactory).put(PortalLightSuccess.class, (Provider) component.portalLightSuccessSubcomponentFactory).put(PutPortalLightCloseFragment.class, (Provider) component.putPortalLightCloseFragmentSubcomponentFactoryProvider).put(ManualWifiSetup.class, (Provider) component.manualWifiSetupSubcomponentFactoryProvider).put(PortalLightRemoteConfigFragment.class, (Provider) component.portalLightRemoteConfigFragmentSubcomponentFactoryProvider).put(PortalLightStarterConfigFragment.class, (Provider) component.portalLightStarterConfigFragmentSubcomponentFactoryProvider).put(PortalLightFlowScanCodeTab.class, (Provider) component.portalLightFlowScanCodeTabSubcomponentFactoryProvider).put(BeamFlowScanCodeTab.class, (Provider) component.beamFlowScanCodeTabSubcomponentFactoryProvider).put(ReferenceBeaconFlowScanCodeTab.class, (Provider) component.referenceBeaconFlowScanCodeTabSubcomponentFactoryProvider).put(ApiDevicesListFragment.class, (Provider) component.apiDevicesListFragmentSubcomponentFactoryProvider).put(DeviceCategoryListFragment.class, (Provider) component.deviceCategoryListFragmentSubcomponentFactoryProvider).put(NearbyDevicesFragment.class, (Provider) component.nearbyDevicesFragmentSubcomponentFactoryProvider).put(BulkConfigurationFragment.class, (Provider) component.bulkConfigurationFragmentSubcomponentFactoryProvider).put(DevicesFragment.class, (Provider) component.devicesFragmentSubcomponentFactoryProvider).put(LogFragment.class, (Provider) component.logFragmentSubcomponentFactoryProvider).put(PortalBeamReconfigurationFragment.class, (Provider) component.portalBeamReconfigurationFragmentSubcomponentFactoryProvider).put(SettingsFragment.class, (Provider) component.settingsFragmentSubcomponentFactoryProvider).put(WelcomeActivity.class, (Provider) component.welcomeActivitySubcomponentFactoryProvider).put(InstallerRegisterActivity.class, (Provider) component.installerRegisterActivityFactory).put(DevicesLocationUpdateService.class, (Provider) component.devicesLocationUpdateServiceFactory).put(SignUpActivity.class, (Provider) component.signUpActivityFactory).put(BeamInstalledActivity.class, (Provider) component.beamInstalledActivityFactory).put(PortalLightBulkInstalledActivity.class, (Provider) component.portalLightBulkInstalledActivityFactory).put(PortalLightInstalledActivity.class, (Provider) component.portalLightInstalledActivityFactory).put(ReferenceBeaconInstalledActivity.class, (Provider) component.referenceBeaconInstalledActivityFactory).put(StarterKitInstalledActivity.class, (Provider) component.starterKitInstalledActivityFactory).put(MainActivity.class, (Provider) component.mainActivityFactory).put(NfcReceiverActivity.class, (Provider) component.nfcReceiverActivityFactory).put(OrderActivity.class, (Provider) component.orderActivityFactory).put(DevicePreviewActivity.class, (Provider) component.devicePreviewActivityFactory).put(RssiActivity.class, (Provider) component.rssiActivityFactory).put(TagsActivity.class, (Provider) component.tagsActivityFactory).put(ZendeskActivity.class, (Provider) component.zendeskActivityFactory).put(KontaktMessagingService.class, (Provider) component.kontaktMessagingServiceFactory).put(EnvironmentFragment.class, (Provider) component.environmentFragmentFactory).put(SignInFragment.class, (Provider) component.signInFragmentSubcomponentFactory).put(InstallerFlowsNavigationFragment.class, (Provider) component.installerFlowsNavigationFragmentSubcomponentFactory).put(BeamSetupNavigationActivity.class, (Provider) component.beamSetupNavigationActivitySubcomponentFactory).put(PortalLightSetupNavigationActivity.class, (Provider) component.portalLightSetupNavigationActivitySubcomponentFactory).put(ReferenceBeaconSetupNavigationActivity.class, (Provider) component.referenceBeaconSetupNavigationActivitySubcomponentFactory).put(PortalLightBulkSetupNavigationActivity.class, (Provider) component.portalLightBulkSetupNavigationActivitySubcomponentFactory).put(StarterKitSetupNavigationActivity.class, (Provider) component.starterKitSetupNavigationActivitySubcomponentFactory).put(TrafficLineFragment.class, (Provider) this.beamTrafficFragmentSubcomponent.trafficLineFragmentFactory).put(ImageStreamingFragment.class, (Provider) this.imageStreamingFragmentFactory).build();
    }

    @Override
    public void inject(TrafficLineFragment fragment) {
      injectTrafficLineFragment(fragment);
    }

    /**
     * Parent references are assigned before initialize runs, so initialize always sees them set.
     */
    private TLFM_CTLF2_TrafficLineFragmentSubcomponentImpl(DaggerKontaktMainComponent component, BeamTrafficFragmentSubcomponentImpl beamTrafficFragmentSubcomponentImpl, TrafficLineFragment trafficLineFragmentInstance) {
      this.component = component;
      this.beamTrafficFragmentSubcomponent = beamTrafficFragmentSubcomponentImpl;
      initialize(trafficLineFragmentInstance);
    }
  }

  /**
   * Subcomponent made for one ImageStreamingFragment. It owns no scoped state and borrows image
   * objects from the enclosing traffic scope.
   */
  private static final class ISFM_CISF2_ImageStreamingFragmentSubcomponentImpl implements ImageStreamingFragmentModule_ContributeImageStreamingFragment$ImageStreamingFragmentSubcomponent {
    private final DaggerKontaktMainComponent component;

    private final BeamTrafficFragmentSubcomponentImpl beamTrafficFragmentSubcomponent;

    private final TLFM_CTLF2_TrafficLineFragmentSubcomponentImpl trafficLineFragmentSubcomponent;

    private final ISFM_CISF2_ImageStreamingFragmentSubcomponentImpl self = this;

    /**
     * The permission checker comes from a direct call to the module method, so each injection gets
     * whatever that method returns, with no memoizing here. The fetcher and container come from
     * the enclosing traffic scope's DoubleCheck providers and are shared with that screen.
     */
    private ImageStreamingFragment injectImageStreamingFragment(ImageStreamingFragment instance) {
      ImageStreamingFragment_MembersInjector.injectPermissionChecker(instance, UtilsModule_ProvidePermissionCheckerFactory.providePermissionChecker(component.utilsModule));
      ImageStreamingFragment_MembersInjector.injectImageFetcher(instance, (ImageFetcher) beamTrafficFragmentSubcomponent.imageFetcherProvider.get());
      ImageStreamingFragment_MembersInjector.injectImageContainer(instance, (ImageContainer) beamTrafficFragmentSubcomponent.imageContainerProvider.get());
      return instance;
    }

    @Override
    public void inject(ImageStreamingFragment fragment) {
      injectImageStreamingFragment(fragment);
    }

    /**
     * Keeps the chain of parent scopes so injection can reach their scoped providers. Unlike the
     * other subcomponents shown, it builds no providers of its own.
     */
    private ISFM_CISF2_ImageStreamingFragmentSubcomponentImpl(DaggerKontaktMainComponent component, BeamTrafficFragmentSubcomponentImpl beamTrafficFragmentSubcomponentImpl, TLFM_CTLF2_TrafficLineFragmentSubcomponentImpl tLFM_CTLF2_TrafficLineFragmentSubcomponentImpl, ImageStreamingFragment imageStreamingFragmentInstance) {
      this.component = component;
      this.beamTrafficFragmentSubcomponent = beamTrafficFragmentSubcomponentImpl;
      this.trafficLineFragmentSubcomponent = tLFM_CTLF2_TrafficLineFragmentSubcomponentImpl;
    }
  }

  /**
   * Scope of one BeamTrafficLineActivity. It owns the traffic line container, image container and
   * image fetcher, which live as long as this subcomponent and are shared with the screen's
   * fragments.
   */
  private static final class BeamTrafficLineActivitySubcomponentImpl implements ActivityBindingModule_ContributeBeamTrafficLineActivity$BeamTrafficLineActivitySubcomponent {
    private Provider<TrafficLineFragmentModule_ContributeTrafficLineFragment$TrafficLineFragmentSubcomponent.Factory> trafficLineFragmentFactory;

    private Provider<TrafficLineContainer> trafficLineContainerProvider;

    private Provider<ImageContainer> imageContainerProvider;

    private Provider<ImageFetcher> imageFetcherProvider;

    /**
     * Alias for this. It is used inside the anonymous Provider, where a bare this would mean the
     * Provider itself.
     */
    private final BeamTrafficLineActivitySubcomponentImpl self = this;

    private final DaggerKontaktMainComponent component;

    /**
     * Called once per activity injection; the result becomes that activity's injector for its
     * fragments.
     */
    private DispatchingAndroidInjector<Object> dispatchingInjector() {
      // A new DispatchingAndroidInjector is built on each call. The empty second map means no
      // injector factories are bound by string key, so lookup is by class alone.
      return DispatchingAndroidInjector_Factory.newInstance(activityInjectorFactories(), Collections.emptyMap());
    }

    // Scoped providers shared by the traffic line screen and its child fragments
    private void initializeProviders(TrafficLineModule trafficLineModule, ImageStreamingModule imageStreamingModule, BeamTrafficLineActivity activity) {
      // Not wrapped in DoubleCheck, so each get() makes a new factory. That is harmless because a
      // factory only holds the root component and this subcomponent. Passing self as the parent is
      // what lets TrafficLineFragment subcomponents reach this activity's scoped containers and
      // fetcher.
      trafficLineFragmentFactory = new Provider<TrafficLineFragmentModule_ContributeTrafficLineFragment$TrafficLineFragmentSubcomponent.Factory>() {
        @Override
        public TrafficLineFragmentModule_ContributeTrafficLineFragment$TrafficLineFragmentSubcomponent.Factory get() {
          return new TLFM_CTLF_TrafficLineFragmentSubcomponentFactory(BeamTrafficLineActivitySubcomponentImpl.this.component, BeamTrafficLineActivitySubcomponentImpl.this.self);
        }
      };
      // DoubleCheck memoizes the module's result for the life of this subcomponent, one per
      // BeamTrafficLineActivity instance. The activity and every child fragment that asks this
      // scope get the same container. DoubleCheck builds it lazily on first get() and guards
      // creation with a lock, so concurrent first calls still yield one instance.
      trafficLineContainerProvider = DoubleCheck.provider(TrafficLineModule_ProvideTrafficLineContainerFactory.create(trafficLineModule));
      // Also memoized, so the container given to the activity, to ImageStreamingFragment and to
      // the image fetcher is one object per activity scope.
      imageContainerProvider = DoubleCheck.provider(ImageStreamingModule_ProvideImageContainerFactory.create(imageStreamingModule));
      // Must stay after the imageContainerProvider assignment, because the fetcher factory
      // captures that field's current value. Swapped, it would capture null and fail only when the
      // fetcher is first built. The three component-level providers are read here rather than
      // copied, so this subcomponent stays tied to the one graph that created it.
      imageFetcherProvider = DoubleCheck.provider(ImageStreamingModule_ProvideImageFetcherFactory.create(imageStreamingModule, component.apiClientProvider, component.deviceDetailsScannerProvider, component.contextProvider, imageContainerProvider));
    }

    private BeamTrafficLineActivity injectBeamTrafficLineActivity(BeamTrafficLineActivity activity) {
      // Set first: the activity's androidInjector field is what its own fragments later use to
      // find their factories. Without it, child fragments of this screen could not be injected.
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(activity, dispatchingInjector());
      BeamTrafficLineActivity_MembersInjector.injectDeviceConnectionManager(activity, component.deviceConnectionManager());
      BeamTrafficLineActivity_MembersInjector.injectDeviceRepository(activity, component.deviceRepository());
      // Same memoized instance that child fragments in this scope receive, so activity and
      // fragments share traffic line state.
      BeamTrafficLineActivity_MembersInjector.injectTrafficLineContainer(activity, trafficLineContainerProvider.get());
      // Same ImageContainer instance that ImageStreamingFragment and the image fetcher receive in
      // this scope.
      BeamTrafficLineActivity_MembersInjector.injectImageContainer(activity, imageContainerProvider.get());
      return activity;
    }
  }
}
