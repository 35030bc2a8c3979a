package io.kontakt.installer_app.dagger;
import android.content.res.Resources;

import com.google.android.gms.common.api.GoogleApiClient;
import com.squareup.otto.Bus;
import io.kontakt.installer_app.account.authenticator.Authenticator;
import io.kontakt.installer_app.account.http.LoginApiClient;
import io.kontakt.installer_app.account.model.FacebookUserProfileDataScope;
import io.kontakt.installer_app.cloud_messaging.CloudMessagingController;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeApiDevicesListFragment$ApiDevicesListFragmentSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeBeamDistanceInformationFragment$BeamDistanceInformationFragmentSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeBeamExclusionAreasFragment$BeamExclusionAreasFragmentSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeBeamFlowScanCodeTab$BeamFlowScanCodeTabSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeBeamHeightInputFragment$BeamHeightInputFragmentSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeBeamImageStreamingFragment$BeamImageStreamingFragmentSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeBeamImageTroubleshootingActivity$BeamImageTroubleshootingActivitySubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeBeamNotesFragment$BeamNotesFragmentSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeBeamTrafficFragment$BeamTrafficFragmentSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeBeamTrafficLineActivity$BeamTrafficLineActivitySubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeBeamWorkstationFragment$BeamWorkstationFragmentSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeBulkConfigurationFragment$BulkConfigurationFragmentSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeChoiceDialogFragment$ChoiceDialogFragmentSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeDeviceCategoryListFragment$DeviceCategoryListFragmentSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeDevicesFragment$DevicesFragmentSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeFingerprintingSetupFragment$FingerprintingSetupFragmentSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeLogFragment$LogFragmentSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeManualWifiSetup$ManualWifiSetupSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeNearbyDevicesFragment$NearbyDevicesFragmentSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributePortalBeamReconfigurationFragment$PortalBeamReconfigurationFragmentSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributePortalLightDiagnosticsFragment$PortalLightDiagnosticsFragmentSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributePortalLightFlowScanCodeTab$PortalLightFlowScanCodeTabSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributePortalLightRemoteConfigFragment$PortalLightRemoteConfigFragmentSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributePortalLightStarterConfigFragment$PortalLightStarterConfigFragmentSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributePutPortalLightCloseFragment$PutPortalLightCloseFragmentSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeReferenceBeaconFlowScanCodeTab$ReferenceBeaconFlowScanCodeTabSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeReferenceReconfigurationFragment$ReferenceReconfigurationFragmentSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeSettingsFragment$SettingsFragmentSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeTrafficSelectionFragment$TrafficSelectionFragmentSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeWelcomeActivity$WelcomeActivitySubcomponent;
import io.kontakt.installer_app.dagger.module.AdapterModule;
import io.kontakt.installer_app.dagger.module.ApiModule;
import io.kontakt.installer_app.dagger.module.AppModule;
import io.kontakt.installer_app.dagger.module.BulkModule;
import io.kontakt.installer_app.dagger.module.DatabaseModule;
import io.kontakt.installer_app.dagger.module.DetailsModule;
import io.kontakt.installer_app.dagger.module.DeviceModule;
import io.kontakt.installer_app.dagger.module.InstallerModule;
import io.kontakt.installer_app.dagger.module.SocialSignInModule;
import io.kontakt.installer_app.dagger.module.UIModule;
import io.kontakt.installer_app.dagger.module.UtilsModule;
import io.kontakt.installer_app.database.DatabaseManager;
import io.kontakt.installer_app.logviewer.domain.LogLimiter;
import io.kontakt.installer_app.preview.domain.bluetooth.DeviceDetailsScanner;
import io.kontakt.installer_app.preview.domain.firmware.FirmwareFileManager;
import io.kontakt.installer_app.saas.SubscriptionChecker;
import io.kontakt.installer_app.sync.SyncAdapter;
import io.kontakt.installer_app.sync.SyncHelper;
import io.kontakt.installer_app.sync.manager.resource.ResourceSyncManager;
import io.kontakt.installer_app.sync.performer.SyncPerformers;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Implements KontaktMainComponent by holding one instance of each module plus providers for
 * app-wide objects and for the per-screen subcomponent factories. Everything here is instance
 * state, so two component objects share no providers and no module instances.
 */
public final class DaggerKontaktMainComponent implements KontaktMainComponent {

  /**
   * Module instances are final, so the modules a component uses are fixed once it is constructed.
   * Swapping a module's behaviour means building a new component, not reassigning a field.
   */
  private final DatabaseModule databaseModule;

