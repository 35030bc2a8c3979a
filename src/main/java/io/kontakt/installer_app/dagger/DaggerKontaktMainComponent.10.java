package io.kontakt.installer_app.dagger;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerDialogFragment_MembersInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import io.kontakt.installer_app.account.service.AccountRemovalService;
import io.kontakt.installer_app.account.service.AccountRemovalService_MembersInjector;
import io.kontakt.installer_app.account.service.FirebaseTokenService;
import io.kontakt.installer_app.account.service.FirebaseTokenService_MembersInjector;
import io.kontakt.installer_app.account.service.LoginService;
import io.kontakt.installer_app.account.service.LoginService_MembersInjector;
import io.kontakt.installer_app.common.ui.dialogs.AlertDialogFragment;
import io.kontakt.installer_app.common.ui.dialogs.ChoiceDialogFragment;
import io.kontakt.installer_app.common.ui.dialogs.KontaktDialogFragment;
import io.kontakt.installer_app.common.ui.dialogs.KontaktInputDialogFragment;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeAccountRemovalService$AccountRemovalServiceSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeAlertDialogFragment$AlertDialogFragmentSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeBeamDistanceInformationFragment$BeamDistanceInformationFragmentSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeBeamExclusionAreasFragment$BeamExclusionAreasFragmentSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeBeamHeightInputFragment$BeamHeightInputFragmentSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeBeamImageTroubleshootingActivity$BeamImageTroubleshootingActivitySubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeBeamNotesFragment$BeamNotesFragmentSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeBeamWorkstationFragment$BeamWorkstationFragmentSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeChoiceDialogFragment$ChoiceDialogFragmentSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeFingerprintingSetupFragment$FingerprintingSetupFragmentSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeFirebaseTokenService$FirebaseTokenServiceSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeKontaktDialogFragment$KontaktDialogFragmentSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeKontaktInputDialogFragment$KontaktInputDialogFragmentSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeLoginService$LoginServiceSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributePortalLightDiagnosticsFragment$PortalLightDiagnosticsFragmentSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeReferenceReconfigurationFragment$ReferenceReconfigurationFragmentSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeSyncService$SyncServiceSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeTrafficSelectionFragment$TrafficSelectionFragmentSubcomponent;
import io.kontakt.installer_app.dagger.module.AppModule;
import io.kontakt.installer_app.dagger.module.DatabaseModule;
import io.kontakt.installer_app.dagger.module.DetailsModule;
import io.kontakt.installer_app.dagger.module.DeviceModule;
import io.kontakt.installer_app.dagger.module.ImageStreamingFragmentModule_ContributeImageStreamingFragment$ImageStreamingFragmentSubcomponent;
import io.kontakt.installer_app.dagger.module.InstallerModule;
import io.kontakt.installer_app.dagger.module.InstallerModule_ProvideTrafficSelectionPresenterFactory;
import io.kontakt.installer_app.dagger.module.SocialSignInModule_ProvideGooglePlusLoginScopeFactory;
import io.kontakt.installer_app.dagger.module.UIModule;
import io.kontakt.installer_app.dagger.module.UtilsModule;
import io.kontakt.installer_app.dagger.module.UtilsModule_ProvidePermissionCheckerFactory;
import io.kontakt.installer_app.image_streaming.ImageContainer;
import io.kontakt.installer_app.image_streaming.ImageFetcher;
import io.kontakt.installer_app.installer.beam.distance_information.BeamDistanceInformationFragment;
import io.kontakt.installer_app.installer.beam.exclusion_areas.BeamExclusionAreasFragment;
import io.kontakt.installer_app.installer.beam.height_input.BeamHeightInputFragment;
import io.kontakt.installer_app.installer.beam.notes.BeamNotesFragment;
import io.kontakt.installer_app.installer.beam.notes.BeamNotesFragment_MembersInjector;
import io.kontakt.installer_app.installer.beam.traffic_selection.TrafficSelectionFragment;
import io.kontakt.installer_app.installer.beam.traffic_selection.TrafficSelectionFragment_MembersInjector;
import io.kontakt.installer_app.installer.portal_light.diagnostics.PortalLightDiagnosticsFragment;
import io.kontakt.installer_app.installer.portal_light.diagnostics.PortalLightDiagnosticsFragment_MembersInjector;
import io.kontakt.installer_app.installer.reference_beacon.fingerprinting_setup.FingerprintingSetupFragment;
import io.kontakt.installer_app.installer.reference_beacon.fingerprinting_setup.FingerprintingSetupFragment_MembersInjector;
import io.kontakt.installer_app.installer.reference_beacon.reconfiguration.ReferenceReconfigurationFragment;
import io.kontakt.installer_app.installer.reference_beacon.reconfiguration.ReferenceReconfigurationFragment_MembersInjector;
import io.kontakt.installer_app.sync.service.SyncService;
import io.kontakt.installer_app.sync.service.SyncService_MembersInjector;

