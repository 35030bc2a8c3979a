package io.kontakt.installer_app.dagger;

import dagger.android.support.DaggerDialogFragment_MembersInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import io.kontakt.installer_app.common.ui.dialogs.ScanSettingsDialogFragment;
import io.kontakt.installer_app.common.ui.dialogs.ScanSettingsDialogFragment_MembersInjector;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeApplyConfigDialogFragment$ApplyConfigDialogFragmentSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeAttachBeamToWallFragment$AttachBeamToWallFragmentSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeBeaconSettingsFragment$BeaconSettingsFragmentSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeBeamFlowTestsTab$BeamFlowTestsTabSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeBeamLocationFragment$BeamLocationFragmentSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeBeforeYouStartFragment$BeforeYouStartFragmentSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeBulkPlugPortalLightFragment$PlugPortalLightFragmentSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeEditChoiceDialogFragment$EditChoiceDialogFragmentSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeEditDialogFragment$EditDialogFragmentSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeGatewaySettingsFragment$GatewaySettingsFragmentSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeInstallerLocationFragment$InstallerLocationFragmentSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeKontaktInputDialogFragment$KontaktInputDialogFragmentSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeLogSettingsDialog$LogSettingsDialogSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributePacketChoiceDialogFragment$PacketChoiceDialogFragmentSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributePortalLightLocationFragment$PortalLightLocationFragmentSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributePowerSavingChoiceDialogFragment$PowerSavingChoiceDialogFragmentSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeReadingsFragment$ReadingsFragmentSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeScanSettingsDialogFragment$ScanSettingsDialogFragmentSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeTestsEngineFragment$TestsEngineFragmentSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeUnboxBeamFragment$UnboxBeamFragmentSubcomponent;
import io.kontakt.installer_app.dagger.module.DatabaseModule;
import io.kontakt.installer_app.dagger.module.DetailsModule;
import io.kontakt.installer_app.dagger.module.InstallerModule;
import io.kontakt.installer_app.dagger.module.InstallerModule_ProvideTestsPresenterFactory;
import io.kontakt.installer_app.dagger.module.UtilsModule_ProvidePermissionCheckerFactory;
import io.kontakt.installer_app.installer.BeforeYouStartFragment;
import io.kontakt.installer_app.installer.BeforeYouStartFragment_MembersInjector;
import io.kontakt.installer_app.installer.beam.location.BeamLocationFragment;
import io.kontakt.installer_app.installer.beam.location.BeamLocationFragment_MembersInjector;
import io.kontakt.installer_app.installer.beam.tests.BeamFlowTestsTab;
import io.kontakt.installer_app.installer.common.attach_beam_to_wall.AttachBeamToWallFragment;
import io.kontakt.installer_app.installer.common.location.InstallerLocationFragment;
import io.kontakt.installer_app.installer.common.location.InstallerLocationFragment_MembersInjector;
import io.kontakt.installer_app.installer.common.tests_engine.TestsEngineFragment;
import io.kontakt.installer_app.installer.common.tests_engine.TestsEngineFragment_MembersInjector;
import io.kontakt.installer_app.installer.common.unbox_beam.UnboxBeamFragment;
import io.kontakt.installer_app.installer.portal_light.bulk_install.location.PortalLightLocationFragment;
import io.kontakt.installer_app.installer.portal_light.bulk_install.location.PortalLightLocationFragment_MembersInjector;
import io.kontakt.installer_app.logviewer.ui.LogSettingsDialog;
import io.kontakt.installer_app.logviewer.ui.LogSettingsDialog_MembersInjector;
import io.kontakt.installer_app.preview.beacon.BeaconSettingsFragment;
import io.kontakt.installer_app.preview.beacon.BeaconSettingsFragment_MembersInjector;
import io.kontakt.installer_app.preview.common.ui.ApplyConfigDialogFragment;
import io.kontakt.installer_app.preview.common.ui.EditChoiceDialogFragment;
import io.kontakt.installer_app.preview.common.ui.EditDialogFragment;
import io.kontakt.installer_app.preview.common.ui.PacketChoiceDialogFragment;
import io.kontakt.installer_app.preview.common.ui.PowerSavingChoiceDialogFragment;
import io.kontakt.installer_app.preview.gateway.GatewaySettingsFragment;
import io.kontakt.installer_app.preview.gateway.GatewaySettingsFragment_MembersInjector;
import io.kontakt.installer_app.preview.readings.ReadingsFragment;
import io.kontakt.installer_app.preview.readings.ReadingsFragment_MembersInjector;
import io.kontakt.installer_app.settings.ApplicationSettings;

