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
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeBeamImageTroubleshootingActivity$BeamImageTroubleshootingActivitySubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeBeamTrafficFragment$BeamTrafficFragmentSubcomponent;
import io.kontakt.installer_app.dagger.module.AppModule;
import io.kontakt.installer_app.dagger.module.DatabaseModule;
import io.kontakt.installer_app.dagger.module.DetailsModule;
import io.kontakt.installer_app.dagger.module.DeviceModule;
import io.kontakt.installer_app.dagger.module.ImageStreamingFragmentModule_ContributeImageStreamingFragment$ImageStreamingFragmentSubcomponent;
import io.kontakt.installer_app.dagger.module.ImageStreamingModule;
import io.kontakt.installer_app.dagger.module.ImageStreamingModule_ProvideImageContainerFactory;
import io.kontakt.installer_app.dagger.module.ImageStreamingModule_ProvideImageFetcherFactory;
import io.kontakt.installer_app.dagger.module.InstallerModule;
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
import io.kontakt.installer_app.preview.troubleshooting.image_troubleshooting.BeamImageTroubleshootingActivity_MembersInjector;
import io.kontakt.installer_app.preview.troubleshooting.traffic_line.BeamTrafficLineActivity;
import io.kontakt.installer_app.settings.SettingsFragment;
import io.kontakt.installer_app.sync.service.SyncService;
import io.kontakt.installer_app.welcome.WelcomeActivity;
import io.kontakt.installer_app.zendesk.ZendeskActivity;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

/**
 * This is the root component. It holds the module instances and the providers that subcomponents
 * share. The nested subcomponent classes are static, so each one is given this instance
 * explicitly.
 */
public final class DaggerKontaktMainComponent implements KontaktMainComponent {

  private final DaggerKontaktMainComponent component = this;

  /**
   * The modules are final and read directly by subcomponents, for example utilsModule when a
   * permission checker is provided.
   */
  private final UIModule uiModule;
  private final DatabaseModule databaseModule;
  private final AppModule appModule;
  private final UtilsModule utilsModule;
  private final InstallerModule installerModule;
  private final DeviceModule deviceModule;
  private final DetailsModule detailsModule;

  /**
   * Providers are not final because they are assigned after construction. Subcomponents read them
   * through their reference to this instance, so they must be set before any subcomponent is
   * created.
   */
  private Provider<Context> contextProvider;
  private Provider<ApiClient> apiClientProvider;
  private Provider<DeviceDetailsScanner> deviceDetailsScannerProvider;
  private Provider<ActivityBindingModule_ContributeBeamTrafficFragment$BeamTrafficFragmentSubcomponent.Factory>
      beamTrafficFragmentSubcomponentFactoryProvider;
  private Provider<ActivityBindingModule_ContributeBeamImageTroubleshootingActivity$BeamImageTroubleshootingActivitySubcomponent.Factory>
      beamImageTroubleshootingActivitySubcomponentFactoryProvider;

  /**
   * A subcomponent is created per BeamImageStreamingFragment. It builds the injector map the
   * fragment uses to inject its own children.
   */
  private static final class BeamImageStreamingFragmentSubcomponentImpl implements ActivityBindingModule_ContributeBeamImageStreamingFragment$BeamImageStreamingFragmentSubcomponent {
    /**
     * The class is static, so the root component must be passed in. All shared factory providers
     * in the map are read through this reference.
     */
    private final DaggerKontaktMainComponent mainComponent;

    private final BeamImageStreamingFragmentSubcomponentImpl self = this;

    private Provider<ImageStreamingFragmentModule_ContributeImageStreamingFragment$ImageStreamingFragmentSubcomponent.Factory>
        imageStreamingFragmentSubcomponentFactoryProvider;

