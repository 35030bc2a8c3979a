package io.kontakt.installer_app.dagger;

import dagger.android.AndroidInjector;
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
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeAccountRemovalService$AccountRemovalServiceSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeAlertDialogFragment$AlertDialogFragmentSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeApplyConfigDialogFragment$ApplyConfigDialogFragmentSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeBeaconSettingsFragment$BeaconSettingsFragmentSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeBeamInstalledActivity$BeamInstalledActivitySubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeBeforeYouStartFragment$BeforeYouStartFragmentSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeDevicePreviewActivity$DevicePreviewActivitySubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeDevicesLocationUpdateService$DevicesLocationUpdateServiceSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeEditChoiceDialogFragment$EditChoiceDialogFragmentSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeEditDialogFragment$EditDialogFragmentSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeEnvironmentFragment$EnvironmentFragmentSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeFirebaseTokenService$FirebaseTokenServiceSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeInstallerLocationFragment$InstallerLocationFragmentSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeInstallerRegisterActivity$InstallerRegisterActivitySubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeKontaktDialogFragment$KontaktDialogFragmentSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeKontaktInputDialogFragment$KontaktInputDialogFragmentSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeKontaktMessagingService$KontaktMessagingServiceSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeLogSettingsDialog$LogSettingsDialogSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeLoginService$LoginServiceSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeMainActivity$MainActivitySubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeNfcReceiverActivity$NfcReceiverActivitySubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeOrderActivity$OrderActivitySubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributePacketChoiceDialogFragment$PacketChoiceDialogFragmentSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributePortalLightBulkInstalledActivity$PortalLightBulkInstalledActivitySubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributePortalLightInstalledActivity$PortalLightInstalledActivitySubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributePowerSavingChoiceDialogFragment$PowerSavingChoiceDialogFragmentSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeReferenceBeaconInstalledActivity$ReferenceBeaconInstalledActivitySubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeRssiActivity$RssiActivitySubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeScanSettingsDialogFragment$ScanSettingsDialogFragmentSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeSignUpActivity$SignUpActivitySubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeStarterKitInstalledActivity$StarterKitInstalledActivitySubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeSyncService$SyncServiceSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeTagsActivity$TagsActivitySubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeTestsEngineFragment$TestsEngineFragmentSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeZendeskActivity$ZendeskActivitySubcomponent;
import io.kontakt.installer_app.devices.fragment.ApiDevicesListFragment;
import io.kontakt.installer_app.devices.fragment.DeviceCategoryListFragment;
import io.kontakt.installer_app.devices.fragment.DevicesFragment;
import io.kontakt.installer_app.devices.fragment.NearbyDevicesFragment;
import io.kontakt.installer_app.devices.service.DevicesLocationUpdateService;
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
import java.util.Map;

import javax.inject.Provider;

/**
 * Component that ties each injectable Android class to the factory of its own subcomponent. Each
 * field below is typed to one exact factory from ActivityBindingModule, and
 * classToInjectorFactories widens them all to a single value type for one shared map.
 */
public final class DaggerKontaktMainComponent implements KontaktMainComponent {
  /**
   * The map holds this provider itself, not the factory it yields, so no factory is obtained until
   * get() is called on it. A provider field does nothing on its own. It must also be put in
   * classToInjectorFactories under its class, or a lookup for that class returns null.
   */
  private Provider<ActivityBindingModule_ContributeAlertDialogFragment$AlertDialogFragmentSubcomponent.Factory> alertDialogFragmentFactory;

  private Provider<ActivityBindingModule_ContributeInstallerRegisterActivity$InstallerRegisterActivitySubcomponent.Factory> installerRegisterActivityFactory;

  /**
   * Service classes are keyed in the same map as activities, fragments and dialogs. Only the key
   * class, not the kind of Android component, decides which factory is chosen.
   */
  private Provider<ActivityBindingModule_ContributeSyncService$SyncServiceSubcomponent.Factory> syncServiceFactory;