import java.util.Collections;

import javax.inject.Provider;

/**
 * Root component. Each nested SubcomponentImpl injects one Android type and reads every shared
 * binding from this outer instance, so they all see the same providers and module objects.
 */
public final class DaggerKontaktMainComponent implements KontaktMainComponent {

  /**
   * Module instances live as long as the component. Subcomponents call provide methods on some of
   * them directly (utilsModule, installerModule), so those calls run on every injection with no
   * caching at this level.
   */
  private final DatabaseModule databaseModule;

  private final DeviceModule deviceModule;

  private final UtilsModule utilsModule;

  private final InstallerModule installerModule;

  private final UIModule uiModule;

  private final AppModule appModule;

  private final DetailsModule detailsModule;

  /**
   * This field is not final, so it stays null until it is assigned. Anything reading it before
   * that point gets null rather than a Provider.
   */
  private Provider<ActivityBindingModule_ContributeBeamImageTroubleshootingActivity$BeamImageTroubleshootingActivitySubcomponent.Factory> beamImageTroubleshootingActivitySubcomponentFactoryProvider;

  /**
   * Injects only the Android injector into KontaktInputDialogFragment. No other members are set
   * here.
   */
  private static final class KontaktInputDialogFragmentSubcomponentImpl
      implements ActivityBindingModule_ContributeKontaktInputDialogFragment$KontaktInputDialogFragmentSubcomponent {
    private final DaggerKontaktMainComponent component;

    private final KontaktInputDialogFragmentSubcomponentImpl self = this;

    /**
     * The fragment argument is accepted but not stored. The same object arrives again through
     * inject(), and only the component reference is kept.
     */
    private KontaktInputDialogFragmentSubcomponentImpl(
        DaggerKontaktMainComponent component, KontaktInputDialogFragment fragment) {
      this.component = component;
    }

    private KontaktInputDialogFragment injectKontaktInputDialogFragment(
        KontaktInputDialogFragment instance) {
      // Setting the injector on the dialog lets fragments it hosts be injected through it.
      // dispatchingAndroidInjector() is called again for each injection.
      DaggerDialogFragment_MembersInjector.injectAndroidInjector(
          instance, component.dispatchingAndroidInjector());
      return instance;
    }

    @Override
    public void inject(KontaktInputDialogFragment fragment) {
      injectKontaktInputDialogFragment(fragment);
    }
  }

  /**
   * Same shape as the input dialog subcomponent: only the Android injector is set.
   */
  private static final class KontaktDialogFragmentSubcomponentImpl
      implements ActivityBindingModule_ContributeKontaktDialogFragment$KontaktDialogFragmentSubcomponent {
    private final DaggerKontaktMainComponent component;

    private final KontaktDialogFragmentSubcomponentImpl self = this;

    private KontaktDialogFragmentSubcomponentImpl(
        DaggerKontaktMainComponent component, KontaktDialogFragment fragment) {
      this.component = component;
    }

    private KontaktDialogFragment injectKontaktDialogFragment(KontaktDialogFragment instance) {
      DaggerDialogFragment_MembersInjector.injectAndroidInjector(
          instance, component.dispatchingAndroidInjector());
      return instance;
    }

    @Override
    public void inject(KontaktDialogFragment fragment) {
      injectKontaktDialogFragment(fragment);
    }
  }

