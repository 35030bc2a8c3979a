package io.kontakt.installer_app.dagger;

import dagger.internal.Preconditions;
import io.kontakt.installer_app.account.InstallerRegisterActivity;
import io.kontakt.installer_app.account.SignInFragment;
import io.kontakt.installer_app.account.SignUpActivity;
import io.kontakt.installer_app.bulk.view.ui.BulkConfigurationFragment;
import io.kontakt.installer_app.cloud_messaging.KontaktMessagingService;
import io.kontakt.installer_app.configuration.ui.EnvironmentFragment;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeBeamInstalledActivity$BeamInstalledActivitySubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeBeamSetupNavigationActivity$BeamSetupNavigationActivitySubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeBulkConfigurationFragment$BulkConfigurationFragmentSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeDevicePreviewActivity$DevicePreviewActivitySubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeDevicesFragment$DevicesFragmentSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeDevicesLocationUpdateService$DevicesLocationUpdateServiceSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeEnvironmentFragment$EnvironmentFragmentSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeInstallerFlowsNavigationFragment$InstallerFlowsNavigationFragmentSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeInstallerRegisterActivity$InstallerRegisterActivitySubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeKontaktMessagingService$KontaktMessagingServiceSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeLogFragment$LogFragmentSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeMainActivity$MainActivitySubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeNearbyDevicesFragment$NearbyDevicesFragmentSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeNfcReceiverActivity$NfcReceiverActivitySubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeOrderActivity$OrderActivitySubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributePortalBeamReconfigurationFragment$PortalBeamReconfigurationFragmentSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributePortalLightBulkInstalledActivity$PortalLightBulkInstalledActivitySubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributePortalLightInstalledActivity$PortalLightInstalledActivitySubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeReferenceBeaconInstalledActivity$ReferenceBeaconInstalledActivitySubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeRssiActivity$RssiActivitySubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeSettingsFragment$SettingsFragmentSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeSignInFragment$SignInFragmentSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeSignUpActivity$SignUpActivitySubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeStarterKitInstalledActivity$StarterKitInstalledActivitySubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeTagsActivity$TagsActivitySubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeWelcomeActivity$WelcomeActivitySubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeZendeskActivity$ZendeskActivitySubcomponent;
import io.kontakt.installer_app.dagger.module.DatabaseModule;
import io.kontakt.installer_app.dagger.module.InstallerModule;
import io.kontakt.installer_app.devices.fragment.DevicesFragment;
import io.kontakt.installer_app.devices.service.DevicesLocationUpdateService;
import io.kontakt.installer_app.installer.beam.BeamInstalledActivity;
import io.kontakt.installer_app.installer.beam.reconfiguration.PortalBeamReconfigurationFragment;
import io.kontakt.installer_app.installer.common.fragment.InstallerFlowsNavigationFragment;
import io.kontakt.installer_app.installer.portal_light.bulk_install.PortalLightBulkInstalledActivity;
import io.kontakt.installer_app.installer.portal_light.single_install.PortalLightInstalledActivity;
import io.kontakt.installer_app.installer.reference_beacon.ReferenceBeaconInstalledActivity;
import io.kontakt.installer_app.installer.starter_kit.StarterKitInstalledActivity;
import io.kontakt.installer_app.logviewer.ui.LogFragment;
import io.kontakt.installer_app.main.MainActivity;
import io.kontakt.installer_app.nfc.NfcReceiverActivity;
import io.kontakt.installer_app.order.OrderActivity;
import io.kontakt.installer_app.preview.DevicePreviewActivity;
import io.kontakt.installer_app.preview.beacon.rssi_calibration.RssiActivity;
import io.kontakt.installer_app.preview.beacon.tags.TagsActivity;
import io.kontakt.installer_app.settings.SettingsFragment;
import io.kontakt.installer_app.welcome.WelcomeActivity;
import io.kontakt.installer_app.zendesk.ZendeskActivity;

/**
 * Root of the app's object graph. Each nested factory below builds a subcomponent for one
 * activity, fragment or service and hands it this root, so the subcomponent can draw on the
 * bindings held here.
 */
