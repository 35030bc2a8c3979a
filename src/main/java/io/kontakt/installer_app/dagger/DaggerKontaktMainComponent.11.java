package io.kontakt.installer_app.dagger;

import android.content.Context;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerFragment_MembersInjector;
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
import io.kontakt.installer_app.dagger.module.InstallerModule_ProvideBeamWorkstationPresenterFactory;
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
import io.kontakt.installer_app.installer.beam.image_streaming.BeamImageStreamingFragment_MembersInjector;
import io.kontakt.installer_app.installer.beam.location.BeamLocationFragment;
import io.kontakt.installer_app.installer.beam.notes.BeamNotesFragment;
import io.kontakt.installer_app.installer.beam.reconfiguration.PortalBeamReconfigurationFragment;
import io.kontakt.installer_app.installer.beam.tests.BeamFlowTestsTab;
import io.kontakt.installer_app.installer.beam.traffic.BeamTrafficFragment;
import io.kontakt.installer_app.installer.beam.traffic_selection.TrafficSelectionFragment;
import io.kontakt.installer_app.installer.beam.workstation.BeamWorkstationFragment;
import io.kontakt.installer_app.installer.beam.workstation.BeamWorkstationFragment_MembersInjector;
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
import io.kontakt.installer_app.settings.SettingsFragment;
import io.kontakt.installer_app.sync.service.SyncService;
import io.kontakt.installer_app.welcome.WelcomeActivity;
import io.kontakt.installer_app.zendesk.ZendeskActivity;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

public final class DaggerKontaktMainComponent implements KontaktMainComponent {
  /**
   * Explicit handle to the root instance. It is passed to every subcomponent so they can reach its
   * shared providers and modules.
   */
  private final DaggerKontaktMainComponent component = this;

  /**
   * These providers are not final and are read by subcomponents through their component reference.
   * They must be assigned before any subcomponent is built, or the image fetcher factories receive
   * nulls.
   */
  private Provider<Context> contextProvider;

  private Provider<ApiClient> apiClientProvider;

  private Provider<DeviceDetailsScanner> deviceDetailsScannerProvider;

  private Provider<ActivityBindingModule_ContributeBeamTrafficFragment$BeamTrafficFragmentSubcomponent.Factory> beamTrafficFragmentSubcomponentFactoryProvider;

  private Provider<ActivityBindingModule_ContributeBeamImageTroubleshootingActivity$BeamImageTroubleshootingActivitySubcomponent.Factory> beamImageTroubleshootingActivitySubcomponentFactoryProvider;

  /**
   * Modules are kept so module methods can be called again on each injection, for example
   * installerModule and utilsModule below. Results taken that way are not memoized here.
   */
  private final DatabaseModule databaseModule;

  private final InstallerModule installerModule;

  private final AppModule appModule;

  private final UtilsModule utilsModule;

  private final DeviceModule deviceModule;

  private final DetailsModule detailsModule;

  private final UIModule uiModule;

  /**
   * One instance serves one injected BeamWorkstationFragment. It owns the ImageContainer and
   * ImageFetcher for that fragment and for any ImageStreamingFragment created beneath it.
   */
  private static final class BeamWorkstationFragmentSubcomponentImpl implements ActivityBindingModule_ContributeBeamWorkstationFragment$BeamWorkstationFragmentSubcomponent {
    /**
     * Passed to the child factory so the child reads this instance's providers rather than a new
     * set.
     */
    private final BeamWorkstationFragmentSubcomponentImpl self = this;

    private final DaggerKontaktMainComponent component;

    private Provider<ImageStreamingFragmentModule_ContributeImageStreamingFragment$ImageStreamingFragmentSubcomponent.Factory> iSFM_CISF5_ImageStreamingFragmentSubcomponentFactoryProvider;

    private Provider<ImageContainer> provideImageContainerProvider;

    private Provider<ImageFetcher> provideImageFetcherProvider;

    /**
     * Providers are assigned in initialize from the constructor, so they are non-null before
     * inject can be called.
     */
    private BeamWorkstationFragmentSubcomponentImpl(DaggerKontaktMainComponent component,
        ImageStreamingModule imageStreamingModule, BeamWorkstationFragment beamWorkstationFragmentArg) {

      this.component = component;
      initialize(imageStreamingModule, beamWorkstationFragmentArg);
    }

