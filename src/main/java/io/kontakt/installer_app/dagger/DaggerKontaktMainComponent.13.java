package io.kontakt.installer_app.dagger;

import android.content.Context;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import io.kontakt.installer_app.common.http.ApiClient;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeBeamImageStreamingFragment$BeamImageStreamingFragmentSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeBeamImageTroubleshootingActivity$BeamImageTroubleshootingActivitySubcomponent;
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
import io.kontakt.installer_app.dagger.module.UtilsModule;
import io.kontakt.installer_app.dagger.module.UtilsModule_ProvidePermissionCheckerFactory;
import io.kontakt.installer_app.image_streaming.ImageContainer;
import io.kontakt.installer_app.image_streaming.ImageFetcher;
import io.kontakt.installer_app.image_streaming.ImageStreamingFragment;
import io.kontakt.installer_app.image_streaming.ImageStreamingFragment_MembersInjector;
import io.kontakt.installer_app.image_streaming.TrafficLineContainer;
import io.kontakt.installer_app.installer.beam.traffic.BeamTrafficFragment;
import io.kontakt.installer_app.installer.beam.traffic.BeamTrafficFragment_MembersInjector;
import io.kontakt.installer_app.preview.domain.bluetooth.DeviceDetailsScanner;
import io.kontakt.installer_app.preview.troubleshooting.image_troubleshooting.BeamImageTroubleshootingActivity;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

/**
 * Root component object. The Provider fields below are not final, so they can be assigned after
 * construction. Subcomponents read them through `component` when they build their providers and
 * injector maps, so those fields must be set before any subcomponent initializes or any injection
 * runs; a field read too early yields null.
 */
public final class DaggerKontaktMainComponent implements KontaktMainComponent {
    /**
     * Each subcomponent factory is held behind a Provider so that reading the field does not
     * create a factory; one is created only when an instance of the matching class is injected.
     */
    private Provider<ActivityBindingModule_ContributeBeamTrafficLineActivity$BeamTrafficLineActivitySubcomponent.Factory>
            beamTrafficLineActivityFactory;
    /**
     * Shared root-level bindings. The image fetcher factory in each traffic fragment subcomponent
     * captures these Provider references when it is created, not the values they return.
     */
    private Provider<Context> contextProvider;
    private Provider<ApiClient> apiClientProvider;
    private Provider<DeviceDetailsScanner> deviceDetailsScannerProvider;
    private Provider<ActivityBindingModule_ContributeBeamTrafficFragment$BeamTrafficFragmentSubcomponent.Factory>
            beamTrafficFragmentSubcomponentFactoryProvider;
    private Provider<ActivityBindingModule_ContributeBeamImageTroubleshootingActivity$BeamImageTroubleshootingActivitySubcomponent.Factory>
            beamImageTroubleshootingActivitySubcomponentFactoryProvider;
    private Provider<ActivityBindingModule_ContributeBeamImageStreamingFragment$BeamImageStreamingFragmentSubcomponent.Factory>
            beamImageStreamingFragmentFactory;
    private Provider<ActivityBindingModule_ContributeBeamWorkstationFragment$BeamWorkstationFragmentSubcomponent.Factory>
            beamWorkstationFragmentFactory;

    /**
     * Alias of this, so code that says `component.x` reads the same way here and in the nested
     * subcomponents, which keep their own `component` field.
     */
    private final DaggerKontaktMainComponent component = this;

    /**
     * Module instances are fixed at construction. utilsModule is read again on every
     * ImageStreamingFragment injection, so it must stay non-null for the component's lifetime.
     */
    private final DatabaseModule databaseModule;
    private final InstallerModule installerModule;
    private final AppModule appModule;
    private final UtilsModule utilsModule;
    private final DeviceModule deviceModule;
    private final SocialSignInModule socialSignInModule;
    private final DetailsModule detailsModule;