public final class DaggerKontaktMainComponent implements KontaktMainComponent {
    /**
     * The module instances are final, so they are set once for the life of this component. Every
     * subcomponent reached through the factories works against these same two instances.
     */
    private final DatabaseModule databaseModule;
    private final InstallerModule installerModule;

    /**
     * Every factory in this class follows this shape. It is a static nested class, so its only
     * link to the root is the explicit component field, with no hidden outer-instance reference.
     * Its constructor is private, so only this class can create factories.
     */
    private static final class OrderActivitySubcomponentFactory implements ActivityBindingModule_ContributeOrderActivity$OrderActivitySubcomponent.Factory {
        private final DaggerKontaktMainComponent component;

        /**
         * tBuilder is the root that owns this factory. It is stored as given and passed to every
         * subcomponent this factory creates.
         */
        private OrderActivitySubcomponentFactory(DaggerKontaktMainComponent tBuilder) {
            this.component = tBuilder;
        }

        @Override
        public ActivityBindingModule_ContributeOrderActivity$OrderActivitySubcomponent create(
                OrderActivity instance) {
            // A null instance fails here with a NullPointerException before any subcomponent is
            // built. A caller therefore never gets back a subcomponent bound to nothing.
            Preconditions.checkNotNull(instance);
            // A new subcomponent is built on every call and nothing is cached. Calling create for
            // two different OrderActivity instances yields two separate subcomponents, each tied
            // to its own activity.
            return new OrderActivitySubcomponentImpl(component, instance);
        }
    }

    private static final class DevicePreviewActivitySubcomponentFactory implements ActivityBindingModule_ContributeDevicePreviewActivity$DevicePreviewActivitySubcomponent.Factory {
        private final DaggerKontaktMainComponent component;

        private DevicePreviewActivitySubcomponentFactory(DaggerKontaktMainComponent tBuilder) {
            this.component = tBuilder;
        }

        @Override
        public ActivityBindingModule_ContributeDevicePreviewActivity$DevicePreviewActivitySubcomponent create(
                DevicePreviewActivity instance) {
            // As with every create here, the check runs first. Reordering it after construction
            // would let a null DevicePreviewActivity reach the subcomponent.
            Preconditions.checkNotNull(instance);
            return new DevicePreviewActivitySubcomponentImpl(component, instance);
        }
    }

    private static final class RssiActivitySubcomponentFactory implements ActivityBindingModule_ContributeRssiActivity$RssiActivitySubcomponent.Factory {
        private final DaggerKontaktMainComponent component;

        private RssiActivitySubcomponentFactory(DaggerKontaktMainComponent tBuilder) {
            this.component = tBuilder;
        }

        @Override
        public ActivityBindingModule_ContributeRssiActivity$RssiActivitySubcomponent create(
                RssiActivity instance) {
            Preconditions.checkNotNull(instance);
            return new RssiActivitySubcomponentImpl(component, instance);
        }
    }

    private static final class TagsActivitySubcomponentFactory implements ActivityBindingModule_ContributeTagsActivity$TagsActivitySubcomponent.Factory {
        private final DaggerKontaktMainComponent component;

        private TagsActivitySubcomponentFactory(DaggerKontaktMainComponent tBuilder) {
            this.component = tBuilder;
        }

        @Override
        public ActivityBindingModule_ContributeTagsActivity$TagsActivitySubcomponent create(
                TagsActivity instance) {
            Preconditions.checkNotNull(instance);
            return new TagsActivitySubcomponentImpl(component, instance);
        }
    }

    private static final class ZendeskActivitySubcomponentFactory implements ActivityBindingModule_ContributeZendeskActivity$ZendeskActivitySubcomponent.Factory {
        private final DaggerKontaktMainComponent component;

        private ZendeskActivitySubcomponentFactory(DaggerKontaktMainComponent tBuilder) {
            this.component = tBuilder;
        }

        @Override
        public ActivityBindingModule_ContributeZendeskActivity$ZendeskActivitySubcomponent create(
                ZendeskActivity instance) {
            Preconditions.checkNotNull(instance);
            return new ZendeskActivitySubcomponentImpl(component, instance);
        }
    }

