package io.kontakt.installer_app.dagger;

import android.content.Context;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;

import io.kontakt.installer_app.App;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeAccountRemovalService$AccountRemovalServiceSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeAlertDialogFragment$AlertDialogFragmentSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeApiDevicesListFragment$ApiDevicesListFragmentSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeApplyConfigDialogFragment$ApplyConfigDialogFragmentSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeAttachBeamToWallFragment$AttachBeamToWallFragmentSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeAttachReferenceToWall$AttachReferenceToWallSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeBeaconSettingsFragment$BeaconSettingsFragmentSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeBeamDistanceInformationFragment$BeamDistanceInformationFragmentSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeBeamExclusionAreasFragment$BeamExclusionAreasFragmentSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeBeamFlowScanCodeTab$BeamFlowScanCodeTabSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeBeamFlowTestsTab$BeamFlowTestsTabSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeBeamHeightInputFragment$BeamHeightInputFragmentSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeBeamImageStreamingFragment$BeamImageStreamingFragmentSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeBeamImageTroubleshootingActivity$BeamImageTroubleshootingActivitySubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeBeamInstalledActivity$BeamInstalledActivitySubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeBeamLocationFragment$BeamLocationFragmentSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeBeamNotesFragment$BeamNotesFragmentSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeBeamSetupNavigationActivity$BeamSetupNavigationActivitySubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeBeamTrafficFragment$BeamTrafficFragmentSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeBeamTrafficLineActivity$BeamTrafficLineActivitySubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeBeamWorkstationFragment$BeamWorkstationFragmentSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeBeforeYouStartFragment$BeforeYouStartFragmentSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeBulkConfigurationFragment$BulkConfigurationFragmentSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeBulkPlugPortalLightFragment$PlugPortalLightFragmentSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeChoiceDialogFragment$ChoiceDialogFragmentSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeDeviceCategoryListFragment$DeviceCategoryListFragmentSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeDevicePreviewActivity$DevicePreviewActivitySubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeDevicesFragment$DevicesFragmentSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeDevicesLocationUpdateService$DevicesLocationUpdateServiceSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeEditChoiceDialogFragment$EditChoiceDialogFragmentSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeEditDialogFragment$EditDialogFragmentSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeEnvironmentFragment$EnvironmentFragmentSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeFingerprintingSetupFragment$FingerprintingSetupFragmentSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeFirebaseTokenService$FirebaseTokenServiceSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeGatewaySettingsFragment$GatewaySettingsFragmentSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeInstallerFlowsNavigationFragment$InstallerFlowsNavigationFragmentSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeInstallerLocationFragment$InstallerLocationFragmentSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeInstallerRegisterActivity$InstallerRegisterActivitySubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeKontaktDialogFragment$KontaktDialogFragmentSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeKontaktInputDialogFragment$KontaktInputDialogFragmentSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeKontaktMessagingService$KontaktMessagingServiceSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeLogFragment$LogFragmentSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeLogSettingsDialog$LogSettingsDialogSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeLoginService$LoginServiceSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeMainActivity$MainActivitySubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeManualWifiSetup$ManualWifiSetupSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeNearbyDevicesFragment$NearbyDevicesFragmentSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeNfcReceiverActivity$NfcReceiverActivitySubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeOrderActivity$OrderActivitySubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributePacketChoiceDialogFragment$PacketChoiceDialogFragmentSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributePortalBeamReconfigurationFragment$PortalBeamReconfigurationFragmentSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributePortalBeamStart$PortalBeamStartSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributePortalLightBulkInstalledActivity$PortalLightBulkInstalledActivitySubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributePortalLightBulkSetupNavigationActivity$PortalLightBulkSetupNavigationActivitySubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributePortalLightDiagnosticsFragment$PortalLightDiagnosticsFragmentSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributePortalLightFlowScanCodeTab$PortalLightFlowScanCodeTabSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributePortalLightInstalledActivity$PortalLightInstalledActivitySubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributePortalLightLocationFragment$PortalLightLocationFragmentSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributePortalLightRemoteConfigFragment$PortalLightRemoteConfigFragmentSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributePortalLightSetupNavigationActivity$PortalLightSetupNavigationActivitySubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributePortalLightStartFragment$PortalLightStartFragmentSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributePortalLightStarterConfigFragment$PortalLightStarterConfigFragmentSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributePortalLightSuccess$PortalLightSuccessSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributePowerSavingChoiceDialogFragment$PowerSavingChoiceDialogFragmentSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributePutPortalLightCloseFragment$PutPortalLightCloseFragmentSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeReadingsFragment$ReadingsFragmentSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeReferenceBeaconFlowScanCodeTab$ReferenceBeaconFlowScanCodeTabSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeReferenceBeaconInstalledActivity$ReferenceBeaconInstalledActivitySubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeReferenceBeaconLocationTab$ReferenceBeaconLocationTabSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeReferenceBeaconSetupNavigationActivity$ReferenceBeaconSetupNavigationActivitySubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeReferenceBeaconTestsFragment$ReferenceBeaconTestsFragmentSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeReferenceBeaconUpgradeFragment$ReferenceBeaconUpgradeFragmentSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeReferenceReconfigurationFragment$ReferenceReconfigurationFragmentSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeRssiActivity$RssiActivitySubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeScanSettingsDialogFragment$ScanSettingsDialogFragmentSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeSettingsFragment$SettingsFragmentSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeSignInFragment$SignInFragmentSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeSignUpActivity$SignUpActivitySubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeStarterBeamTestsTabFragment$StarterBeamTestsTabFragmentSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeStarterKitInstalledActivity$StarterKitInstalledActivitySubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeStarterKitLocationFragment$StarterKitLocationFragmentSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeStarterKitPlugPortalLightFragment$PlugPortalLightFragmentSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeStarterKitSetupNavigationActivity$StarterKitSetupNavigationActivitySubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeSyncService$SyncServiceSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeTagsActivity$TagsActivitySubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeTestsEngineFragment$TestsEngineFragmentSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeTrafficSelectionFragment$TrafficSelectionFragmentSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeUnboxBeamFragment$UnboxBeamFragmentSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeWelcomeActivity$WelcomeActivitySubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeZendeskActivity$ZendeskActivitySubcomponent;
import io.kontakt.installer_app.dagger.module.AdapterModule;
import io.kontakt.installer_app.dagger.module.AndroidComponentsModule;
import io.kontakt.installer_app.dagger.module.AndroidComponentsModule_ProvideApplicationContextFactory;
import io.kontakt.installer_app.dagger.module.ApiModule;
import io.kontakt.installer_app.dagger.module.ApiModule_ProvideApiClientFactory;
import io.kontakt.installer_app.dagger.module.ApiModule_ProvideGsonFactory;
import io.kontakt.installer_app.dagger.module.AppModule;
import io.kontakt.installer_app.dagger.module.AppModule_ProvideAppControllerFactory;
import io.kontakt.installer_app.dagger.module.AppModule_ProvideApplicationSettingsFactory;
import io.kontakt.installer_app.dagger.module.BleModule;
import io.kontakt.installer_app.dagger.module.BulkModule;
import io.kontakt.installer_app.dagger.module.ConfigurationModule;
import io.kontakt.installer_app.dagger.module.ConfigurationModule_ProvideAppConfigurationFactory;
import io.kontakt.installer_app.dagger.module.DatabaseModule;
import io.kontakt.installer_app.dagger.module.DetailsModule;
import io.kontakt.installer_app.dagger.module.DeviceModule;
import io.kontakt.installer_app.dagger.module.EventBusModule;
import io.kontakt.installer_app.dagger.module.FirmwareModule;
import io.kontakt.installer_app.dagger.module.InstallerModule;
import io.kontakt.installer_app.dagger.module.InstallerModule_ProvideInstallerPreferencesFactory;
import io.kontakt.installer_app.dagger.module.LogModule;
import io.kontakt.installer_app.dagger.module.SaasModule;
import io.kontakt.installer_app.dagger.module.SocialSignInModule;
import io.kontakt.installer_app.dagger.module.UIModule;
import io.kontakt.installer_app.dagger.module.UIModule_ProvideColorSchemeFactory;
import io.kontakt.installer_app.dagger.module.UtilsModule;
import io.kontakt.installer_app.dagger.module.UtilsModule_ProvideCryptoFactory;

