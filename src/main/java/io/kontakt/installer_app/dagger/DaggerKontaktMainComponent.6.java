package io.kontakt.installer_app.dagger;
import android.content.res.Resources;

import com.google.android.gms.common.api.GoogleApiClient;
import com.squareup.otto.Bus;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.DoubleCheck;
import io.kontakt.installer_app.account.SignInFragment;
import io.kontakt.installer_app.account.SignInFragment_MembersInjector;
import io.kontakt.installer_app.account.authenticator.Authenticator;
import io.kontakt.installer_app.account.model.FacebookUserProfileDataScope;
import io.kontakt.installer_app.cloud_messaging.CloudMessagingController;
import io.kontakt.installer_app.cloud_messaging.KontaktMessagingService;
import io.kontakt.installer_app.cloud_messaging.KontaktMessagingService_MembersInjector;
import io.kontakt.installer_app.common.controller.AppController;
import io.kontakt.installer_app.configuration.AppConfiguration;
import io.kontakt.installer_app.configuration.ui.EnvironmentFragment;
import io.kontakt.installer_app.configuration.ui.EnvironmentFragment_MembersInjector;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeBeamSetupNavigationActivity$BeamSetupNavigationActivitySubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeDevicePreviewActivity$DevicePreviewActivitySubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeEnvironmentFragment$EnvironmentFragmentSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeInstallerFlowsNavigationFragment$InstallerFlowsNavigationFragmentSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeKontaktMessagingService$KontaktMessagingServiceSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeMainActivity$MainActivitySubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeNfcReceiverActivity$NfcReceiverActivitySubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeOrderActivity$OrderActivitySubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributePortalLightBulkSetupNavigationActivity$PortalLightBulkSetupNavigationActivitySubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributePortalLightSetupNavigationActivity$PortalLightSetupNavigationActivitySubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeReferenceBeaconSetupNavigationActivity$ReferenceBeaconSetupNavigationActivitySubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeRssiActivity$RssiActivitySubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeSignInFragment$SignInFragmentSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeTagsActivity$TagsActivitySubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeZendeskActivity$ZendeskActivitySubcomponent;
import io.kontakt.installer_app.dagger.module.AdapterModule;
import io.kontakt.installer_app.dagger.module.ApiModule;
import io.kontakt.installer_app.dagger.module.AppModule;
import io.kontakt.installer_app.dagger.module.DatabaseModule;
import io.kontakt.installer_app.dagger.module.DetailsModule;
import io.kontakt.installer_app.dagger.module.InstallerModule;
import io.kontakt.installer_app.dagger.module.SocialSignInModule_ProvideFacebookLoginScopeFactory;
import io.kontakt.installer_app.dagger.module.SocialSignInModule_ProvideGooglePlusLoginScopeFactory;
import io.kontakt.installer_app.dagger.module.SocialSignInModule_ProvideLoginManagerFactory;
import io.kontakt.installer_app.dagger.module.UtilsModule_ProvidePermissionCheckerFactory;
import io.kontakt.installer_app.dagger.module.installermodules.BeamSetupNavigationModule;
import io.kontakt.installer_app.dagger.module.installermodules.BeamSetupNavigationModule_ProvideBeamSetupInformationControllerFactory;
import io.kontakt.installer_app.dagger.module.installermodules.PortalLightBulkSetupNavigationModule;
import io.kontakt.installer_app.dagger.module.installermodules.PortalLightBulkSetupNavigationModule_ProvidePortalLightBulkControllerFactory;
import io.kontakt.installer_app.dagger.module.installermodules.PortalLightSetupNavigationModule;
import io.kontakt.installer_app.dagger.module.installermodules.PortalLightSetupNavigationModule_ProvidePortalLightSetupInformationControllerFactory;
import io.kontakt.installer_app.dagger.module.installermodules.ReferenceBeaconSetupNavigationModule;
import io.kontakt.installer_app.dagger.module.installermodules.ReferenceBeaconSetupNavigationModule_ProvideReferenceBeaconBulkControllerFactory;
import io.kontakt.installer_app.installer.beam.BeamSetupInformationController;
import io.kontakt.installer_app.installer.beam.BeamSetupNavigationActivity;
import io.kontakt.installer_app.installer.beam.BeamSetupNavigationActivity_MembersInjector;
import io.kontakt.installer_app.installer.common.fragment.InstallerFlowsNavigationFragment;
import io.kontakt.installer_app.installer.common.fragment.InstallerFlowsNavigationFragment_MembersInjector;
import io.kontakt.installer_app.installer.portal_light.bulk_install.PortalLightBulkSetupController;
import io.kontakt.installer_app.installer.portal_light.bulk_install.PortalLightBulkSetupNavigationActivity;
import io.kontakt.installer_app.installer.portal_light.bulk_install.PortalLightBulkSetupNavigationActivity_MembersInjector;
import io.kontakt.installer_app.installer.portal_light.single_install.PortalLightSetupInformationController;
import io.kontakt.installer_app.installer.portal_light.single_install.PortalLightSetupNavigationActivity;
import io.kontakt.installer_app.installer.portal_light.single_install.PortalLightSetupNavigationActivity_MembersInjector;
import io.kontakt.installer_app.installer.reference_beacon.ReferenceBeaconController;
import io.kontakt.installer_app.installer.reference_beacon.ReferenceBeaconSetupNavigationActivity;
import io.kontakt.installer_app.installer.reference_beacon.ReferenceBeaconSetupNavigationActivity_MembersInjector;
import io.kontakt.installer_app.nfc.NfcReceiverActivity;
import io.kontakt.installer_app.nfc.NfcReceiverActivity_MembersInjector;
import io.kontakt.installer_app.order.OrderActivity;
import io.kontakt.installer_app.order.OrderActivity_MembersInjector;
import io.kontakt.installer_app.order.OrderPresenter;
import io.kontakt.installer_app.preview.DevicePreviewActivity;
import io.kontakt.installer_app.preview.DevicePreviewActivity_MembersInjector;
import io.kontakt.installer_app.preview.beacon.rssi_calibration.RssiActivity;
import io.kontakt.installer_app.preview.beacon.tags.TagsActivity;
import io.kontakt.installer_app.preview.beacon.tags.TagsActivity_MembersInjector;
import io.kontakt.installer_app.zendesk.ZendeskActivity;
import io.kontakt.installer_app.zendesk.ZendeskActivity_MembersInjector;