  private Provider<ActivityBindingModule_ContributeDevicesLocationUpdateService$DevicesLocationUpdateServiceSubcomponent.Factory> devicesLocationUpdateServiceFactory;

  private Provider<ActivityBindingModule_ContributeAccountRemovalService$AccountRemovalServiceSubcomponent.Factory> accountRemovalServiceFactory;

  private Provider<ActivityBindingModule_ContributeSignUpActivity$SignUpActivitySubcomponent.Factory> signUpActivityFactory;

  private Provider<ActivityBindingModule_ContributeFirebaseTokenService$FirebaseTokenServiceSubcomponent.Factory> firebaseTokenServiceFactory;

  private Provider<ActivityBindingModule_ContributeBeamInstalledActivity$BeamInstalledActivitySubcomponent.Factory> beamInstalledActivityFactory;

  private Provider<ActivityBindingModule_ContributeLoginService$LoginServiceSubcomponent.Factory> loginServiceFactory;

  private Provider<ActivityBindingModule_ContributePortalLightBulkInstalledActivity$PortalLightBulkInstalledActivitySubcomponent.Factory> portalLightBulkInstalledActivityFactory;

  /**
   * Dialog classes are keyed one by one like the screens. A dialog class that extends one listed
   * here is not covered by its parent's entry and needs its own key.
   */
  private Provider<ActivityBindingModule_ContributeKontaktDialogFragment$KontaktDialogFragmentSubcomponent.Factory> kontaktDialogFragmentFactory;

  private Provider<ActivityBindingModule_ContributePortalLightInstalledActivity$PortalLightInstalledActivitySubcomponent.Factory> portalLightInstalledActivityFactory;

  private Provider<ActivityBindingModule_ContributeKontaktInputDialogFragment$KontaktInputDialogFragmentSubcomponent.Factory> kontaktInputDialogFragmentFactory;

  private Provider<ActivityBindingModule_ContributeReferenceBeaconInstalledActivity$ReferenceBeaconInstalledActivitySubcomponent.Factory> referenceBeaconInstalledActivityFactory;

  private Provider<ActivityBindingModule_ContributeScanSettingsDialogFragment$ScanSettingsDialogFragmentSubcomponent.Factory> scanSettingsDialogFragmentFactory;

  private Provider<ActivityBindingModule_ContributeStarterKitInstalledActivity$StarterKitInstalledActivitySubcomponent.Factory> starterKitInstalledActivityFactory;

  private Provider<ActivityBindingModule_ContributeLogSettingsDialog$LogSettingsDialogSubcomponent.Factory> logSettingsDialogFactory;

  /**
   * Each factory provider appears exactly once as a map value. Two classes sharing one provider
   * would both be built through that one factory.
   */
  private Provider<ActivityBindingModule_ContributeMainActivity$MainActivitySubcomponent.Factory> mainActivityFactory;

  private Provider<ActivityBindingModule_ContributeApplyConfigDialogFragment$ApplyConfigDialogFragmentSubcomponent.Factory> applyConfigDialogFragmentFactory;

  private Provider<ActivityBindingModule_ContributeNfcReceiverActivity$NfcReceiverActivitySubcomponent.Factory> nfcReceiverActivityFactory;

  private Provider<ActivityBindingModule_ContributePacketChoiceDialogFragment$PacketChoiceDialogFragmentSubcomponent.Factory> packetChoiceDialogFragmentFactory;

  private Provider<ActivityBindingModule_ContributeOrderActivity$OrderActivitySubcomponent.Factory> orderActivityFactory;

  private Provider<ActivityBindingModule_ContributeEditChoiceDialogFragment$EditChoiceDialogFragmentSubcomponent.Factory> editChoiceDialogFragmentFactory;

  private Provider<ActivityBindingModule_ContributeDevicePreviewActivity$DevicePreviewActivitySubcomponent.Factory> devicePreviewActivityFactory;

  private Provider<ActivityBindingModule_ContributeEditDialogFragment$EditDialogFragmentSubcomponent.Factory> editDialogFragmentFactory;

  private Provider<ActivityBindingModule_ContributeRssiActivity$RssiActivitySubcomponent.Factory> rssiActivityFactory;