import javax.inject.Provider;

/**
 * Implementation of KontaktMainComponent. It holds one Provider per contributed activity,
 * fragment, dialog or service subcomponent factory, plus the providers shared across the app. All
 * of them are set in initializeProviders from the modules and the App instance passed in.
 */
public final class DaggerKontaktMainComponent implements KontaktMainComponent {
    /**
     * These fields hold Providers of factories, not factories. A subcomponent factory object
     * exists only once get() is called on the matching Provider.
     */
    private Provider<ActivityBindingModule_ContributeAlertDialogFragment$AlertDialogFragmentSubcomponent.Factory> alertDialogFragmentFactory;
    private Provider<ActivityBindingModule_ContributeInstallerRegisterActivity$InstallerRegisterActivitySubcomponent.Factory> installerRegisterActivityFactory;
    /**
     * Services such as this one use the same ActivityBindingModule_ types as activities and
     * fragments. Do not look for them under a separate module.
     */
    private Provider<ActivityBindingModule_ContributeSyncService$SyncServiceSubcomponent.Factory> syncServiceFactory;
    private Provider<ActivityBindingModule_ContributeDevicesLocationUpdateService$DevicesLocationUpdateServiceSubcomponent.Factory> devicesLocationUpdateServiceFactory;
    private Provider<ActivityBindingModule_ContributeAccountRemovalService$AccountRemovalServiceSubcomponent.Factory> accountRemovalServiceFactory;
    private Provider<ActivityBindingModule_ContributeSignUpActivity$SignUpActivitySubcomponent.Factory> signUpActivityFactory;
    private Provider<ActivityBindingModule_ContributeFirebaseTokenService$FirebaseTokenServiceSubcomponent.Factory> firebaseTokenServiceFactory;
    private Provider<ActivityBindingModule_ContributeBeamInstalledActivity$BeamInstalledActivitySubcomponent.Factory> beamInstalledActivityFactory;
    private Provider<ActivityBindingModule_ContributeLoginService$LoginServiceSubcomponent.Factory> loginServiceFactory;
    private Provider<ActivityBindingModule_ContributePortalLightBulkInstalledActivity$PortalLightBulkInstalledActivitySubcomponent.Factory> portalLightBulkInstalledActivityFactory;
    private Provider<ActivityBindingModule_ContributeKontaktDialogFragment$KontaktDialogFragmentSubcomponent.Factory> kontaktDialogFragmentFactory;
    private Provider<ActivityBindingModule_ContributePortalLightInstalledActivity$PortalLightInstalledActivitySubcomponent.Factory> portalLightInstalledActivityFactory;
    private Provider<ActivityBindingModule_ContributeKontaktInputDialogFragment$KontaktInputDialogFragmentSubcomponent.Factory> kontaktInputDialogFragmentFactory;
    private Provider<ActivityBindingModule_ContributeReferenceBeaconInstalledActivity$ReferenceBeaconInstalledActivitySubcomponent.Factory> referenceBeaconInstalledActivityFactory;
    private Provider<ActivityBindingModule_ContributeScanSettingsDialogFragment$ScanSettingsDialogFragmentSubcomponent.Factory> scanSettingsDialogFragmentFactory;
    private Provider<ActivityBindingModule_ContributeStarterKitInstalledActivity$StarterKitInstalledActivitySubcomponent.Factory> starterKitInstalledActivityFactory;
    private Provider<ActivityBindingModule_ContributeLogSettingsDialog$LogSettingsDialogSubcomponent.Factory> logSettingsDialogFactory;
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
     * This is assigned inside the argument list that builds contextProvider, not on a line of its
     * own. apiClientProvider reads it afterwards, so that assignment has to stay ahead of the API
     * client line.
     */
    private Provider<App> app;
    /**
     * The installer preferences, app controller, app configuration, color scheme and application
     * settings providers all take this context provider. It has to be assigned before any of them.
     */
    private Provider<Context> contextProvider;