/*
 * Nested subcomponent implementations that inject the Android injector and each
 * screen's dependencies into fragments and dialogs.
 */
public final class DaggerKontaktMainComponent implements KontaktMainComponent {
    /**
     * These are module instances kept by the component. installerModule is passed straight to the
     * tests presenter factory used by the tests engine subcomponent.
     */
    private final DatabaseModule databaseModule;
    private final InstallerModule installerModule;
    private final DetailsModule detailsModule;

    /**
     * Injects a ReadingsFragment with the Android injector, its presenter and a permission
     * checker. Every value comes from the parent component, so this class keeps no bindings of its
     * own.
     */
    private static final class ReadingsFragmentSubcomponentImpl implements ActivityBindingModule_ContributeReadingsFragment$ReadingsFragmentSubcomponent {
        // Self reference kept by the generated code.
        private final ReadingsFragmentSubcomponentImpl subcomponentImpl = this;
        /**
         * All bindings go through this parent reference. The subcomponent sees the same providers
         * and modules as the main component.
         */
        private final DaggerKontaktMainComponent mainComponent;

        /**
         * The subcomponent factory creates one of these for each fragment instance it injects.
         * Only the parent reference is kept.
         */
        private ReadingsFragmentSubcomponentImpl(DaggerKontaktMainComponent mainComponent, ReadingsFragment fragment) {
            this.mainComponent = mainComponent;
        }

        /**
         * dagger.android reaches this through AndroidSupportInjection.inject, which DaggerFragment
         * calls from onAttach. The instance returned by the helper below is discarded here.
         */
        @Override
        public void inject(ReadingsFragment fragment) {
            injectReadingsFragment(fragment);
        }

        /**
         * The base-class member is set before the screen's own members, following the rule that
         * superclass fields are injected before subclass fields. Returning the instance allows
         * chaining; the caller here does not use it.
         */
        private ReadingsFragment injectReadingsFragment(ReadingsFragment instance) {
            // The dispatching injector is handed to the fragment so it can inject its own child
            // fragments and dialogs through the same component.
            DaggerFragment_MembersInjector.injectAndroidInjector(instance, mainComponent.dispatchingAndroidInjector());
            ReadingsFragment_MembersInjector.injectPresenter(instance, mainComponent.deviceOverviewPresenter());
            // The permission checker comes from a direct call to the utils module factory on every
            // injection. Nothing here caches it, so each injected fragment gets whatever that
            // module method returns for that call.
            ReadingsFragment_MembersInjector.injectPermissionChecker(instance, UtilsModule_ProvidePermissionCheckerFactory.providePermissionChecker(mainComponent.utilsModule));
            return instance;
        }
    }

    /**
     * Same shape as the readings subcomponent, but only the presenter is injected beyond the
     * Android injector. No permission checker is set on this screen.
     */
    private static final class BeaconSettingsFragmentSubcomponentImpl implements ActivityBindingModule_ContributeBeaconSettingsFragment$BeaconSettingsFragmentSubcomponent {
        private final BeaconSettingsFragmentSubcomponentImpl subcomponentImpl = this;
        private final DaggerKontaktMainComponent mainComponent;

        private BeaconSettingsFragmentSubcomponentImpl(DaggerKontaktMainComponent mainComponent, BeaconSettingsFragment fragment) {
            this.mainComponent = mainComponent;
        }

        @Override
        public void inject(BeaconSettingsFragment fragment) {
            injectBeaconSettingsFragment(fragment);
        }

