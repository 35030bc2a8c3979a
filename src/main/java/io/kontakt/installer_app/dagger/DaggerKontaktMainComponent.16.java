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
 * Root component. It owns the module instances and the injector factory providers shared by all
 * Android types. Nested subcomponents keep a reference to it so they can read those providers.
 */
public final class DaggerKontaktMainComponent implements KontaktMainComponent {
  /**
   * Not final, so it can be assigned after construction. Nested subcomponents read it through
   * their component field, as the activity map does.
   */
  private Provider<ActivityBindingModule_ContributeBeamTrafficLineActivity$BeamTrafficLineActivitySubcomponent.Factory> beamTrafficLineActivitySubcomponentFactoryProvider;

  private Provider<ActivityBindingModule_ContributeBeamTrafficFragment$BeamTrafficFragmentSubcomponent.Factory> beamTrafficFragmentSubcomponentFactoryProvider;

  private Provider<ActivityBindingModule_ContributeBeamImageStreamingFragment$BeamImageStreamingFragmentSubcomponent.Factory> beamImageStreamingFragmentSubcomponentFactoryProvider;

  private Provider<ActivityBindingModule_ContributeBeamWorkstationFragment$BeamWorkstationFragmentSubcomponent.Factory> beamWorkstationFragmentSubcomponentFactoryProvider;

  /**
   * Module instances are final, so each one stays fixed for the life of the component.
   */
  private final DatabaseModule databaseModule;

  private final InstallerModule installerModule;

  private final AppModule appModule;

  private final UtilsModule utilsModule;

  private final BulkModule bulkModule;

  private final UIModule uiModule;

  /**
   * Subcomponent for one BeamTrafficLineActivity. Its injector map repeats the root's entries and
   * adds TrafficLineFragment. It also holds the container providers that the TrafficLine fragment
   * subcomponent reads.
   */
  private static final class BeamTrafficLineActivitySubcomponentImpl implements ActivityBindingModule_ContributeBeamTrafficLineActivity$BeamTrafficLineActivitySubcomponent {
    /**
     * The one factory provider in the map that this subcomponent owns rather than the root.
     */
    private Provider<TrafficLineFragmentModule_ContributeTrafficLineFragment$TrafficLineFragmentSubcomponent.Factory> trafficLineFragmentSubcomponentFactoryProvider;

    private final BeamTrafficLineActivitySubcomponentImpl self = this;

    /**
     * Root component, from which the map below reads all but one of its providers.
     */
    private final DaggerKontaktMainComponent component;

    // Injector factories of every contributed Android type, keyed by the injected class.
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> mapOfClassOfAndProviderOfFactoryOf() {
      // The size hint 91 equals the number of put calls below, so keep the two in step when adding
      // or removing an entry. Every entry reads a provider from the root component except the last
      // one, TrafficLineFragment, which uses this subcomponent's own provider. That fragment can
      // therefore be injected only through a BeamTrafficLineActivity subcomponent. The two
      // PlugPortalLightFragment keys are distinct classes. The bulk_install one is written fully
      // qualified because the simple name is imported from starter_kit.
      return (Map) MapBuilder.newMapBuilder(91)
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
          .put(PlugPortalLightFragment.class, component.starterKitPlugPortalLightFragmentSubcomponentFactoryProvider)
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
          .put(TrafficLineFragment.class, trafficLineFragmentSubcomponentFactoryProvider)
          .build();
    }

    @Override
    public void inject(BeamTrafficLineActivity activity) {
      injectBeamTrafficLineActivity(activity);
    }

    /**
     * Private, so only code inside DaggerKontaktMainComponent can create one. activity is the
     * instance this subcomponent injects.
     */
    private BeamTrafficLineActivitySubcomponentImpl(DaggerKontaktMainComponent component,
        TrafficLineModule trafficLineModule, ImageStreamingModule imageStreamingModule,
        BeamTrafficLineActivity activity) {
      this.component = component;
      // component is assigned before initialize runs, so anything initialize reads from the root
      // sees a non-null reference.
      initialize(trafficLineModule, imageStreamingModule, activity);
    }
  }

