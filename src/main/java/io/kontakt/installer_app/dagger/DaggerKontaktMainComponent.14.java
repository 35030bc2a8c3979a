package io.kontakt.installer_app.dagger;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.MapBuilder;
import io.kontakt.installer_app.account.InstallerRegisterActivity;
import io.kontakt.installer_app.account.SignInFragment;
import io.kontakt.installer_app.account.SignUpActivity;
import io.kontakt.installer_app.account.service.AccountRemovalService;
import io.kontakt.installer_app.account.service.FirebaseTokenService;
import io.kontakt.installer_app.account.service.LoginService;
import io.kontakt.installer_app.bulk.view.ui.BulkConfigurationFragment;
import io.kontakt.installer_app.cloud_messaging.KontaktMessagingService;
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
import io.kontakt.installer_app.dagger.module.BulkModule;
import io.kontakt.installer_app.dagger.module.DatabaseModule;
import io.kontakt.installer_app.dagger.module.ImageStreamingFragmentModule_ContributeImageStreamingFragment$ImageStreamingFragmentSubcomponent;
import io.kontakt.installer_app.dagger.module.ImageStreamingModule;
import io.kontakt.installer_app.dagger.module.InstallerModule;
import io.kontakt.installer_app.dagger.module.TrafficLineFragmentModule_ContributeTrafficLineFragment$TrafficLineFragmentSubcomponent;
import io.kontakt.installer_app.dagger.module.TrafficLineModule;
import io.kontakt.installer_app.dagger.module.UIModule;
import io.kontakt.installer_app.dagger.module.UtilsModule;
import io.kontakt.installer_app.devices.fragment.ApiDevicesListFragment;
import io.kontakt.installer_app.devices.fragment.DeviceCategoryListFragment;
import io.kontakt.installer_app.devices.fragment.DevicesFragment;
import io.kontakt.installer_app.devices.fragment.NearbyDevicesFragment;
import io.kontakt.installer_app.devices.service.DevicesLocationUpdateService;
import io.kontakt.installer_app.image_streaming.ImageContainer;
import io.kontakt.installer_app.image_streaming.TrafficLineContainer;
import io.kontakt.installer_app.image_streaming.TrafficLineFragment;
import io.kontakt.installer_app.image_streaming.TrafficLineFragment_MembersInjector;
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

/**
 * Root injection component. It holds the module instances and the providers of subcomponent
 * factories that the nested subcomponents read through their component field.
 */
public final class DaggerKontaktMainComponent implements KontaktMainComponent {
  private final DatabaseModule databaseModule;

  private final InstallerModule installerModule;

  private final AppModule appModule;

  private final UtilsModule utilsModule;

  private final BulkModule bulkModule;

  private final UIModule uiModule;

  /**
   * These provider fields are not final, so they are assigned after construction. Every injector
   * map reads them when it is built, so they must be set before any injection runs through a map,
   * or the map holds null providers.
   */
  private Provider<ActivityBindingModule_ContributeBeamTrafficLineActivity$BeamTrafficLineActivitySubcomponent.Factory> beamTrafficLineActivitySubcomponentFactoryProvider;

  private Provider<ActivityBindingModule_ContributeBeamTrafficFragment$BeamTrafficFragmentSubcomponent.Factory> beamTrafficFragmentSubcomponentFactoryProvider;

  private Provider<ActivityBindingModule_ContributeBeamImageStreamingFragment$BeamImageStreamingFragmentSubcomponent.Factory> beamImageStreamingFragmentSubcomponentFactoryProvider;

  private Provider<ActivityBindingModule_ContributeBeamWorkstationFragment$BeamWorkstationFragmentSubcomponent.Factory> beamWorkstationFragmentSubcomponentFactoryProvider;