    /**
     * Services use the same factory shape as activities and fragments. The subcomponent built here
     * is tied to the single KontaktMessagingService instance passed to create.
     */
    private static final class KontaktMessagingServiceSubcomponentFactory implements ActivityBindingModule_ContributeKontaktMessagingService$KontaktMessagingServiceSubcomponent.Factory {
        private final DaggerKontaktMainComponent component;

        private KontaktMessagingServiceSubcomponentFactory(DaggerKontaktMainComponent tBuilder) {
            this.component = tBuilder;
        }

        @Override
        public ActivityBindingModule_ContributeKontaktMessagingService$KontaktMessagingServiceSubcomponent create(
                KontaktMessagingService instance) {
            // A null service instance is rejected with a NullPointerException rather than
            // producing a subcomponent.
            Preconditions.checkNotNull(instance);
            return new KontaktMessagingServiceSubcomponentImpl(component, instance);
        }
    }

    /**
     * The binding module is named for activities, but it also contributes fragments and services,
     * as this factory for EnvironmentFragment shows.
     */
    private static final class EnvironmentFragmentSubcomponentFactory implements ActivityBindingModule_ContributeEnvironmentFragment$EnvironmentFragmentSubcomponent.Factory {
        private final DaggerKontaktMainComponent component;

        private EnvironmentFragmentSubcomponentFactory(DaggerKontaktMainComponent tBuilder) {
            this.component = tBuilder;
        }

        @Override
        public ActivityBindingModule_ContributeEnvironmentFragment$EnvironmentFragmentSubcomponent create(
                EnvironmentFragment instance) {
            // A null fragment is rejected before construction, the same rule the activity
            // factories apply.
            Preconditions.checkNotNull(instance);
            return new EnvironmentFragmentSubcomponentImpl(component, instance);
        }
    }

    /**
     * Sign-in is a fragment, while sign-up and installer registration are activities. All three
     * get separate factories and separate subcomponents, so nothing is shared between them except
     * what the root holds.
     */
    private static final class SignInFragmentSubcomponentFactory implements ActivityBindingModule_ContributeSignInFragment$SignInFragmentSubcomponent.Factory {
        private final DaggerKontaktMainComponent component;

        private SignInFragmentSubcomponentFactory(DaggerKontaktMainComponent tBuilder) {
            this.component = tBuilder;
        }

        @Override
        public ActivityBindingModule_ContributeSignInFragment$SignInFragmentSubcomponent create(
                SignInFragment instance) {
            Preconditions.checkNotNull(instance);
            return new SignInFragmentSubcomponentImpl(component, instance);
        }
    }

    private static final class InstallerFlowsNavigationFragmentSubcomponentFactory implements ActivityBindingModule_ContributeInstallerFlowsNavigationFragment$InstallerFlowsNavigationFragmentSubcomponent.Factory {
        private final DaggerKontaktMainComponent component;

        private InstallerFlowsNavigationFragmentSubcomponentFactory(DaggerKontaktMainComponent tBuilder) {
            this.component = tBuilder;
        }

        @Override
        public ActivityBindingModule_ContributeInstallerFlowsNavigationFragment$InstallerFlowsNavigationFragmentSubcomponent create(
                InstallerFlowsNavigationFragment instance) {
            Preconditions.checkNotNull(instance);
            return new InstallerFlowsNavigationFragmentSubcomponentImpl(component, instance);
        }
    }

    private static final class BeamSetupNavigationActivitySubcomponentFactory implements ActivityBindingModule_ContributeBeamSetupNavigationActivity$BeamSetupNavigationActivitySubcomponent.Factory {
        private final DaggerKontaktMainComponent component;

        private BeamSetupNavigationActivitySubcomponentFactory(DaggerKontaktMainComponent tBuilder) {
            this.component = tBuilder;
        }
    }

    private static final class NearbyDevicesFragmentSubcomponentFactory implements ActivityBindingModule_ContributeNearbyDevicesFragment$NearbyDevicesFragmentSubcomponent.Factory {
        private final DaggerKontaktMainComponent component;
    }

