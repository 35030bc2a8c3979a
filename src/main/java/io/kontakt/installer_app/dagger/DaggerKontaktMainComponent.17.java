package io.kontakt.installer_app.dagger;

import dagger.android.AndroidInjector;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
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
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeBeamSetupNavigationActivity$BeamSetupNavigationActivitySubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeBeamTrafficFragment$BeamTrafficFragmentSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeBeamTrafficLineActivity$BeamTrafficLineActivitySubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributePortalLightBulkSetupNavigationActivity$PortalLightBulkSetupNavigationActivitySubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributePortalLightSetupNavigationActivity$PortalLightSetupNavigationActivitySubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeReferenceBeaconSetupNavigationActivity$ReferenceBeaconSetupNavigationActivitySubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeStarterKitSetupNavigationActivity$StarterKitSetupNavigationActivitySubcomponent;
import io.kontakt.installer_app.dagger.module.AppModule;
import io.kontakt.installer_app.dagger.module.DatabaseModule;
import io.kontakt.installer_app.dagger.module.DetailsModule;
import io.kontakt.installer_app.dagger.module.ImageStreamingFragmentModule_ContributeImageStreamingFragment$ImageStreamingFragmentSubcomponent;
import io.kontakt.installer_app.dagger.module.InstallerModule;
import io.kontakt.installer_app.dagger.module.TrafficLineFragmentModule_ContributeTrafficLineFragment$TrafficLineFragmentSubcomponent;
import io.kontakt.installer_app.dagger.module.UIModule;
import io.kontakt.installer_app.dagger.module.UtilsModule;
import io.kontakt.installer_app.dagger.module.UtilsModule_ProvidePermissionCheckerFactory;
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
import io.kontakt.installer_app.image_streaming.ImageContainer;
import io.kontakt.installer_app.image_streaming.ImageFetcher;
import io.kontakt.installer_app.image_streaming.ImageStreamingFragment;
import io.kontakt.installer_app.image_streaming.ImageStreamingFragment_MembersInjector;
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
 * Root injector for the app. It keeps the modules in final fields and the per-screen subcomponent
 * factories behind Provider fields. A subcomponent is therefore built only when an injector for
 * that class is requested, not when this component is created.
 */
public final class DaggerKontaktMainComponent implements KontaktMainComponent {
    /**
     * Not final: a factory provider has to be assigned before any injector map that reads it is
     * built. If it is still null when a map is built, that map holds a null provider for the key.
     */
    private Provider<ActivityBindingModule_ContributeBeamTrafficLineActivity$BeamTrafficLineActivitySubcomponent.Factory> beamTrafficLineActivityFactory;
    private Provider<ActivityBindingModule_ContributeBeamTrafficFragment$BeamTrafficFragmentSubcomponent.Factory> beamTrafficFragmentSubcomponentFactoryProvider;
    /**
     * Modules are fixed for the life of the component. Nested subcomponents reach them through
     * their component field, for example utilsModule for the permission checker.
     */
    private final DatabaseModule databaseModule;
    private final InstallerModule installerModule;
    private final AppModule appModule;
    private final UtilsModule utilsModule;
    private final DetailsModule detailsModule;
    private final UIModule uiModule;

    /**
     * Builds the subcomponent for one BeamSetupNavigationActivity. Each create call gets its own
     * BeamSetupNavigationModule instance, so no module state is carried from one activity instance
     * to the next.
     */
    private static final class BeamSetupNavigationActivitySubcomponentFactory implements ActivityBindingModule_ContributeBeamSetupNavigationActivity$BeamSetupNavigationActivitySubcomponent.Factory {
        private final DaggerKontaktMainComponent component;

        @Override
        public ActivityBindingModule_ContributeBeamSetupNavigationActivity$BeamSetupNavigationActivitySubcomponent create(BeamSetupNavigationActivity beamSetupNavigationActivity) {
            // Fails fast with NullPointerException on a null activity, so the subcomponent is
            // never built around a null instance.
            Preconditions.checkNotNull(beamSetupNavigationActivity);
            return new BeamSetupNavigationActivitySubcomponentImpl(component, new BeamSetupNavigationModule(), beamSetupNavigationActivity);
        }