  /**
   * Fills every injected member of LoginService. Bindings come from three sources: provider fields
   * read with get(), a module method called directly, and component methods.
   */
  private static final class LoginServiceSubcomponentImpl
      implements ActivityBindingModule_ContributeLoginService$LoginServiceSubcomponent {
    private final DaggerKontaktMainComponent component;

    private final LoginServiceSubcomponentImpl self = this;

    private LoginServiceSubcomponentImpl(DaggerKontaktMainComponent component, LoginService service) {
      this.component = component;
    }

    private LoginService injectLoginService(LoginService instance) {
      // Each get() runs at injection time. Whether two services share an instance depends on how
      // the binding is scoped, not on this code.
      LoginService_MembersInjector.injectBus(instance, component.bus.get());
      LoginService_MembersInjector.injectAuthenticator(instance, component.authenticator.get());
      // The scope is built by calling the module method directly. Each injection asks the module
      // again instead of reusing a provider value.
      LoginService_MembersInjector.injectGooglePlusLoginScope(
          instance,
          SocialSignInModule_ProvideGooglePlusLoginScopeFactory.provideGooglePlusLoginScope(
              component.socialSignInModule));
      LoginService_MembersInjector.injectFacebookUserProfileDataScope(
          instance, component.facebookUserProfileDataScope.get());
      LoginService_MembersInjector.injectGson(instance, component.gson.get());
      // accountAuthenticator() and loginContext() are component methods, called once per injected
      // service.
      LoginService_MembersInjector.injectAccountAuthenticator(
          instance, component.accountAuthenticator());
      LoginService_MembersInjector.injectLoginContext(instance, component.loginContext());
      return instance;
    }

    @Override
    public void inject(LoginService service) {
      injectLoginService(service);
    }
  }

  /**
   * FirebaseTokenService receives only the messaging controller and the API client.
   */
  private static final class FirebaseTokenServiceSubcomponentImpl
      implements ActivityBindingModule_ContributeFirebaseTokenService$FirebaseTokenServiceSubcomponent {
    private final DaggerKontaktMainComponent component;

    private final FirebaseTokenServiceSubcomponentImpl self = this;

    private FirebaseTokenServiceSubcomponentImpl(
        DaggerKontaktMainComponent component, FirebaseTokenService service) {
      this.component = component;
    }

    private FirebaseTokenService injectFirebaseTokenService(FirebaseTokenService instance) {
      FirebaseTokenService_MembersInjector.injectCloudMessagingController(
          instance, component.cloudMessagingController.get());
      FirebaseTokenService_MembersInjector.injectApiClient(
          instance, component.apiClientProvider.get());
      return instance;
    }

    @Override
    public void inject(FirebaseTokenService service) {
      injectFirebaseTokenService(service);
    }
  }

  /**
   * AccountRemovalService gets eight collaborators, all read through component providers at the
   * moment of injection.
   */
  private static final class AccountRemovalServiceSubcomponentImpl
      implements ActivityBindingModule_ContributeAccountRemovalService$AccountRemovalServiceSubcomponent {
    private final DaggerKontaktMainComponent component;

    private final AccountRemovalServiceSubcomponentImpl self = this;

    private AccountRemovalServiceSubcomponentImpl(
        DaggerKontaktMainComponent component, AccountRemovalService service) {
      this.component = component;
    }

    private AccountRemovalService injectAccountRemovalService(AccountRemovalService instance) {
      AccountRemovalService_MembersInjector.injectAppController(
          instance, component.appController.get());
      AccountRemovalService_MembersInjector.injectCloudMessagingController(
          instance, component.cloudMessagingController.get());
      AccountRemovalService_MembersInjector.injectSyncHelper(instance, component.syncHelper.get());
      AccountRemovalService_MembersInjector.injectBus(instance, component.bus.get());
      AccountRemovalService_MembersInjector.injectGoogleApiClient(
          instance, component.googleApiClient.get());
      AccountRemovalService_MembersInjector.injectApplicationSettings(
          instance, component.applicationSettings.get());
      AccountRemovalService_MembersInjector.injectFirmwareFileManager(
          instance, component.firmwareFileManager.get());
      AccountRemovalService_MembersInjector.injectProximityManagerFactory(
          instance, component.proximityManagerFactory.get());
      return instance;
    }

    @Override
    public void inject(AccountRemovalService service) {
      injectAccountRemovalService(service);
    }
  }

