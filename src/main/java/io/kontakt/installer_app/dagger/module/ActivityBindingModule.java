/*
 * Registers with dagger-android each activity, fragment and service that gets its fields from the
 * app's object graph. Every abstract method here is a declaration only and is never called. From
 * its return type Dagger generates a subcomponent of KontaktMainComponent and adds a factory for
 * it to the injector map, keyed by that class. At run time an injected object hands itself to a
 * dispatching injector. The injector looks up the object's exact class, builds a new subcomponent
 * for that one instance and fills its fields. Each subcomponent sees all of the main component's
 * bindings, plus the bindings of the modules in its own modules list.
 */
package io.kontakt.installer_app.dagger.module;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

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
import io.kontakt.installer_app.dagger.module.installermodules.BeamSetupNavigationModule;
import io.kontakt.installer_app.dagger.module.installermodules.PortalLightBulkSetupNavigationModule;
import io.kontakt.installer_app.dagger.module.installermodules.PortalLightSetupNavigationModule;
import io.kontakt.installer_app.dagger.module.installermodules.ReferenceBeaconSetupNavigationModule;
import io.kontakt.installer_app.dagger.module.installermodules.StarterKitSetupNavigationModule;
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

/**
 * Names every activity, fragment and service that dagger-android injects. Each method stands for
 * the subcomponent {@code ActivityBindingModule_Contribute<Name>$<Type>Subcomponent} that the
 * component builds for it; the generated code keys its injector map by the returned type. The bulk
 * install and the starter kit have their own PlugPortalLightFragment classes, so the bulk one is
 * written with its package.
 */
@Module
public abstract class ActivityBindingModule {

    /**
     * StarterKitSetupNavigationModule is installed only in this activity's subcomponent, so its
     * bindings reach the activity and nothing else. The starter-kit fragments below are children
     * of the main component, not of this subcomponent, so they cannot see these bindings through
     * their own entries.
     */
    @ContributesAndroidInjector(modules = {StarterKitSetupNavigationModule.class})
    abstract StarterKitSetupNavigationActivity contributeStarterKitSetupNavigationActivity();

    /**
     * PortalLightBulkSetupNavigationModule adds bindings for the bulk Portal Light activity alone.
     * The single-install activity at the entry further down gets its own module instead.
     */
    @ContributesAndroidInjector(modules = {PortalLightBulkSetupNavigationModule.class})
    abstract PortalLightBulkSetupNavigationActivity contributePortalLightBulkSetupNavigationActivity();

    /**
     * The reference beacon flow's own module is scoped to this activity's subcomponent. The flow's
     * tabs and fragments, contributed further down without modules, get only the main component's
     * bindings.
     */
    @ContributesAndroidInjector(modules = {ReferenceBeaconSetupNavigationModule.class})
    abstract ReferenceBeaconSetupNavigationActivity contributeReferenceBeaconSetupNavigationActivity();

    /**
     * This is the single Portal Light install, kept apart from the bulk one. Both activities have
     * their own class key and their own navigation module.
     */
    @ContributesAndroidInjector(modules = {PortalLightSetupNavigationModule.class})
    abstract PortalLightSetupNavigationActivity contributePortalLightSetupNavigationActivity();

    /**
     * BeamSetupNavigationModule reaches only this activity. A Beam flow fragment that needs the
     * same bindings would need that module in its own entry.
     */
    @ContributesAndroidInjector(modules = {BeamSetupNavigationModule.class})
    abstract BeamSetupNavigationActivity contributeBeamSetupNavigationActivity();

    /**
     * An entry without modules gives the subcomponent no bindings of its own. Every field of this
     * fragment must therefore be satisfiable from KontaktMainComponent's modules, or Dagger fails
     * at compile time.
     */
    @ContributesAndroidInjector
    abstract InstallerFlowsNavigationFragment contributeInstallerFlowsNavigationFragment();

    /**
     * The lookup uses the instance's exact class. A subclass of SignInFragment with no entry of
     * its own is not injected through this entry and fails at run time with no injector factory
     * bound.
     */
    @ContributesAndroidInjector
    abstract SignInFragment contributeSignInFragment();

    @ContributesAndroidInjector
    abstract EnvironmentFragment contributeEnvironmentFragment();