    // Wires the subcomponent factory providers and the shared module providers.
    private void initializeProviders(AndroidComponentsModule androidComponentsModule, BleModule bleModule, AppModule appModule, ConfigurationModule configurationModule,
            DatabaseModule databaseModule, SocialSignInModule socialSignInModule, EventBusModule eventBusModule, ApiModule apiModule,
            UIModule uiModule, UtilsModule utilsModule, BulkModule bulkModule, LogModule logModule, FirmwareModule firmwareModule,
            DetailsModule detailsModule, SaasModule saasModule, DeviceModule deviceModule, InstallerModule installerModule,
            AdapterModule adapterModule, App app) {
        // Each get() builds a new factory and hands it the kontaktMainComponent reference. Nothing
        // is constructed when the Provider is assigned, and nothing in this method calls get(). So
        // these assignments can be reordered among themselves, and they can sit ahead of the
        // shared providers at the end.
        this.beamTrafficLineActivityFactory = new Provider<ActivityBindingModule_ContributeBeamTrafficLineActivity$BeamTrafficLineActivitySubcomponent.Factory>() {
            @Override
            public ActivityBindingModule_ContributeBeamTrafficLineActivity$BeamTrafficLineActivitySubcomponent.Factory get() {
                // Because of the `new`, two get() calls return two distinct factory objects.
                // Callers must not rely on getting the same instance back.
                return new BeamTrafficLineActivitySubcomponentFactory(kontaktMainComponent);
            }
        };
        this.beamTrafficFragmentFactory = new Provider<ActivityBindingModule_ContributeBeamTrafficFragment$BeamTrafficFragmentSubcomponent.Factory>() {
            @Override
            public ActivityBindingModule_ContributeBeamTrafficFragment$BeamTrafficFragmentSubcomponent.Factory get() {
                return new BeamTrafficFragmentSubcomponentFactory(kontaktMainComponent);
            }
        };
        this.beamImageTroubleshootingActivityFactory = new Provider<ActivityBindingModule_ContributeBeamImageTroubleshootingActivity$BeamImageTroubleshootingActivitySubcomponent.Factory>() {
            @Override
            public ActivityBindingModule_ContributeBeamImageTroubleshootingActivity$BeamImageTroubleshootingActivitySubcomponent.Factory get() {
                return new BeamImageTroubleshootingActivitySubcomponentFactory(kontaktMainComponent);
            }
        };
        this.beamImageStreamingFragmentFactory = new Provider<ActivityBindingModule_ContributeBeamImageStreamingFragment$BeamImageStreamingFragmentSubcomponent.Factory>() {
            @Override
            public ActivityBindingModule_ContributeBeamImageStreamingFragment$BeamImageStreamingFragmentSubcomponent.Factory get() {
                return new BeamImageStreamingFragmentSubcomponentFactory(kontaktMainComponent);
            }
        };
        this.beamWorkstationFragmentFactory = new Provider<ActivityBindingModule_ContributeBeamWorkstationFragment$BeamWorkstationFragmentSubcomponent.Factory>() {
            @Override
            public ActivityBindingModule_ContributeBeamWorkstationFragment$BeamWorkstationFragmentSubcomponent.Factory get() {
                return new BeamWorkstationFragmentSubcomponentFactory(kontaktMainComponent);
            }
        };
        this.portalLightDiagnosticsFragmentFactory = new Provider<ActivityBindingModule_ContributePortalLightDiagnosticsFragment$PortalLightDiagnosticsFragmentSubcomponent.Factory>() {
            @Override
            public ActivityBindingModule_ContributePortalLightDiagnosticsFragment$PortalLightDiagnosticsFragmentSubcomponent.Factory get() {
                return new PortalLightDiagnosticsFragmentSubcomponentFactory(kontaktMainComponent);
            }
        };
        this.beamDistanceInformationFragmentFactory = new Provider<ActivityBindingModule_ContributeBeamDistanceInformationFragment$BeamDistanceInformationFragmentSubcomponent.Factory>() {
            @Override
            public ActivityBindingModule_ContributeBeamDistanceInformationFragment$BeamDistanceInformationFragmentSubcomponent.Factory get() {
                return new BeamDistanceInformationFragmentSubcomponentFactory(kontaktMainComponent);
            }
        };
        this.trafficSelectionFragmentFactory = new Provider<ActivityBindingModule_ContributeTrafficSelectionFragment$TrafficSelectionFragmentSubcomponent.Factory>() {
            @Override
            public ActivityBindingModule_ContributeTrafficSelectionFragment$TrafficSelectionFragmentSubcomponent.Factory get() {
                return new TrafficSelectionFragmentSubcomponentFactory(kontaktMainComponent);
            }
        };
        this.beamExclusionAreasFragmentFactory = new Provider<ActivityBindingModule_ContributeBeamExclusionAreasFragment$BeamExclusionAreasFragmentSubcomponent.Factory>() {
            @Override
            public ActivityBindingModule_ContributeBeamExclusionAreasFragment$BeamExclusionAreasFragmentSubcomponent.Factory get() {
                return new BeamExclusionAreasFragmentSubcomponentFactory(kontaktMainComponent);
            }
        };
        this.beamHeightInputFragmentFactory = new Provider<ActivityBindingModule_ContributeBeamHeightInputFragment$BeamHeightInputFragmentSubcomponent.Factory>() {
            @Override
            public ActivityBindingModule_ContributeBeamHeightInputFragment$BeamHeightInputFragmentSubcomponent.Factory get() {
                return new BeamHeightInputFragmentSubcomponentFactory(kontaktMainComponent);
            }
        };
        this.beamNotesFragmentFactory = new Provider<ActivityBindingModule_ContributeBeamNotesFragment$BeamNotesFragmentSubcomponent.Factory>() {
            @Override
            public ActivityBindingModule_ContributeBeamNotesFragment$BeamNotesFragmentSubcomponent.Factory get() {
                return new BeamNotesFragmentSubcomponentFactory(kontaktMainComponent);
            }
        };
        this.fingerprintingSetupFragmentFactory = new Provider<ActivityBindingModule_ContributeFingerprintingSetupFragment$FingerprintingSetupFragmentSubcomponent.Factory>() {
            @Override
            public ActivityBindingModule_ContributeFingerprintingSetupFragment$FingerprintingSetupFragmentSubcomponent.Factory get() {
                return new FingerprintingSetupFragmentSubcomponentFactory(kontaktMainComponent);
            }
        };
        this.referenceReconfigurationFragmentFactory = new Provider<ActivityBindingModule_ContributeReferenceReconfigurationFragment$ReferenceReconfigurationFragmentSubcomponent.Factory>() {
            @Override
            public ActivityBindingModule_ContributeReferenceReconfigurationFragment$ReferenceReconfigurationFragmentSubcomponent.Factory get() {
                return new ReferenceReconfigurationFragmentSubcomponentFactory(kontaktMainComponent);
            }
        };
        // The dialog fragment providers from here down follow the same pattern as the activity and
        // fragment ones. Each is keyed only by its own nested Factory type.
        this.choiceDialogFragmentFactory = new Provider<ActivityBindingModule_ContributeChoiceDialogFragment$ChoiceDialogFragmentSubcomponent.Factory>() {
            @Override
            public ActivityBindingModule_ContributeChoiceDialogFragment$ChoiceDialogFragmentSubcomponent.Factory get() {
                return new ChoiceDialogFragmentSubcomponentFactory(kontaktMainComponent);
            }
        };
        this.alertDialogFragmentFactory = new Provider<ActivityBindingModule_ContributeAlertDialogFragment$AlertDialogFragmentSubcomponent.Factory>() {
            @Override
            public ActivityBindingModule_ContributeAlertDialogFragment$AlertDialogFragmentSubcomponent.Factory get() {
                return new AlertDialogFragmentSubcomponentFactory(kontaktMainComponent);
            }
        };
        // Sync, account removal, token and login services are wired exactly like UI classes. Each
        // get() returns a fresh service subcomponent factory.
        this.syncServiceFactory = new Provider<ActivityBindingModule_ContributeSyncService$SyncServiceSubcomponent.Factory>() {
            @Override
            public ActivityBindingModule_ContributeSyncService$SyncServiceSubcomponent.Factory get() {
                return new SyncServiceSubcomponentFactory(kontaktMainComponent);
            }
        };
        this.accountRemovalServiceFactory = new Provider<ActivityBindingModule_ContributeAccountRemovalService$AccountRemovalServiceSubcomponent.Factory>() {
            @Override
            public ActivityBindingModule_ContributeAccountRemovalService$AccountRemovalServiceSubcomponent.Factory get() {
                return new AccountRemovalServiceSubcomponentFactory(kontaktMainComponent);
            }
        };
        this.firebaseTokenServiceFactory = new Provider<ActivityBindingModule_ContributeFirebaseTokenService$FirebaseTokenServiceSubcomponent.Factory>() {
            @Override
            public ActivityBindingModule_ContributeFirebaseTokenService$FirebaseTokenServiceSubcomponent.Factory get() {
                return new FirebaseTokenServiceSubcomponentFactory(kontaktMainComponent);
            }
        };
        this.loginServiceFactory = new Provider<ActivityBindingModule_ContributeLoginService$LoginServiceSubcomponent.Factory>() {
            @Override
            public ActivityBindingModule_ContributeLoginService$LoginServiceSubcomponent.Factory get() {
                return new LoginServiceSubcomponentFactory(kontaktMainComponent);
            }
        };
        this.kontaktDialogFragmentFactory = new Provider<ActivityBindingModule_ContributeKontaktDialogFragment$KontaktDialogFragmentSubcomponent.Factory>() {
            @Override
            public ActivityBindingModule_ContributeKontaktDialogFragment$KontaktDialogFragmentSubcomponent.Factory get() {
                return new KontaktDialogFragmentSubcomponentFactory(kontaktMainComponent);
            }
        };
        this.kontaktInputDialogFragmentFactory = new Provider<ActivityBindingModule_ContributeKontaktInputDialogFragment$KontaktInputDialogFragmentSubcomponent.Factory>() {
            @Override
            public ActivityBindingModule_ContributeKontaktInputDialogFragment$KontaktInputDialogFragmentSubcomponent.Factory get() {
                return new KontaktInputDialogFragmentSubcomponentFactory(kontaktMainComponent);
            }
        };
        this.scanSettingsDialogFragmentFactory = new Provider<ActivityBindingModule_ContributeScanSettingsDialogFragment$ScanSettingsDialogFragmentSubcomponent.Factory>() {
            @Override
            public ActivityBindingModule_ContributeScanSettingsDialogFragment$ScanSettingsDialogFragmentSubcomponent.Factory get() {
                return new ScanSettingsDialogFragmentSubcomponentFactory(kontaktMainComponent);
            }
        };
        this.logSettingsDialogFactory = new Provider<ActivityBindingModule_ContributeLogSettingsDialog$LogSettingsDialogSubcomponent.Factory>() {
            @Override
            public ActivityBindingModule_ContributeLogSettingsDialog$LogSettingsDialogSubcomponent.Factory get() {
                return new LogSettingsDialogSubcomponentFactory(kontaktMainComponent);
            }
        };
        this.applyConfigDialogFragmentFactory = new Provider<ActivityBindingModule_ContributeApplyConfigDialogFragment$ApplyConfigDialogFragmentSubcomponent.Factory>() {
            @Override
            public ActivityBindingModule_ContributeApplyConfigDialogFragment$ApplyConfigDialogFragmentSubcomponent.Factory get() {
                return new ApplyConfigDialogFragmentSubcomponentFactory(kontaktMainComponent);
            }
        };
        this.packetChoiceDialogFragmentFactory = new Provider<ActivityBindingModule_ContributePacketChoiceDialogFragment$PacketChoiceDialogFragmentSubcomponent.Factory>() {
            @Override
            public ActivityBindingModule_ContributePacketChoiceDialogFragment$PacketChoiceDialogFragmentSubcomponent.Factory get() {
                return new PacketChoiceDialogFragmentSubcomponentFactory(kontaktMainComponent);
            }
        };
        this.editChoiceDialogFragmentFactory = new Provider<ActivityBindingModule_ContributeEditChoiceDialogFragment$EditChoiceDialogFragmentSubcomponent.Factory>() {
            @Override
            public ActivityBindingModule_ContributeEditChoiceDialogFragment$EditChoiceDialogFragmentSubcomponent.Factory get() {
                return new EditChoiceDialogFragmentSubcomponentFactory(kontaktMainComponent);
            }
        };
        this.editDialogFragmentFactory = new Provider<ActivityBindingModule_ContributeEditDialogFragment$EditDialogFragmentSubcomponent.Factory>() {
            @Override
            public ActivityBindingModule_ContributeEditDialogFragment$EditDialogFragmentSubcomponent.Factory get() {
                return new EditDialogFragmentSubcomponentFactory(kontaktMainComponent);
            }
        };
        this.powerSavingChoiceDialogFragmentFactory = new Provider<ActivityBindingModule_ContributePowerSavingChoiceDialogFragment$PowerSavingChoiceDialogFragmentSubcomponent.Factory>() {
            @Override
            public ActivityBindingModule_ContributePowerSavingChoiceDialogFragment$PowerSavingChoiceDialogFragmentSubcomponent.Factory get() {
                return new PowerSavingChoiceDialogFragmentSubcomponentFactory(kontaktMainComponent);
            }
        };
        this.beforeYouStartFragmentFactory = new Provider<ActivityBindingModule_ContributeBeforeYouStartFragment$BeforeYouStartFragmentSubcomponent.Factory>() {
            @Override
            public ActivityBindingModule_ContributeBeforeYouStartFragment$BeforeYouStartFragmentSubcomponent.Factory get() {
                return new BeforeYouStartFragmentSubcomponentFactory(kontaktMainComponent);
            }
        };
        this.installerLocationFragmentFactory = new Provider<ActivityBindingModule_ContributeInstallerLocationFragment$InstallerLocationFragmentSubcomponent.Factory>() {
            @Override
            public ActivityBindingModule_ContributeInstallerLocationFragment$InstallerLocationFragmentSubcomponent.Factory get() {
                return new InstallerLocationFragmentSubcomponentFactory(kontaktMainComponent);
            }
        };
        this.testsEngineFragmentFactory = new Provider<ActivityBindingModule_ContributeTestsEngineFragment$TestsEngineFragmentSubcomponent.Factory>() {
            @Override
            public ActivityBindingModule_ContributeTestsEngineFragment$TestsEngineFragmentSubcomponent.Factory get() {
                return new TestsEngineFragmentSubcomponentFactory(kontaktMainComponent);
            }
        };
        this.beaconSettingsFragmentFactory = new Provider<ActivityBindingModule_ContributeBeaconSettingsFragment$BeaconSettingsFragmentSubcomponent.Factory>() {
            @Override
            public ActivityBindingModule_ContributeBeaconSettingsFragment$BeaconSettingsFragmentSubcomponent.Factory get() {
                return new BeaconSettingsFragmentSubcomponentFactory(kontaktMainComponent);
            }
        };
        // From here the field names end in SubcomponentFactory or FactoryProvider instead of
        // Factory. The declared Provider type tells which subcomponent a field serves; the name
        // suffix does not.
        this.gatewaySettingsFragmentSubcomponentFactory = new Provider<ActivityBindingModule_ContributeGatewaySettingsFragment$GatewaySettingsFragmentSubcomponent.Factory>() {
            @Override
            public ActivityBindingModule_ContributeGatewaySettingsFragment$GatewaySettingsFragmentSubcomponent.Factory get() {
                return new GatewaySettingsFragmentSubcomponentFactory(kontaktMainComponent);
            }
        };
        this.readingsFragmentSubcomponentFactory = new Provider<ActivityBindingModule_ContributeReadingsFragment$ReadingsFragmentSubcomponent.Factory>() {
            @Override
            public ActivityBindingModule_ContributeReadingsFragment$ReadingsFragmentSubcomponent.Factory get() {
                return new ReadingsFragmentSubcomponentFactory(kontaktMainComponent);
            }
        };
        this.beamFlowTestsTabSubcomponentFactory = new Provider<ActivityBindingModule_ContributeBeamFlowTestsTab$BeamFlowTestsTabSubcomponent.Factory>() {
            @Override
            public ActivityBindingModule_ContributeBeamFlowTestsTab$BeamFlowTestsTabSubcomponent.Factory get() {
                return new BeamFlowTestsTabSubcomponentFactory(kontaktMainComponent);
            }
        };
        this.beamLocationFragmentSubcomponentFactory = new Provider<ActivityBindingModule_ContributeBeamLocationFragment$BeamLocationFragmentSubcomponent.Factory>() {
            @Override
            public ActivityBindingModule_ContributeBeamLocationFragment$BeamLocationFragmentSubcomponent.Factory get() {
                return new BeamLocationFragmentSubcomponentFactory(kontaktMainComponent);
            }
        };
        this.attachBeamToWallFragmentSubcomponentFactory = new Provider<ActivityBindingModule_ContributeAttachBeamToWallFragment$AttachBeamToWallFragmentSubcomponent.Factory>() {
            @Override
            public ActivityBindingModule_ContributeAttachBeamToWallFragment$AttachBeamToWallFragmentSubcomponent.Factory get() {
                return new AttachBeamToWallFragmentSubcomponentFactory(kontaktMainComponent);
            }
        };
        this.unboxBeamFragmentSubcomponentFactory = new Provider<ActivityBindingModule_ContributeUnboxBeamFragment$UnboxBeamFragmentSubcomponent.Factory>() {
            @Override
            public ActivityBindingModule_ContributeUnboxBeamFragment$UnboxBeamFragmentSubcomponent.Factory get() {
                return new UnboxBeamFragmentSubcomponentFactory(kontaktMainComponent);
            }
        };
        this.portalLightLocationFragmentSubcomponentFactory = new Provider<ActivityBindingModule_ContributePortalLightLocationFragment$PortalLightLocationFragmentSubcomponent.Factory>() {
            @Override
            public ActivityBindingModule_ContributePortalLightLocationFragment$PortalLightLocationFragmentSubcomponent.Factory get() {
                return new PortalLightLocationFragmentSubcomponentFactory(kontaktMainComponent);
            }
        };
        // This one and the next both produce a factory for a nested type named
        // PlugPortalLightFragmentSubcomponent. The enclosing contribute types differ, so they are
        // two separate types. Each Provider must stay paired with the factory class whose type
        // matches its own declared return type.
        this.bulkPlugPortalLightFragmentSubcomponentFactory = new Provider<ActivityBindingModule_ContributeBulkPlugPortalLightFragment$PlugPortalLightFragmentSubcomponent.Factory>() {
            @Override
            public ActivityBindingModule_ContributeBulkPlugPortalLightFragment$PlugPortalLightFragmentSubcomponent.Factory get() {
                // ABM_CBPPLF_PlugPortalLightFragmentSubcomponentFactory is the factory for the
                // Bulk contribute type. It is kept apart from the StarterKit one below, although
                // both nested types share a simple name.
                return new ABM_CBPPLF_PlugPortalLightFragmentSubcomponentFactory(kontaktMainComponent);
            }
        };
        this.starterKitPlugPortalLightFragmentSubcomponentFactory = new Provider<ActivityBindingModule_ContributeStarterKitPlugPortalLightFragment$PlugPortalLightFragmentSubcomponent.Factory>() {
            @Override
            public ActivityBindingModule_ContributeStarterKitPlugPortalLightFragment$PlugPortalLightFragmentSubcomponent.Factory get() {
                // ABM_CSKPPLF_PlugPortalLightFragmentSubcomponentFactory is the factory for the
                // StarterKit contribute type. Swapping it with the Bulk one above would break the
                // match with the declared return type.
                return new ABM_CSKPPLF_PlugPortalLightFragmentSubcomponentFactory(kontaktMainComponent);
            }
        };
        this.attachReferenceToWallSubcomponentFactory = new Provider<ActivityBindingModule_ContributeAttachReferenceToWall$AttachReferenceToWallSubcomponent.Factory>() {
            @Override
            public ActivityBindingModule_ContributeAttachReferenceToWall$AttachReferenceToWallSubcomponent.Factory get() {
                return new AttachReferenceToWallSubcomponentFactory(kontaktMainComponent);
            }
        };
        this.referenceBeaconLocationTabSubcomponentFactory = new Provider<ActivityBindingModule_ContributeReferenceBeaconLocationTab$ReferenceBeaconLocationTabSubcomponent.Factory>() {
            @Override
            public ActivityBindingModule_ContributeReferenceBeaconLocationTab$ReferenceBeaconLocationTabSubcomponent.Factory get() {
                return new ReferenceBeaconLocationTabSubcomponentFactory(kontaktMainComponent);
            }
        };
        this.referenceBeaconTestsFragmentSubcomponentFactory = new Provider<ActivityBindingModule_ContributeReferenceBeaconTestsFragment$ReferenceBeaconTestsFragmentSubcomponent.Factory>() {
            @Override
            public ActivityBindingModule_ContributeReferenceBeaconTestsFragment$ReferenceBeaconTestsFragmentSubcomponent.Factory get() {
                return new ReferenceBeaconTestsFragmentSubcomponentFactory(kontaktMainComponent);
            }
        };
        this.referenceBeaconUpgradeFragmentSubcomponentFactory = new Provider<ActivityBindingModule_ContributeReferenceBeaconUpgradeFragment$ReferenceBeaconUpgradeFragmentSubcomponent.Factory>() {
            @Override
            public ActivityBindingModule_ContributeReferenceBeaconUpgradeFragment$ReferenceBeaconUpgradeFragmentSubcomponent.Factory get() {
                return new ReferenceBeaconUpgradeFragmentSubcomponentFactory(kontaktMainComponent);
            }
        };
        this.starterBeamTestsTabFragmentSubcomponentFactory = new Provider<ActivityBindingModule_ContributeStarterBeamTestsTabFragment$StarterBeamTestsTabFragmentSubcomponent.Factory>() {
            @Override
            public ActivityBindingModule_ContributeStarterBeamTestsTabFragment$StarterBeamTestsTabFragmentSubcomponent.Factory get() {
                return new StarterBeamTestsTabFragmentSubcomponentFactory(kontaktMainComponent);
            }
        };
        this.starterKitLocationFragmentSubcomponentFactory = new Provider<ActivityBindingModule_ContributeStarterKitLocationFragment$StarterKitLocationFragmentSubcomponent.Factory>() {
            @Override
            public ActivityBindingModule_ContributeStarterKitLocationFragment$StarterKitLocationFragmentSubcomponent.Factory get() {
                return new StarterKitLocationFragmentSubcomponentFactory(kontaktMainComponent);
            }
        };
        // The portal beam and portal light start, success and close providers all follow the same
        // rule: a new factory on every get(), with no state kept in the Provider.
        this.portalBeamStartSubcomponentFactory = new Provider<ActivityBindingModule_ContributePortalBeamStart$PortalBeamStartSubcomponent.Factory>() {
            @Override
            public ActivityBindingModule_ContributePortalBeamStart$PortalBeamStartSubcomponent.Factory get() {
                return new PortalBeamStartSubcomponentFactory(kontaktMainComponent);
            }
        };
        this.portalLightStartFragmentSubcomponentFactory = new Provider<ActivityBindingModule_ContributePortalLightStartFragment$PortalLightStartFragmentSubcomponent.Factory>() {
            @Override
            public ActivityBindingModule_ContributePortalLightStartFragment$PortalLightStartFragmentSubcomponent.Factory get() {
                return new PortalLightStartFragmentSubcomponentFactory(kontaktMainComponent);
            }
        };
        this.portalLightSuccessSubcomponentFactory = new Provider<ActivityBindingModule_ContributePortalLightSuccess$PortalLightSuccessSubcomponent.Factory>() {
            @Override
            public ActivityBindingModule_ContributePortalLightSuccess$PortalLightSuccessSubcomponent.Factory get() {
                return new PortalLightSuccessSubcomponentFactory(kontaktMainComponent);
            }
        };
        // The FactoryProvider-suffixed fields from here on behave the same as the Factory-suffixed
        // ones above. Only the field naming differs.
        this.putPortalLightCloseFragmentSubcomponentFactoryProvider = new Provider<ActivityBindingModule_ContributePutPortalLightCloseFragment$PutPortalLightCloseFragmentSubcomponent.Factory>() {
            @Override
            public ActivityBindingModule_ContributePutPortalLightCloseFragment$PutPortalLightCloseFragmentSubcomponent.Factory get() {
                return new PutPortalLightCloseFragmentSubcomponentFactory(kontaktMainComponent);
            }
        };
        this.manualWifiSetupSubcomponentFactoryProvider = new Provider<ActivityBindingModule_ContributeManualWifiSetup$ManualWifiSetupSubcomponent.Factory>() {
            @Override
            public ActivityBindingModule_ContributeManualWifiSetup$ManualWifiSetupSubcomponent.Factory get() {
                return new ManualWifiSetupSubcomponentFactory(kontaktMainComponent);
            }
        };
        this.portalLightRemoteConfigFragmentSubcomponentFactoryProvider = new Provider<ActivityBindingModule_ContributePortalLightRemoteConfigFragment$PortalLightRemoteConfigFragmentSubcomponent.Factory>() {
            @Override
            public ActivityBindingModule_ContributePortalLightRemoteConfigFragment$PortalLightRemoteConfigFragmentSubcomponent.Factory get() {
                return new PortalLightRemoteConfigFragmentSubcomponentFactory(kontaktMainComponent);
            }
        };
        this.portalLightStarterConfigFragmentSubcomponentFactoryProvider = new Provider<ActivityBindingModule_ContributePortalLightStarterConfigFragment$PortalLightStarterConfigFragmentSubcomponent.Factory>() {
            @Override
            public ActivityBindingModule_ContributePortalLightStarterConfigFragment$PortalLightStarterConfigFragmentSubcomponent.Factory get() {
                return new PortalLightStarterConfigFragmentSubcomponentFactory(kontaktMainComponent);
            }
        };
        this.portalLightFlowScanCodeTabSubcomponentFactoryProvider = new Provider<ActivityBindingModule_ContributePortalLightFlowScanCodeTab$PortalLightFlowScanCodeTabSubcomponent.Factory>() {
            @Override
            public ActivityBindingModule_ContributePortalLightFlowScanCodeTab$PortalLightFlowScanCodeTabSubcomponent.Factory get() {
                return new PortalLightFlowScanCodeTabSubcomponentFactory(kontaktMainComponent);
            }
        };
        this.beamFlowScanCodeTabSubcomponentFactoryProvider = new Provider<ActivityBindingModule_ContributeBeamFlowScanCodeTab$BeamFlowScanCodeTabSubcomponent.Factory>() {
            @Override
            public ActivityBindingModule_ContributeBeamFlowScanCodeTab$BeamFlowScanCodeTabSubcomponent.Factory get() {
                return new BeamFlowScanCodeTabSubcomponentFactory(kontaktMainComponent);
            }
        };
        this.referenceBeaconFlowScanCodeTabSubcomponentFactoryProvider = new Provider<ActivityBindingModule_ContributeReferenceBeaconFlowScanCodeTab$ReferenceBeaconFlowScanCodeTabSubcomponent.Factory>() {
            @Override
            public ActivityBindingModule_ContributeReferenceBeaconFlowScanCodeTab$ReferenceBeaconFlowScanCodeTabSubcomponent.Factory get() {
                return new ReferenceBeaconFlowScanCodeTabSubcomponentFactory(kontaktMainComponent);
            }
        };
        this.apiDevicesListFragmentSubcomponentFactoryProvider = new Provider<ActivityBindingModule_ContributeApiDevicesListFragment$ApiDevicesListFragmentSubcomponent.Factory>() {
            @Override
            public ActivityBindingModule_ContributeApiDevicesListFragment$ApiDevicesListFragmentSubcomponent.Factory get() {
                return new ApiDevicesListFragmentSubcomponentFactory(kontaktMainComponent);
            }
        };
        this.deviceCategoryListFragmentSubcomponentFactoryProvider = new Provider<ActivityBindingModule_ContributeDeviceCategoryListFragment$DeviceCategoryListFragmentSubcomponent.Factory>() {
            @Override
            public ActivityBindingModule_ContributeDeviceCategoryListFragment$DeviceCategoryListFragmentSubcomponent.Factory get() {
                return new DeviceCategoryListFragmentSubcomponentFactory(kontaktMainComponent);
            }
        };
        this.nearbyDevicesFragmentSubcomponentFactoryProvider = new Provider<ActivityBindingModule_ContributeNearbyDevicesFragment$NearbyDevicesFragmentSubcomponent.Factory>() {
            @Override
            public ActivityBindingModule_ContributeNearbyDevicesFragment$NearbyDevicesFragmentSubcomponent.Factory get() {
                return new NearbyDevicesFragmentSubcomponentFactory(kontaktMainComponent);
            }
        };
        this.bulkConfigurationFragmentSubcomponentFactoryProvider = new Provider<ActivityBindingModule_ContributeBulkConfigurationFragment$BulkConfigurationFragmentSubcomponent.Factory>() {
            @Override
            public ActivityBindingModule_ContributeBulkConfigurationFragment$BulkConfigurationFragmentSubcomponent.Factory get() {
                return new BulkConfigurationFragmentSubcomponentFactory(kontaktMainComponent);
            }
        };
        this.devicesFragmentSubcomponentFactoryProvider = new Provider<ActivityBindingModule_ContributeDevicesFragment$DevicesFragmentSubcomponent.Factory>() {
            @Override
            public ActivityBindingModule_ContributeDevicesFragment$DevicesFragmentSubcomponent.Factory get() {
                return new DevicesFragmentSubcomponentFactory(kontaktMainComponent);
            }
        };
        this.logFragmentSubcomponentFactoryProvider = new Provider<ActivityBindingModule_ContributeLogFragment$LogFragmentSubcomponent.Factory>() {
            @Override
            public ActivityBindingModule_ContributeLogFragment$LogFragmentSubcomponent.Factory get() {
                return new LogFragmentSubcomponentFactory(kontaktMainComponent);
            }
        };
        this.portalBeamReconfigurationFragmentSubcomponentFactoryProvider = new Provider<ActivityBindingModule_ContributePortalBeamReconfigurationFragment$PortalBeamReconfigurationFragmentSubcomponent.Factory>() {
            @Override
            public ActivityBindingModule_ContributePortalBeamReconfigurationFragment$PortalBeamReconfigurationFragmentSubcomponent.Factory get() {
                return new PortalBeamReconfigurationFragmentSubcomponentFactory(kontaktMainComponent);
            }
        };
        this.settingsFragmentSubcomponentFactoryProvider = new Provider<ActivityBindingModule_ContributeSettingsFragment$SettingsFragmentSubcomponent.Factory>() {
            @Override
            public ActivityBindingModule_ContributeSettingsFragment$SettingsFragmentSubcomponent.Factory get() {
                return new SettingsFragmentSubcomponentFactory(kontaktMainComponent);
            }
        };
        this.welcomeActivitySubcomponentFactoryProvider = new Provider<ActivityBindingModule_ContributeWelcomeActivity$WelcomeActivitySubcomponent.Factory>() {
            @Override
            public ActivityBindingModule_ContributeWelcomeActivity$WelcomeActivitySubcomponent.Factory get() {
                return new WelcomeActivitySubcomponentFactory(kontaktMainComponent);
            }
        };
        // The installer register, sign-up and installed-activity providers are assigned after the
        // fragment ones. Since no get() runs during this method, that order has no effect.
        this.installerRegisterActivityFactory = new Provider<ActivityBindingModule_ContributeInstallerRegisterActivity$InstallerRegisterActivitySubcomponent.Factory>() {
            @Override
            public ActivityBindingModule_ContributeInstallerRegisterActivity$InstallerRegisterActivitySubcomponent.Factory get() {
                return new InstallerRegisterActivitySubcomponentFactory(kontaktMainComponent);
            }
        };
        this.devicesLocationUpdateServiceFactory = new Provider<ActivityBindingModule_ContributeDevicesLocationUpdateService$DevicesLocationUpdateServiceSubcomponent.Factory>() {
            @Override
            public ActivityBindingModule_ContributeDevicesLocationUpdateService$DevicesLocationUpdateServiceSubcomponent.Factory get() {
                return new DevicesLocationUpdateServiceSubcomponentFactory(kontaktMainComponent);
            }
        };
        this.signUpActivityFactory = new Provider<ActivityBindingModule_ContributeSignUpActivity$SignUpActivitySubcomponent.Factory>() {
            @Override
            public ActivityBindingModule_ContributeSignUpActivity$SignUpActivitySubcomponent.Factory get() {
                return new SignUpActivitySubcomponentFactory(kontaktMainComponent);
            }
        };
        this.beamInstalledActivityFactory = new Provider<ActivityBindingModule_ContributeBeamInstalledActivity$BeamInstalledActivitySubcomponent.Factory>() {
            @Override
            public ActivityBindingModule_ContributeBeamInstalledActivity$BeamInstalledActivitySubcomponent.Factory get() {
                return new BeamInstalledActivitySubcomponentFactory(kontaktMainComponent);
            }
        };
        this.portalLightBulkInstalledActivityFactory = new Provider<ActivityBindingModule_ContributePortalLightBulkInstalledActivity$PortalLightBulkInstalledActivitySubcomponent.Factory>() {
            @Override
            public ActivityBindingModule_ContributePortalLightBulkInstalledActivity$PortalLightBulkInstalledActivitySubcomponent.Factory get() {
                return new PortalLightBulkInstalledActivitySubcomponentFactory(kontaktMainComponent);
            }
        };
        this.portalLightInstalledActivityFactory = new Provider<ActivityBindingModule_ContributePortalLightInstalledActivity$PortalLightInstalledActivitySubcomponent.Factory>() {
            @Override
            public ActivityBindingModule_ContributePortalLightInstalledActivity$PortalLightInstalledActivitySubcomponent.Factory get() {
                return new PortalLightInstalledActivitySubcomponentFactory(kontaktMainComponent);
            }
        };
        this.referenceBeaconInstalledActivityFactory = new Provider<ActivityBindingModule_ContributeReferenceBeaconInstalledActivity$ReferenceBeaconInstalledActivitySubcomponent.Factory>() {
            @Override
            public ActivityBindingModule_ContributeReferenceBeaconInstalledActivity$ReferenceBeaconInstalledActivitySubcomponent.Factory get() {
                return new ReferenceBeaconInstalledActivitySubcomponentFactory(kontaktMainComponent);
            }
        };
        this.starterKitInstalledActivityFactory = new Provider<ActivityBindingModule_ContributeStarterKitInstalledActivity$StarterKitInstalledActivitySubcomponent.Factory>() {
            @Override
            public ActivityBindingModule_ContributeStarterKitInstalledActivity$StarterKitInstalledActivitySubcomponent.Factory get() {
                return new StarterKitInstalledActivitySubcomponentFactory(kontaktMainComponent);
            }
        };
        // MainActivity gets its own subcomponent factory like every other activity. Nothing here
        // is shared between activity factories except the kontaktMainComponent reference.
        this.mainActivityFactory = new Provider<ActivityBindingModule_ContributeMainActivity$MainActivitySubcomponent.Factory>() {
            @Override
            public ActivityBindingModule_ContributeMainActivity$MainActivitySubcomponent.Factory get() {
                return new MainActivitySubcomponentFactory(kontaktMainComponent);
            }
        };
        this.nfcReceiverActivityFactory = new Provider<ActivityBindingModule_ContributeNfcReceiverActivity$NfcReceiverActivitySubcomponent.Factory>() {
            @Override
            public ActivityBindingModule_ContributeNfcReceiverActivity$NfcReceiverActivitySubcomponent.Factory get() {
                return new NfcReceiverActivitySubcomponentFactory(kontaktMainComponent);
            }
        };
        this.orderActivityFactory = new Provider<ActivityBindingModule_ContributeOrderActivity$OrderActivitySubcomponent.Factory>() {
            @Override
            public ActivityBindingModule_ContributeOrderActivity$OrderActivitySubcomponent.Factory get() {
                return new OrderActivitySubcomponentFactory(kontaktMainComponent);
            }
        };
        this.devicePreviewActivityFactory = new Provider<ActivityBindingModule_ContributeDevicePreviewActivity$DevicePreviewActivitySubcomponent.Factory>() {
            @Override
            public ActivityBindingModule_ContributeDevicePreviewActivity$DevicePreviewActivitySubcomponent.Factory get() {
                return new DevicePreviewActivitySubcomponentFactory(kontaktMainComponent);
            }
        };
        this.rssiActivityFactory = new Provider<ActivityBindingModule_ContributeRssiActivity$RssiActivitySubcomponent.Factory>() {
            @Override
            public ActivityBindingModule_ContributeRssiActivity$RssiActivitySubcomponent.Factory get() {
                return new RssiActivitySubcomponentFactory(kontaktMainComponent);
            }
        };
        this.tagsActivityFactory = new Provider<ActivityBindingModule_ContributeTagsActivity$TagsActivitySubcomponent.Factory>() {
            @Override
            public ActivityBindingModule_ContributeTagsActivity$TagsActivitySubcomponent.Factory get() {
                return new TagsActivitySubcomponentFactory(kontaktMainComponent);
            }
        };
        this.zendeskActivityFactory = new Provider<ActivityBindingModule_ContributeZendeskActivity$ZendeskActivitySubcomponent.Factory>() {
            @Override
            public ActivityBindingModule_ContributeZendeskActivity$ZendeskActivitySubcomponent.Factory get() {
                return new ZendeskActivitySubcomponentFactory(kontaktMainComponent);
            }
        };
        this.kontaktMessagingServiceFactory = new Provider<ActivityBindingModule_ContributeKontaktMessagingService$KontaktMessagingServiceSubcomponent.Factory>() {
            @Override
            public ActivityBindingModule_ContributeKontaktMessagingService$KontaktMessagingServiceSubcomponent.Factory get() {
                return new KontaktMessagingServiceSubcomponentFactory(kontaktMainComponent);
            }
        };
        this.environmentFragmentFactory = new Provider<ActivityBindingModule_ContributeEnvironmentFragment$EnvironmentFragmentSubcomponent.Factory>() {
            @Override
            public ActivityBindingModule_ContributeEnvironmentFragment$EnvironmentFragmentSubcomponent.Factory get() {
                return new EnvironmentFragmentSubcomponentFactory(kontaktMainComponent);
            }
        };
        this.signInFragmentSubcomponentFactory = new Provider<ActivityBindingModule_ContributeSignInFragment$SignInFragmentSubcomponent.Factory>() {
            @Override
            public ActivityBindingModule_ContributeSignInFragment$SignInFragmentSubcomponent.Factory get() {
                return new SignInFragmentSubcomponentFactory(kontaktMainComponent);
            }
        };
        this.installerFlowsNavigationFragmentSubcomponentFactory = new Provider<ActivityBindingModule_ContributeInstallerFlowsNavigationFragment$InstallerFlowsNavigationFragmentSubcomponent.Factory>() {
            @Override
            public ActivityBindingModule_ContributeInstallerFlowsNavigationFragment$InstallerFlowsNavigationFragmentSubcomponent.Factory get() {
                return new InstallerFlowsNavigationFragmentSubcomponentFactory(kontaktMainComponent);
            }
        };
        // The setup navigation activities for beam, portal light, reference beacon, bulk portal
        // light and starter kit each have a separate factory type. Adding a new flow needs its own
        // Provider field and assignment in the same form.
        this.beamSetupNavigationActivitySubcomponentFactory = new Provider<ActivityBindingModule_ContributeBeamSetupNavigationActivity$BeamSetupNavigationActivitySubcomponent.Factory>() {
            @Override
            public ActivityBindingModule_ContributeBeamSetupNavigationActivity$BeamSetupNavigationActivitySubcomponent.Factory get() {
                return new BeamSetupNavigationActivitySubcomponentFactory(kontaktMainComponent);
            }
        };
        this.portalLightSetupNavigationActivitySubcomponentFactory = new Provider<ActivityBindingModule_ContributePortalLightSetupNavigationActivity$PortalLightSetupNavigationActivitySubcomponent.Factory>() {
            @Override
            public ActivityBindingModule_ContributePortalLightSetupNavigationActivity$PortalLightSetupNavigationActivitySubcomponent.Factory get() {
                return new PortalLightSetupNavigationActivitySubcomponentFactory(kontaktMainComponent);
            }
        };
        this.referenceBeaconSetupNavigationActivitySubcomponentFactory = new Provider<ActivityBindingModule_ContributeReferenceBeaconSetupNavigationActivity$ReferenceBeaconSetupNavigationActivitySubcomponent.Factory>() {
            @Override
            public ActivityBindingModule_ContributeReferenceBeaconSetupNavigationActivity$ReferenceBeaconSetupNavigationActivitySubcomponent.Factory get() {
                return new ReferenceBeaconSetupNavigationActivitySubcomponentFactory(kontaktMainComponent);
            }
        };
        this.portalLightBulkSetupNavigationActivitySubcomponentFactory = new Provider<ActivityBindingModule_ContributePortalLightBulkSetupNavigationActivity$PortalLightBulkSetupNavigationActivitySubcomponent.Factory>() {
            @Override
            public ActivityBindingModule_ContributePortalLightBulkSetupNavigationActivity$PortalLightBulkSetupNavigationActivitySubcomponent.Factory get() {
                return new PortalLightBulkSetupNavigationActivitySubcomponentFactory(kontaktMainComponent);
            }
        };
        this.starterKitSetupNavigationActivitySubcomponentFactory = new Provider<ActivityBindingModule_ContributeStarterKitSetupNavigationActivity$StarterKitSetupNavigationActivitySubcomponent.Factory>() {
            @Override
            public ActivityBindingModule_ContributeStarterKitSetupNavigationActivity$StarterKitSetupNavigationActivitySubcomponent.Factory get() {
                return new StarterKitSetupNavigationActivitySubcomponentFactory(kontaktMainComponent);
            }
        };
        // Java evaluates the argument list before the factory call. So `this.app =
        // InstanceFactory.a(app)` sets the field first, and the factory then receives that same
        // value. The resulting Provider is then passed through DoubleCheck.a before being stored.
        this.contextProvider = DoubleCheck.a(AndroidComponentsModule_ProvideApplicationContextFactory.create(androidComponentsModule, this.app = InstanceFactory.a(app)));
        // The crypto provider is stored as returned by the factory's create, without the
        // DoubleCheck.a step used for gson and the others. appController below receives this same
        // object.
        this.crypto = UtilsModule_ProvideCryptoFactory.create(utilsModule);
        // gson is read by both appController and applicationSettings further down. It must be
        // assigned before either of those lines.
        this.gson = DoubleCheck.a(ApiModule_ProvideGsonFactory.create(apiModule));
        // This is kept in a local so the field and appController get one and the same factory
        // object. It is also stored without the DoubleCheck.a step.
        InstallerModule_ProvideInstallerPreferencesFactory installerPreferencesFactory = InstallerModule_ProvideInstallerPreferencesFactory.create(installerModule, this.contextProvider);
        this.installerPreferences = installerPreferencesFactory;
        // This needs contextProvider, crypto, gson and the installer preferences factory, all
        // assigned just above. Moving this line earlier would hand it values from before those
        // assignments.
        this.appController = DoubleCheck.a(AppModule_ProvideAppControllerFactory.create(appModule, this.contextProvider, this.crypto, this.gson, installerPreferencesFactory));
        // This is kept in a local, using the raw Provider type, so the same wrapped instance goes
        // to both the appConfiguration field and the API client below.
        Provider appConfigurationProvider = DoubleCheck.a(ConfigurationModule_ProvideAppConfigurationFactory.create(configurationModule, this.contextProvider));
        this.appConfiguration = appConfigurationProvider;
        // This reads this.app, set as a side effect on the contextProvider line, and the app
        // configuration provider from just above. It has to stay after both.
        this.apiClientProvider = DoubleCheck.a(ApiModule_ProvideApiClientFactory.create(apiModule, this.app, appConfigurationProvider));
        // The color scheme provider depends only on the uiModule and contextProvider. It can move
        // anywhere after the contextProvider assignment.
        this.swipeColorScheme = DoubleCheck.a(UIModule_ProvideColorSchemeFactory.create(uiModule, this.contextProvider));
        // This takes contextProvider and gson. Like appController, it must come after both are
        // assigned.
        this.applicationSettings = DoubleCheck.a(AppModule_ProvideApplicationSettingsFactory.create(appModule, this.contextProvider, this.gson));
    }
}