import javax.inject.Provider;

// Generated Dagger component: the nested subcomponent implementations inject activities,
// fragments and services with bindings taken from the enclosing component.
public final class DaggerKontaktMainComponent implements KontaktMainComponent {
/**
 * The module instances are final and fixed when the component is built. Subcomponents reach the
 * other modules they use, such as utilsModule and socialSignInModule, through the parent
 * reference.
 */
private final DatabaseModule databaseModule;

private final InstallerModule installerModule;

private final AppModule appModule;

private final ApiModule apiModule;

private final DetailsModule detailsModule;

private final AdapterModule adapterModule;

/**
 * This is the subcomponent for the Portal Light bulk setup activity. It owns the bulk controller
 * provider, and every other binding is read through the parent component.
 */
private static final class PortalLightBulkSetupNavigationActivitySubcomponentImpl implements ActivityBindingModule_ContributePortalLightBulkSetupNavigationActivity$PortalLightBulkSetupNavigationActivitySubcomponent {
private Provider<PortalLightBulkSetupController> portalLightBulkControllerProvider;
private final PortalLightBulkSetupNavigationActivitySubcomponentImpl portalLightBulkSetupNavigationActivitySubcomponentImpl =this;
/**
 * Parent providers and modules are read through this reference, so caching done by the parent is
 * shared by every subcomponent built from it.
 */
private final DaggerKontaktMainComponent kontaktMainComponent;

private void initialize(final PortalLightBulkSetupNavigationModule module,PortalLightBulkSetupNavigationActivity activity) {
// DoubleCheck wraps the factory so the bulk controller is built on the first get() and the same
// instance is returned afterwards. The cache lives in this subcomponent, so each new subcomponent
// builds its own controller.
portalLightBulkControllerProvider=DoubleCheck.provider(PortalLightBulkSetupNavigationModule_ProvidePortalLightBulkControllerFactory.create(module));}

private PortalLightBulkSetupNavigationActivity injectPortalLightBulkSetupNavigationActivity(PortalLightBulkSetupNavigationActivity instance) {
// The dispatching injector is set before the activity's own members. This follows the
// superclass-first order of member injection, so the DaggerAppCompatActivity base is ready before
// subclass fields are filled.
DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, kontaktMainComponent.dispatchingAndroidInjector());
// get() here is the first call on the memoized provider for a fresh subcomponent, so it triggers
// construction of the controller.
PortalLightBulkSetupNavigationActivity_MembersInjector.injectSetupController(instance, portalLightBulkControllerProvider.get());
// This calls the module method directly, not through a cached provider. Each injection therefore
// gets whatever providePermissionChecker returns on that call, and nothing is kept in this class.
PortalLightBulkSetupNavigationActivity_MembersInjector.injectPermissionChecker(instance, UtilsModule_ProvidePermissionCheckerFactory.providePermissionChecker(kontaktMainComponent.utilsModule));
return instance;
}

/**
 * The injector's return value is dropped, because the activity is filled in place.
 */
@Override
public void inject(PortalLightBulkSetupNavigationActivity activity) {
injectPortalLightBulkSetupNavigationActivity(activity);
}

private PortalLightBulkSetupNavigationActivitySubcomponentImpl(DaggerKontaktMainComponent kontaktMainComponent,
PortalLightBulkSetupNavigationModule module, PortalLightBulkSetupNavigationActivity activity) {
this.kontaktMainComponent = kontaktMainComponent;
initialize(module, activity);
}

}