  /**
   * SyncService has a single member to inject.
   */
  private static final class SyncServiceSubcomponentImpl
      implements ActivityBindingModule_ContributeSyncService$SyncServiceSubcomponent {
    private final DaggerKontaktMainComponent component;

    private final SyncServiceSubcomponentImpl self = this;

    private SyncServiceSubcomponentImpl(
        DaggerKontaktMainComponent component, SyncService service) {
      this.component = component;
    }

    private SyncService injectSyncService(SyncService instance) {
      // The adapter is read straight from the component field, without a Provider. Every
      // SyncService injected here gets whatever reference that field holds at the time.
      SyncService_MembersInjector.injectSyncAdapter(instance, component.syncAdapter);
      return instance;
    }

    @Override
    public void inject(SyncService service) {
      injectSyncService(service);
    }
  }

  /**
   * Alert dialog: only the Android injector is set, via the dialog-fragment injector.
   */
  private static final class AlertDialogFragmentSubcomponentImpl
      implements ActivityBindingModule_ContributeAlertDialogFragment$AlertDialogFragmentSubcomponent {
    private final DaggerKontaktMainComponent component;

    private final AlertDialogFragmentSubcomponentImpl self = this;

    private AlertDialogFragmentSubcomponentImpl(
        DaggerKontaktMainComponent component, AlertDialogFragment fragment) {
      this.component = component;
    }

    private AlertDialogFragment injectAlertDialogFragment(AlertDialogFragment instance) {
      DaggerDialogFragment_MembersInjector.injectAndroidInjector(
          instance, component.dispatchingAndroidInjector());
      return instance;
    }

    @Override
    public void inject(AlertDialogFragment fragment) {
      injectAlertDialogFragment(fragment);
    }
  }

  /**
   * Choice dialog: only the Android injector is set, via the dialog-fragment injector.
   */
  private static final class ChoiceDialogFragmentSubcomponentImpl
      implements ActivityBindingModule_ContributeChoiceDialogFragment$ChoiceDialogFragmentSubcomponent {
    private final DaggerKontaktMainComponent component;

    private final ChoiceDialogFragmentSubcomponentImpl self = this;

    private ChoiceDialogFragmentSubcomponentImpl(
        DaggerKontaktMainComponent component, ChoiceDialogFragment fragment) {
      this.component = component;
    }

    private ChoiceDialogFragment injectChoiceDialogFragment(ChoiceDialogFragment instance) {
      DaggerDialogFragment_MembersInjector.injectAndroidInjector(
          instance, component.dispatchingAndroidInjector());
      return instance;
    }

    @Override
    public void inject(ChoiceDialogFragment fragment) {
      injectChoiceDialogFragment(fragment);
    }
  }

  /**
   * Sets the Android injector, then a presenter from referenceReconfigurationPresenter(). That
   * method runs per injection, so each fragment instance triggers its own call.
   */
  private static final class ReferenceReconfigurationFragmentSubcomponentImpl
      implements ActivityBindingModule_ContributeReferenceReconfigurationFragment$ReferenceReconfigurationFragmentSubcomponent {
    private final DaggerKontaktMainComponent component;

    private final ReferenceReconfigurationFragmentSubcomponentImpl self = this;

    private ReferenceReconfigurationFragmentSubcomponentImpl(
        DaggerKontaktMainComponent component, ReferenceReconfigurationFragment fragment) {
      this.component = component;
    }

    private ReferenceReconfigurationFragment injectReferenceReconfigurationFragment(
        ReferenceReconfigurationFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(
          instance, component.dispatchingAndroidInjector());
      ReferenceReconfigurationFragment_MembersInjector.injectPresenter(
          instance, component.referenceReconfigurationPresenter());
      return instance;
    }

    @Override
    public void inject(ReferenceReconfigurationFragment fragment) {
      injectReferenceReconfigurationFragment(fragment);
    }
  }