  private final InstallerModule installerModule;

  private final AppModule appModule;

  private final UtilsModule utilsModule;

  private final DeviceModule deviceModule;

  private final SocialSignInModule socialSignInModule;

  private final ApiModule apiModule;

  private final DetailsModule detailsModule;

  private final AdapterModule adapterModule;

  private final BulkModule bulkModule;

  private final UIModule uiModule;

  /**
   * Always the same object as this. It adds no separate state, and reading it never yields a
   * different component.
   */
  private final DaggerKontaktMainComponent component = this;

  /**
   * Provider fields are not final and start as null by Java's default. Any provider that is read
   * to wire another provider must already be assigned, or the dependent one captures null. Keep
   * their assignment order in step with their dependencies.
   */
  private Provider<ResourceSyncManager> resourceSyncManager;

  /**
   * Through javax.inject.Provider, get() promises only an instance. Whether it is new or shared
   * depends on the binding behind the provider, not on this field. Callers that need a single
   * shared object should not assume it from this type alone.
   */
  private Provider<LogLimiter> logLimiter;

  private Provider<CloudMessagingController> cloudMessagingController;

  private Provider<OkHttpClient> okHttpClient;

  private Provider<DatabaseManager> databaseManager;

  private Provider<Resources> resources;

  private Provider<Bus> bus;

  /**
   * Named with a Provider suffix where its neighbours above are not. The type, not the name, tells
   * which binding it carries.
   */
  private Provider<DeviceDetailsScanner> deviceDetailsScannerProvider;

  private Provider<LoginApiClient> loginApiClient;

  private Provider<SyncPerformers> syncPerformers;

  private Provider<FirmwareFileManager> firmwareFileManager;

  private Provider<GoogleApiClient> googleApiClient;

  private Provider<SyncHelper> syncHelper;

  private Provider<SubscriptionChecker> subscriptionChecker;

  private Provider<Authenticator> authenticator;

  private Provider<SyncAdapter> syncAdapter;

  private Provider<FacebookUserProfileDataScope> facebookUserProfileDataScope;

  /**
   * Each provider below yields a Factory for a subcomponent nested in ActivityBindingModule, one
   * per fragment or activity named in its type. A new screen type needs its own factory provider
   * here, and two providers must not use the same subcomponent type.
   */
  private Provider<ActivityBindingModule_ContributeApiDevicesListFragment$ApiDevicesListFragmentSubcomponent.Factory>
      apiDevicesListFragmentSubcomponentFactoryProvider;

  private Provider<ActivityBindingModule_ContributeBeamHeightInputFragment$BeamHeightInputFragmentSubcomponent.Factory>
      beamHeightInputFragmentSubcomponentFactoryProvider;

  private Provider<ActivityBindingModule_ContributeBeamNotesFragment$BeamNotesFragmentSubcomponent.Factory>
      beamNotesFragmentSubcomponentFactoryProvider;

  private Provider<ActivityBindingModule_ContributeBeamTrafficFragment$BeamTrafficFragmentSubcomponent.Factory>
      beamTrafficFragmentSubcomponentFactoryProvider;

  private Provider<ActivityBindingModule_ContributeBeamExclusionAreasFragment$BeamExclusionAreasFragmentSubcomponent.Factory>
      beamExclusionAreasFragmentSubcomponentFactoryProvider;

  private Provider<ActivityBindingModule_ContributeBulkConfigurationFragment$BulkConfigurationFragmentSubcomponent.Factory>
      bulkConfigurationFragmentSubcomponentFactoryProvider;

  private Provider<ActivityBindingModule_ContributeLogFragment$LogFragmentSubcomponent.Factory>
      logFragmentSubcomponentFactoryProvider;

  private Provider<ActivityBindingModule_ContributeNearbyDevicesFragment$NearbyDevicesFragmentSubcomponent.Factory>
      nearbyDevicesFragmentSubcomponentFactoryProvider;

  private Provider<ActivityBindingModule_ContributePortalLightDiagnosticsFragment$PortalLightDiagnosticsFragmentSubcomponent.Factory>
      portalLightDiagnosticsFragmentSubcomponentFactoryProvider;

  private Provider<ActivityBindingModule_ContributePortalLightRemoteConfigFragment$PortalLightRemoteConfigFragmentSubcomponent.Factory>
      portalLightRemoteConfigFragmentSubcomponentFactoryProvider;

  private Provider<ActivityBindingModule_ContributePortalLightStarterConfigFragment$PortalLightStarterConfigFragmentSubcomponent.Factory>
      portalLightStarterConfigFragmentSubcomponentFactoryProvider;