        /**
         * Private, so only the enclosing component can make this factory. The component reference
         * it keeps is what gives the new subcomponent access to the root modules and providers.
         */
        private BeamSetupNavigationActivitySubcomponentFactory(DaggerKontaktMainComponent daggerKontaktMainComponent) {
            this.component = daggerKontaktMainComponent;
        }
    }

    /**
     * Same pattern as the beam setup factory: a fresh PortalLightSetupNavigationModule for every
     * activity instance it is asked to inject.
     */
    private static final class PortalLightSetupNavigationActivitySubcomponentFactory implements ActivityBindingModule_ContributePortalLightSetupNavigationActivity$PortalLightSetupNavigationActivitySubcomponent.Factory {
        private final DaggerKontaktMainComponent component;

        @Override
        public ActivityBindingModule_ContributePortalLightSetupNavigationActivity$PortalLightSetupNavigationActivitySubcomponent create(PortalLightSetupNavigationActivity portalLightSetupNavigationActivity) {
            // A null activity throws here before any subcomponent or module is created.
            Preconditions.checkNotNull(portalLightSetupNavigationActivity);
            return new PortalLightSetupNavigationActivitySubcomponentImpl(component, new PortalLightSetupNavigationModule(), portalLightSetupNavigationActivity);
        }

        private PortalLightSetupNavigationActivitySubcomponentFactory(DaggerKontaktMainComponent daggerKontaktMainComponent) {
            this.component = daggerKontaktMainComponent;
        }
    }

    /**
     * Same pattern for ReferenceBeaconSetupNavigationActivity, with a fresh
     * ReferenceBeaconSetupNavigationModule on every create.
     */
    private static final class ReferenceBeaconSetupNavigationActivitySubcomponentFactory implements ActivityBindingModule_ContributeReferenceBeaconSetupNavigationActivity$ReferenceBeaconSetupNavigationActivitySubcomponent.Factory {
        private final DaggerKontaktMainComponent component;

        @Override
        public ActivityBindingModule_ContributeReferenceBeaconSetupNavigationActivity$ReferenceBeaconSetupNavigationActivitySubcomponent create(ReferenceBeaconSetupNavigationActivity referenceBeaconSetupNavigationActivity) {
            // A null activity throws here before any subcomponent or module is created.
            Preconditions.checkNotNull(referenceBeaconSetupNavigationActivity);
            return new ReferenceBeaconSetupNavigationActivitySubcomponentImpl(component, new ReferenceBeaconSetupNavigationModule(), referenceBeaconSetupNavigationActivity);
        }

        private ReferenceBeaconSetupNavigationActivitySubcomponentFactory(DaggerKontaktMainComponent daggerKontaktMainComponent) {
            this.component = daggerKontaktMainComponent;
        }
    }

    /**
     * Same pattern for the bulk Portal Light flow. PortalLightBulkSetupNavigationModule is
     * separate from the single-install module, so the two flows never share a module instance.
     */
    private static final class PortalLightBulkSetupNavigationActivitySubcomponentFactory implements ActivityBindingModule_ContributePortalLightBulkSetupNavigationActivity$PortalLightBulkSetupNavigationActivitySubcomponent.Factory {
        private final DaggerKontaktMainComponent component;

        @Override
        public ActivityBindingModule_ContributePortalLightBulkSetupNavigationActivity$PortalLightBulkSetupNavigationActivitySubcomponent create(PortalLightBulkSetupNavigationActivity portalLightBulkSetupNavigationActivity) {
            // A null activity throws here before any subcomponent or module is created.
            Preconditions.checkNotNull(portalLightBulkSetupNavigationActivity);
            return new PortalLightBulkSetupNavigationActivitySubcomponentImpl(component, new PortalLightBulkSetupNavigationModule(), portalLightBulkSetupNavigationActivity);
        }