  /**
   * FingerprintingSetupFragment needs three members: the Android injector, a permission checker
   * and a presenter.
   */
  private static final class FingerprintingSetupFragmentSubcomponentImpl
      implements ActivityBindingModule_ContributeFingerprintingSetupFragment$FingerprintingSetupFragmentSubcomponent {
    private final DaggerKontaktMainComponent component;

    private final FingerprintingSetupFragmentSubcomponentImpl self = this;

    private FingerprintingSetupFragmentSubcomponentImpl(
        DaggerKontaktMainComponent component, FingerprintingSetupFragment fragment) {
      this.component = component;
    }

    private FingerprintingSetupFragment injectFingerprintingSetupFragment(
        FingerprintingSetupFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(
          instance, component.dispatchingAndroidInjector());
      // The permission checker comes from a direct UtilsModule call on each injection. No instance
      // is held in this class between fragments.
      FingerprintingSetupFragment_MembersInjector.injectPermissionChecker(
          instance,
          UtilsModule_ProvidePermissionCheckerFactory.providePermissionChecker(
              component.utilsModule));
      FingerprintingSetupFragment_MembersInjector.injectPresenter(
          instance, component.fingerprintingSetupPresenter());
      return instance;
    }

    @Override
    public void inject(FingerprintingSetupFragment fragment) {
      injectFingerprintingSetupFragment(fragment);
    }
  }

  /**
   * BeamNotesFragment gets the Android injector and a presenter from beamNotesPresenter(), called
   * once per injection.
   */
  private static final class BeamNotesFragmentSubcomponentImpl
      implements ActivityBindingModule_ContributeBeamNotesFragment$BeamNotesFragmentSubcomponent {
    private final DaggerKontaktMainComponent component;

    private final BeamNotesFragmentSubcomponentImpl self = this;

    private BeamNotesFragmentSubcomponentImpl(
        DaggerKontaktMainComponent component, BeamNotesFragment fragment) {
      this.component = component;
    }

    private BeamNotesFragment injectBeamNotesFragment(BeamNotesFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(
          instance, component.dispatchingAndroidInjector());
      BeamNotesFragment_MembersInjector.injectPresenter(instance, component.beamNotesPresenter());
      return instance;
    }

    @Override
    public void inject(BeamNotesFragment fragment) {
      injectBeamNotesFragment(fragment);
    }
  }

  /**
   * Only the Android injector is set. Any other fields on this fragment are left as the fragment
   * initialises them.
   */
  private static final class BeamHeightInputFragmentSubcomponentImpl
      implements ActivityBindingModule_ContributeBeamHeightInputFragment$BeamHeightInputFragmentSubcomponent {
    private final DaggerKontaktMainComponent component;

    private final BeamHeightInputFragmentSubcomponentImpl self = this;

    private BeamHeightInputFragmentSubcomponentImpl(
        DaggerKontaktMainComponent component, BeamHeightInputFragment fragment) {
      this.component = component;
    }

    private BeamHeightInputFragment injectBeamHeightInputFragment(BeamHeightInputFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(
          instance, component.dispatchingAndroidInjector());
      return instance;
    }

    @Override
    public void inject(BeamHeightInputFragment fragment) {
      injectBeamHeightInputFragment(fragment);
    }
  }

  /**
   * Only the Android injector is set, the same as for the height input fragment.
   */
  private static final class BeamExclusionAreasFragmentSubcomponentImpl
      implements ActivityBindingModule_ContributeBeamExclusionAreasFragment$BeamExclusionAreasFragmentSubcomponent {
    private final DaggerKontaktMainComponent component;

    private final BeamExclusionAreasFragmentSubcomponentImpl self = this;

    private BeamExclusionAreasFragmentSubcomponentImpl(
        DaggerKontaktMainComponent component, BeamExclusionAreasFragment fragment) {
      this.component = component;
    }

    private BeamExclusionAreasFragment injectBeamExclusionAreasFragment(
        BeamExclusionAreasFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(
          instance, component.dispatchingAndroidInjector());
      return instance;
    }

    @Override
    public void inject(BeamExclusionAreasFragment fragment) {
      injectBeamExclusionAreasFragment(fragment);
    }
  }

  /**
   * The presenter comes from a direct InstallerModule call on every injection. Two
   * TrafficSelectionFragment instances therefore each trigger a separate provide call.
   */
  private static final class TrafficSelectionFragmentSubcomponentImpl
      implements ActivityBindingModule_ContributeTrafficSelectionFragment$TrafficSelectionFragmentSubcomponent {
    private final DaggerKontaktMainComponent component;

    private final TrafficSelectionFragmentSubcomponentImpl self = this;

    private TrafficSelectionFragmentSubcomponentImpl(
        DaggerKontaktMainComponent component, TrafficSelectionFragment fragment) {
      this.component = component;
    }

    private TrafficSelectionFragment injectTrafficSelectionFragment(
        TrafficSelectionFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(
          instance, component.dispatchingAndroidInjector());
      TrafficSelectionFragment_MembersInjector.injectPresenter(
          instance,
          InstallerModule_ProvideTrafficSelectionPresenterFactory.provideTrafficSelectionPresenter(
              component.installerModule));
      return instance;
    }

    @Override
    public void inject(TrafficSelectionFragment fragment) {
      injectTrafficSelectionFragment(fragment);
    }
  }