        private BeaconSettingsFragment injectBeaconSettingsFragment(BeaconSettingsFragment instance) {
            DaggerFragment_MembersInjector.injectAndroidInjector(instance, mainComponent.dispatchingAndroidInjector());
            BeaconSettingsFragment_MembersInjector.injectPresenter(instance, mainComponent.beaconSettingsPresenter());
            return instance;
        }
    }

    /**
     * The gateway screen needs both a presenter and a permission checker, like the readings
     * screen. The checker is again obtained per injection from the utils module factory.
     */
    private static final class GatewaySettingsFragmentSubcomponentImpl implements ActivityBindingModule_ContributeGatewaySettingsFragment$GatewaySettingsFragmentSubcomponent {
        private final GatewaySettingsFragmentSubcomponentImpl subcomponentImpl = this;
        private final DaggerKontaktMainComponent mainComponent;

        private GatewaySettingsFragmentSubcomponentImpl(DaggerKontaktMainComponent mainComponent, GatewaySettingsFragment fragment) {
            this.mainComponent = mainComponent;
        }

        @Override
        public void inject(GatewaySettingsFragment fragment) {
            injectGatewaySettingsFragment(fragment);
        }

        private GatewaySettingsFragment injectGatewaySettingsFragment(GatewaySettingsFragment instance) {
            DaggerFragment_MembersInjector.injectAndroidInjector(instance, mainComponent.dispatchingAndroidInjector());
            GatewaySettingsFragment_MembersInjector.injectPresenter(instance, mainComponent.gatewaySettingsPresenter());
            GatewaySettingsFragment_MembersInjector.injectPermissionChecker(instance, UtilsModule_ProvidePermissionCheckerFactory.providePermissionChecker(mainComponent.utilsModule));
            return instance;
        }
    }

    /**
     * Only the Android injector is set here. The tab has no other members injected by this
     * component, yet it still needs the injector so anything it hosts can be injected.
     */
    private static final class BeamFlowTestsTabSubcomponentImpl implements ActivityBindingModule_ContributeBeamFlowTestsTab$BeamFlowTestsTabSubcomponent {
        private final BeamFlowTestsTabSubcomponentImpl subcomponentImpl = this;
        private final DaggerKontaktMainComponent mainComponent;

        private BeamFlowTestsTabSubcomponentImpl(DaggerKontaktMainComponent mainComponent, BeamFlowTestsTab tab) {
            this.mainComponent = mainComponent;
        }

        @Override
        public void inject(BeamFlowTestsTab tab) {
            injectBeamFlowTestsTab(tab);
        }

        /**
         * If members are later added to BeamFlowTestsTab, they must be set here after the Android
         * injector. Until then the tab receives no presenter or other dependency from this
         * component.
         */
        private BeamFlowTestsTab injectBeamFlowTestsTab(BeamFlowTestsTab instance) {
            DaggerFragment_MembersInjector.injectAndroidInjector(instance, mainComponent.dispatchingAndroidInjector());
            return instance;
        }
    }

    private static final class BeamLocationFragmentSubcomponentImpl implements ActivityBindingModule_ContributeBeamLocationFragment$BeamLocationFragmentSubcomponent {
        private final BeamLocationFragmentSubcomponentImpl subcomponentImpl = this;
        private final DaggerKontaktMainComponent mainComponent;

        private BeamLocationFragmentSubcomponentImpl(DaggerKontaktMainComponent mainComponent, BeamLocationFragment fragment) {
            this.mainComponent = mainComponent;
        }

        @Override
        public void inject(BeamLocationFragment fragment) {
            injectBeamLocationFragment(fragment);
        }

        private BeamLocationFragment injectBeamLocationFragment(BeamLocationFragment instance) {
            DaggerFragment_MembersInjector.injectAndroidInjector(instance, mainComponent.dispatchingAndroidInjector());
            BeamLocationFragment_MembersInjector.injectPresenter(instance, mainComponent.beamLocationPresenter());
            return instance;
        }
    }

    /**
     * As with the tests tab, this screen gets only the Android injector from this component.
     */
    private static final class AttachBeamToWallFragmentSubcomponentImpl implements ActivityBindingModule_ContributeAttachBeamToWallFragment$AttachBeamToWallFragmentSubcomponent {
        private final AttachBeamToWallFragmentSubcomponentImpl subcomponentImpl = this;
        private final DaggerKontaktMainComponent mainComponent;