/**
 * This is the subcomponent for the reference beacon setup activity. Its controller is built from
 * the module plus two test providers owned by the parent.
 */
private static final class ReferenceBeaconSetupNavigationActivitySubcomponentImpl implements ActivityBindingModule_ContributeReferenceBeaconSetupNavigationActivity$ReferenceBeaconSetupNavigationActivitySubcomponent {
private Provider<ReferenceBeaconController> referenceBeaconControllerProvider;
private final ReferenceBeaconSetupNavigationActivitySubcomponentImpl referenceBeaconSetupNavigationActivitySubcomponentImpl =this;
private final DaggerKontaktMainComponent kontaktMainComponent;

private void initialize(final ReferenceBeaconSetupNavigationModule module,ReferenceBeaconSetupNavigationActivity activity) {
// This reads two providers from the parent, so it must run only after kontaktMainComponent is
// assigned. A null parent here throws NullPointerException before any activity is injected.
referenceBeaconControllerProvider=DoubleCheck.provider(ReferenceBeaconSetupNavigationModule_ProvideReferenceBeaconBulkControllerFactory.create(module, kontaktMainComponent.cloudConnectivityTestProvider, kontaktMainComponent.referenceReadallTestProvider));}

private ReferenceBeaconSetupNavigationActivity injectReferenceBeaconSetupNavigationActivity(ReferenceBeaconSetupNavigationActivity instance) {
DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, kontaktMainComponent.dispatchingAndroidInjector());
ReferenceBeaconSetupNavigationActivity_MembersInjector.injectController(instance, referenceBeaconControllerProvider.get());
ReferenceBeaconSetupNavigationActivity_MembersInjector.injectPermissionChecker(instance, UtilsModule_ProvidePermissionCheckerFactory.providePermissionChecker(kontaktMainComponent.utilsModule));
return instance;
}

/**
 * This only delegates to the injector, and the passed activity is modified in place.
 */
@Override
public void inject(ReferenceBeaconSetupNavigationActivity activity) {
injectReferenceBeaconSetupNavigationActivity(activity);
}

private ReferenceBeaconSetupNavigationActivitySubcomponentImpl(DaggerKontaktMainComponent kontaktMainComponent,
ReferenceBeaconSetupNavigationModule module, ReferenceBeaconSetupNavigationActivity activity) {
this.kontaktMainComponent = kontaktMainComponent;
// This must stay after the assignment above, because initialize dereferences kontaktMainComponent
// for the connectivity and read-all test providers.
initialize(module, activity);
}

}

/**
 * This is the subcomponent for the single Portal Light setup activity. Its setup controller
 * provider is built only from the module.
 */