    private BeamImageStreamingFragmentSubcomponentImpl(DaggerKontaktMainComponent mainComponent,
        ImageStreamingModule imageStreamingModule, BeamImageStreamingFragment fragmentArg) {
      this.mainComponent = mainComponent;

      // initialize runs in the constructor so every provider field is set before inject or
      // injectorFactories can read it. Otherwise those reads would find null providers.
      initialize(imageStreamingModule, fragmentArg);
    }

    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> injectorFactories() {
      // 91 is the capacity hint and matches the 91 put calls below. Keep it in step when entries
      // are added or removed. The raw (Map) cast only widens the value type to fit the return
      // type; nothing is checked at run time.
      return (Map) MapBuilder.newMapBuilder(91)
          .put(BeamTrafficLineActivity.class, mainComponent.beamTrafficLineActivitySubcomponentFactoryProvider)
          .put(BeamTrafficFragment.class, mainComponent.beamTrafficFragmentSubcomponentFactoryProvider)
          .put(BeamImageTroubleshootingActivity.class, mainComponent.beamImageTroubleshootingActivitySubcomponentFactoryProvider)
          .put(BeamImageStreamingFragment.class, mainComponent.beamImageStreamingFragmentSubcomponentFactoryProvider)
          .put(BeamWorkstationFragment.class, mainComponent.beamWorkstationFragmentSubcomponentFactoryProvider)
          .put(PortalLightDiagnosticsFragment.class, mainComponent.portalLightDiagnosticsFragmentSubcomponentFactoryProvider)
          .put(BeamDistanceInformationFragment.class, mainComponent.beamDistanceInformationFragmentSubcomponentFactoryProvider)
          .put(TrafficSelectionFragment.class, mainComponent.trafficSelectionFragmentSubcomponentFactoryProvider)
          .put(BeamExclusionAreasFragment.class, mainComponent.beamExclusionAreasFragmentSubcomponentFactoryProvider)
          .put(BeamHeightInputFragment.class, mainComponent.beamHeightInputFragmentSubcomponentFactoryProvider)
          .put(BeamNotesFragment.class, mainComponent.beamNotesFragmentSubcomponentFactoryProvider)
          .put(FingerprintingSetupFragment.class, mainComponent.fingerprintingSetupFragmentSubcomponentFactoryProvider)
          .put(ReferenceReconfigurationFragment.class, mainComponent.referenceReconfigurationFragmentSubcomponentFactoryProvider)
          .put(ChoiceDialogFragment.class, mainComponent.choiceDialogFragmentSubcomponentFactoryProvider)
          .put(AlertDialogFragment.class, mainComponent.alertDialogFragmentSubcomponentFactoryProvider)
          .put(SyncService.class, mainComponent.syncServiceSubcomponentFactoryProvider)
          .put(AccountRemovalService.class, mainComponent.accountRemovalServiceSubcomponentFactoryProvider)
          .put(FirebaseTokenService.class, mainComponent.firebaseTokenServiceSubcomponentFactoryProvider)
          .put(LoginService.class, mainComponent.loginServiceSubcomponentFactoryProvider)
          .put(KontaktDialogFragment.class, mainComponent.kontaktDialogFragmentSubcomponentFactoryProvider)
          .put(KontaktInputDialogFragment.class, mainComponent.kontaktInputDialogFragmentSubcomponentFactoryProvider)
          .put(ScanSettingsDialogFragment.class, mainComponent.scanSettingsDialogFragmentSubcomponentFactoryProvider)
          .put(LogSettingsDialog.class, mainComponent.logSettingsDialogSubcomponentFactoryProvider)
          .put(ApplyConfigDialogFragment.class, mainComponent.applyConfigDialogFragmentSubcomponentFactoryProvider)
          .put(PacketChoiceDialogFragment.class, mainComponent.packetChoiceDialogFragmentSubcomponentFactoryProvider)
          .put(EditChoiceDialogFragment.class, mainComponent.editChoiceDialogFragmentSubcomponentFactoryProvider)
          .put(EditDialogFragment.class, mainComponent.editDialogFragmentSubcomponentFactoryProvider)
          .put(PowerSavingChoiceDialogFragment.class, mainComponent.powerSavingChoiceDialogFragmentSubcomponentFactoryProvider)
          .put(BeforeYouStartFragment.class, mainComponent.beforeYouStartFragmentSubcomponentFactoryProvider)
          .put(InstallerLocationFragment.class, mainComponent.installerLocationFragmentSubcomponentFactoryProvider)
          .put(TestsEngineFragment.class, mainComponent.testsEngineFragmentSubcomponentFactoryProvider)
          .put(BeaconSettingsFragment.class, mainComponent.beaconSettingsFragmentSubcomponentFactoryProvider)
          .put(GatewaySettingsFragment.class, mainComponent.gatewaySettingsFragmentSubcomponentFactoryProvider)
          .put(ReadingsFragment.class, mainComponent.readingsFragmentSubcomponentFactoryProvider)
          .put(BeamFlowTestsTab.class, mainComponent.beamFlowTestsTabSubcomponentFactoryProvider)
          .put(BeamLocationFragment.class, mainComponent.beamLocationFragmentSubcomponentFactoryProvider)
          .put(AttachBeamToWallFragment.class, mainComponent.attachBeamToWallFragmentSubcomponentFactoryProvider)
          .put(UnboxBeamFragment.class, mainComponent.unboxBeamFragmentSubcomponentFactoryProvider)
          .put(PortalLightLocationFragment.class, mainComponent.portalLightLocationFragmentSubcomponentFactoryProvider)
          .put(io.kontakt.installer_app.installer.portal_light.bulk_install.plug_portal_light.PlugPortalLightFragment.class,
              mainComponent.bulkPlugPortalLightFragmentSubcomponentFactoryProvider)
          .put(PlugPortalLightFragment.class, mainComponent.starterKitPlugPortalLightFragmentSubcomponentFactoryProvider)
          .put(AttachReferenceToWall.class, mainComponent.attachReferenceToWallSubcomponentFactoryProvider)
          .put(ReferenceBeaconLocationTab.class, mainComponent.referenceBeaconLocationTabSubcomponentFactoryProvider)
          .put(ReferenceBeaconTestsFragment.class, mainComponent.referenceBeaconTestsFragmentSubcomponentFactoryProvider)
          .put(ReferenceBeaconUpgradeFragment.class, mainComponent.referenceBeaconUpgradeFragmentSubcomponentFactoryProvider)
          .put(StarterBeamTestsTabFragment.class, mainComponent.starterBeamTestsTabFragmentSubcomponentFactoryProvider)
          .put(StarterKitLocationFragment.class, mainComponent.starterKitLocationFragmentSubcomponentFactoryProvider)
          .put(PortalBeamStart.class, mainComponent.portalBeamStartSubcomponentFactoryProvider)
          .put(PortalLightStartFragment.class, mainComponent.portalLightStartFragmentSubcomponentFactoryProvider)
          .put(PortalLightSuccess.class, mainComponent.portalLightSuccessSubcomponentFactoryProvider)
          .put(PutPortalLightCloseFragment.class, mainComponent.putPortalLightCloseFragmentSubcomponentFactoryProvider)
          .put(ManualWifiSetup.class, mainComponent.manualWifiSetupSubcomponentFactoryProvider)
          .put(PortalLightRemoteConfigFragment.class, mainComponent.portalLightRemoteConfigFragmentSubcomponentFactoryProvider)
          .put(PortalLightStarterConfigFragment.class, mainComponent.portalLightStarterConfigFragmentSubcomponentFactoryProvider)
          .put(PortalLightFlowScanCodeTab.class, mainComponent.portalLightFlowScanCodeTabSubcomponentFactoryProvider)
          .put(BeamFlowScanCodeTab.class, mainComponent.beamFlowScanCodeTabSubcomponentFactoryProvider)
          .put(ReferenceBeaconFlowScanCodeTab.class, mainComponent.referenceBeaconFlowScanCodeTabSubcomponentFactoryProvider)
          .put(ApiDevicesListFragment.class, mainComponent.apiDevicesListFragmentSubcomponentFactoryProvider)
          .put(DeviceCategoryListFragment.class, mainComponent.deviceCategoryListFragmentSubcomponentFactoryProvider)
          .put(NearbyDevicesFragment.class, mainComponent.nearbyDevicesFragmentSubcomponentFactoryProvider)
          .put(BulkConfigurationFragment.class, mainComponent.bulkConfigurationFragmentSubcomponentFactoryProvider)
          .put(DevicesFragment.class, mainComponent.devicesFragmentSubcomponentFactoryProvider)
          .put(LogFragment.class, mainComponent.logFragmentSubcomponentFactoryProvider)
          .put(PortalBeamReconfigurationFragment.class, mainComponent.portalBeamReconfigurationFragmentSubcomponentFactoryProvider)
          .put(SettingsFragment.class, mainComponent.settingsFragmentSubcomponentFactoryProvider)
          .put(WelcomeActivity.class, mainComponent.welcomeActivitySubcomponentFactoryProvider)
          .put(InstallerRegisterActivity.class, mainComponent.installerRegisterActivitySubcomponentFactoryProvider)
          .put(DevicesLocationUpdateService.class, mainComponent.devicesLocationUpdateServiceSubcomponentFactoryProvider)
          .put(SignUpActivity.class, mainComponent.signUpActivitySubcomponentFactoryProvider)
          .put(BeamInstalledActivity.class, mainComponent.beamInstalledActivitySubcomponentFactoryProvider)
          .put(PortalLightBulkInstalledActivity.class, mainComponent.portalLightBulkInstalledActivitySubcomponentFactoryProvider)
          .put(PortalLightInstalledActivity.class, mainComponent.portalLightInstalledActivitySubcomponentFactoryProvider)
          .put(ReferenceBeaconInstalledActivity.class, mainComponent.referenceBeaconInstalledActivitySubcomponentFactoryProvider)
          .put(StarterKitInstalledActivity.class, mainComponent.starterKitInstalledActivitySubcomponentFactoryProvider)
          .put(MainActivity.class, mainComponent.mainActivitySubcomponentFactoryProvider)
          .put(NfcReceiverActivity.class, mainComponent.nfcReceiverActivitySubcomponentFactoryProvider)
          .put(OrderActivity.class, mainComponent.orderActivitySubcomponentFactoryProvider)
          .put(DevicePreviewActivity.class, mainComponent.devicePreviewActivitySubcomponentFactoryProvider)
          .put(RssiActivity.class, mainComponent.rssiActivitySubcomponentFactoryProvider)
          .put(TagsActivity.class, mainComponent.tagsActivitySubcomponentFactoryProvider)
          .put(ZendeskActivity.class, mainComponent.zendeskActivitySubcomponentFactoryProvider)
          .put(KontaktMessagingService.class, mainComponent.kontaktMessagingServiceSubcomponentFactoryProvider)
          .put(EnvironmentFragment.class, mainComponent.environmentFragmentSubcomponentFactoryProvider)
          .put(SignInFragment.class, mainComponent.signInFragmentSubcomponentFactoryProvider)
          .put(InstallerFlowsNavigationFragment.class, mainComponent.installerFlowsNavigationFragmentSubcomponentFactoryProvider)
          .put(BeamSetupNavigationActivity.class, mainComponent.beamSetupNavigationActivitySubcomponentFactoryProvider)
          .put(PortalLightSetupNavigationActivity.class, mainComponent.portalLightSetupNavigationActivitySubcomponentFactoryProvider)
          .put(ReferenceBeaconSetupNavigationActivity.class, mainComponent.referenceBeaconSetupNavigationActivitySubcomponentFactoryProvider)
          .put(PortalLightBulkSetupNavigationActivity.class, mainComponent.portalLightBulkSetupNavigationActivitySubcomponentFactoryProvider)
          .put(StarterKitSetupNavigationActivity.class, mainComponent.starterKitSetupNavigationActivitySubcomponentFactoryProvider)
          .put(ImageStreamingFragment.class, imageStreamingFragmentSubcomponentFactoryProvider)
          .build();
    }