  /**
   * Subcomponent for one BeamTrafficFragment. It is a static nested class, so it reaches the root
   * component only through its component field, never through an implicit outer reference.
   */
  private static final class BeamTrafficFragmentSubcomponentImpl
      implements ActivityBindingModule_ContributeBeamTrafficFragment$BeamTrafficFragmentSubcomponent {
    /**
     * Factory provider owned by this subcomponent rather than the root. It is the only entry in
     * the map below that does not come from the root component.
     */
    private Provider<TrafficLineFragmentModule_ContributeTrafficLineFragment$TrafficLineFragmentSubcomponent.Factory> trafficLineFragmentSubcomponentFactoryProvider;

    /**
     * Always equal to this. Child subcomponents take this field instead of the bare this, so the
     * same reference reaches every child that is handed the parent.
     */
    private final BeamTrafficFragmentSubcomponentImpl beamTrafficFragmentSubcomponentImpl = this;

    private final DaggerKontaktMainComponent component;

    // Maps every injectable class to the provider of its subcomponent factory.
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> injectorFactoryMap() {
      // Maps each injectable class to the provider of its subcomponent factory. A class missing
      // here has no factory, and a DispatchingAndroidInjector built from this map cannot inject
      // it. 91 is the number of put calls below and sizes the map up front, so keep it in step
      // when adding or removing entries. Keys are Class objects, so two classes with the same
      // simple name in different packages are separate entries. The map is built anew on each call
      // and reads the provider fields as they are at that moment.
      return MapBuilder.newMapBuilder(91)
          .put(BeamTrafficLineActivity.class, component.beamTrafficLineActivitySubcomponentFactoryProvider)
          .put(BeamTrafficFragment.class, component.beamTrafficFragmentSubcomponentFactoryProvider)
          .put(BeamImageTroubleshootingActivity.class, component.beamImageTroubleshootingActivitySubcomponentFactoryProvider)
          .put(BeamImageStreamingFragment.class, component.beamImageStreamingFragmentSubcomponentFactoryProvider)
          .put(BeamWorkstationFragment.class, component.beamWorkstationFragmentSubcomponentFactoryProvider)
          .put(PortalLightDiagnosticsFragment.class, component.portalLightDiagnosticsFragmentSubcomponentFactoryProvider)
          .put(BeamDistanceInformationFragment.class, component.beamDistanceInformationFragmentSubcomponentFactoryProvider)
          .put(TrafficSelectionFragment.class, component.trafficSelectionFragmentSubcomponentFactoryProvider)
          .put(BeamExclusionAreasFragment.class, component.beamExclusionAreasFragmentSubcomponentFactoryProvider)
          .put(BeamHeightInputFragment.class, component.beamHeightInputFragmentSubcomponentFactoryProvider)
          .put(BeamNotesFragment.class, component.beamNotesFragmentSubcomponentFactoryProvider)
          .put(FingerprintingSetupFragment.class, component.fingerprintingSetupFragmentSubcomponentFactoryProvider)
          .put(ReferenceReconfigurationFragment.class, component.referenceReconfigurationFragmentSubcomponentFactoryProvider)
          .put(ChoiceDialogFragment.class, component.choiceDialogFragmentSubcomponentFactoryProvider)
          .put(AlertDialogFragment.class, component.alertDialogFragmentSubcomponentFactoryProvider)
          .put(SyncService.class, component.syncServiceSubcomponentFactoryProvider)
          .put(AccountRemovalService.class, component.accountRemovalServiceSubcomponentFactoryProvider)
          .put(FirebaseTokenService.class, component.firebaseTokenServiceSubcomponentFactoryProvider)
          .put(LoginService.class, component.loginServiceSubcomponentFactoryProvider)
          .put(KontaktDialogFragment.class, component.kontaktDialogFragmentSubcomponentFactoryProvider)
          .put(KontaktInputDialogFragment.class, component.kontaktInputDialogFragmentSubcomponentFactoryProvider)
          .put(ScanSettingsDialogFragment.class, component.scanSettingsDialogFragmentSubcomponentFactoryProvider)
          .put(LogSettingsDialog.class, component.logSettingsDialogSubcomponentFactoryProvider)
          .put(ApplyConfigDialogFragment.class, component.applyConfigDialogFragmentSubcomponentFactoryProvider)
          .put(PacketChoiceDialogFragment.class, component.packetChoiceDialogFragmentSubcomponentFactoryProvider)
          .put(EditChoiceDialogFragment.class, component.editChoiceDialogFragmentSubcomponentFactoryProvider)
          .put(EditDialogFragment.class, component.editDialogFragmentSubcomponentFactoryProvider)
          .put(PowerSavingChoiceDialogFragment.class, component.powerSavingChoiceDialogFragmentSubcomponentFactoryProvider)
          .put(BeforeYouStartFragment.class, component.beforeYouStartFragmentSubcomponentFactoryProvider)
          .put(InstallerLocationFragment.class, component.installerLocationFragmentSubcomponentFactoryProvider)
          .put(TestsEngineFragment.class, component.testsEngineFragmentSubcomponentFactoryProvider)
          .put(BeaconSettingsFragment.class, component.beaconSettingsFragmentSubcomponentFactoryProvider)
          .put(GatewaySettingsFragment.class, component.gatewaySettingsFragmentSubcomponentFactoryProvider)
          .put(ReadingsFragment.class, component.readingsFragmentSubcomponentFactoryProvider)
          .put(BeamFlowTestsTab.class, component.beamFlowTestsTabSubcomponentFactoryProvider)
          .put(BeamLocationFragment.class, component.beamLocationFragmentSubcomponentFactoryProvider)
          .put(AttachBeamToWallFragment.class, component.attachBeamToWallFragmentSubcomponentFactoryProvider)
          .put(UnboxBeamFragment.class, component.unboxBeamFragmentSubcomponentFactoryProvider)
          .put(PortalLightLocationFragment.class, component.portalLightLocationFragmentSubcomponentFactoryProvider)
          .put(io.kontakt.installer_app.installer.portal_light.bulk_install.plug_portal_light.PlugPortalLightFragment.class,
              component.bulkPlugPortalLightFragmentSubcomponentFactoryProvider)
          .put(PlugPortalLightFragment.class, component.plugPortalLightFragmentSubcomponentFactoryProvider)
          .put(AttachReferenceToWall.class, component.attachReferenceToWallSubcomponentFactoryProvider)
          .put(ReferenceBeaconLocationTab.class, component.referenceBeaconLocationTabSubcomponentFactoryProvider)
          .put(ReferenceBeaconTestsFragment.class, component.referenceBeaconTestsFragmentSubcomponentFactoryProvider)
          .put(ReferenceBeaconUpgradeFragment.class, component.referenceBeaconUpgradeFragmentSubcomponentFactoryProvider)
          .put(StarterBeamTestsTabFragment.class, component.starterBeamTestsTabFragmentSubcomponentFactoryProvider)
          .put(StarterKitLocationFragment.class, component.starterKitLocationFragmentSubcomponentFactoryProvider)
          .put(PortalBeamStart.class, component.portalBeamStartSubcomponentFactoryProvider)
          .put(PortalLightStartFragment.class, component.portalLightStartFragmentSubcomponentFactoryProvider)
          .put(PortalLightSuccess.class, component.portalLightSuccessSubcomponentFactoryProvider)
          .put(PutPortalLightCloseFragment.class, component.putPortalLightCloseFragmentSubcomponentFactoryProvider)
          .put(ManualWifiSetup.class, component.manualWifiSetupSubcomponentFactoryProvider)
          .put(PortalLightRemoteConfigFragment.class, component.portalLightRemoteConfigFragmentSubcomponentFactoryProvider)
          .put(PortalLightStarterConfigFragment.class, component.portalLightStarterConfigFragmentSubcomponentFactoryProvider)
          .put(PortalLightFlowScanCodeTab.class, component.portalLightFlowScanCodeTabSubcomponentFactoryProvider)
          .put(BeamFlowScanCodeTab.class, component.beamFlowScanCodeTabSubcomponentFactoryProvider)
          .put(ReferenceBeaconFlowScanCodeTab.class, component.referenceBeaconFlowScanCodeTabSubcomponentFactoryProvider)
          .put(ApiDevicesListFragment.class, component.apiDevicesListFragmentSubcomponentFactoryProvider)
          .put(DeviceCategoryListFragment.class, component.deviceCategoryListFragmentSubcomponentFactoryProvider)
          .put(NearbyDevicesFragment.class, component.nearbyDevicesFragmentSubcomponentFactoryProvider)
          .put(BulkConfigurationFragment.class, component.bulkConfigurationFragmentSubcomponentFactoryProvider)
          .put(DevicesFragment.class, component.devicesFragmentSubcomponentFactoryProvider)
          .put(LogFragment.class, component.logFragmentSubcomponentFactoryProvider)
          .put(PortalBeamReconfigurationFragment.class, component.portalBeamReconfigurationFragmentSubcomponentFactoryProvider)
          .put(SettingsFragment.class, component.settingsFragmentSubcomponentFactoryProvider)
          .put(WelcomeActivity.class, component.welcomeActivitySubcomponentFactoryProvider)
          .put(InstallerRegisterActivity.class, component.installerRegisterActivitySubcomponentFactoryProvider)
          .put(DevicesLocationUpdateService.class, component.devicesLocationUpdateServiceSubcomponentFactoryProvider)
          .put(SignUpActivity.class, component.signUpActivitySubcomponentFactoryProvider)
          .put(BeamInstalledActivity.class, component.beamInstalledActivitySubcomponentFactoryProvider)
          .put(PortalLightBulkInstalledActivity.class, component.portalLightBulkInstalledActivitySubcomponentFactoryProvider)
          .put(PortalLightInstalledActivity.class, component.portalLightInstalledActivitySubcomponentFactoryProvider)
          .put(ReferenceBeaconInstalledActivity.class, component.referenceBeaconInstalledActivitySubcomponentFactoryProvider)
          .put(StarterKitInstalledActivity.class, component.starterKitInstalledActivitySubcomponentFactoryProvider)
          .put(MainActivity.class, component.mainActivitySubcomponentFactoryProvider)
          .put(NfcReceiverActivity.class, component.nfcReceiverActivitySubcomponentFactoryProvider)
          .put(OrderActivity.class, component.orderActivitySubcomponentFactoryProvider)
          .put(DevicePreviewActivity.class, component.devicePreviewActivitySubcomponentFactoryProvider)
          .put(RssiActivity.class, component.rssiActivitySubcomponentFactoryProvider)
          .put(TagsActivity.class, component.tagsActivitySubcomponentFactoryProvider)
          .put(ZendeskActivity.class, component.zendeskActivitySubcomponentFactoryProvider)
          .put(KontaktMessagingService.class, component.kontaktMessagingServiceSubcomponentFactoryProvider)
          .put(EnvironmentFragment.class, component.environmentFragmentSubcomponentFactoryProvider)
          .put(SignInFragment.class, component.signInFragmentSubcomponentFactoryProvider)
          .put(InstallerFlowsNavigationFragment.class, component.installerFlowsNavigationFragmentSubcomponentFactoryProvider)
          .put(BeamSetupNavigationActivity.class, component.beamSetupNavigationActivitySubcomponentFactoryProvider)
          .put(PortalLightSetupNavigationActivity.class, component.portalLightSetupNavigationActivitySubcomponentFactoryProvider)
          .put(ReferenceBeaconSetupNavigationActivity.class, component.referenceBeaconSetupNavigationActivitySubcomponentFactoryProvider)
          .put(PortalLightBulkSetupNavigationActivity.class, component.portalLightBulkSetupNavigationActivitySubcomponentFactoryProvider)
          .put(StarterKitSetupNavigationActivity.class, component.starterKitSetupNavigationActivitySubcomponentFactoryProvider)
          .put(TrafficLineFragment.class, trafficLineFragmentSubcomponentFactoryProvider).build();
    }

    @Override
    public void inject(BeamTrafficFragment fragment) {
      injectBeamTrafficFragment(fragment);
    }

    /**
     * Private, so instances come only from inside the outer class. component is assigned before
     * initialize runs, so anything initialize builds that reads component sees it set rather than
     * null.
     */
    private BeamTrafficFragmentSubcomponentImpl(DaggerKontaktMainComponent component,
        TrafficLineModule trafficLineModule, ImageStreamingModule imageStreamingModule,
        BeamTrafficFragment fragment) {
      this.component = component;
      initialize(trafficLineModule, imageStreamingModule, fragment);
    }
  }