    private void initialize(final ImageStreamingModule imageStreamingModule,
        final BeamWorkstationFragment beamWorkstationFragmentArg) {
      // Each get() builds a new factory object. Only the parent reference it captures is shared.
      this.iSFM_CISF5_ImageStreamingFragmentSubcomponentFactoryProvider = new Provider<ImageStreamingFragmentModule_ContributeImageStreamingFragment$ImageStreamingFragmentSubcomponent.Factory>() {
        @Override
        public ImageStreamingFragmentModule_ContributeImageStreamingFragment$ImageStreamingFragmentSubcomponent.Factory get() {
          return new ISFM_CISF5_ImageStreamingFragmentSubcomponentFactory(component, self);
        }
      };

      // DoubleCheck memoizes with double-checked locking. The first get() builds the container and
      // every later get() returns that same instance. The scope is this subcomponent instance, so
      // each workstation fragment has its own container.
      this.provideImageContainerProvider = DoubleCheck.provider(ImageStreamingModule_ProvideImageContainerFactory.create(imageStreamingModule));

      // The container provider must be assigned before this line, because the fetcher factory
      // receives it; in the other order the fetcher would be built with a null container provider.
      // Since that provider is memoized, the fetcher and the fragments all work on one container.
      this.provideImageFetcherProvider = DoubleCheck.provider(ImageStreamingModule_ProvideImageFetcherFactory.create(imageStreamingModule, component.apiClientProvider, component.deviceDetailsScannerProvider, component.contextProvider, provideImageContainerProvider));
    }

    @Override
    public void inject(BeamWorkstationFragment fragment) {
      injectFragment(fragment);
    }

    private BeamWorkstationFragment injectFragment(BeamWorkstationFragment instance) {
      // The AndroidInjector is set first so child fragments of this fragment can be injected
      // through the map built below.
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjector());
      // This is the same memoized container that is later handed to a child
      // ImageStreamingFragment.
      BeamWorkstationFragment_MembersInjector.injectImageContainer(instance, provideImageContainerProvider.get());
      // The presenter is not memoized. The module method is called anew on every injection of this
      // fragment.
      BeamWorkstationFragment_MembersInjector.injectPresenter(instance, InstallerModule_ProvideBeamWorkstationPresenterFactory.proxyProvideBeamWorkstationPresenter(component.installerModule));
      return instance;
    }