  private Provider<ActivityBindingModule_ContributePutPortalLightCloseFragment$PutPortalLightCloseFragmentSubcomponent.Factory>
      putPortalLightCloseFragmentSubcomponentFactoryProvider;

  private Provider<ActivityBindingModule_ContributeSettingsFragment$SettingsFragmentSubcomponent.Factory>
      settingsFragmentSubcomponentFactoryProvider;

  private Provider<ActivityBindingModule_ContributePortalBeamReconfigurationFragment$PortalBeamReconfigurationFragmentSubcomponent.Factory>
      portalBeamReconfigurationFragmentSubcomponentFactoryProvider;

  private Provider<ActivityBindingModule_ContributeReferenceReconfigurationFragment$ReferenceReconfigurationFragmentSubcomponent.Factory>
      referenceReconfigurationFragmentSubcomponentFactoryProvider;

  private Provider<ActivityBindingModule_ContributePortalLightFlowScanCodeTab$PortalLightFlowScanCodeTabSubcomponent.Factory>
      portalLightFlowScanCodeTabSubcomponentFactoryProvider;

  private Provider<ActivityBindingModule_ContributeTrafficSelectionFragment$TrafficSelectionFragmentSubcomponent.Factory>
      trafficSelectionFragmentSubcomponentFactoryProvider;

  private Provider<ActivityBindingModule_ContributeFingerprintingSetupFragment$FingerprintingSetupFragmentSubcomponent.Factory>
      fingerprintingSetupFragmentSubcomponentFactoryProvider;

  private Provider<ActivityBindingModule_ContributeBeamFlowScanCodeTab$BeamFlowScanCodeTabSubcomponent.Factory>
      beamFlowScanCodeTabSubcomponentFactoryProvider;

  private Provider<ActivityBindingModule_ContributeReferenceBeaconFlowScanCodeTab$ReferenceBeaconFlowScanCodeTabSubcomponent.Factory>
      referenceBeaconFlowScanCodeTabSubcomponentFactoryProvider;

  private Provider<ActivityBindingModule_ContributeBeamDistanceInformationFragment$BeamDistanceInformationFragmentSubcomponent.Factory>
      beamDistanceInformationFragmentSubcomponentFactoryProvider;

  private Provider<ActivityBindingModule_ContributeChoiceDialogFragment$ChoiceDialogFragmentSubcomponent.Factory>
      choiceDialogFragmentSubcomponentFactoryProvider;

  private Provider<ActivityBindingModule_ContributeDeviceCategoryListFragment$DeviceCategoryListFragmentSubcomponent.Factory>
      deviceCategoryListFragmentSubcomponentFactoryProvider;

  private Provider<ActivityBindingModule_ContributeDevicesFragment$DevicesFragmentSubcomponent.Factory>
      devicesFragmentSubcomponentFactoryProvider;

  private Provider<ActivityBindingModule_ContributeManualWifiSetup$ManualWifiSetupSubcomponent.Factory>
      manualWifiSetupSubcomponentFactoryProvider;

  private Provider<ActivityBindingModule_ContributeWelcomeActivity$WelcomeActivitySubcomponent.Factory>
      welcomeActivitySubcomponentFactoryProvider;

  /**
   * Named with only a Factory suffix, unlike the SubcomponentFactoryProvider suffix used by most
   * of this group. Searching by that suffix misses this field and the two image and workstation
   * fields further down; search by type instead.
   */
  private Provider<ActivityBindingModule_ContributeBeamTrafficLineActivity$BeamTrafficLineActivitySubcomponent.Factory>
      beamTrafficLineActivityFactory;

  /**
   * Covers an activity, not a fragment, like the welcome and traffic-line factories. The field's
   * type, not its position in this list, decides which screen it serves.
   */
  private Provider<ActivityBindingModule_ContributeBeamImageTroubleshootingActivity$BeamImageTroubleshootingActivitySubcomponent.Factory>
      beamImageTroubleshootingActivitySubcomponentFactoryProvider;

  /**
   * Same short naming as the traffic-line factory above, for a fragment subcomponent.
   */
  private Provider<ActivityBindingModule_ContributeBeamImageStreamingFragment$BeamImageStreamingFragmentSubcomponent.Factory>
      beamImageStreamingFragmentFactory;

  private Provider<ActivityBindingModule_ContributeBeamWorkstationFragment$BeamWorkstationFragmentSubcomponent.Factory>
      beamWorkstationFragmentFactory;

}