private static final class PortalLightSetupNavigationActivitySubcomponentImpl implements ActivityBindingModule_ContributePortalLightSetupNavigationActivity$PortalLightSetupNavigationActivitySubcomponent {
private Provider<PortalLightSetupInformationController> portalLightSetupControllerProvider;
private final PortalLightSetupNavigationActivitySubcomponentImpl portalLightSetupNavigationActivitySubcomponentImpl =this;
private final DaggerKontaktMainComponent kontaktMainComponent;

private void initialize(final PortalLightSetupNavigationModule module,PortalLightSetupNavigationActivity activity) {
portalLightSetupControllerProvider=DoubleCheck.provider(PortalLightSetupNavigationModule_ProvidePortalLightSetupInformationControllerFactory.create(module));}

private PortalLightSetupNavigationActivity injectPortalLightSetupNavigationActivity(PortalLightSetupNavigationActivity instance) {
DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, kontaktMainComponent.dispatchingAndroidInjector());
PortalLightSetupNavigationActivity_MembersInjector.injectSetupInformationController(instance, portalLightSetupControllerProvider.get());
PortalLightSetupNavigationActivity_MembersInjector.injectPermissionChecker(instance, UtilsModule_ProvidePermissionCheckerFactory.providePermissionChecker(kontaktMainComponent.utilsModule));
return instance;
}

/**
 * This only delegates, and its controller comes from the memoized provider set up in initialize.
 */
@Override
public void inject(PortalLightSetupNavigationActivity activity) {
injectPortalLightSetupNavigationActivity(activity);
}

private PortalLightSetupNavigationActivitySubcomponentImpl(DaggerKontaktMainComponent kontaktMainComponent,
PortalLightSetupNavigationModule module, PortalLightSetupNavigationActivity activity) {
this.kontaktMainComponent = kontaktMainComponent;
initialize(module, activity);
}

}

/**
 * This is the subcomponent for the Beam setup activity. Its controller combines the module with
 * the parent's flow strategy factory provider.
 */
private static final class BeamSetupNavigationActivitySubcomponentImpl implements ActivityBindingModule_ContributeBeamSetupNavigationActivity$BeamSetupNavigationActivitySubcomponent {
private Provider<BeamSetupInformationController> beamSetupControllerProvider;
private final BeamSetupNavigationActivitySubcomponentImpl beamSetupNavigationActivitySubcomponentImpl =this;
/**
 * Holding the parent is what lets initialize reach beamFlowStrategyFactoryProvider.
 */
private final DaggerKontaktMainComponent kontaktMainComponent;

private void initialize(final BeamSetupNavigationModule module,BeamSetupNavigationActivity activity) {
// The Beam controller depends on the parent's strategy factory provider, so this line also needs
// kontaktMainComponent set first. DoubleCheck then keeps one controller per subcomponent.
beamSetupControllerProvider=DoubleCheck.provider(BeamSetupNavigationModule_ProvideBeamSetupInformationControllerFactory.create(module, kontaktMainComponent.beamFlowStrategyFactoryProvider));}

private BeamSetupNavigationActivity injectBeamSetupNavigationActivity(BeamSetupNavigationActivity instance) {
DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, kontaktMainComponent.dispatchingAndroidInjector());
BeamSetupNavigationActivity_MembersInjector.injectInformationController(instance, beamSetupControllerProvider.get());
BeamSetupNavigationActivity_MembersInjector.injectPermissionChecker(instance, UtilsModule_ProvidePermissionCheckerFactory.providePermissionChecker(kontaktMainComponent.utilsModule));
return instance;
}

/**
 * This only delegates. Repeated calls on the same subcomponent hand out the same Beam controller.
 */
@Override
public void inject(BeamSetupNavigationActivity activity) {
injectBeamSetupNavigationActivity(activity);
}

private BeamSetupNavigationActivitySubcomponentImpl(DaggerKontaktMainComponent kontaktMainComponent,
BeamSetupNavigationModule module, BeamSetupNavigationActivity activity) {
this.kontaktMainComponent = kontaktMainComponent;
// The order matters here as well: assign the parent, then initialize. Reversing them makes the
// factory receive a provider read from a null parent.
initialize(module, activity);
}

}