    @Override
    public void inject(BeamImageStreamingFragment arg0) {
      injectBeamImageStreamingFragment(arg0);
    }
  }

  /**
   * This child subcomponent is created for one ImageStreamingFragment. It keeps both the root
   * component and its parent subcomponent, because its bindings are read from both.
   */
  private static final class ISFM_CISF4_ImageStreamingFragmentSubcomponentImpl implements ImageStreamingFragmentModule_ContributeImageStreamingFragment$ImageStreamingFragmentSubcomponent {
    private final ISFM_CISF4_ImageStreamingFragmentSubcomponentImpl self = this;

    private final DaggerKontaktMainComponent component;

    private final BeamImageStreamingFragmentSubcomponentImpl beamImageStreamingFragmentSubcomponentImpl;

    private ISFM_CISF4_ImageStreamingFragmentSubcomponentImpl(
        DaggerKontaktMainComponent component,
        BeamImageStreamingFragmentSubcomponentImpl beamImageStreamingFragmentSubcomponentImpl,
        ImageStreamingFragment fragmentArg) {
      this.component = component;
      // Holding the parent is what lets the injection below reuse the parent's fetcher and
      // container instead of building new ones.
      this.beamImageStreamingFragmentSubcomponentImpl = beamImageStreamingFragmentSubcomponentImpl;
    }