        private PortalLightBulkSetupNavigationActivitySubcomponentFactory(DaggerKontaktMainComponent daggerKontaktMainComponent) {
            this.component = daggerKontaktMainComponent;
        }
    }

    /**
     * Same pattern for StarterKitSetupNavigationActivity, with a fresh
     * StarterKitSetupNavigationModule on every create.
     */
    private static final class StarterKitSetupNavigationActivitySubcomponentFactory implements ActivityBindingModule_ContributeStarterKitSetupNavigationActivity$StarterKitSetupNavigationActivitySubcomponent.Factory {
        private final DaggerKontaktMainComponent component;

        @Override
        public ActivityBindingModule_ContributeStarterKitSetupNavigationActivity$StarterKitSetupNavigationActivitySubcomponent create(StarterKitSetupNavigationActivity starterKitSetupNavigationActivity) {
            // A null activity throws here before any subcomponent or module is created.
            Preconditions.checkNotNull(starterKitSetupNavigationActivity);
            return new StarterKitSetupNavigationActivitySubcomponentImpl(component, new StarterKitSetupNavigationModule(), starterKitSetupNavigationActivity);
        }

        private StarterKitSetupNavigationActivitySubcomponentFactory(DaggerKontaktMainComponent daggerKontaktMainComponent) {
            this.component = daggerKontaktMainComponent;
        }
    }

    /**
     * Subcomponent for a TrafficLineFragment hosted under the beam traffic line activity
     * subcomponent. It sits one level below that activity and one level above the image streaming
     * fragment subcomponent.
     */
    private static final class TLFM_CTLF_TrafficLineFragmentSubcomponentImpl implements TrafficLineFragmentModule_ContributeTrafficLineFragment$TrafficLineFragmentSubcomponent {
        /**
         * Factory provider for child ImageStreamingFragments. It is the only map entry owned at
         * this level, and it stays null until assigned.
         */
        private Provider<ImageStreamingFragmentModule_ContributeImageStreamingFragment$ImageStreamingFragmentSubcomponent.Factory> imageStreamingFragmentFactory;

        private final DaggerKontaktMainComponent component;

        /**
         * Parent activity subcomponent. It supplies the TrafficLineFragment factory for the map
         * and the image fetcher and container used further down.
         */
        private final BeamTrafficLineActivitySubcomponentImpl beamTrafficLineActivitySubcomponent;