  private Provider<ActivityBindingModule_ContributePowerSavingChoiceDialogFragment$PowerSavingChoiceDialogFragmentSubcomponent.Factory> powerSavingChoiceDialogFragmentFactory;

  private Provider<ActivityBindingModule_ContributeTagsActivity$TagsActivitySubcomponent.Factory> tagsActivityFactory;

  private Provider<ActivityBindingModule_ContributeBeforeYouStartFragment$BeforeYouStartFragmentSubcomponent.Factory> beforeYouStartFragmentFactory;

  private Provider<ActivityBindingModule_ContributeZendeskActivity$ZendeskActivitySubcomponent.Factory> zendeskActivityFactory;

  private Provider<ActivityBindingModule_ContributeInstallerLocationFragment$InstallerLocationFragmentSubcomponent.Factory> installerLocationFragmentFactory;

  private Provider<ActivityBindingModule_ContributeKontaktMessagingService$KontaktMessagingServiceSubcomponent.Factory> kontaktMessagingServiceFactory;

  private Provider<ActivityBindingModule_ContributeTestsEngineFragment$TestsEngineFragmentSubcomponent.Factory> testsEngineFragmentFactory;

  private Provider<ActivityBindingModule_ContributeEnvironmentFragment$EnvironmentFragmentSubcomponent.Factory> environmentFragmentFactory;

  private Provider<ActivityBindingModule_ContributeBeaconSettingsFragment$BeaconSettingsFragmentSubcomponent.Factory> beaconSettingsFragmentFactory;