    // The fetcher and container come from the parent subcomponent's scoped providers.
    private ImageStreamingFragment injectImageStreamingFragment(ImageStreamingFragment instance) {
      // The permission checker is not held in a provider. Every injection calls the module
      // directly, with no caching here.
      ImageStreamingFragment_MembersInjector.injectPermissionChecker(instance, UtilsModule_ProvidePermissionCheckerFactory.providePermissionChecker(component.utilsModule));
      ImageStreamingFragment_MembersInjector.injectImageFetcher(instance, beamImageStreamingFragmentSubcomponentImpl.imageFetcherProvider.get());
      ImageStreamingFragment_MembersInjector.injectImageContainer(instance, beamImageStreamingFragmentSubcomponentImpl.imageContainerProvider.get());
      return instance;
    }

    @Override
    public void inject(ImageStreamingFragment arg0) {
      // Same delegation for the child subcomponent; the fragment is filled in place.
      injectImageStreamingFragment(arg0);
    }
  }

  /**
   * The subcomponent for one BeamImageTroubleshootingActivity. It owns that activity's image
   * container and fetcher, and the factory for ImageStreamingFragments hosted under it.
   */
  private static final class BeamImageTroubleshootingActivitySubcomponentImpl implements ActivityBindingModule_ContributeBeamImageTroubleshootingActivity$BeamImageTroubleshootingActivitySubcomponent {
    private Provider<ImageStreamingFragmentModule_ContributeImageStreamingFragment$ImageStreamingFragmentSubcomponent.Factory>
        imageStreamingFragmentSubcomponentFactoryProvider;