    /**
     * The bulk configuration fragment is registered through the same binding module as the
     * installer and preview screens. Its subcomponent still reaches the shared modules only
     * through the root passed in.
     */
    private static final class BulkConfigurationFragmentSubcomponentFactory implements ActivityBindingModule_ContributeBulkConfigurationFragment$BulkConfigurationFragmentSubcomponent.Factory {
        private final DaggerKontaktMainComponent component;

        private BulkConfigurationFragmentSubcomponentFactory(DaggerKontaktMainComponent tBuilder) {
            this.component = tBuilder;
        }

        @Override
        public ActivityBindingModule_ContributeBulkConfigurationFragment$BulkConfigurationFragmentSubcomponent create(
                BulkConfigurationFragment instance) {
            Preconditions.checkNotNull(instance);
            return new BulkConfigurationFragmentSubcomponentImpl(component, instance);
        }
    }

    /**
     * Each screen type has its own factory even when the bodies are identical. The factory type is
     * what ties a given class, such as DevicesFragment, to its subcomponent interface.
     */
    private static final class DevicesFragmentSubcomponentFactory implements ActivityBindingModule_ContributeDevicesFragment$DevicesFragmentSubcomponent.Factory {
        private final DaggerKontaktMainComponent component;

        private DevicesFragmentSubcomponentFactory(DaggerKontaktMainComponent tBuilder) {
            this.component = tBuilder;
        }

        @Override
        public ActivityBindingModule_ContributeDevicesFragment$DevicesFragmentSubcomponent create(
                DevicesFragment instance) {
            Preconditions.checkNotNull(instance);
            return new DevicesFragmentSubcomponentImpl(component, instance);
        }
    }

    private static final class LogFragmentSubcomponentFactory implements ActivityBindingModule_ContributeLogFragment$LogFragmentSubcomponent.Factory {
        private final DaggerKontaktMainComponent component;

        private LogFragmentSubcomponentFactory(DaggerKontaktMainComponent tBuilder) {
            this.component = tBuilder;
        }

        @Override
        public ActivityBindingModule_ContributeLogFragment$LogFragmentSubcomponent create(
                LogFragment instance) {
            Preconditions.checkNotNull(instance);
            return new LogFragmentSubcomponentImpl(component, instance);
        }
    }

    private static final class PortalBeamReconfigurationFragmentSubcomponentFactory implements ActivityBindingModule_ContributePortalBeamReconfigurationFragment$PortalBeamReconfigurationFragmentSubcomponent.Factory {
        private final DaggerKontaktMainComponent component;

        private PortalBeamReconfigurationFragmentSubcomponentFactory(DaggerKontaktMainComponent tBuilder) {
            this.component = tBuilder;
        }

        @Override
        public ActivityBindingModule_ContributePortalBeamReconfigurationFragment$PortalBeamReconfigurationFragmentSubcomponent create(
                PortalBeamReconfigurationFragment instance) {
            Preconditions.checkNotNull(instance);
            return new PortalBeamReconfigurationFragmentSubcomponentImpl(component, instance);
        }
    }

    private static final class SettingsFragmentSubcomponentFactory implements ActivityBindingModule_ContributeSettingsFragment$SettingsFragmentSubcomponent.Factory {
        private final DaggerKontaktMainComponent component;

        private SettingsFragmentSubcomponentFactory(DaggerKontaktMainComponent tBuilder) {
            this.component = tBuilder;
        }

        @Override
        public ActivityBindingModule_ContributeSettingsFragment$SettingsFragmentSubcomponent create(
                SettingsFragment instance) {
            Preconditions.checkNotNull(instance);
            return new SettingsFragmentSubcomponentImpl(component, instance);
        }
    }

    private static final class WelcomeActivitySubcomponentFactory implements ActivityBindingModule_ContributeWelcomeActivity$WelcomeActivitySubcomponent.Factory {
        private final DaggerKontaktMainComponent component;

        private WelcomeActivitySubcomponentFactory(DaggerKontaktMainComponent tBuilder) {
            this.component = tBuilder;
        }