        private AttachBeamToWallFragmentSubcomponentImpl(DaggerKontaktMainComponent mainComponent, AttachBeamToWallFragment fragment) {
            this.mainComponent = mainComponent;
        }

        @Override
        public void inject(AttachBeamToWallFragment fragment) {
            injectAttachBeamToWallFragment(fragment);
        }

        private AttachBeamToWallFragment injectAttachBeamToWallFragment(AttachBeamToWallFragment instance) {
            DaggerFragment_MembersInjector.injectAndroidInjector(instance, mainComponent.dispatchingAndroidInjector());
            return instance;
        }
    }

    /**
     * This screen likewise receives only the Android injector.
     */
    private static final class UnboxBeamFragmentSubcomponentImpl implements ActivityBindingModule_ContributeUnboxBeamFragment$UnboxBeamFragmentSubcomponent {
        private final UnboxBeamFragmentSubcomponentImpl subcomponentImpl = this;
        private final DaggerKontaktMainComponent mainComponent;

        private UnboxBeamFragmentSubcomponentImpl(DaggerKontaktMainComponent mainComponent, UnboxBeamFragment fragment) {
            this.mainComponent = mainComponent;
        }

        @Override
        public void inject(UnboxBeamFragment fragment) {
            injectUnboxBeamFragment(fragment);
        }

        private UnboxBeamFragment injectUnboxBeamFragment(UnboxBeamFragment instance) {
            DaggerFragment_MembersInjector.injectAndroidInjector(instance, mainComponent.dispatchingAndroidInjector());
            return instance;
        }
    }

    /**
     * The portal light location screen gets its presenter from the parent's
     * portalLightLocationPresenter(). It has no permission checker.
     */
    private static final class PortalLightLocationFragmentSubcomponentImpl implements ActivityBindingModule_ContributePortalLightLocationFragment$PortalLightLocationFragmentSubcomponent {
        private final PortalLightLocationFragmentSubcomponentImpl subcomponentImpl = this;
        private final DaggerKontaktMainComponent mainComponent;

        private PortalLightLocationFragmentSubcomponentImpl(DaggerKontaktMainComponent mainComponent, PortalLightLocationFragment fragment) {
            this.mainComponent = mainComponent;
        }

        @Override
        public void inject(PortalLightLocationFragment fragment) {
            injectPortalLightLocationFragment(fragment);
        }

        private PortalLightLocationFragment injectPortalLightLocationFragment(PortalLightLocationFragment instance) {
            DaggerFragment_MembersInjector.injectAndroidInjector(instance, mainComponent.dispatchingAndroidInjector());
            PortalLightLocationFragment_MembersInjector.injectPresenter(instance, mainComponent.portalLightLocationPresenter());
            return instance;
        }
    }

    /**
     * The class name says BulkPlugPortalLightFragment, but the binding key is the
     * PlugPortalLightFragment type from the bulk_install.plug_portal_light package. The type is
     * written fully qualified because it is not imported.
     */
    private static final class BulkPlugPortalLightFragmentSubcomponentImpl implements ActivityBindingModule_ContributeBulkPlugPortalLightFragment$PlugPortalLightFragmentSubcomponent {
        private final BulkPlugPortalLightFragmentSubcomponentImpl subcomponentImpl = this;
        private final DaggerKontaktMainComponent mainComponent;

        private BulkPlugPortalLightFragmentSubcomponentImpl(DaggerKontaktMainComponent mainComponent,
                io.kontakt.installer_app.installer.portal_light.bulk_install.plug_portal_light.PlugPortalLightFragment fragment) {
            this.mainComponent = mainComponent;
        }

        @Override
        public void inject(io.kontakt.installer_app.installer.portal_light.bulk_install.plug_portal_light.PlugPortalLightFragment fragment) {
            injectPlugPortalLightFragment(fragment);
        }