    /**
     * Services are registered in the same way as activities and fragments. The messaging service's
     * dependencies come entirely from the main component.
     */
    @ContributesAndroidInjector
    abstract KontaktMessagingService contributeKontaktMessagingService();

    @ContributesAndroidInjector
    abstract ZendeskActivity contributeZendeskActivity();

    @ContributesAndroidInjector
    abstract TagsActivity contributeTagsActivity();

    @ContributesAndroidInjector
    abstract RssiActivity contributeRssiActivity();

    /**
     * DevicePreviewActivity hosts no module of its own. The preview fragments further down get
     * separate entries and separate subcomponents.
     */
    @ContributesAndroidInjector
    abstract DevicePreviewActivity contributeDevicePreviewActivity();

    @ContributesAndroidInjector
    abstract OrderActivity contributeOrderActivity();

    /**
     * The activity that receives NFC intents is injected like any other activity. A new
     * subcomponent is built each time an instance injects itself.
     */
    @ContributesAndroidInjector
    abstract NfcReceiverActivity contributeNfcReceiverActivity();

    /**
     * Taking this entry away would not break the build. MainActivity would then fail at the moment
     * it asks to be injected.
     */
    @ContributesAndroidInjector
    abstract MainActivity contributeMainActivity();

    @ContributesAndroidInjector
    abstract StarterKitInstalledActivity contributeStarterKitInstalledActivity();

    @ContributesAndroidInjector
    abstract ReferenceBeaconInstalledActivity contributeReferenceBeaconInstalledActivity();

    @ContributesAndroidInjector
    abstract PortalLightInstalledActivity contributePortalLightInstalledActivity();

    @ContributesAndroidInjector
    abstract PortalLightBulkInstalledActivity contributePortalLightBulkInstalledActivity();

    /**
     * Each flow has its own installed activity type, and each type needs its own entry, because
     * keys are exact classes and are not shared through a superclass.
     */
    @ContributesAndroidInjector
    abstract BeamInstalledActivity contributeBeamInstalledActivity();

    @ContributesAndroidInjector
    abstract SignUpActivity contributeSignUpActivity();

    /**
     * The location update service's fields, like those of the other services here, are filled from
     * singletons and unscoped bindings of the main component.
     */
    @ContributesAndroidInjector
    abstract DevicesLocationUpdateService contributeDevicesLocationUpdateService();

    @ContributesAndroidInjector
    abstract InstallerRegisterActivity contributeInstallerRegisterActivity();

    @ContributesAndroidInjector
    abstract WelcomeActivity contributeWelcomeActivity();

    @ContributesAndroidInjector
    abstract SettingsFragment contributeSettingsFragment();

    /**
     * The Portal Beam reconfiguration fragment gets no image streaming module, unlike the Beam
     * fragments at the end of the class.
     */
    @ContributesAndroidInjector
    abstract PortalBeamReconfigurationFragment contributePortalBeamReconfigurationFragment();

    @ContributesAndroidInjector
    abstract LogFragment contributeLogFragment();

    @ContributesAndroidInjector
    abstract DevicesFragment contributeDevicesFragment();

    @ContributesAndroidInjector
    abstract BulkConfigurationFragment contributeBulkConfigurationFragment();

    @ContributesAndroidInjector
    abstract NearbyDevicesFragment contributeNearbyDevicesFragment();

    @ContributesAndroidInjector
    abstract DeviceCategoryListFragment contributeDeviceCategoryListFragment();

    @ContributesAndroidInjector
    abstract ApiDevicesListFragment contributeApiDevicesListFragment();

    /**
     * There are three scan-code tabs, one per flow, and each is a distinct class. Each therefore
     * needs its own line, even if they share a superclass.
     */
    @ContributesAndroidInjector
    abstract ReferenceBeaconFlowScanCodeTab contributeReferenceBeaconFlowScanCodeTab();

    @ContributesAndroidInjector
    abstract BeamFlowScanCodeTab contributeBeamFlowScanCodeTab();

    @ContributesAndroidInjector
    abstract PortalLightFlowScanCodeTab contributePortalLightFlowScanCodeTab();

    @ContributesAndroidInjector
    abstract PortalLightStarterConfigFragment contributePortalLightStarterConfigFragment();

    @ContributesAndroidInjector
    abstract PortalLightRemoteConfigFragment contributePortalLightRemoteConfigFragment();

    @ContributesAndroidInjector
    abstract ManualWifiSetup contributeManualWifiSetup();