        @Override
        public ActivityBindingModule_ContributeWelcomeActivity$WelcomeActivitySubcomponent create(
                WelcomeActivity instance) {
            Preconditions.checkNotNull(instance);
            return new WelcomeActivitySubcomponentImpl(component, instance);
        }
    }

    private static final class InstallerRegisterActivitySubcomponentFactory implements ActivityBindingModule_ContributeInstallerRegisterActivity$InstallerRegisterActivitySubcomponent.Factory {
        private final DaggerKontaktMainComponent component;

        private InstallerRegisterActivitySubcomponentFactory(DaggerKontaktMainComponent tBuilder) {
            this.component = tBuilder;
        }

        @Override
        public ActivityBindingModule_ContributeInstallerRegisterActivity$InstallerRegisterActivitySubcomponent create(
                InstallerRegisterActivity instance) {
            Preconditions.checkNotNull(instance);
            return new InstallerRegisterActivitySubcomponentImpl(component, instance);
        }
    }

    /**
     * DevicesLocationUpdateService is a service, not a screen. Its subcomponent lives as long as
     * the caller keeps it, and nothing in this class ties it to any activity.
     */
    private static final class DevicesLocationUpdateServiceSubcomponentFactory implements ActivityBindingModule_ContributeDevicesLocationUpdateService$DevicesLocationUpdateServiceSubcomponent.Factory {
        private final DaggerKontaktMainComponent component;

        private DevicesLocationUpdateServiceSubcomponentFactory(DaggerKontaktMainComponent tBuilder) {
            this.component = tBuilder;
        }

        @Override
        public ActivityBindingModule_ContributeDevicesLocationUpdateService$DevicesLocationUpdateServiceSubcomponent create(
                DevicesLocationUpdateService instance) {
            // A null service instance fails here before a subcomponent is built.
            Preconditions.checkNotNull(instance);
            return new DevicesLocationUpdateServiceSubcomponentImpl(component, instance);
        }
    }

    private static final class SignUpActivitySubcomponentFactory implements ActivityBindingModule_ContributeSignUpActivity$SignUpActivitySubcomponent.Factory {
        private final DaggerKontaktMainComponent component;

        private SignUpActivitySubcomponentFactory(DaggerKontaktMainComponent tBuilder) {
            this.component = tBuilder;
        }

        @Override
        public ActivityBindingModule_ContributeSignUpActivity$SignUpActivitySubcomponent create(
                SignUpActivity instance) {
            Preconditions.checkNotNull(instance);
            return new SignUpActivitySubcomponentImpl(component, instance);
        }
    }

    /**
     * The installed-device screens each have their own factory: beam, portal light single and
     * bulk, reference beacon, and starter kit. Changing the subcomponent for one of these screens
     * leaves the others untouched.
     */
    private static final class BeamInstalledActivitySubcomponentFactory implements ActivityBindingModule_ContributeBeamInstalledActivity$BeamInstalledActivitySubcomponent.Factory {
        private final DaggerKontaktMainComponent component;

        private BeamInstalledActivitySubcomponentFactory(DaggerKontaktMainComponent tBuilder) {
            this.component = tBuilder;
        }

        @Override
        public ActivityBindingModule_ContributeBeamInstalledActivity$BeamInstalledActivitySubcomponent create(
                BeamInstalledActivity instance) {
            Preconditions.checkNotNull(instance);
            return new BeamInstalledActivitySubcomponentImpl(component, instance);
        }
    }

    /**
     * The bulk and single portal light screens are separate activities with separate subcomponent
     * types. A binding added to one is not visible to the other unless it comes from the root.
     */
    private static final class PortalLightBulkInstalledActivitySubcomponentFactory implements ActivityBindingModule_ContributePortalLightBulkInstalledActivity$PortalLightBulkInstalledActivitySubcomponent.Factory {
        private final DaggerKontaktMainComponent component;

        private PortalLightBulkInstalledActivitySubcomponentFactory(DaggerKontaktMainComponent tBuilder) {
            this.component = tBuilder;
        }