    /**
     * Subcomponent for one BeamTrafficFragment injection. Its DoubleCheck providers cache per
     * instance of this class, so the fragment and any child subcomponent built from `self` share
     * one TrafficLineContainer, ImageContainer and ImageFetcher. A second fragment instance gets
     * its own set.
     */
    private static final class BeamTrafficFragmentSubcomponentImpl
            implements ActivityBindingModule_ContributeBeamTrafficFragment$BeamTrafficFragmentSubcomponent {
        private Provider<TrafficLineFragmentModule_ContributeTrafficLineFragment$TrafficLineFragmentSubcomponent.Factory>
                trafficLineFragmentFactory;
        /**
         * Assigned in initialize(); null until then, so injectBeamTrafficFragment must not run
         * before initialize().
         */
        private Provider<TrafficLineContainer> trafficLineContainerProvider;
        private Provider<ImageContainer> imageContainerProvider;
        private Provider<ImageFetcher> imageFetcherProvider;
        /**
         * Kept because inside the anonymous Provider in initialize(), `this` refers to the
         * Provider and not to this subcomponent. Child factories need this object to reach its
         * scoped providers.
         */
        private final BeamTrafficFragmentSubcomponentImpl self = this;
        private final DaggerKontaktMainComponent component;

        /**
         * A new dispatching injector is built from the current factory map on every call. It is
         * called once per fragment injection and handed to the fragment for its own children.
         */
        private DispatchingAndroidInjector<Object> childInjector() {
            return DispatchingAndroidInjector_Factory.a(injectorFactories(),
                    Collections.emptyMap());
        }

        /**
         * Order matters. imageContainerProvider must be assigned before imageFetcherProvider,
         * because the fetcher factory captures the Provider reference at create() time. If the two
         * assignments were swapped, it would capture null and fail on the first get(). The root
         * component's apiClientProvider, deviceDetailsScannerProvider and contextProvider must
         * already be set for the same reason.
         */
        @SuppressWarnings("unchecked")
        private void initialize(final TrafficLineModule trafficLineModuleParam,
                final ImageStreamingModule imageStreamingModuleParam,
                final BeamTrafficFragment beamTrafficFragmentParam) {
            // Not wrapped in DoubleCheck: every get() returns a new
            // TLFM_CTLF2_TrafficLineFragmentSubcomponentFactory. Each one is tied to this
            // subcomponent through `self`, so traffic line fragments created from it share this
            // subcomponent's scoped containers.
            this.trafficLineFragmentFactory =
                    new Provider<
                            TrafficLineFragmentModule_ContributeTrafficLineFragment$TrafficLineFragmentSubcomponent
                                    .Factory>() {
                        @Override
                        public TrafficLineFragmentModule_ContributeTrafficLineFragment$TrafficLineFragmentSubcomponent
                                .Factory
                        get() {
                            return new TLFM_CTLF2_TrafficLineFragmentSubcomponentFactory(component,
                                    self);
                        }
                    };
            // DoubleCheck caches the first value, so every get() on this subcomponent returns the
            // same TrafficLineContainer.
            this.trafficLineContainerProvider =
                    DoubleCheck.provider(TrafficLineModule_ProvideTrafficLineContainerFactory.create(trafficLineModuleParam));
            // Cached the same way. This single ImageContainer is both injected into the fragment
            // and passed to the ImageFetcher factory, so both see the same container.
            this.imageContainerProvider =
                    DoubleCheck.provider(ImageStreamingModule_ProvideImageContainerFactory.create(imageStreamingModuleParam));
            // Cached per subcomponent. Nothing in injectBeamTrafficFragment reads it, so no
            // fetcher is created unless a child subcomponent asks for one.
            this.imageFetcherProvider =
                    DoubleCheck.provider(
                            ImageStreamingModule_ProvideImageFetcherFactory.create(
                                    imageStreamingModuleParam,
                                    component.apiClientProvider,
                                    component.deviceDetailsScannerProvider,
                                    component.contextProvider,
                                    imageContainerProvider));
        }

        /**
         * Fills the fields of an existing fragment and returns that same instance. The two
         * containers come from cached providers, so injecting the same fragment again, or a child
         * under this subcomponent, yields the same objects. deviceConfigurationApplier() and
         * installerReadall() are called anew on each injection.
         */
        private BeamTrafficFragment injectBeamTrafficFragment(BeamTrafficFragment instance) {
            // The child injector is created here, once per injection, from the factory map that
            // exists at this moment.
            DaggerFragment_MembersInjector.injectAndroidInjector(instance, childInjector());
            BeamTrafficFragment_MembersInjector.injectApplier(instance,
                    component.deviceConfigurationApplier());
            BeamTrafficFragment_MembersInjector.injectInstallerReadall(instance,
                    component.installerReadall());
            BeamTrafficFragment_MembersInjector.injectTrafficLineContainer(instance,
                    trafficLineContainerProvider.get());
            BeamTrafficFragment_MembersInjector.injectImageContainer(instance,
                    imageContainerProvider.get());
            return instance;
        }
    }