        /**
         * Builds a new map on every call; nothing is cached. Keys are concrete classes, so an
         * injector is found only for the exact class registered, not for a subclass.
         */
        private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> classToInjectorFactoryMap() {
            // The size hint 92 matches the entries: 90 read from the root component, 1 from the
            // activity subcomponent (TrafficLineFragment) and 1 from this level
            // (ImageStreamingFragment). Adding an entry without raising the hint still works,
            // since the hint only presizes the map. The two PlugPortalLightFragment keys are
            // different classes in different packages, so both entries are kept. The last two puts
            // are what make TrafficLineFragment and ImageStreamingFragment injectable from this
            // level.
            return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(92).put(BeamTrafficLineActivity.class, component.beamTrafficLineActivityFactory).put(BeamTrafficFragment.class, component.beamTrafficFragmentSubcomponentFactoryProvider).put(BeamImageTroubleshootingActivity.class, component.beamImageTroubleshootingActivitySubcomponentFactoryProvider).put(BeamImageStreamingFragment.class, component.beamImageStreamingFragmentFactory).put(BeamWorkstationFragment.class, component.beamWorkstationFragmentFactory).put(PortalLightDiagnosticsFragment.class, component.portalLightDiagnosticsFragmentSubcomponentFactoryProvider).put(BeamDistanceInformationFragment.class, component.beamDistanceInformationFragmentSubcomponentFactoryProvider).put(TrafficSelectionFragment.class, component.trafficSelectionFragmentSubcomponentFactoryProvider).put(BeamExclusionAreasFragment.class, component.beamExclusionAreasFragmentSubcomponentFactoryProvider).put(BeamHeightInputFragment.class, component.beamHeightInputFragmentSubcomponentFactoryProvider).put(BeamNotesFragment.class, component.beamNotesFragmentSubcomponentFactoryProvider).put(FingerprintingSetupFragment.class, component.fingerprintingSetupFragmentSubcomponentFactoryProvider).put(ReferenceReconfigurationFragment.class, component.referenceReconfigurationFragmentSubcomponentFactoryProvider).put(ChoiceDialogFragment.class, component.choiceDialogFragmentSubcomponentFactoryProvider).put(AlertDialogFragment.class, component.alertDialogFragmentFactory).put(SyncService.class, component.syncServiceFactory).put(AccountRemovalService.class, component.accountRemovalServiceFactory).put(FirebaseTokenService.class, component.firebaseTokenServiceFactory).put(LoginService.class, component.loginServiceFactory).put(KontaktDialogFragment.class, component.kontaktDialogFragmentFactory).put(KontaktInputDialogFragment.class, component.kontaktInputDialogFragmentFactory).put(ScanSettingsDialogFragment.class, component.scanSettingsDialogFragmentFactory).put(LogSettingsDialog.class, component.logSettingsDialogFactory).put(ApplyConfigDialogFragment.class, component.applyConfigDialogFragmentFactory).put(PacketChoiceDialogFragment.class, component.packetChoiceDialogFragmentFactory).put(EditChoiceDialogFragment.class, component.editChoiceDialogFragmentFactory).put(EditDialogFragment.class, component.editDialogFragmentFactory).put(PowerSavingChoiceDialogFragment.class, component.powerSavingChoiceDialogFragmentFactory).put(BeforeYouStartFragment.class, component.beforeYouStartFragmentFactory).put(InstallerLocationFragment.class, component.installerLocationFragmentFactory).put(TestsEngineFragment.class, component.testsEngineFragmentFactory).put(BeaconSettingsFragment.class, component.beaconSettingsFragmentFactory).put(GatewaySettingsFragment.class, component.gatewaySettingsFragmentSubcomponentFactory).put(ReadingsFragment.class, component.readingsFragmentSubcomponentFactory).put(BeamFlowTestsTab.class, component.beamFlowTestsTabSubcomponentFactory).put(BeamLocationFragment.class, component.beamLocationFragmentSubcomponentFactory).put(AttachBeamToWallFragment.class, component.attachBeamToWallFragmentSubcomponentFactory).put(UnboxBeamFragment.class, component.unboxBeamFragmentSubcomponentFactory).put(PortalLightLocationFragment.class, component.portalLightLocationFragmentSubcomponentFactory).put(io.kontakt.installer_app.installer.portal_light.bulk_install.plug_portal_light.PlugPortalLightFragment.class, component.bulkPlugPortalLightFragmentSubcomponentFactory).put(PlugPortalLightFragment.class, component.starterKitPlugPortalLightFragmentSubcomponentFactory).put(AttachReferenceToWall.class, component.attachReferenceToWallSubcomponentFactory).put(ReferenceBeaconLocationTab.class, component.referenceBeaconLocationTabSubcomponentFactory).put(ReferenceBeaconTestsFragment.class, component.referenceBeaconTestsFragmentSubcomponentFactory).put(ReferenceBeaconUpgradeFragment.class, component.referenceBeaconUpgradeFragmentSubcomponentFactory).put(StarterBeamTestsTabFragment.class, component.starterBeamTestsTabFragmentSubcomponentFactory).put(StarterKitLocationFragment.class, component.starterKitLocationFragmentSubcomponentFactory).put(PortalBeamStart.class, component.portalBeamStartSubcomponentFactory).put(PortalLightStartFragment.class, component.portalLightStartFragmentSubcomponentFactory).put(PortalLightSuccess.class, component.portalLightSuccessSubcomponentFactory).put(PutPortalLightCloseFragment.class, component.putPortalLightCloseFragmentSubcomponentFactoryProvider).put(ManualWifiSetup.class, component.manualWifiSetupSubcomponentFactoryProvider).put(PortalLightRemoteConfigFragment.class, component.portalLightRemoteConfigFragmentSubcomponentFactoryProvider).put(PortalLightStarterConfigFragment.class, component.portalLightStarterConfigFragmentSubcomponentFactoryProvider).put(PortalLightFlowScanCodeTab.class, component.portalLightFlowScanCodeTabSubcomponentFactoryProvider).put(BeamFlowScanCodeTab.class, component.beamFlowScanCodeTabSubcomponentFactoryProvider).put(ReferenceBeaconFlowScanCodeTab.class, component.referenceBeaconFlowScanCodeTabSubcomponentFactoryProvider).put(ApiDevicesListFragment.class, component.apiDevicesListFragmentSubcomponentFactoryProvider).put(DeviceCategoryListFragment.class, component.deviceCategoryListFragmentSubcomponentFactoryProvider).put(NearbyDevicesFragment.class, component.nearbyDevicesFragmentSubcomponentFactoryProvider).put(BulkConfigurationFragment.class, component.bulkConfigurationFragmentSubcomponentFactoryProvider).put(DevicesFragment.class, component.devicesFragmentSubcomponentFactoryProvider).put(LogFragment.class, component.logFragmentSubcomponentFactoryProvider).put(PortalBeamReconfigurationFragment.class, component.portalBeamReconfigurationFragmentSubcomponentFactoryProvider).put(SettingsFragment.class, component.settingsFragmentSubcomponentFactoryProvider).put(WelcomeActivity.class, component.welcomeActivitySubcomponentFactoryProvider).put(InstallerRegisterActivity.class, component.installerRegisterActivityFactory).put(DevicesLocationUpdateService.class, component.devicesLocationUpdateServiceFactory).put(SignUpActivity.class, component.signUpActivityFactory).put(BeamInstalledActivity.class, component.beamInstalledActivityFactory).put(PortalLightBulkInstalledActivity.class, component.portalLightBulkInstalledActivityFactory).put(PortalLightInstalledActivity.class, component.portalLightInstalledActivityFactory).put(ReferenceBeaconInstalledActivity.class, component.referenceBeaconInstalledActivityFactory).put(StarterKitInstalledActivity.class, component.starterKitInstalledActivityFactory).put(MainActivity.class, component.mainActivityFactory).put(NfcReceiverActivity.class, component.nfcReceiverActivityFactory).put(OrderActivity.class, component.orderActivityFactory).put(DevicePreviewActivity.class, component.devicePreviewActivityFactory).put(RssiActivity.class, component.rssiActivityFactory).put(TagsActivity.class, component.tagsActivityFactory).put(ZendeskActivity.class, component.zendeskActivityFactory).put(KontaktMessagingService.class, component.kontaktMessagingServiceFactory).put(EnvironmentFragment.class, component.environmentFragmentFactory).put(SignInFragment.class, component.signInFragmentSubcomponentFactory).put(InstallerFlowsNavigationFragment.class, component.installerFlowsNavigationFragmentSubcomponentFactory).put(BeamSetupNavigationActivity.class, component.beamSetupNavigationActivitySubcomponentFactory).put(PortalLightSetupNavigationActivity.class, component.portalLightSetupNavigationActivitySubcomponentFactory).put(ReferenceBeaconSetupNavigationActivity.class, component.referenceBeaconSetupNavigationActivitySubcomponentFactory).put(PortalLightBulkSetupNavigationActivity.class, component.portalLightBulkSetupNavigationActivitySubcomponentFactory).put(StarterKitSetupNavigationActivity.class, component.starterKitSetupNavigationActivitySubcomponentFactory).put(TrafficLineFragment.class, beamTrafficLineActivitySubcomponent.trafficLineFragmentFactory).put(ImageStreamingFragment.class, imageStreamingFragmentFactory).build();
        }