        @Override
        public ActivityBindingModule_ContributePortalLightBulkInstalledActivity$PortalLightBulkInstalledActivitySubcomponent create(
                PortalLightBulkInstalledActivity instance) {
            Preconditions.checkNotNull(instance);
            return new PortalLightBulkInstalledActivitySubcomponentImpl(component, instance);
        }
    }

    private static final class PortalLightInstalledActivitySubcomponentFactory implements ActivityBindingModule_ContributePortalLightInstalledActivity$PortalLightInstalledActivitySubcomponent.Factory {
        private final DaggerKontaktMainComponent component;

        private PortalLightInstalledActivitySubcomponentFactory(DaggerKontaktMainComponent tBuilder) {
            this.component = tBuilder;
        }

        @Override
        public ActivityBindingModule_ContributePortalLightInstalledActivity$PortalLightInstalledActivitySubcomponent create(
                PortalLightInstalledActivity instance) {
            Preconditions.checkNotNull(instance);
            return new PortalLightInstalledActivitySubcomponentImpl(component, instance);
        }
    }

    private static final class ReferenceBeaconInstalledActivitySubcomponentFactory implements ActivityBindingModule_ContributeReferenceBeaconInstalledActivity$ReferenceBeaconInstalledActivitySubcomponent.Factory {
        private final DaggerKontaktMainComponent component;

        private ReferenceBeaconInstalledActivitySubcomponentFactory(DaggerKontaktMainComponent tBuilder) {
            this.component = tBuilder;
        }

        @Override
        public ActivityBindingModule_ContributeReferenceBeaconInstalledActivity$ReferenceBeaconInstalledActivitySubcomponent create(
                ReferenceBeaconInstalledActivity instance) {
            Preconditions.checkNotNull(instance);
            return new ReferenceBeaconInstalledActivitySubcomponentImpl(component, instance);
        }
    }

    private static final class StarterKitInstalledActivitySubcomponentFactory implements ActivityBindingModule_ContributeStarterKitInstalledActivity$StarterKitInstalledActivitySubcomponent.Factory {
        private final DaggerKontaktMainComponent component;

        private StarterKitInstalledActivitySubcomponentFactory(DaggerKontaktMainComponent tBuilder) {
            this.component = tBuilder;
        }

        @Override
        public ActivityBindingModule_ContributeStarterKitInstalledActivity$StarterKitInstalledActivitySubcomponent create(
                StarterKitInstalledActivity instance) {
            Preconditions.checkNotNull(instance);
            return new StarterKitInstalledActivitySubcomponentImpl(component, instance);
        }
    }

    /**
     * MainActivity gets its subcomponent the same way as every other screen, with no special
     * treatment in this class. The root is shared, and the subcomponent is built fresh on each
     * create.
     */
    private static final class MainActivitySubcomponentFactory implements ActivityBindingModule_ContributeMainActivity$MainActivitySubcomponent.Factory {
        private final DaggerKontaktMainComponent component;

        private MainActivitySubcomponentFactory(DaggerKontaktMainComponent tBuilder) {
            this.component = tBuilder;
        }

        @Override
        public ActivityBindingModule_ContributeMainActivity$MainActivitySubcomponent create(
                MainActivity instance) {
            Preconditions.checkNotNull(instance);
            return new MainActivitySubcomponentImpl(component, instance);
        }
    }

    /**
     * NfcReceiverActivity follows the same factory rules: a non-null instance is required, and a
     * new subcomponent is built per call, linked to this root.
     */
    private static final class NfcReceiverActivitySubcomponentFactory implements ActivityBindingModule_ContributeNfcReceiverActivity$NfcReceiverActivitySubcomponent.Factory {
        private final DaggerKontaktMainComponent component;

        private NfcReceiverActivitySubcomponentFactory(DaggerKontaktMainComponent tBuilder) {
            this.component = tBuilder;
        }

        @Override
        public ActivityBindingModule_ContributeNfcReceiverActivity$NfcReceiverActivitySubcomponent create(
                NfcReceiverActivity instance) {
            Preconditions.checkNotNull(instance);
            return new NfcReceiverActivitySubcomponentImpl(component, instance);
        }
    }
}