    /**
     * Subcomponent for one BeamImageTroubleshootingActivity. Its child injector map holds the root
     * component's factories plus an ImageStreamingFragment entry bound to this subcomponent. A
     * fragment injected under this activity is therefore built by a subcomponent that can reach
     * this activity's providers.
     */
    private static final class BeamImageTroubleshootingActivitySubcomponentImpl
            implements ActivityBindingModule_ContributeBeamImageTroubleshootingActivity$BeamImageTroubleshootingActivitySubcomponent {
        private Provider<
                        ImageStreamingFragmentModule_ContributeImageStreamingFragment$ImageStreamingFragmentSubcomponent
                                .Factory>
                imageStreamingFragmentSubcomponentFactory;
        /**
         * Held for the same reason as in the traffic fragment subcomponent: anonymous Provider
         * bodies cannot use `this` to mean this object.
         */
        private final BeamImageTroubleshootingActivitySubcomponentImpl self = this;
        private final DaggerKontaktMainComponent component;

        /**
         * Entry point called through the AndroidInjector interface; it only delegates to
         * injectActivity.
         */
        @Override
        @SuppressWarnings("unchecked")
        public void inject(BeamImageTroubleshootingActivity arg0) {
            injectActivity(arg0);
        }

        /**
         * Maps each concrete class to the Provider of its injector factory.
         * DispatchingAndroidInjector looks up the runtime class of the object being injected. A
         * class with no entry here cannot be injected through this map, and inject() on it throws.
         * The raw (Provider) casts are needed because a Provider of a specific subcomponent
         * Factory type is not a Provider<AndroidInjector.Factory<?>> under Java's invariant
         * generics. The unchecked warning is suppressed for that reason.
         */
        @SuppressWarnings("unchecked")
        private Map<
                        Class<?>,
                        Provider<AndroidInjector.Factory<?>>>
                injectorFactories() {
            // 91 is only the expected-size hint passed to MapBuilder; the map still grows if more
            // entries are added. Every value is read from a component field when this method runs,
            // so each field must be assigned before the map is built. A null field here gives a
            // null Provider for that class. The two PlugPortalLightFragment entries are different
            // classes in different packages, so they are separate keys. The last entry is the only
            // one taken from this subcomponent and not the root, so ImageStreamingFragment
            // resolves differently under this activity than elsewhere.
            return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(
                            91)
                    .put(
                            io.kontakt.installer_app.preview.troubleshooting
                                    .traffic_line.BeamTrafficLineActivity.class,
                            (Provider) component.beamTrafficLineActivityFactory)
                    .put(
                            io.kontakt.installer_app.installer.beam.traffic
                                    .BeamTrafficFragment.class,
                            (Provider)
                                    component
                                            .beamTrafficFragmentSubcomponentFactoryProvider)
                    .put(
                            io.kontakt.installer_app.preview.troubleshooting
                                    .image_troubleshooting
                                    .BeamImageTroubleshootingActivity.class,
                            (Provider)
                                    component
                                            .beamImageTroubleshootingActivitySubcomponentFactoryProvider)
                    .put(
                            io.kontakt.installer_app.installer.beam
                                    .image_streaming.BeamImageStreamingFragment
                                    .class,
                            (Provider) component.beamImageStreamingFragmentFactory)
                    .put(
                            io.kontakt.installer_app.installer.beam.workstation
                                    .BeamWorkstationFragment.class,
                            (Provider) component.beamWorkstationFragmentFactory)
                    .put(
                            io.kontakt.installer_app.installer.portal_light
                                    .diagnostics.PortalLightDiagnosticsFragment
                                    .class,
                            (Provider)
                                    component
                                            .portalLightDiagnosticsFragmentSubcomponentFactoryProvider)
                    .put(
                            io.kontakt.installer_app.installer.beam
                                    .distance_information
                                    .BeamDistanceInformationFragment.class,
                            (Provider)
                                    component
                                            .beamDistanceInformationFragmentSubcomponentFactoryProvider)
                    .put(
                            io.kontakt.installer_app.installer.beam
                                    .traffic_selection.TrafficSelectionFragment
                                    .class,
                            (Provider)
                                    component
                                            .trafficSelectionFragmentSubcomponentFactoryProvider)
                    .put(
                            io.kontakt.installer_app.installer.beam
                                    .exclusion_areas.BeamExclusionAreasFragment
                                    .class,
                            (Provider)
                                    component
                                            .beamExclusionAreasFragmentSubcomponentFactoryProvider)
                    .put(
                            io.kontakt.installer_app.installer.beam
                                    .height_input.BeamHeightInputFragment.class,
                            (Provider)
                                    component
                                            .beamHeightInputFragmentSubcomponentFactoryProvider)
                    .put(
                            io.kontakt.installer_app.installer.beam.notes
                                    .BeamNotesFragment.class,
                            (Provider)
                                    component
                                            .beamNotesFragmentSubcomponentFactoryProvider)
                    .put(
                            io.kontakt.installer_app.installer.reference_beacon
                                    .fingerprinting_setup
                                    .FingerprintingSetupFragment.class,
                            (Provider)
                                    component
                                            .fingerprintingSetupFragmentSubcomponentFactoryProvider)
                    .put(
                            io.kontakt.installer_app.installer.reference_beacon
                                    .reconfiguration.ReferenceReconfigurationFragment
                                    .class,
                            (Provider)
                                    component
                                            .referenceReconfigurationFragmentSubcomponentFactoryProvider)
                    .put(
                            io.kontakt.installer_app.common
                                    .ui
                                    .dialogs.ChoiceDialogFragment.class,
                            (Provider)
                                    component
                                            .choiceDialogFragmentSubcomponentFactoryProvider)
                    .put(
                            io.kontakt.installer_app.common.ui.dialogs
                                    .AlertDialogFragment.class,
                            (Provider) component.alertDialogFragmentFactory)
                    .put(
                            io.kontakt.installer_app.sync.service.SyncService.class,
                            (Provider) component.syncServiceFactory)
                    .put(
                            io.kontakt.installer_app.account.service
                                    .AccountRemovalService.class,
                            (Provider) component.accountRemovalServiceFactory)
                    .put(
                            io.kontakt.installer_app.account.service
                                    .FirebaseTokenService.class,
                            (Provider) component.firebaseTokenServiceFactory)
                    .put(
                            io.kontakt.installer_app.account.service
                                    .LoginService.class,
                            (Provider) component.loginServiceFactory)
                    .put(
                            io.kontakt.installer_app.common.ui.dialogs
                                    .KontaktDialogFragment.class,
                            (Provider) component.kontaktDialogFragmentFactory)
                    .put(
                            io.kontakt.installer_app.common.ui.dialogs
                                    .KontaktInputDialogFragment.class,
                            (Provider) component.kontaktInputDialogFragmentFactory)
                    .put(
                            io.kontakt.installer_app.common.ui.dialogs
                                    .ScanSettingsDialogFragment.class,
                            (Provider)
                                    component.scanSettingsDialogFragmentFactory)
                    .put(
                            io.kontakt.installer_app.logviewer.ui
                                    .LogSettingsDialog.class,
                            (Provider) component.logSettingsDialogFactory)
                    .put(
                            io.kontakt.installer_app.preview.common.ui
                                    .ApplyConfigDialogFragment.class,
                            (Provider) component.applyConfigDialogFragmentFactory)
                    .put(
                            io.kontakt.installer_app.preview.common.ui
                                    .PacketChoiceDialogFragment.class,
                            (Provider) component.packetChoiceDialogFragmentFactory)
                    .put(
                            io.kontakt.installer_app.preview.common.ui
                                    .EditChoiceDialogFragment.class,
                            (Provider) component.editChoiceDialogFragmentFactory)
                    .put(
                            io.kontakt.installer_app.preview.common.ui
                                    .EditDialogFragment.class,
                            (Provider) component.editDialogFragmentFactory)
                    .put(
                            io.kontakt.installer_app.preview.common.ui
                                    .PowerSavingChoiceDialogFragment.class,
                            (Provider) component.powerSavingChoiceDialogFragmentFactory)
                    .put(
                            io.kontakt.installer_app.installer
                                    .BeforeYouStartFragment.class,
                            (Provider) component.beforeYouStartFragmentFactory)
                    .put(
                            io.kontakt.installer_app.installer.common
                                    .location.InstallerLocationFragment.class,
                            (Provider) component.installerLocationFragmentFactory)
                    .put(
                            io.kontakt.installer_app.installer.common
                                    .tests_engine.TestsEngineFragment.class,
                            (Provider) component.testsEngineFragmentFactory)
                    .put(
                            io.kontakt.installer_app.preview.beacon
                                    .BeaconSettingsFragment.class,
                            (Provider) component.beaconSettingsFragmentFactory)
                    .put(
                            io.kontakt.installer_app.preview.gateway
                                    .GatewaySettingsFragment.class,
                            (Provider)
                                    component
                                            .gatewaySettingsFragmentSubcomponentFactory)
                    .put(
                            io.kontakt.installer_app.preview.readings
                                    .ReadingsFragment.class,
                            (Provider)
                                    component
                                            .readingsFragmentSubcomponentFactory)
                    .put(
                            io.kontakt.installer_app.installer.beam.tests
                                    .BeamFlowTestsTab.class,
                            (Provider)
                                    component
                                            .beamFlowTestsTabSubcomponentFactory)
                    .put(
                            io.kontakt.installer_app.installer.beam.location
                                    .BeamLocationFragment.class,
                            (Provider)
                                    component
                                            .beamLocationFragmentSubcomponentFactory)
                    .put(
                            io.kontakt.installer_app.installer.common
                                    .attach_beam_to_wall.AttachBeamToWallFragment
                                    .class,
                            (Provider)
                                    component
                                            .attachBeamToWallFragmentSubcomponentFactory)
                    .put(
                            io.kontakt.installer_app.installer.common
                                    .unbox_beam.UnboxBeamFragment.class,
                            (Provider)
                                    component
                                            .unboxBeamFragmentSubcomponentFactory)
                    .put(
                            io.kontakt.installer_app.installer.portal_light
                                    .bulk_install.location
                                    .PortalLightLocationFragment.class,
                            (Provider)
                                    component
                                            .portalLightLocationFragmentSubcomponentFactory)
                    .put(
                            io.kontakt.installer_app.installer.portal_light
                                    .bulk_install.plug_portal_light
                                    .PlugPortalLightFragment.class,
                            (Provider)
                                    component
                                            .bulkPlugPortalLightFragmentSubcomponentFactory)
                    .put(
                            io.kontakt.installer_app.installer.starter_kit
                                    .plug_portal_light.PlugPortalLightFragment
                                    .class,
                            (Provider)
                                    component
                                            .starterKitPlugPortalLightFragmentSubcomponentFactory)
                    .put(
                            io.kontakt.installer_app.installer.reference_beacon
                                    .attach_to_wall.AttachReferenceToWall.class,
                            (Provider)
                                    component
                                            .attachReferenceToWallSubcomponentFactory)
                    .put(
                            io.kontakt.installer_app.installer.reference_beacon
                                    .location.ReferenceBeaconLocationTab.class,
                            (Provider)
                                    component
                                            .referenceBeaconLocationTabSubcomponentFactory)
                    .put(
                            io.kontakt.installer_app.installer.reference_beacon
                                    .tests.ReferenceBeaconTestsFragment.class,
                            (Provider)
                                    component
                                            .referenceBeaconTestsFragmentSubcomponentFactory)
                    .put(
                            io.kontakt.installer_app.installer.reference_beacon
                                    .upgrade.ReferenceBeaconUpgradeFragment.class,
                            (Provider)
                                    component
                                            .referenceBeaconUpgradeFragmentSubcomponentFactory)
                    .put(
                            io.kontakt.installer_app.installer.starter_kit
                                    .beam_tests.StarterBeamTestsTabFragment.class,
                            (Provider)
                                    component
                                            .starterBeamTestsTabFragmentSubcomponentFactory)
                    .put(
                            io.kontakt.installer_app.installer.starter_kit
                                    .location.StarterKitLocationFragment.class,
                            (Provider)
                                    component
                                            .starterKitLocationFragmentSubcomponentFactory)
                    .put(
                            io.kontakt.installer_app.installer.starter_kit
                                    .portal_beam_start.PortalBeamStart.class,
                            (Provider)
                                    component
                                            .portalBeamStartSubcomponentFactory)
                    .put(
                            io.kontakt.installer_app.installer.starter_kit
                                    .portal_light_start.PortalLightStartFragment
                                    .class,
                            (Provider)
                                    component
                                            .portalLightStartFragmentSubcomponentFactory)
                    .put(
                            io.kontakt.installer_app.installer.starter_kit
                                    .portal_light_success.PortalLightSuccess.class,
                            (Provider)
                                    component
                                            .portalLightSuccessSubcomponentFactory)
                    .put(
                            io.kontakt.installer_app.installer.starter_kit
                                    .put_portal_light_close.PutPortalLightCloseFragment
                                    .class,
                            (Provider)
                                    component
                                            .putPortalLightCloseFragmentSubcomponentFactoryProvider)
                    .put(
                            io.kontakt.installer_app.installer.starter_kit
                                    .wifi_setup.ManualWifiSetup.class,
                            (Provider)
                                    component
                                            .manualWifiSetupSubcomponentFactoryProvider)
                    .put(
                            io.kontakt.installer_app.installer.portal_light
                                    .bulk_install.config
                                    .PortalLightRemoteConfigFragment.class,
                            (Provider)
                                    component
                                            .portalLightRemoteConfigFragmentSubcomponentFactoryProvider)
                    .put(
                            io.kontakt.installer_app.installer.starter_kit
                                    .config.PortalLightStarterConfigFragment.class,
                            (Provider)
                                    component
                                            .portalLightStarterConfigFragmentSubcomponentFactoryProvider)
                    .put(
                            io.kontakt.installer_app.installer.common.scan_pl
                                    .PortalLightFlowScanCodeTab.class,
                            (Provider)
                                    component
                                            .portalLightFlowScanCodeTabSubcomponentFactoryProvider)
                    .put(
                            io.kontakt.installer_app.installer.common.scan_beam
                                    .BeamFlowScanCodeTab.class,
                            (Provider)
                                    component
                                            .beamFlowScanCodeTabSubcomponentFactoryProvider)
                    .put(
                            io.kontakt.installer_app.installer.reference_beacon
                                    .scan_code
                                    .ReferenceBeaconFlowScanCodeTab.class,
                            (Provider)
                                    component
                                            .referenceBeaconFlowScanCodeTabSubcomponentFactoryProvider)
                    .put(
                            io.kontakt.installer_app.devices.fragment
                                    .ApiDevicesListFragment.class,
                            (Provider)
                                    component
                                            .apiDevicesListFragmentSubcomponentFactoryProvider)
                    .put(
                            io.kontakt.installer_app.devices.fragment
                                    .DeviceCategoryListFragment.class,
                            (Provider)
                                    component
                                            .deviceCategoryListFragmentSubcomponentFactoryProvider)
                    .put(
                            io.kontakt.installer_app.devices.fragment
                                    .NearbyDevicesFragment.class,
                            (Provider)
                                    component
                                            .nearbyDevicesFragmentSubcomponentFactoryProvider)
                    .put(
                            io.kontakt.installer_app.bulk.view.ui
                                    .BulkConfigurationFragment.class,
                            (Provider)
                                    component
                                            .bulkConfigurationFragmentSubcomponentFactoryProvider)
                    .put(
                            io.kontakt.installer_app.devices.fragment
                                    .DevicesFragment.class,
                            (Provider)
                                    component
                                            .devicesFragmentSubcomponentFactoryProvider)
                    .put(
                            io.kontakt.installer_app.logviewer.ui.LogFragment.class,
                            (Provider)
                                    component
                                            .logFragmentSubcomponentFactoryProvider)
                    .put(
                            io.kontakt.installer_app.installer.beam.reconfiguration
                                    .PortalBeamReconfigurationFragment.class,
                            (Provider)
                                    component
                                            .portalBeamReconfigurationFragmentSubcomponentFactoryProvider)
                    .put(
                            io.kontakt.installer_app.settings.SettingsFragment.class,
                            (Provider)
                                    component
                                            .settingsFragmentSubcomponentFactoryProvider)
                    .put(
                            io.kontakt.installer_app.welcome.WelcomeActivity.class,
                            (Provider)
                                    component
                                            .welcomeActivitySubcomponentFactoryProvider)
                    .put(
                            io.kontakt.installer_app.account
                                    .InstallerRegisterActivity.class,
                            (Provider) component.installerRegisterActivityFactory)
                    .put(
                            io.kontakt.installer_app.devices.service
                                    .DevicesLocationUpdateService.class,
                            (Provider) component.devicesLocationUpdateServiceFactory)
                    .put(
                            io.kontakt.installer_app.account.SignUpActivity.class,
                            (Provider) component.signUpActivityFactory)
                    .put(
                            io.kontakt.installer_app.installer.beam.BeamInstalledActivity
                                    .class,
                            (Provider) component.beamInstalledActivityFactory)
                    .put(
                            io.kontakt.installer_app.installer.portal_light
                                    .bulk_install
                                    .PortalLightBulkInstalledActivity.class,
                            (Provider)
                                    component
                                            .portalLightBulkInstalledActivityFactory)
                    .put(
                            io.kontakt.installer_app.installer.portal_light
                                    .single_install.PortalLightInstalledActivity
                                    .class,
                            (Provider)
                                    component
                                            .portalLightInstalledActivityFactory)
                    .put(
                            io.kontakt.installer_app.installer.reference_beacon
                                    .ReferenceBeaconInstalledActivity.class,
                            (Provider)
                                    component
                                            .referenceBeaconInstalledActivityFactory)
                    .put(
                            io.kontakt.installer_app.installer.starter_kit
                                    .StarterKitInstalledActivity.class,
                            (Provider)
                                    component
                                            .starterKitInstalledActivityFactory)
                    .put(
                            io.kontakt.installer_app.main.MainActivity.class,
                            (Provider) component.mainActivityFactory)
                    .put(
                            io.kontakt.installer_app.nfc.NfcReceiverActivity.class,
                            (Provider) component.nfcReceiverActivityFactory)
                    .put(
                            io.kontakt.installer_app.order.OrderActivity.class,
                            (Provider) component.orderActivityFactory)
                    .put(
                            io.kontakt.installer_app.preview
                                    .DevicePreviewActivity.class,
                            (Provider) component.devicePreviewActivityFactory)
                    .put(
                            io.kontakt.installer_app.preview.beacon
                                    .rssi_calibration.RssiActivity.class,
                            (Provider) component.rssiActivityFactory)
                    .put(
                            io.kontakt.installer_app.preview.beacon.tags
                                    .TagsActivity.class,
                            (Provider) component.tagsActivityFactory)
                    .put(
                            io.kontakt.installer_app.zendesk.ZendeskActivity.class,
                            (Provider) component.zendeskActivityFactory)
                    .put(
                            io.kontakt.installer_app.cloud_messaging
                                    .KontaktMessagingService.class,
                            (Provider) component.kontaktMessagingServiceFactory)
                    .put(
                            io.kontakt.installer_app.configuration.ui
                                    .EnvironmentFragment.class,
                            (Provider) component.environmentFragmentFactory)
                    .put(
                            io.kontakt.installer_app.account.SignInFragment.class,
                            (Provider)
                                    component
                                            .signInFragmentSubcomponentFactory)
                    .put(
                            io.kontakt.installer_app.installer.common.fragment
                                    .InstallerFlowsNavigationFragment.class,
                            (Provider)
                                    component
                                            .installerFlowsNavigationFragmentSubcomponentFactory)
                    .put(
                            io.kontakt.installer_app.installer.beam
                                    .BeamSetupNavigationActivity.class,
                            (Provider)
                                    component
                                            .beamSetupNavigationActivitySubcomponentFactory)
                    .put(
                            io.kontakt.installer_app.installer.portal_light
                                    .single_install
                                    .PortalLightSetupNavigationActivity.class,
                            (Provider)
                                    component
                                            .portalLightSetupNavigationActivitySubcomponentFactory)
                    .put(
                            io.kontakt.installer_app.installer.reference_beacon
                                    .ReferenceBeaconSetupNavigationActivity.class,
                            (Provider)
                                    component
                                            .referenceBeaconSetupNavigationActivitySubcomponentFactory)
                    .put(
                            io.kontakt.installer_app.installer.portal_light
                                    .bulk_install
                                    .PortalLightBulkSetupNavigationActivity.class,
                            (Provider)
                                    component
                                            .portalLightBulkSetupNavigationActivitySubcomponentFactory)
                    .put(
                            io.kontakt.installer_app.installer.starter_kit
                                    .StarterKitSetupNavigationActivity.class,
                            (Provider)
                                    component
                                            .starterKitSetupNavigationActivitySubcomponentFactory)
                    .put(
                            io.kontakt.installer_app.image_streaming
                                    .ImageStreamingFragment.class,
                            (Provider) imageStreamingFragmentSubcomponentFactory)
                    .build();
        }

        /**
         * The component must be stored before initialize() runs, because initialization reads the
         * root component's providers through `component`. Swapping these two lines would make
         * those reads fail with a null component.
         */
        private BeamImageTroubleshootingActivitySubcomponentImpl(
                DaggerKontaktMainComponent componentParam,
                ImageStreamingModule imageStreamingModuleParam,
                BeamImageTroubleshootingActivity beamImageTroubleshootingActivityParam) {
            this.component = componentParam;
            this.initialize(
                    imageStreamingModuleParam,
                    beamImageTroubleshootingActivityParam);
        }
    }