        @Override
        public void inject(TrafficLineFragment fragment) {
            // Delegates to the member injection routine, and the returned instance is ignored. The
            // fragment passed in is the one that gets its fields set.
            injectTrafficLineFragment2(fragment);
        }

        /**
         * Private, so this subcomponent is built only from inside the enclosing component.
         */
        private TLFM_CTLF_TrafficLineFragmentSubcomponentImpl(DaggerKontaktMainComponent daggerKontaktMainComponent, BeamTrafficLineActivitySubcomponentImpl beamTrafficLineActivitySubcomponentImpl, TrafficLineFragment fragment) {
            this.component = daggerKontaktMainComponent;
            beamTrafficLineActivitySubcomponent = beamTrafficLineActivitySubcomponentImpl;
            // Runs last, after component and beamTrafficLineActivitySubcomponent are set, so
            // anything it reads from either field is already assigned. Until
            // imageStreamingFragmentFactory is set, the map built above holds null for
            // ImageStreamingFragment.
            initImageStreamingFactory(fragment);
        }
    }

    /**
     * Innermost level of the chain: root component, then beam traffic line activity, then traffic
     * line fragment, then image streaming fragment. It injects ImageStreamingFragment using
     * bindings from the root and from the activity level.
     */
    private static final class ISFM_CISF_ImageStreamingFragmentSubcomponentImpl implements ImageStreamingFragmentModule_ContributeImageStreamingFragment$ImageStreamingFragmentSubcomponent {
        private final ISFM_CISF_ImageStreamingFragmentSubcomponentImpl self = this;