    // Injector factories of the main component plus this subcomponent's ImageStreamingFragment binding.
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> fragmentInjectorFactories() {
      // The raw (Provider) casts are needed because Java generics are invariant: a Provider of a
      // specific subcomponent Factory is not a Provider<AndroidInjector.Factory<?>>. The
      // ImageStreamingFragment entry points at this subcomponent's own factory. That way an
      // ImageStreamingFragment hosted here gets this workstation's container and fetcher, not a
      // fresh pair. The two PlugPortalLightFragment keys are different classes from different
      // packages, so both entries are kept.
      return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(91).put(BeamTrafficLineActivity.class, (Provider) component.beamTrafficLineActivityFactory).put(BeamTrafficFragment.class, (Provider) component.beamTrafficFragmentSubcomponentFactoryProvider).put(BeamImageTroubleshootingActivity.class, (Provider) component.beamImageTroubleshootingActivitySubcomponentFactoryProvider).put(BeamImageStreamingFragment.class, (Provider) component.beamImageStreamingFragmentFactory).put(BeamWorkstationFragment.class, (Provider) component.beamWorkstationFragmentFactory).put(PortalLightDiagnosticsFragment.class, (Provider) component.portalLightDiagnosticsFragmentSubcomponentFactoryProvider).put(BeamDistanceInformationFragment.class, (Provider) component.beamDistanceInformationFragmentSubcomponentFactoryProvider).put(TrafficSelectionFragment.class, (Provider) component.trafficSelectionFragmentSubcomponentFactoryProvider).put(BeamExclusionAreasFragment.class, (Provider) component.beamExclusionAreasFragmentSubcomponentFactoryProvider).put(BeamHeightInputFragment.class, (Provider) component.beamHeightInputFragmentSubcomponentFactoryProvider).put(BeamNotesFragment.class, (Provider) component.beamNotesFragmentSubcomponentFactoryProvider).put(FingerprintingSetupFragment.class, (Provider) component.fingerprintingSetupFragmentSubcomponentFactoryProvider).put(ReferenceReconfigurationFragment.class, (Provider) component.referenceReconfigurationFragmentSubcomponentFactoryProvider).put(ChoiceDialogFragment.class, (Provider) component.choiceDialogFragmentSubcomponentFactoryProvider).put(AlertDialogFragment.class, (Provider) component.alertDialogFragmentFactory).put(SyncService.class, (Provider) component.syncServiceFactory).put(AccountRemovalService.class, (Provider) component.accountRemovalServiceFactory).put(FirebaseTokenService.class, (Provider) component.firebaseTokenServiceFactory).put(LoginService.class, (Provider) component.loginServiceFactory).put(KontaktDialogFragment.class, (Provider) component.kontaktDialogFragmentFactory).put(KontaktInputDialogFragment.class, (Provider) component.kontaktInputDialogFragmentFactory).put(ScanSettingsDialogFragment.class, (Provider) component.scanSettingsDialogFragmentFactory).put(LogSettingsDialog.class, (Provider) component.logSettingsDialogFactory).put(ApplyConfigDialogFragment.class, (Provider) component.applyConfigDialogFragmentFactory).put(PacketChoiceDialogFragment.class, (Provider) component.packetChoiceDialogFragmentFactory).put(EditChoiceDialogFragment.class, (Provider) component.editChoiceDialogFragmentFactory).put(EditDialogFragment.class, (Provider) component.editDialogFragmentFactory).put(PowerSavingChoiceDialogFragment.class, (Provider) component.powerSavingChoiceDialogFragmentFactory).put(BeforeYouStartFragment.class, (Provider) component.beforeYouStartFragmentFactory).put(InstallerLocationFragment.class, (Provider) component.installerLocationFragmentFactory).put(TestsEngineFragment.class, (Provider) component.testsEngineFragmentFactory).put(BeaconSettingsFragment.class, (Provider) component.beaconSettingsFragmentSubcomponentFactoryProvider).put(GatewaySettingsFragment.class, (Provider) component.gatewaySettingsFragmentSubcomponentFactory).put(ReadingsFragment.class, (Provider) component.readingsFragmentSubcomponentFactory).put(BeamFlowTestsTab.class, (Provider) component.beamFlowTestsTabSubcomponentFactory).put(BeamLocationFragment.class, (Provider) component.beamLocationFragmentSubcomponentFactory).put(AttachBeamToWallFragment.class, (Provider) component.attachBeamToWallFragmentSubcomponentFactory).put(UnboxBeamFragment.class, (Provider) component.unboxBeamFragmentSubcomponentFactory).put(PortalLightLocationFragment.class, (Provider) component.portalLightLocationFragmentSubcomponentFactory).put(io.kontakt.installer_app.installer.portal_light.bulk_install.plug_portal_light.PlugPortalLightFragment.class, (Provider) component.bulkPlugPortalLightFragmentSubcomponentFactory).put(PlugPortalLightFragment.class, (Provider) component.starterKitPlugPortalLightFragmentSubcomponentFactory).put(AttachReferenceToWall.class, (Provider) component.attachReferenceToWallSubcomponentFactory).put(ReferenceBeaconLocationTab.class, (Provider) component.referenceBeaconLocationTabSubcomponentFactory).put(ReferenceBeaconTestsFragment.class, (Provider) component.referenceBeaconTestsFragmentSubcomponentFactory).put(ReferenceBeaconUpgradeFragment.class, (Provider) component.referenceBeaconUpgradeFragmentSubcomponentFactory).put(StarterBeamTestsTabFragment.class, (Provider) component.starterBeamTestsTabFragmentSubcomponentFactory).put(StarterKitLocationFragment.class, (Provider) component.starterKitLocationFragmentSubcomponentFactory).put(PortalBeamStart.class, (Provider) component.portalBeamStartSubcomponentFactory).put(PortalLightStartFragment.class, (Provider) component.portalLightStartFragmentSubcomponentFactory).put(PortalLightSuccess.class, (Provider) component.portalLightSuccessSubcomponentFactory).put(PutPortalLightCloseFragment.class, (Provider) component.putPortalLightCloseFragmentSubcomponentFactoryProvider).put(ManualWifiSetup.class, (Provider) component.manualWifiSetupSubcomponentFactoryProvider).put(PortalLightRemoteConfigFragment.class, (Provider) component.portalLightRemoteConfigFragmentSubcomponentFactoryProvider).put(PortalLightStarterConfigFragment.class, (Provider) component.portalLightStarterConfigFragmentSubcomponentFactoryProvider).put(PortalLightFlowScanCodeTab.class, (Provider) component.portalLightFlowScanCodeTabSubcomponentFactoryProvider).put(BeamFlowScanCodeTab.class, (Provider) component.beamFlowScanCodeTabSubcomponentFactoryProvider).put(ReferenceBeaconFlowScanCodeTab.class, (Provider) component.referenceBeaconFlowScanCodeTabSubcomponentFactoryProvider).put(ApiDevicesListFragment.class, (Provider) component.apiDevicesListFragmentSubcomponentFactoryProvider).put(DeviceCategoryListFragment.class, (Provider) component.deviceCategoryListFragmentSubcomponentFactoryProvider).put(NearbyDevicesFragment.class, (Provider) component.nearbyDevicesFragmentSubcomponentFactoryProvider).put(BulkConfigurationFragment.class, (Provider) component.bulkConfigurationFragmentSubcomponentFactoryProvider).put(DevicesFragment.class, (Provider) component.devicesFragmentSubcomponentFactoryProvider).put(LogFragment.class, (Provider) component.logFragmentSubcomponentFactoryProvider).put(PortalBeamReconfigurationFragment.class, (Provider) component.portalBeamReconfigurationFragmentSubcomponentFactoryProvider).put(SettingsFragment.class, (Provider) component.settingsFragmentSubcomponentFactoryProvider).put(WelcomeActivity.class, (Provider) component.welcomeActivitySubcomponentFactoryProvider).put(InstallerRegisterActivity.class, (Provider) component.installerRegisterActivityFactory).put(DevicesLocationUpdateService.class, (Provider) component.devicesLocationUpdateServiceFactory).put(SignUpActivity.class, (Provider) component.signUpActivityFactory).put(BeamInstalledActivity.class, (Provider) component.beamInstalledActivityFactory).put(PortalLightBulkInstalledActivity.class, (Provider) component.portalLightBulkInstalledActivityFactory).put(PortalLightInstalledActivity.class, (Provider) component.portalLightInstalledActivityFactory).put(ReferenceBeaconInstalledActivity.class, (Provider) component.referenceBeaconInstalledActivityFactory).put(StarterKitInstalledActivity.class, (Provider) component.starterKitInstalledActivityFactory).put(MainActivity.class, (Provider) component.mainActivityFactory).put(NfcReceiverActivity.class, (Provider) component.nfcReceiverActivityFactory).put(OrderActivity.class, (Provider) component.orderActivityFactory).put(DevicePreviewActivity.class, (Provider) component.devicePreviewActivityFactory).put(RssiActivity.class, (Provider) component.rssiActivityFactory).put(TagsActivity.class, (Provider) component.tagsActivityFactory).put(ZendeskActivity.class, (Provider) component.zendeskActivityFactory).put(KontaktMessagingService.class, (Provider) component.kontaktMessagingServiceFactory).put(EnvironmentFragment.class, (Provider) component.environmentFragmentFactory).put(SignInFragment.class, (Provider) component.signInFragmentSubcomponentFactory).put(InstallerFlowsNavigationFragment.class, (Provider) component.installerFlowsNavigationFragmentSubcomponentFactory).put(BeamSetupNavigationActivity.class, (Provider) component.beamSetupNavigationActivitySubcomponentFactory).put(PortalLightSetupNavigationActivity.class, (Provider) component.portalLightSetupNavigationActivitySubcomponentFactory).put(ReferenceBeaconSetupNavigationActivity.class, (Provider) component.referenceBeaconSetupNavigationActivitySubcomponentFactory).put(PortalLightBulkSetupNavigationActivity.class, (Provider) component.portalLightBulkSetupNavigationActivitySubcomponentFactory).put(StarterKitSetupNavigationActivity.class, (Provider) component.starterKitSetupNavigationActivitySubcomponentFactory).put(ImageStreamingFragment.class, (Provider) iSFM_CISF5_ImageStreamingFragmentSubcomponentFactoryProvider).build();
    }
  }

  /**
   * Child subcomponent for an ImageStreamingFragment reached through a BeamWorkstationFragment. It
   * owns no providers of its own and borrows the parent's memoized container and fetcher.
   */
  private static final class ISFM_CISF5_ImageStreamingFragmentSubcomponentImpl implements ImageStreamingFragmentModule_ContributeImageStreamingFragment$ImageStreamingFragmentSubcomponent {
    private final ISFM_CISF5_ImageStreamingFragmentSubcomponentImpl self = this;

    private final DaggerKontaktMainComponent component;

    private final BeamWorkstationFragmentSubcomponentImpl beamWorkstationFragmentSubcomponentImpl;

    private ISFM_CISF5_ImageStreamingFragmentSubcomponentImpl(DaggerKontaktMainComponent component,
        BeamWorkstationFragmentSubcomponentImpl beamWorkstationFragmentSubcomponentImpl,
        ImageStreamingFragment imageStreamingFragmentArg) {

      this.component = component;
      this.beamWorkstationFragmentSubcomponentImpl = beamWorkstationFragmentSubcomponentImpl;
    }

    @Override
    public void inject(ImageStreamingFragment fragment) {
      injectImageStreamingFragment(fragment);
    }

    private ImageStreamingFragment injectImageStreamingFragment(ImageStreamingFragment instance) {
      // The permission checker is requested from utilsModule on every injection; nothing is cached
      // here.
      ImageStreamingFragment_MembersInjector.injectPermissionChecker(instance, UtilsModule_ProvidePermissionCheckerFactory.providePermissionChecker(component.utilsModule));
      // Fetcher and container are read from the parent subcomponent, so this fragment shares the
      // instances its hosting BeamWorkstationFragment holds. The parent's memoized providers keep
      // them the same across repeated injections.
      ImageStreamingFragment_MembersInjector.injectImageFetcher(instance, beamWorkstationFragmentSubcomponentImpl.provideImageFetcherProvider.get());
      ImageStreamingFragment_MembersInjector.injectImageContainer(instance, beamWorkstationFragmentSubcomponentImpl.provideImageContainerProvider.get());
      return instance;
    }
  }

  /**
   * Same shape as the workstation subcomponent, but with its own memoized container and fetcher.
   * Image state is therefore never shared between a BeamImageStreamingFragment and a
   * BeamWorkstationFragment.
   */
  private static final class BeamImageStreamingFragmentSubcomponentImpl implements ActivityBindingModule_ContributeBeamImageStreamingFragment$BeamImageStreamingFragmentSubcomponent {
    private final BeamImageStreamingFragmentSubcomponentImpl self = this;

    private final DaggerKontaktMainComponent mainComponent;

    private Provider<ImageStreamingFragmentModule_ContributeImageStreamingFragment$ImageStreamingFragmentSubcomponent.Factory> imageStreamingFragmentSubcomponentFactoryProvider;

    private Provider<ImageContainer> provideImageContainerProvider;

    private Provider<ImageFetcher> provideImageFetcherProvider;

    private void initialize(final ImageStreamingModule imageStreamingModule,
        final BeamImageStreamingFragment beamImageStreamingFragmentArg) {
      this.imageStreamingFragmentSubcomponentFactoryProvider = new Provider<ImageStreamingFragmentModule_ContributeImageStreamingFragment$ImageStreamingFragmentSubcomponent.Factory>() {
        @Override
        public ImageStreamingFragmentModule_ContributeImageStreamingFragment$ImageStreamingFragmentSubcomponent.Factory get() {
          // The factory receives this subcomponent, so a hosted ImageStreamingFragment draws on
          // this instance's container and fetcher.
          return new ISFM_CISF4_ImageStreamingFragmentSubcomponentFactory(mainComponent, self);
        }
      };

      // Memoized per subcomponent instance, as in the workstation subcomponent.
      this.provideImageContainerProvider = DoubleCheck.provider(ImageStreamingModule_ProvideImageContainerFactory.create(imageStreamingModule));

      // This depends on provideImageContainerProvider having been assigned on the line above.
      this.provideImageFetcherProvider = DoubleCheck.provider(ImageStreamingModule_ProvideImageFetcherFactory.create(imageStreamingModule, mainComponent.apiClientProvider, mainComponent.deviceDetailsScannerProvider, mainComponent.contextProvider, provideImageContainerProvider));
    }

    private BeamImageStreamingFragment injectBeamImageStreamingFragment(
        BeamImageStreamingFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjector());
      // This injects the container from this subcomponent's memoized provider, not the
      // workstation's.
      BeamImageStreamingFragment_MembersInjector.injectImageContainer(instance, provideImageContainerProvider.get());
      return instance;
    }

    private DispatchingAndroidInjector<Object> dispatchingAndroidInjector() {
      // The string-keyed map is empty, so injectors are found by class only; a class missing from
      // the class map has no injector here.
      return DispatchingAndroidInjector_Factory.newInstance(injectorFactories(), Collections.emptyMap());
    }
  }
}