private static final class InstallerFlowsNavigationFragmentSubcomponentImpl implements ActivityBindingModule_ContributeInstallerFlowsNavigationFragment$InstallerFlowsNavigationFragmentSubcomponent {
private final InstallerFlowsNavigationFragmentSubcomponentImpl installerFlowsNavigationFragmentSubcomponentImpl =this;
private final DaggerKontaktMainComponent kontaktMainComponent;

private InstallerFlowsNavigationFragment injectInstallerFlowsNavigationFragment(InstallerFlowsNavigationFragment instance) {
DaggerFragment_MembersInjector.injectAndroidInjector(instance, kontaktMainComponent.dispatchingAndroidInjector());
// Preferences come from a parent method called on every injection, not from a provider held here.
InstallerFlowsNavigationFragment_MembersInjector.injectPreferences(instance, kontaktMainComponent.installerPreferences());
return instance;
}

/**
 * This only delegates, and the fragment is filled in place.
 */
@Override
public void inject(InstallerFlowsNavigationFragment fragment) {
injectInstallerFlowsNavigationFragment(fragment);
}

private InstallerFlowsNavigationFragmentSubcomponentImpl(DaggerKontaktMainComponent kontaktMainComponent,
InstallerFlowsNavigationFragment fragment) {
// The fragment argument is not stored. Injection reads only from the parent, so the instance that
// matters is the one passed to inject.
this.kontaktMainComponent = kontaktMainComponent;
}

}

/**
 * This is the subcomponent for the sign-in fragment. It injects social login scopes, the
 * authenticator, the bus, resources, configuration and preferences, all from the parent.
 */
private static final class SignInFragmentSubcomponentImpl implements ActivityBindingModule_ContributeSignInFragment$SignInFragmentSubcomponent {
private final SignInFragmentSubcomponentImpl signInFragmentSubcomponentImpl =this;
private final DaggerKontaktMainComponent kontaktMainComponent;

private SignInFragment injectSignInFragment(SignInFragment instance) {
DaggerFragment_MembersInjector.injectAndroidInjector(instance, kontaktMainComponent.dispatchingAndroidInjector());
// The cast assumes the parent provider yields a GoogleApiClient. A binding of another type
// compiles but fails with ClassCastException when the fragment is injected.
SignInFragment_MembersInjector.injectGoogleApiClient(instance, (GoogleApiClient) kontaktMainComponent.googleApiClientProvider.get());
SignInFragment_MembersInjector.injectLoginManager(instance, SocialSignInModule_ProvideLoginManagerFactory.provideLoginManager(kontaktMainComponent.socialSignInModule));
SignInFragment_MembersInjector.injectFacebookLoginScope(instance, SocialSignInModule_ProvideFacebookLoginScopeFactory.provideFacebookLoginScope(kontaktMainComponent.socialSignInModule));
SignInFragment_MembersInjector.injectGooglePlusLoginScope(instance, SocialSignInModule_ProvideGooglePlusLoginScopeFactory.provideGooglePlusLoginScope(kontaktMainComponent.socialSignInModule));
// The cast assumes the parent provider yields a FacebookUserProfileDataScope, and a mismatch fails
// only at runtime.
SignInFragment_MembersInjector.injectFacebookProfileDataScope(instance, (FacebookUserProfileDataScope) kontaktMainComponent.facebookUserProfileDataScopeProvider.get());
SignInFragment_MembersInjector.injectPermissionChecker(instance, UtilsModule_ProvidePermissionCheckerFactory.providePermissionChecker(kontaktMainComponent.utilsModule));
// Casts like this one are checked only at runtime, so the authenticator binding must produce an
// Authenticator.
SignInFragment_MembersInjector.injectAuthenticator(instance, (Authenticator) kontaktMainComponent.authenticatorProvider.get());
SignInFragment_MembersInjector.injectBus(instance, (Bus) kontaktMainComponent.busProvider.get());
// The resources come from the parent provider, so this fragment sees the same Resources binding as
// the rest of the component.
SignInFragment_MembersInjector.injectResources(instance, (Resources) kontaktMainComponent.resourcesProvider.get());
SignInFragment_MembersInjector.injectAppConfiguration(instance, (AppConfiguration) kontaktMainComponent.appConfigurationProvider.get());
// installerPreferences() is called again for each injection rather than shared with other injected
// members through this subcomponent.
SignInFragment_MembersInjector.injectInstallerPreferences(instance, kontaktMainComponent.installerPreferences());
return instance;
}

/**
 * This only delegates. Every call sets all sign-in members again from the parent.
 */
@Override
public void inject(SignInFragment fragment) {
injectSignInFragment(fragment);
}

private SignInFragmentSubcomponentImpl(DaggerKontaktMainComponent kontaktMainComponent, SignInFragment fragment) {
this.kontaktMainComponent = kontaktMainComponent;
}

}