  /**
   * Subcomponent for one TrafficLineFragment, nested under the activity subcomponent. It keeps
   * both ancestors so it can reach root bindings and the activity's containers.
   */
  private static final class TLFM_CTLF_TrafficLineFragmentSubcomponentImpl implements TrafficLineFragmentModule_ContributeTrafficLineFragment$TrafficLineFragmentSubcomponent {
    /**
     * Assigned in initialize rather than at construction, so it is not final.
     */
    private Provider<ImageStreamingFragmentModule_ContributeImageStreamingFragment$ImageStreamingFragmentSubcomponent.Factory> imageStreamingFragmentSubcomponentFactoryProvider;

    /**
     * Handed to child factories as their parent reference; see the Provider built in initialize.
     */
    private final TLFM_CTLF_TrafficLineFragmentSubcomponentImpl self = this;

    private final DaggerKontaktMainComponent component;

    /**
     * Source of the image and traffic-line containers injected into the fragment.
     */
    private final BeamTrafficLineActivitySubcomponentImpl beamTrafficLineActivitySubcomponent;

    private DispatchingAndroidInjector<Object> getDispatchingAndroidInjectorOfObject() {
      // A new DispatchingAndroidInjector is built on every call. The second argument is the map
      // keyed by class-name strings, and it is empty, so lookup goes by class only.
      return DispatchingAndroidInjector_Factory.newInstance(classToInjectorFactoryMap(), Collections.emptyMap());
    }

    private void initialize(TrafficLineFragment fragment) {
      // Each get() builds a new factory and caches nothing. No factory exists until a hosted image
      // streaming fragment asks to be injected.
      this.imageStreamingFragmentSubcomponentFactoryProvider = new Provider<ImageStreamingFragmentModule_ContributeImageStreamingFragment$ImageStreamingFragmentSubcomponent.Factory>() {
        @Override
        public ImageStreamingFragmentModule_ContributeImageStreamingFragment$ImageStreamingFragmentSubcomponent.Factory get() {
          // The qualified TLFM_CTLF_TrafficLineFragmentSubcomponentImpl.this is needed because a
          // plain this inside the anonymous Provider is the Provider itself. Passing the root, the
          // activity subcomponent and self lets the image streaming subcomponent reach bindings at
          // all three levels.
          return new ISFM_CISF_ImageStreamingFragmentSubcomponentFactory(TLFM_CTLF_TrafficLineFragmentSubcomponentImpl.this.component,
              TLFM_CTLF_TrafficLineFragmentSubcomponentImpl.this.beamTrafficLineActivitySubcomponent,
              TLFM_CTLF_TrafficLineFragmentSubcomponentImpl.this.self);
        }
      };
    }

    /**
     * Sets the AndroidInjector and the two containers, then returns the same instance it was
     * given.
     */
    private TrafficLineFragment injectTrafficLineFragment(TrafficLineFragment fragment) {
      // The fragment's own AndroidInjector is this subcomponent's dispatcher, so fragments it
      // hosts are resolved against this subcomponent rather than the root.
      DaggerFragment_MembersInjector.injectAndroidInjector(fragment, getDispatchingAndroidInjectorOfObject());
      // Both containers come from the activity subcomponent's providers, not from this fragment
      // subcomponent. Whether the fragment shares instances with the activity depends on how those
      // providers are bound.
      TrafficLineFragment_MembersInjector.injectImageContainer(fragment, (ImageContainer) beamTrafficLineActivitySubcomponent.imageContainerProvider.get());
      TrafficLineFragment_MembersInjector.injectTrafficLineContainer(fragment, (TrafficLineContainer) beamTrafficLineActivitySubcomponent.trafficLineContainerProvider.get());
      return fragment;
    }
  }
}