    @ContributesAndroidInjector
    abstract PutPortalLightCloseFragment contributePutPortalLightCloseFragment();

    @ContributesAndroidInjector
    abstract PortalLightSuccess contributePortalLightSuccess();

    @ContributesAndroidInjector
    abstract PortalLightStartFragment contributePortalLightStartFragment();

    @ContributesAndroidInjector
    abstract PortalBeamStart contributePortalBeamStart();

    @ContributesAndroidInjector
    abstract StarterKitLocationFragment contributeStarterKitLocationFragment();

    @ContributesAndroidInjector
    abstract StarterBeamTestsTabFragment contributeStarterBeamTestsTabFragment();

    @ContributesAndroidInjector
    abstract ReferenceBeaconUpgradeFragment contributeReferenceBeaconUpgradeFragment();

    @ContributesAndroidInjector
    abstract ReferenceBeaconTestsFragment contributeReferenceBeaconTestsFragment();

    @ContributesAndroidInjector
    abstract ReferenceBeaconLocationTab contributeReferenceBeaconLocationTab();

    @ContributesAndroidInjector
    abstract AttachReferenceToWall contributeAttachReferenceToWall();

    /**
     * This entry is the starter kit's PlugPortalLightFragment, the one imported by simple name.
     * The method names of the two plug entries differ, because abstract methods in one class
     * cannot share a name and signature.
     */
    @ContributesAndroidInjector
    abstract PlugPortalLightFragment contributeStarterKitPlugPortalLightFragment();

    /**
     * The bulk install's PlugPortalLightFragment is written with its full package so it does not
     * clash with the import. Two entries for one class would be a duplicate map key, which Dagger
     * rejects at compile time.
     */
    @ContributesAndroidInjector
    abstract io.kontakt.installer_app.installer.portal_light.bulk_install.plug_portal_light.PlugPortalLightFragment
            contributeBulkPlugPortalLightFragment();

    @ContributesAndroidInjector
    abstract PortalLightLocationFragment contributePortalLightLocationFragment();

    @ContributesAndroidInjector
    abstract UnboxBeamFragment contributeUnboxBeamFragment();

    @ContributesAndroidInjector
    abstract AttachBeamToWallFragment contributeAttachBeamToWallFragment();

    @ContributesAndroidInjector
    abstract BeamLocationFragment contributeBeamLocationFragment();

    @ContributesAndroidInjector
    abstract BeamFlowTestsTab contributeBeamFlowTestsTab();

    /**
     * The readings and settings fragments of the device preview are injected independently of the
     * hosting activity's subcomponent. They share objects with it only where the main component
     * provides a singleton.
     */
    @ContributesAndroidInjector
    abstract ReadingsFragment contributeReadingsFragment();

    @ContributesAndroidInjector
    abstract GatewaySettingsFragment contributeGatewaySettingsFragment();

    @ContributesAndroidInjector
    abstract BeaconSettingsFragment contributeBeaconSettingsFragment();

    @ContributesAndroidInjector
    abstract TestsEngineFragment contributeTestsEngineFragment();

    @ContributesAndroidInjector
    abstract InstallerLocationFragment contributeInstallerLocationFragment();

    @ContributesAndroidInjector
    abstract BeforeYouStartFragment contributeBeforeYouStartFragment();

    /**
     * Dialog fragments are injected as support fragments. Each one still needs its own entry, even
     * when it extends another dialog class listed here.
     */
    @ContributesAndroidInjector
    abstract PowerSavingChoiceDialogFragment contributePowerSavingChoiceDialogFragment();

    @ContributesAndroidInjector
    abstract EditDialogFragment contributeEditDialogFragment();

    @ContributesAndroidInjector
    abstract EditChoiceDialogFragment contributeEditChoiceDialogFragment();

    @ContributesAndroidInjector
    abstract PacketChoiceDialogFragment contributePacketChoiceDialogFragment();

    @ContributesAndroidInjector
    abstract ApplyConfigDialogFragment contributeApplyConfigDialogFragment();

    /**
     * The log settings dialog uses only main component bindings, such as whatever LogModule
     * supplies.
     */
    @ContributesAndroidInjector
    abstract LogSettingsDialog contributeLogSettingsDialog();

    @ContributesAndroidInjector
    abstract ScanSettingsDialogFragment contributeScanSettingsDialogFragment();