private static final class EnvironmentFragmentSubcomponentImpl implements ActivityBindingModule_ContributeEnvironmentFragment$EnvironmentFragmentSubcomponent {
private final EnvironmentFragmentSubcomponentImpl environmentFragmentSubcomponentImpl =this;
private final DaggerKontaktMainComponent kontaktMainComponent;

private EnvironmentFragment injectEnvironmentFragment(EnvironmentFragment instance) {
DaggerFragment_MembersInjector.injectAndroidInjector(instance, kontaktMainComponent.dispatchingAndroidInjector());
// The environment fragment reads the same AppConfiguration provider as SignInFragment. Whether
// both see one instance depends on that parent provider's caching.
EnvironmentFragment_MembersInjector.injectAppConfiguration(instance, (AppConfiguration) kontaktMainComponent.appConfigurationProvider.get());
return instance;
}

@Override
public void inject(EnvironmentFragment fragment) {
injectEnvironmentFragment(fragment);
}

private EnvironmentFragmentSubcomponentImpl(DaggerKontaktMainComponent kontaktMainComponent, EnvironmentFragment fragment) {
this.kontaktMainComponent = kontaktMainComponent;
}

}

private static final class KontaktMessagingServiceSubcomponentImpl implements ActivityBindingModule_ContributeKontaktMessagingService$KontaktMessagingServiceSubcomponent {
private final KontaktMessagingServiceSubcomponentImpl kontaktMessagingServiceSubcomponentImpl =this;
private final DaggerKontaktMainComponent kontaktMainComponent;

private KontaktMessagingService injectKontaktMessagingService(KontaktMessagingService instance) {
// No dispatching injector is set for the service, unlike the activity and fragment subcomponents;
// it receives only its two controllers. Both come from parent providers, so their caching is
// whatever the parent applies.
KontaktMessagingService_MembersInjector.injectAppController(instance, (AppController) kontaktMainComponent.appControllerProvider.get());
KontaktMessagingService_MembersInjector.injectCloudMessagingController(instance, (CloudMessagingController) kontaktMainComponent.cloudMessagingControllerProvider.get());
return instance;
}

@Override
public void inject(KontaktMessagingService service) {
injectKontaktMessagingService(service);
}

private KontaktMessagingServiceSubcomponentImpl(DaggerKontaktMainComponent kontaktMainComponent, KontaktMessagingService service) {
this.kontaktMainComponent = kontaktMainComponent;
}

}

/**
 * This is the subcomponent for the Zendesk activity. It injects only the base injector and the app
 * controller.
 */
private static final class ZendeskActivitySubcomponentImpl implements ActivityBindingModule_ContributeZendeskActivity$ZendeskActivitySubcomponent {
private final ZendeskActivitySubcomponentImpl zendeskActivitySubcomponentImpl =this;
private final DaggerKontaktMainComponent kontaktMainComponent;

private ZendeskActivity injectZendeskActivity(ZendeskActivity instance) {
DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, kontaktMainComponent.dispatchingAndroidInjector());
ZendeskActivity_MembersInjector.injectAppController(instance, (AppController) kontaktMainComponent.appControllerProvider.get());
return instance;
}

@Override
public void inject(ZendeskActivity activity) {
injectZendeskActivity(activity);
}

private ZendeskActivitySubcomponentImpl(DaggerKontaktMainComponent kontaktMainComponent, ZendeskActivity activity) {
this.kontaktMainComponent = kontaktMainComponent;
}

}

private static final class TagsActivitySubcomponentImpl implements ActivityBindingModule_ContributeTagsActivity$TagsActivitySubcomponent {
private final TagsActivitySubcomponentImpl tagsActivitySubcomponentImpl =this;
private final DaggerKontaktMainComponent kontaktMainComponent;

private TagsActivity injectTagsActivity(TagsActivity instance) {
DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, kontaktMainComponent.dispatchingAndroidInjector());
// The presenter comes from a parent method called at injection time. The activity keeps the
// returned object, and this subcomponent holds no reference to it.
TagsActivity_MembersInjector.injectPresenter(instance, kontaktMainComponent.tagsPresenter());
return instance;
}

@Override
public void inject(TagsActivity activity) {
injectTagsActivity(activity);
}

private TagsActivitySubcomponentImpl(DaggerKontaktMainComponent kontaktMainComponent, TagsActivity activity) {
this.kontaktMainComponent = kontaktMainComponent;
}

}