        /**
         * Only the Android injector is set. The fully qualified parameter and return type must
         * stay identical to the one in inject, or the binding will not match.
         */
        private io.kontakt.installer_app.installer.portal_light.bulk_install.plug_portal_light.PlugPortalLightFragment injectPlugPortalLightFragment(io.kontakt.installer_app.installer.portal_light.bulk_install.plug_portal_light.PlugPortalLightFragment instance) {
            DaggerFragment_MembersInjector.injectAndroidInjector(instance, mainComponent.dispatchingAndroidInjector());
            return instance;
        }
    }

    private static final class InstallerLocationFragmentSubcomponentImpl implements ActivityBindingModule_ContributeInstallerLocationFragment$InstallerLocationFragmentSubcomponent {
        private final InstallerLocationFragmentSubcomponentImpl subcomponentImpl = this;
        private final DaggerKontaktMainComponent mainComponent;

        private InstallerLocationFragmentSubcomponentImpl(DaggerKontaktMainComponent mainComponent, InstallerLocationFragment fragment) {
            this.mainComponent = mainComponent;
        }

        @Override
        public void inject(InstallerLocationFragment fragment) {
            injectInstallerLocationFragment(fragment);
        }

        /**
         * The installer location presenter comes from the parent's installerLocationPresenter().
         * It is passed on as the parent returns it.
         */
        private InstallerLocationFragment injectInstallerLocationFragment(InstallerLocationFragment instance) {
            DaggerFragment_MembersInjector.injectAndroidInjector(instance, mainComponent.dispatchingAndroidInjector());
            InstallerLocationFragment_MembersInjector.injectPresenter(instance, mainComponent.installerLocationPresenter());
            return instance;
        }
    }

    private static final class BeforeYouStartFragmentSubcomponentImpl implements ActivityBindingModule_ContributeBeforeYouStartFragment$BeforeYouStartFragmentSubcomponent {
        private final BeforeYouStartFragmentSubcomponentImpl subcomponentImpl = this;
        private final DaggerKontaktMainComponent mainComponent;

        private BeforeYouStartFragmentSubcomponentImpl(DaggerKontaktMainComponent mainComponent, BeforeYouStartFragment fragment) {
            this.mainComponent = mainComponent;
        }

        @Override
        public void inject(BeforeYouStartFragment fragment) {
            injectBeforeYouStartFragment(fragment);
        }

        /**
         * This screen receives installer preferences instead of a presenter. Anything else it
         * needs must come through the Android injector or the fragment itself.
         */
        private BeforeYouStartFragment injectBeforeYouStartFragment(BeforeYouStartFragment instance) {
            DaggerFragment_MembersInjector.injectAndroidInjector(instance, mainComponent.dispatchingAndroidInjector());
            BeforeYouStartFragment_MembersInjector.injectPreferences(instance, mainComponent.installerPreferences());
            return instance;
        }
    }

    /**
     * Dialog subcomponents set the Android injector through DaggerDialogFragment_MembersInjector
     * rather than the fragment one. The injected instance therefore has to be of the
     * DaggerDialogFragment base type.
     */
    private static final class ScanSettingsDialogFragmentSubcomponentImpl implements ActivityBindingModule_ContributeScanSettingsDialogFragment$ScanSettingsDialogFragmentSubcomponent {
        private final ScanSettingsDialogFragmentSubcomponentImpl subcomponentImpl = this;
        private final DaggerKontaktMainComponent mainComponent;

        private ScanSettingsDialogFragmentSubcomponentImpl(DaggerKontaktMainComponent mainComponent, ScanSettingsDialogFragment fragment) {
            this.mainComponent = mainComponent;
        }

        @Override
        public void inject(ScanSettingsDialogFragment fragment) {
            injectScanSettingsDialogFragment(fragment);
        }

        private ScanSettingsDialogFragment injectScanSettingsDialogFragment(ScanSettingsDialogFragment instance) {
            DaggerDialogFragment_MembersInjector.injectAndroidInjector(instance, mainComponent.dispatchingAndroidInjector());
            // get() is called on the application settings provider at each injection. Whether this
            // dialog and LogSettingsDialog share one settings object depends on how that provider
            // is scoped in the parent. The cast matches the type the injector method expects.
            ScanSettingsDialogFragment_MembersInjector.injectApplicationSettings(instance, (ApplicationSettings) mainComponent.applicationSettings.get());
            return instance;
        }
    }