  /**
   * Subcomponent for a TrafficLineFragment nested under a BeamTrafficFragment subcomponent. It
   * keeps references to both the root component and that parent, so it can draw bindings from
   * either level.
   */
  private static final class TrafficLineFragmentSubcomponentImpl
      implements TrafficLineFragmentModule_ContributeTrafficLineFragment$TrafficLineFragmentSubcomponent {
    private Provider<ImageStreamingFragmentModule_ContributeImageStreamingFragment$ImageStreamingFragmentSubcomponent.Factory> imageStreamingFragmentSubcomponentFactoryProvider;

    /**
     * Always equal to this. It is passed to the image streaming factory as the parent
     * subcomponent.
     */
    private final TrafficLineFragmentSubcomponentImpl trafficLineFragmentSubcomponentImpl = this;

    private final DaggerKontaktMainComponent component;

    /**
     * The parent subcomponent. The image and traffic line containers injected below are taken from
     * its providers.
     */
    private final BeamTrafficFragmentSubcomponentImpl beamTrafficFragmentSubcomponentImpl;

    /**
     * Builds a new dispatcher on every call. The class-keyed map is trafficLineInjectorFactoryMap.
     * The string-keyed map is empty, so only the class-keyed entries can match an instance.
     */
    private DispatchingAndroidInjector<Object> dispatchingAndroidInjector() {
      return DispatchingAndroidInjector_Factory.newInstance(trafficLineInjectorFactoryMap(), Collections.emptyMap());
    }

    /**
     * Creates the provider for ImageStreamingFragment subcomponent factories. Each get() returns a
     * new factory. That factory is given the root component, the BeamTrafficFragment subcomponent
     * and this subcomponent, so ImageStreamingFragment subcomponents can reach bindings at all
     * three levels.
     */
    private void initializeProviders(TrafficLineFragment fragment) {
      imageStreamingFragmentSubcomponentFactoryProvider =
          new Provider<ImageStreamingFragmentModule_ContributeImageStreamingFragment$ImageStreamingFragmentSubcomponent.Factory>() {
            @Override
            public ImageStreamingFragmentModule_ContributeImageStreamingFragment$ImageStreamingFragmentSubcomponent.Factory get() {
              return new ImageStreamingFragmentSubcomponentFactory(
                  TrafficLineFragmentSubcomponentImpl.this.component,
                  TrafficLineFragmentSubcomponentImpl.this.beamTrafficFragmentSubcomponentImpl,
                  TrafficLineFragmentSubcomponentImpl.this.trafficLineFragmentSubcomponentImpl);
            }
          };
    }

    /**
     * Fills the fragment's injected members and returns the same instance. The android injector is
     * set first, then the two containers.
     */
    private TrafficLineFragment injectTrafficLineFragment(TrafficLineFragment fragment) {
      // Each injection gets its own dispatcher from dispatchingAndroidInjector(), built from the
      // map as it stands at this call.
      DaggerFragment_MembersInjector.injectAndroidInjector(fragment, dispatchingAndroidInjector());
      // The containers come from the parent BeamTrafficFragment subcomponent's providers, not from
      // this subcomponent. Whether this fragment shares an instance with its parent depends on how
      // those providers are scoped.
      TrafficLineFragment_MembersInjector.injectImageContainer(fragment,
          (ImageContainer) beamTrafficFragmentSubcomponentImpl.imageContainerProvider.get());
      TrafficLineFragment_MembersInjector.injectTrafficLineContainer(fragment,
          (TrafficLineContainer) beamTrafficFragmentSubcomponentImpl.trafficLineContainerProvider.get());
      return fragment;
    }
  }
}