        private final DaggerKontaktMainComponent component;

        private final BeamTrafficLineActivitySubcomponentImpl beamTrafficLineActivitySubcomponent;

        private final TLFM_CTLF_TrafficLineFragmentSubcomponentImpl trafficLineFragmentSubcomponent;

        /**
         * Only fields are set; no new fragment is created. The caller must pass the fragment that
         * is being attached.
         */
        @Override
        public void inject(ImageStreamingFragment fragment) {
            injectImageStreamingFragment2(fragment);
        }

        /**
         * Sets three members on the given instance and returns that same instance. Each call asks
         * the providers again, so whatever the providers hand out on each get applies to every
         * injected fragment.
         */
        private ImageStreamingFragment injectImageStreamingFragment2(ImageStreamingFragment instance) {
            // The permission checker comes straight from the root UtilsModule through a static
            // provide call, so no activity-level binding is involved.
            ImageStreamingFragment_MembersInjector.injectPermissionChecker(instance, UtilsModule_ProvidePermissionCheckerFactory.providePermissionChecker(component.utilsModule));
            // The image fetcher comes from the activity subcomponent, not from this one, so its
            // lifetime follows that activity's provider rather than this fragment. The cast
            // assumes the provider yields an ImageFetcher; anything else throws ClassCastException
            // here, during injection.
            ImageStreamingFragment_MembersInjector.injectImageFetcher(instance, (ImageFetcher) beamTrafficLineActivitySubcomponent.imageFetcherProvider.get());
            // The image container is also taken from the activity level, so it has the same
            // lifetime rule and the same ClassCastException risk if the provider yields another
            // type.
            ImageStreamingFragment_MembersInjector.injectImageContainer(instance, (ImageContainer) beamTrafficLineActivitySubcomponent.imageContainerProvider.get());
            return instance;
        }

        /**
         * Takes every enclosing level explicitly, so the chain of parents is fixed when the
         * subcomponent is built. The fragment argument is not stored.
         */
        private ISFM_CISF_ImageStreamingFragmentSubcomponentImpl(DaggerKontaktMainComponent daggerKontaktMainComponent, BeamTrafficLineActivitySubcomponentImpl beamTrafficLineActivitySubcomponentImpl, TLFM_CTLF_TrafficLineFragmentSubcomponentImpl tLFM_CTLF_TrafficLineFragmentSubcomponentImpl, ImageStreamingFragment fragment) {
            this.component = daggerKontaktMainComponent;
            beamTrafficLineActivitySubcomponent = beamTrafficLineActivitySubcomponentImpl;
            trafficLineFragmentSubcomponent = tLFM_CTLF_TrafficLineFragmentSubcomponentImpl;
        }
    }
}