    private static final class LogSettingsDialogSubcomponentImpl implements ActivityBindingModule_ContributeLogSettingsDialog$LogSettingsDialogSubcomponent {
        private final LogSettingsDialogSubcomponentImpl subcomponentImpl = this;
        private final DaggerKontaktMainComponent mainComponent;

        private LogSettingsDialogSubcomponentImpl(DaggerKontaktMainComponent mainComponent, LogSettingsDialog dialog) {
            this.mainComponent = mainComponent;
        }

        @Override
        public void inject(LogSettingsDialog dialog) {
            injectLogSettingsDialog(dialog);
        }

        private LogSettingsDialog injectLogSettingsDialog(LogSettingsDialog instance) {
            DaggerDialogFragment_MembersInjector.injectAndroidInjector(instance, mainComponent.dispatchingAndroidInjector());
            // This uses the same applicationSettings provider as the scan settings dialog. Changes
            // made through one dialog are visible in the other only if that provider hands back a
            // single instance.
            LogSettingsDialog_MembersInjector.injectApplicationSettings(instance, (ApplicationSettings) mainComponent.applicationSettings.get());
            return instance;
        }
    }

    /**
     * The edit dialogs, the choice dialogs and the apply-config dialog below receive only the
     * Android injector from this component.
     */
    private static final class EditDialogFragmentSubcomponentImpl implements ActivityBindingModule_ContributeEditDialogFragment$EditDialogFragmentSubcomponent {
        private final EditDialogFragmentSubcomponentImpl subcomponentImpl = this;
        private final DaggerKontaktMainComponent mainComponent;

        private EditDialogFragmentSubcomponentImpl(DaggerKontaktMainComponent mainComponent, EditDialogFragment fragment) {
            this.mainComponent = mainComponent;
        }

        @Override
        public void inject(EditDialogFragment fragment) {
            injectEditDialogFragment(fragment);
        }

        private EditDialogFragment injectEditDialogFragment(EditDialogFragment instance) {
            DaggerDialogFragment_MembersInjector.injectAndroidInjector(instance, mainComponent.dispatchingAndroidInjector());
            return instance;
        }
    }

    private static final class EditChoiceDialogFragmentSubcomponentImpl implements ActivityBindingModule_ContributeEditChoiceDialogFragment$EditChoiceDialogFragmentSubcomponent {
        private final EditChoiceDialogFragmentSubcomponentImpl subcomponentImpl = this;
        private final DaggerKontaktMainComponent mainComponent;

        private EditChoiceDialogFragmentSubcomponentImpl(DaggerKontaktMainComponent mainComponent, EditChoiceDialogFragment fragment) {
            this.mainComponent = mainComponent;
        }

        @Override
        public void inject(EditChoiceDialogFragment fragment) {
            injectEditChoiceDialogFragment(fragment);
        }

        private EditChoiceDialogFragment injectEditChoiceDialogFragment(EditChoiceDialogFragment instance) {
            DaggerDialogFragment_MembersInjector.injectAndroidInjector(instance, mainComponent.dispatchingAndroidInjector());
            return instance;
        }
    }

    private static final class PacketChoiceDialogFragmentSubcomponentImpl implements ActivityBindingModule_ContributePacketChoiceDialogFragment$PacketChoiceDialogFragmentSubcomponent {
        private final PacketChoiceDialogFragmentSubcomponentImpl subcomponentImpl = this;
        private final DaggerKontaktMainComponent mainComponent;

        private PacketChoiceDialogFragmentSubcomponentImpl(DaggerKontaktMainComponent mainComponent, PacketChoiceDialogFragment fragment) {
            this.mainComponent = mainComponent;
        }

        @Override
        public void inject(PacketChoiceDialogFragment fragment) {
            injectPacketChoiceDialogFragment(fragment);
        }

        private PacketChoiceDialogFragment injectPacketChoiceDialogFragment(PacketChoiceDialogFragment instance) {
            DaggerDialogFragment_MembersInjector.injectAndroidInjector(instance, mainComponent.dispatchingAndroidInjector());
            return instance;
        }
    }