private static final class RssiActivitySubcomponentImpl implements ActivityBindingModule_ContributeRssiActivity$RssiActivitySubcomponent {
private final RssiActivitySubcomponentImpl rssiActivitySubcomponentImpl =this;
private final DaggerKontaktMainComponent kontaktMainComponent;

private RssiActivity injectRssiActivity(RssiActivity instance) {
DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, kontaktMainComponent.dispatchingAndroidInjector());
// Only the base injector is set, and RssiActivity gets no members of its own from this
// subcomponent.
return instance;
}

@Override
public void inject(RssiActivity activity) {
injectRssiActivity(activity);
}

private RssiActivitySubcomponentImpl(DaggerKontaktMainComponent kontaktMainComponent, RssiActivity activity) {
this.kontaktMainComponent = kontaktMainComponent;
}

}

/**
 * This is the subcomponent for the device preview activity. The permission checker is built fresh
 * per call, and the app controller comes from the parent provider.
 */
private static final class DevicePreviewActivitySubcomponentImpl implements ActivityBindingModule_ContributeDevicePreviewActivity$DevicePreviewActivitySubcomponent {
private final DevicePreviewActivitySubcomponentImpl devicePreviewActivitySubcomponentImpl =this;
private final DaggerKontaktMainComponent kontaktMainComponent;

private DevicePreviewActivity injectDevicePreviewActivity(DevicePreviewActivity instance) {
DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, kontaktMainComponent.dispatchingAndroidInjector());
DevicePreviewActivity_MembersInjector.injectPermissionChecker(instance, UtilsModule_ProvidePermissionCheckerFactory.providePermissionChecker(kontaktMainComponent.utilsModule));
DevicePreviewActivity_MembersInjector.injectAppController(instance, (AppController) kontaktMainComponent.appControllerProvider.get());
return instance;
}

@Override
public void inject(DevicePreviewActivity activity) {
injectDevicePreviewActivity(activity);
}

private DevicePreviewActivitySubcomponentImpl(DaggerKontaktMainComponent kontaktMainComponent, DevicePreviewActivity activity) {
this.kontaktMainComponent = kontaktMainComponent;
}

}

private static final class OrderActivitySubcomponentImpl implements ActivityBindingModule_ContributeOrderActivity$OrderActivitySubcomponent {
private final OrderActivitySubcomponentImpl orderActivitySubcomponentImpl =this;
private final DaggerKontaktMainComponent kontaktMainComponent;

private OrderActivity injectOrderActivity(OrderActivity instance) {
DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, kontaktMainComponent.dispatchingAndroidInjector());
// The cast assumes orderPresenterProvider yields an OrderPresenter. A different binding fails with
// ClassCastException when the activity is injected.
OrderActivity_MembersInjector.injectOrderPresenter(instance, (OrderPresenter) kontaktMainComponent.orderPresenterProvider.get());
return instance;
}

@Override
public void inject(OrderActivity activity) {
injectOrderActivity(activity);
}

private OrderActivitySubcomponentImpl(DaggerKontaktMainComponent kontaktMainComponent, OrderActivity activity) {
this.kontaktMainComponent = kontaktMainComponent;
}

}

/**
 * This is the subcomponent for the NFC receiver activity. It sets the same app controller provider
 * as the Zendesk and preview activities.
 */
private static final class NfcReceiverActivitySubcomponentImpl implements ActivityBindingModule_ContributeNfcReceiverActivity$NfcReceiverActivitySubcomponent {
private final NfcReceiverActivitySubcomponentImpl nfcReceiverActivitySubcomponentImpl =this;
private final DaggerKontaktMainComponent kontaktMainComponent;

private NfcReceiverActivity injectNfcReceiverActivity(NfcReceiverActivity instance) {
DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, kontaktMainComponent.dispatchingAndroidInjector());
NfcReceiverActivity_MembersInjector.injectAppController(instance, (AppController) kontaktMainComponent.appControllerProvider.get());
return instance;
}

@Override
public void inject(NfcReceiverActivity activity) {
injectNfcReceiverActivity(activity);
}

private NfcReceiverActivitySubcomponentImpl(DaggerKontaktMainComponent kontaktMainComponent, NfcReceiverActivity activity) {
this.kontaktMainComponent = kontaktMainComponent;
}

}

private static final class MainActivitySubcomponentImpl implements ActivityBindingModule_ContributeMainActivity$MainActivitySubcomponent {
private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl =this;
private final DaggerKontaktMainComponent kontaktMainComponent;
}

}