    /**
     * Subcomponent for one ImageStreamingFragment injected under a
     * BeamImageTroubleshootingActivity. It has no scoped providers of its own: the fetcher and
     * container come from the enclosing activity subcomponent. All such fragments under one
     * activity instance therefore receive the same cached objects, as long as those providers are
     * cached.
     */
    private static final class ISFM_CISF3_ImageStreamingFragmentSubcomponentImpl
            implements ImageStreamingFragmentModule_ContributeImageStreamingFragment$ImageStreamingFragmentSubcomponent {
        private final ISFM_CISF3_ImageStreamingFragmentSubcomponentImpl self = this;
        /**
         * Used only for utilsModule; the image bindings come through activitySubcomponent.
         */
        private final DaggerKontaktMainComponent component;
        /**
         * The parent subcomponent whose cached providers supply this fragment's fetcher and
         * container. It is fixed at construction and must be non-null before inject() is called.
         */
        private final BeamImageTroubleshootingActivitySubcomponentImpl activitySubcomponent;

        /**
         * Entry point called through the AndroidInjector interface; it only delegates to
         * injectFragment.
         */
        @Override
        @SuppressWarnings("unchecked")
        public void inject(ImageStreamingFragment arg0) {
            injectFragment(arg0);
        }

        /**
         * Sets the three fields on an existing fragment and returns the same instance.
         */
        private ImageStreamingFragment injectFragment(ImageStreamingFragment instance) {
            // Called directly on the module with no caching, so each injection produces a fresh
            // permission checker, unlike the fetcher and container below.
            ImageStreamingFragment_MembersInjector.injectPermissionChecker(
                    instance,
                    UtilsModule_ProvidePermissionCheckerFactory
                            .providePermissionChecker(component.utilsModule));
            // Calls get() on the activity's provider, so every fragment injected under that
            // activity receives the same fetcher instance. The cast narrows the provider's result
            // to the type the injector method takes.
            ImageStreamingFragment_MembersInjector.injectImageFetcher(
                    instance, (ImageFetcher) activitySubcomponent.imageFetcherProvider.get());
            // Comes from the same activity-level provider that feeds the fetcher, so the
            // fragment's container and the fetcher's container are one object.
            ImageStreamingFragment_MembersInjector.injectImageContainer(
                    instance, (ImageContainer) activitySubcomponent.imageContainerProvider.get());
            return instance;
        }

        /**
         * Built by the fragment subcomponent factory with the root component and the owning
         * activity subcomponent. Both references are kept for the lifetime of this subcomponent.
         */
        private ISFM_CISF3_ImageStreamingFragmentSubcomponentImpl(
                DaggerKontaktMainComponent componentParam,
                BeamImageTroubleshootingActivitySubcomponentImpl
                        beamImageTroubleshootingActivitySubcomponentImplParam,
                ImageStreamingFragment imageStreamingFragmentParam) {
            // Both fields are final and set only here. injectFragment relies on them being
            // non-null when inject() is later called with the fragment.
            this.component = componentParam;
            this.activitySubcomponent = beamImageTroubleshootingActivitySubcomponentImplParam;
        }
    }
}