    private static final class PowerSavingChoiceDialogFragmentSubcomponentImpl implements ActivityBindingModule_ContributePowerSavingChoiceDialogFragment$PowerSavingChoiceDialogFragmentSubcomponent {
        private final PowerSavingChoiceDialogFragmentSubcomponentImpl subcomponentImpl = this;
        private final DaggerKontaktMainComponent mainComponent;

        private PowerSavingChoiceDialogFragmentSubcomponentImpl(DaggerKontaktMainComponent mainComponent, PowerSavingChoiceDialogFragment fragment) {
            this.mainComponent = mainComponent;
        }

        @Override
        public void inject(PowerSavingChoiceDialogFragment fragment) {
            injectPowerSavingChoiceDialogFragment(fragment);
        }

        private PowerSavingChoiceDialogFragment injectPowerSavingChoiceDialogFragment(PowerSavingChoiceDialogFragment instance) {
            DaggerDialogFragment_MembersInjector.injectAndroidInjector(instance, mainComponent.dispatchingAndroidInjector());
            return instance;
        }
    }

    /**
     * The tests engine screen is the only one here that takes its presenter straight from a module
     * factory instead of a parent provision method.
     */
    private static final class TestsEngineFragmentSubcomponentImpl implements ActivityBindingModule_ContributeTestsEngineFragment$TestsEngineFragmentSubcomponent {
        private final TestsEngineFragmentSubcomponentImpl subcomponentImpl = this;
        private final DaggerKontaktMainComponent mainComponent;

        private TestsEngineFragmentSubcomponentImpl(DaggerKontaktMainComponent mainComponent, TestsEngineFragment fragment) {
            this.mainComponent = mainComponent;
        }

        @Override
        public void inject(TestsEngineFragment fragment) {
            injectTestsEngineFragment(fragment);
        }

        private TestsEngineFragment injectTestsEngineFragment(TestsEngineFragment instance) {
            DaggerFragment_MembersInjector.injectAndroidInjector(instance, mainComponent.dispatchingAndroidInjector());
            TestsEngineFragment_MembersInjector.injectPermissionChecker(instance, UtilsModule_ProvidePermissionCheckerFactory.providePermissionChecker(mainComponent.utilsModule));
            // provideTestsPresenter is called with the parent's installerModule on every
            // injection. Nothing here caches its result, so each TestsEngineFragment gets whatever
            // that module method returns for that call. Here the permission checker is set before
            // the presenter, the reverse of the readings and gateway screens.
            TestsEngineFragment_MembersInjector.injectPresenter(instance, InstallerModule_ProvideTestsPresenterFactory.provideTestsPresenter(mainComponent.installerModule));
            return instance;
        }
    }

    private static final class KontaktInputDialogFragmentSubcomponentImpl implements ActivityBindingModule_ContributeKontaktInputDialogFragment$KontaktInputDialogFragmentSubcomponent {
        private final KontaktInputDialogFragmentSubcomponentImpl subcomponentImpl = this;
        private final DaggerKontaktMainComponent mainComponent;
    }

    /**
     * Only the Android injector is set here, through the dialog variant of the members injector.
     */
    private static final class ApplyConfigDialogFragmentSubcomponentImpl implements ActivityBindingModule_ContributeApplyConfigDialogFragment$ApplyConfigDialogFragmentSubcomponent {
        private final ApplyConfigDialogFragmentSubcomponentImpl subcomponentImpl = this;
        private final DaggerKontaktMainComponent mainComponent;

        private ApplyConfigDialogFragmentSubcomponentImpl(DaggerKontaktMainComponent mainComponent, ApplyConfigDialogFragment fragment) {
            this.mainComponent = mainComponent;
        }

        @Override
        public void inject(ApplyConfigDialogFragment fragment) {
            injectApplyConfigDialogFragment(fragment);
        }

        private ApplyConfigDialogFragment injectApplyConfigDialogFragment(ApplyConfigDialogFragment instance) {
            DaggerDialogFragment_MembersInjector.injectAndroidInjector(instance, mainComponent.dispatchingAndroidInjector());
            return instance;
        }
    }
}