  /**
   * Builds the table from an injectable class to the provider of its subcomponent factory. Keys
   * are Class objects, so a lookup matches only the exact class. A subclass of a listed activity,
   * fragment or service gets null, not its parent's provider. Each call builds a new map.
   */
  private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> classToInjectorFactories(
      ) {
    // The 90 passed to newMapBuilder sizes the map for the entries below and equals the number of
    // put calls (90). Keep it in step when adding or removing an entry so the map is sized once
    // for its real contents.
    return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(90)
        .put( BeamTrafficLineActivity.class, (Provider) beamTrafficLineActivityFactory)
        .put( BeamTrafficFragment.class, (Provider) beamTrafficFragmentSubcomponentFactoryProvider)
        .put( BeamImageTroubleshootingActivity.class, (Provider) beamImageTroubleshootingActivitySubcomponentFactoryProvider)
        .put( BeamImageStreamingFragment.class, (Provider) beamImageStreamingFragmentFactory)
        .put( BeamWorkstationFragment.class, (Provider) beamWorkstationFragmentFactory)
        .put( PortalLightDiagnosticsFragment.class, (Provider) portalLightDiagnosticsFragmentSubcomponentFactoryProvider)
        .put( BeamDistanceInformationFragment.class, (Provider) beamDistanceInformationFragmentSubcomponentFactoryProvider)
        .put( TrafficSelectionFragment.class, (Provider) trafficSelectionFragmentSubcomponentFactoryProvider)
        .put( BeamExclusionAreasFragment.class, (Provider) beamExclusionAreasFragmentSubcomponentFactoryProvider)
        .put( BeamHeightInputFragment.class, (Provider) beamHeightInputFragmentSubcomponentFactoryProvider)
        .put( BeamNotesFragment.class, (Provider) beamNotesFragmentSubcomponentFactoryProvider)
        .put( FingerprintingSetupFragment.class, (Provider) fingerprintingSetupFragmentSubcomponentFactoryProvider)
        .put( ReferenceReconfigurationFragment.class, (Provider) referenceReconfigurationFragmentSubcomponentFactoryProvider)
        .put( ChoiceDialogFragment.class, (Provider) choiceDialogFragmentSubcomponentFactoryProvider)
        .put( AlertDialogFragment.class, (Provider) alertDialogFragmentFactory)
        .put( SyncService.class, (Provider) syncServiceFactory)
        .put( AccountRemovalService.class, (Provider) accountRemovalServiceFactory)
        .put( FirebaseTokenService.class, (Provider) firebaseTokenServiceFactory)
        .put( LoginService.class, (Provider) loginServiceFactory)
        .put( KontaktDialogFragment.class, (Provider) kontaktDialogFragmentFactory)
        .put( KontaktInputDialogFragment.class, (Provider) kontaktInputDialogFragmentFactory)
        .put( ScanSettingsDialogFragment.class, (Provider) scanSettingsDialogFragmentFactory)
        .put( LogSettingsDialog.class, (Provider) logSettingsDialogFactory)
        .put( ApplyConfigDialogFragment.class, (Provider) applyConfigDialogFragmentFactory)
        .put( PacketChoiceDialogFragment.class, (Provider) packetChoiceDialogFragmentFactory)
        .put( EditChoiceDialogFragment.class, (Provider) editChoiceDialogFragmentFactory)
        .put( EditDialogFragment.class, (Provider) editDialogFragmentFactory)
        .put( PowerSavingChoiceDialogFragment.class, (Provider) powerSavingChoiceDialogFragmentFactory)
        .put( BeforeYouStartFragment.class, (Provider) beforeYouStartFragmentFactory)
        .put( InstallerLocationFragment.class, (Provider) installerLocationFragmentFactory)
        .put( TestsEngineFragment.class, (Provider) testsEngineFragmentFactory)
        .put( BeaconSettingsFragment.class, (Provider) beaconSettingsFragmentFactory)
        .put( GatewaySettingsFragment.class, (Provider) gatewaySettingsFragmentSubcomponentFactory)
        .put( ReadingsFragment.class, (Provider) readingsFragmentSubcomponentFactory)
        .put( BeamFlowTestsTab.class, (Provider) beamFlowTestsTabSubcomponentFactory)
        .put( BeamLocationFragment.class, (Provider) beamLocationFragmentSubcomponentFactory)
        .put( AttachBeamToWallFragment.class, (Provider) attachBeamToWallFragmentSubcomponentFactory)
        .put( UnboxBeamFragment.class, (Provider) unboxBeamFragmentSubcomponentFactory)
        .put( PortalLightLocationFragment.class, (Provider) portalLightLocationFragmentSubcomponentFactory)
        .put( io.kontakt.installer_app.installer.portal_light.bulk_install.plug_portal_light.PlugPortalLightFragment.class, (Provider) bulkPlugPortalLightFragmentSubcomponentFactory)
        .put( PlugPortalLightFragment.class, (Provider) starterKitPlugPortalLightFragmentSubcomponentFactory)
        .put( AttachReferenceToWall.class, (Provider) attachReferenceToWallSubcomponentFactory)
        .put( ReferenceBeaconLocationTab.class, (Provider) referenceBeaconLocationTabSubcomponentFactory)
        .put( ReferenceBeaconTestsFragment.class, (Provider) referenceBeaconTestsFragmentSubcomponentFactory)
        .put( ReferenceBeaconUpgradeFragment.class, (Provider) referenceBeaconUpgradeFragmentSubcomponentFactory)
        .put( StarterBeamTestsTabFragment.class, (Provider) starterBeamTestsTabFragmentSubcomponentFactory)
        .put( StarterKitLocationFragment.class, (Provider) starterKitLocationFragmentSubcomponentFactory)
        .put( PortalBeamStart.class, (Provider) portalBeamStartSubcomponentFactory)
        .put( PortalLightStartFragment.class, (Provider) portalLightStartFragmentSubcomponentFactory)
        .put( PortalLightSuccess.class, (Provider) portalLightSuccessSubcomponentFactory)
        .put( PutPortalLightCloseFragment.class, (Provider) putPortalLightCloseFragmentSubcomponentFactoryProvider)
        .put( ManualWifiSetup.class, (Provider) manualWifiSetupSubcomponentFactoryProvider)
        .put( PortalLightRemoteConfigFragment.class, (Provider) portalLightRemoteConfigFragmentSubcomponentFactoryProvider)
        .put( PortalLightStarterConfigFragment.class, (Provider) portalLightStarterConfigFragmentSubcomponentFactoryProvider)
        .put( PortalLightFlowScanCodeTab.class, (Provider) portalLightFlowScanCodeTabSubcomponentFactoryProvider)
        .put( BeamFlowScanCodeTab.class, (Provider) beamFlowScanCodeTabSubcomponentFactoryProvider)
        .put( ReferenceBeaconFlowScanCodeTab.class, (Provider) referenceBeaconFlowScanCodeTabSubcomponentFactoryProvider)
        .put( ApiDevicesListFragment.class, (Provider) apiDevicesListFragmentSubcomponentFactoryProvider)
        .put( DeviceCategoryListFragment.class, (Provider) deviceCategoryListFragmentSubcomponentFactoryProvider)
        .put( NearbyDevicesFragment.class, (Provider) nearbyDevicesFragmentSubcomponentFactoryProvider)
        .put( BulkConfigurationFragment.class, (Provider) bulkConfigurationFragmentSubcomponentFactoryProvider)
        .put( DevicesFragment.class, (Provider) devicesFragmentSubcomponentFactoryProvider)
        .put( LogFragment.class, (Provider) logFragmentSubcomponentFactoryProvider)
        .put( PortalBeamReconfigurationFragment.class, (Provider) portalBeamReconfigurationFragmentSubcomponentFactoryProvider)
        .put( SettingsFragment.class, (Provider) settingsFragmentSubcomponentFactoryProvider)
        .put( WelcomeActivity.class, (Provider) welcomeActivitySubcomponentFactoryProvider)
        .put( InstallerRegisterActivity.class, (Provider) installerRegisterActivityFactory)
        .put( DevicesLocationUpdateService.class, (Provider) devicesLocationUpdateServiceFactory)
        .put( SignUpActivity.class, (Provider) signUpActivityFactory)
        .put( BeamInstalledActivity.class, (Provider) beamInstalledActivityFactory)
        .put( PortalLightBulkInstalledActivity.class, (Provider) portalLightBulkInstalledActivityFactory)
        .put( PortalLightInstalledActivity.class, (Provider) portalLightInstalledActivityFactory)
        .put( ReferenceBeaconInstalledActivity.class, (Provider) referenceBeaconInstalledActivityFactory)
        .put( StarterKitInstalledActivity.class, (Provider) starterKitInstalledActivityFactory)
        .put( MainActivity.class, (Provider) mainActivityFactory)
        .put( NfcReceiverActivity.class, (Provider) nfcReceiverActivityFactory)
        .put( OrderActivity.class, (Provider) orderActivityFactory)
        .put( DevicePreviewActivity.class, (Provider) devicePreviewActivityFactory)
        .put( RssiActivity.class, (Provider) rssiActivityFactory)
        .put( TagsActivity.class, (Provider) tagsActivityFactory)
        .put( ZendeskActivity.class, (Provider) zendeskActivityFactory)
        .put( KontaktMessagingService.class, (Provider) kontaktMessagingServiceFactory)
        .put( EnvironmentFragment.class, (Provider) environmentFragmentFactory)
        .put( SignInFragment.class, (Provider) signInFragmentSubcomponentFactory)
        .put( InstallerFlowsNavigationFragment.class, (Provider) installerFlowsNavigationFragmentSubcomponentFactory)
        .put( BeamSetupNavigationActivity.class, (Provider) beamSetupNavigationActivitySubcomponentFactory)
        .put( PortalLightSetupNavigationActivity.class, (Provider) portalLightSetupNavigationActivitySubcomponentFactory)
        .put( ReferenceBeaconSetupNavigationActivity.class, (Provider) referenceBeaconSetupNavigationActivitySubcomponentFactory)
        .put( PortalLightBulkSetupNavigationActivity.class, (Provider) portalLightBulkSetupNavigationActivitySubcomponentFactory)
        .put( StarterKitSetupNavigationActivity.class, (Provider) starterKitSetupNavigationActivitySubcomponentFactory)
        .build();
  }

}