  /**
   * Only the Android injector is set, the same as for the other beam information fragments.
   */
  private static final class BeamDistanceInformationFragmentSubcomponentImpl
      implements ActivityBindingModule_ContributeBeamDistanceInformationFragment$BeamDistanceInformationFragmentSubcomponent {
    private final DaggerKontaktMainComponent component;

    private final BeamDistanceInformationFragmentSubcomponentImpl self = this;

    private BeamDistanceInformationFragmentSubcomponentImpl(
        DaggerKontaktMainComponent component, BeamDistanceInformationFragment fragment) {
      this.component = component;
    }

    private BeamDistanceInformationFragment injectBeamDistanceInformationFragment(
        BeamDistanceInformationFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(
          instance, component.dispatchingAndroidInjector());
      return instance;
    }

    @Override
    public void inject(BeamDistanceInformationFragment fragment) {
      injectBeamDistanceInformationFragment(fragment);
    }
  }

  /**
   * PortalLightDiagnosticsFragment takes the same three kinds of members as
   * FingerprintingSetupFragment: injector, permission checker and presenter.
   */
  private static final class PortalLightDiagnosticsFragmentSubcomponentImpl
      implements ActivityBindingModule_ContributePortalLightDiagnosticsFragment$PortalLightDiagnosticsFragmentSubcomponent {
    private final DaggerKontaktMainComponent component;

    private final PortalLightDiagnosticsFragmentSubcomponentImpl self = this;

    private PortalLightDiagnosticsFragmentSubcomponentImpl(
        DaggerKontaktMainComponent component, PortalLightDiagnosticsFragment fragment) {
      this.component = component;
    }

    private PortalLightDiagnosticsFragment injectPortalLightDiagnosticsFragment(
        PortalLightDiagnosticsFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(
          instance, component.dispatchingAndroidInjector());
      // As in the fingerprinting subcomponent, a direct UtilsModule call supplies the permission
      // checker on each injection.
      PortalLightDiagnosticsFragment_MembersInjector.injectPermissionChecker(
          instance,
          UtilsModule_ProvidePermissionCheckerFactory.providePermissionChecker(
              component.utilsModule));
      PortalLightDiagnosticsFragment_MembersInjector.injectPresenter(
          instance, component.portalLightDiagnosticsPresenter());
      return instance;
    }

    @Override
    public void inject(PortalLightDiagnosticsFragment fragment) {
      injectPortalLightDiagnosticsFragment(fragment);
    }
  }

  /**
   * Unlike the other subcomponents, this one keeps its own providers. The image-streaming factory,
   * container and fetcher providers are per instance, so every BeamWorkstationFragment
   * subcomponent holds a separate set.
   */
  private static final class BeamWorkstationFragmentSubcomponentImpl
      implements ActivityBindingModule_ContributeBeamWorkstationFragment$BeamWorkstationFragmentSubcomponent {

    /**
     * Factory for the child image-streaming subcomponent. It is reached only through this
     * workstation subcomponent, not through the root.
     */
    private Provider<ImageStreamingFragmentModule_ContributeImageStreamingFragment$ImageStreamingFragmentSubcomponent.Factory> imageStreamingFragmentSubcomponentFactoryProvider;

    private Provider<ImageContainer> imageContainerProvider;

    private Provider<ImageFetcher> imageFetcherProvider;

    private final BeamWorkstationFragmentSubcomponentImpl self = this;

    private final DaggerKontaktMainComponent component;

    /**
     * Builds a new DispatchingAndroidInjector on every call. Class-keyed factories come from
     * fragmentInjectorFactories(), and the string-keyed map is empty, so a lookup by class name
     * finds no binding.
     */
    private DispatchingAndroidInjector<Object> childFragmentInjector() {
      return DispatchingAndroidInjector_Factory.newInstance(
          fragmentInjectorFactories(), Collections.emptyMap());
    }
  }
}