    private Provider<ImageContainer> imageContainerProvider;

    private Provider<ImageFetcher> imageFetcherProvider;

    /**
     * Inside the anonymous Provider in initialize, `this` is the provider itself. `self` names
     * this subcomponent so it can be handed to the child factory.
     */
    private final BeamImageTroubleshootingActivitySubcomponentImpl self = this;

    /**
     * Root component reference used for the API client, scanner, context and presenter bindings.
     */
    private final DaggerKontaktMainComponent component;

    /**
     * A new dispatcher and a new factory map are built on every call.
     * injectBeamImageTroubleshootingActivity calls this once per injection, so each activity
     * instance gets its own dispatcher.
     */
    private DispatchingAndroidInjector<Object> androidInjector() {
      return DispatchingAndroidInjector_Factory.a(injectorFactories(), Collections.emptyMap());
    }

    /**
     * Sets all three providers. The container-then-fetcher order matters, as described at each
     * assignment.
     */
    private void initialize(final ImageStreamingModule imageStreamingModule,
        final BeamImageTroubleshootingActivity activityArg) {
      // Each get() returns a new factory object. The factory carries both the root component and
      // this subcomponent, so fragments it injects can use this scope's bindings.
      this.imageStreamingFragmentSubcomponentFactoryProvider = new Provider<ImageStreamingFragmentModule_ContributeImageStreamingFragment$ImageStreamingFragmentSubcomponent.Factory>() {
        @Override
        public ImageStreamingFragmentModule_ContributeImageStreamingFragment$ImageStreamingFragmentSubcomponent.Factory get() {
          return new ISFM_CISF3_ImageStreamingFragmentSubcomponentFactory(
              component, self);
        }
      };
      // Wrapped in DoubleCheck, so the container is created once per subcomponent, on the first
      // get(), and every later get() returns that same instance. It must be assigned before the
      // fetcher provider below, because that line passes imageContainerProvider into the fetcher
      // factory. If the two lines are swapped, the factory receives null.
      this.imageContainerProvider = DoubleCheck.provider(ImageStreamingModule_ProvideImageContainerFactory.create(imageStreamingModule));
      // The fetcher is memoized the same way. It is built from the root component's API client,
      // scanner and context providers, plus this subcomponent's container provider. So the fetcher
      // and the activity (see injectBeamImageTroubleshootingActivity) work on one shared
      // ImageContainer.
      this.imageFetcherProvider = DoubleCheck.provider(ImageStreamingModule_ProvideImageFetcherFactory.create(imageStreamingModule, component.apiClientProvider, component.deviceDetailsScannerProvider, component.contextProvider, imageContainerProvider));
    }

    /**
     * Injects the dispatcher, then the presenter, then the container, and returns the same
     * instance it was given.
     */
    private BeamImageTroubleshootingActivity injectBeamImageTroubleshootingActivity(
        BeamImageTroubleshootingActivity instance) {
      // The Android injector is set first and the activity-specific members after it. The
      // container get() here may create the scoped instance if nothing has asked for it yet.
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjector());
      // The presenter comes from the root component, not from this subcomponent's scope, so it
      // does not share the scoped image bindings.
      BeamImageTroubleshootingActivity_MembersInjector.injectPresenter(instance, component.beamImageTroubleshootingPresenter());
      // This is the same memoized container the fetcher was given. The activity and its fetcher
      // therefore see the same images, for as long as this subcomponent lives.
      BeamImageTroubleshootingActivity_MembersInjector.injectImageContainer(instance, imageContainerProvider.get());
      return instance;
    }
  }

}