    /**
     * KontaktInputDialogFragment and KontaktDialogFragment both have entries. An instance of
     * either is injected only through the entry for its own class.
     */
    @ContributesAndroidInjector
    abstract KontaktInputDialogFragment contributeKontaktInputDialogFragment();

    @ContributesAndroidInjector
    abstract KontaktDialogFragment contributeKontaktDialogFragment();

    /**
     * The account services (login, token, removal) and the sync service that follows are looked up
     * in the same map as the activities. They need no host activity.
     */
    @ContributesAndroidInjector
    abstract LoginService contributeLoginService();

    @ContributesAndroidInjector
    abstract FirebaseTokenService contributeFirebaseTokenService();

    @ContributesAndroidInjector
    abstract AccountRemovalService contributeAccountRemovalService();

    @ContributesAndroidInjector
    abstract SyncService contributeSyncService();

    /**
     * Each of the two generic dialogs, alert and choice, gets its own subcomponent, with no
     * modules of its own.
     */
    @ContributesAndroidInjector
    abstract AlertDialogFragment contributeAlertDialogFragment();

    @ContributesAndroidInjector
    abstract ChoiceDialogFragment contributeChoiceDialogFragment();

    @ContributesAndroidInjector
    abstract ReferenceReconfigurationFragment contributeReferenceReconfigurationFragment();

    /**
     * The fingerprinting setup fragment belongs to the reference beacon flow but is a child of the
     * main component. It does not see ReferenceBeaconSetupNavigationModule.
     */
    @ContributesAndroidInjector
    abstract FingerprintingSetupFragment contributeFingerprintingSetupFragment();

    @ContributesAndroidInjector
    abstract BeamNotesFragment contributeBeamNotesFragment();

    @ContributesAndroidInjector
    abstract BeamHeightInputFragment contributeBeamHeightInputFragment();

    /**
     * The Beam install steps that come before image streaming (notes, height, exclusion areas,
     * traffic selection, distance) need no extra modules.
     */
    @ContributesAndroidInjector
    abstract BeamExclusionAreasFragment contributeBeamExclusionAreasFragment();

    @ContributesAndroidInjector
    abstract TrafficSelectionFragment contributeTrafficSelectionFragment();

    @ContributesAndroidInjector
    abstract BeamDistanceInformationFragment contributeBeamDistanceInformationFragment();

    @ContributesAndroidInjector
    abstract PortalLightDiagnosticsFragment contributePortalLightDiagnosticsFragment();

    /**
     * ImageStreamingModule and ImageStreamingFragmentModule are installed in this fragment's
     * subcomponent only. The next two entries list the same modules, but each subcomponent is
     * built separately, so objects from them are never shared between these three screens.
     */
    @ContributesAndroidInjector(
            modules = {ImageStreamingModule.class, ImageStreamingFragmentModule.class})
    abstract BeamWorkstationFragment contributeBeamWorkstationFragment();

    @ContributesAndroidInjector(
            modules = {ImageStreamingModule.class, ImageStreamingFragmentModule.class})
    abstract BeamImageStreamingFragment contributeBeamImageStreamingFragment();

    /**
     * An activity gets the same two image streaming modules as the fragments above. These modules
     * must therefore not require a binding that exists only for fragments, or this subcomponent
     * fails to compile.
     */
    @ContributesAndroidInjector(
            modules = {ImageStreamingModule.class, ImageStreamingFragmentModule.class})
    abstract BeamImageTroubleshootingActivity contributeBeamImageTroubleshootingActivity();

    /**
     * The traffic line entries combine TrafficLineModule with ImageStreamingModule and
     * TrafficLineFragmentModule. Bindings from all three are available together in this one
     * subcomponent.
     */
    @ContributesAndroidInjector(
            modules = {TrafficLineModule.class, ImageStreamingModule.class, TrafficLineFragmentModule.class})
    abstract BeamTrafficFragment contributeBeamTrafficFragment();

    /**
     * The troubleshooting activity repeats the Beam traffic fragment's module set. It gets its own
     * separate instances of everything those modules provide, each time it is injected.
     */
    @ContributesAndroidInjector(
            modules = {TrafficLineModule.class, ImageStreamingModule.class, TrafficLineFragmentModule.class})
    abstract BeamTrafficLineActivity contributeBeamTrafficLineActivity();
}
