package io.kontakt.installer_app.dagger;

import dagger.android.support.DaggerFragment_MembersInjector;
import io.kontakt.installer_app.common.controller.AppController;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeApiDevicesListFragment$ApiDevicesListFragmentSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeAttachReferenceToWall$AttachReferenceToWallSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeBeamFlowScanCodeTab$BeamFlowScanCodeTabSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeDeviceCategoryListFragment$DeviceCategoryListFragmentSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeManualWifiSetup$ManualWifiSetupSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributePortalBeamStart$PortalBeamStartSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributePortalLightFlowScanCodeTab$PortalLightFlowScanCodeTabSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributePortalLightRemoteConfigFragment$PortalLightRemoteConfigFragmentSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributePortalLightStartFragment$PortalLightStartFragmentSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributePortalLightStarterConfigFragment$PortalLightStarterConfigFragmentSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributePortalLightSuccess$PortalLightSuccessSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributePutPortalLightCloseFragment$PutPortalLightCloseFragmentSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeReferenceBeaconFlowScanCodeTab$ReferenceBeaconFlowScanCodeTabSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeReferenceBeaconLocationTab$ReferenceBeaconLocationTabSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeReferenceBeaconTestsFragment$ReferenceBeaconTestsFragmentSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeReferenceBeaconUpgradeFragment$ReferenceBeaconUpgradeFragmentSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeStarterBeamTestsTabFragment$StarterBeamTestsTabFragmentSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeStarterKitLocationFragment$StarterKitLocationFragmentSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeStarterKitPlugPortalLightFragment$PlugPortalLightFragmentSubcomponent;
import io.kontakt.installer_app.dagger.module.DatabaseModule;
import io.kontakt.installer_app.dagger.module.DetailsModule;
import io.kontakt.installer_app.dagger.module.InstallerModule;
import io.kontakt.installer_app.dagger.module.UtilsModule_ProvidePermissionCheckerFactory;
import io.kontakt.installer_app.devices.fragment.ApiDevicesListFragment;
import io.kontakt.installer_app.devices.fragment.ApiDevicesListFragment_MembersInjector;
import io.kontakt.installer_app.devices.fragment.DeviceCategoryListFragment;
import io.kontakt.installer_app.installer.common.scan_beam.BeamFlowScanCodeTab;
import io.kontakt.installer_app.installer.common.scan_beam.BeamFlowScanCodeTab_MembersInjector;
import io.kontakt.installer_app.installer.common.scan_pl.PortalLightFlowScanCodeTab;
import io.kontakt.installer_app.installer.common.scan_pl.PortalLightFlowScanCodeTab_MembersInjector;
import io.kontakt.installer_app.installer.portal_light.bulk_install.config.PortalLightRemoteConfigFragment;
import io.kontakt.installer_app.installer.portal_light.bulk_install.config.PortalLightRemoteConfigFragment_MembersInjector;
import io.kontakt.installer_app.installer.reference_beacon.attach_to_wall.AttachReferenceToWall;
import io.kontakt.installer_app.installer.reference_beacon.location.ReferenceBeaconLocationTab;
import io.kontakt.installer_app.installer.reference_beacon.scan_code.ReferenceBeaconFlowScanCodeTab;
import io.kontakt.installer_app.installer.reference_beacon.scan_code.ReferenceBeaconFlowScanCodeTab_MembersInjector;
import io.kontakt.installer_app.installer.reference_beacon.tests.ReferenceBeaconTestsFragment;
import io.kontakt.installer_app.installer.reference_beacon.tests.ReferenceBeaconTestsFragment_MembersInjector;
import io.kontakt.installer_app.installer.reference_beacon.upgrade.ReferenceBeaconUpgradeFragment;
import io.kontakt.installer_app.installer.reference_beacon.upgrade.ReferenceBeaconUpgradeFragment_MembersInjector;
import io.kontakt.installer_app.installer.starter_kit.beam_tests.StarterBeamTestsTabFragment;
import io.kontakt.installer_app.installer.starter_kit.beam_tests.StarterBeamTestsTabFragment_MembersInjector;
import io.kontakt.installer_app.installer.starter_kit.config.PortalLightStarterConfigFragment;
import io.kontakt.installer_app.installer.starter_kit.config.PortalLightStarterConfigFragment_MembersInjector;
import io.kontakt.installer_app.installer.starter_kit.location.StarterKitLocationFragment;
import io.kontakt.installer_app.installer.starter_kit.plug_portal_light.PlugPortalLightFragment;
import io.kontakt.installer_app.installer.starter_kit.portal_beam_start.PortalBeamStart;
import io.kontakt.installer_app.installer.starter_kit.portal_light_start.PortalLightStartFragment;
import io.kontakt.installer_app.installer.starter_kit.portal_light_success.PortalLightSuccess;
import io.kontakt.installer_app.installer.starter_kit.put_portal_light_close.PutPortalLightCloseFragment;
import io.kontakt.installer_app.installer.starter_kit.wifi_setup.ManualWifiSetup;
import io.kontakt.installer_app.sync.SyncHelper;

// Nested subcomponent implementations that inject fragments and other screens with their dependencies.
public final class DaggerKontaktMainComponent implements KontaktMainComponent {
  /**
   * These module instances live as long as the component. The nested subcomponents do not copy
   * them. They reach every parent binding through their component field.
   */
  private final DatabaseModule databaseModule;
  private final InstallerModule installerModule;
  private final DetailsModule detailsModule;

  /**
   * Declared static so it holds no hidden reference to an outer instance. The parent is passed in
   * explicitly and kept in component, which is the only state needed to inject. Every subcomponent
   * below has the same shape.
   */
  private static final class ABM_CSKPPLF_PlugPortalLightFragmentSubcomponentImpl
      implements ActivityBindingModule_ContributeStarterKitPlugPortalLightFragment$PlugPortalLightFragmentSubcomponent {
    private final ABM_CSKPPLF_PlugPortalLightFragmentSubcomponentImpl self = this;
    private final DaggerKontaktMainComponent component;

    /**
     * Private, so only DaggerKontaktMainComponent can create it and pass the parent in.
     */
    private ABM_CSKPPLF_PlugPortalLightFragmentSubcomponentImpl(
        DaggerKontaktMainComponent component, PlugPortalLightFragment plugPortalLightFragment) {
      this.component = component;
    }

    /**
     * Only the DaggerFragment injector is set. If this fragment gains another injected field, it
     * needs its own call here, or that field stays null after inject.
     */
    private PlugPortalLightFragment injectPlugPortalLightFragment(
        PlugPortalLightFragment instance) {
      // The parent's dispatching injector is handed down so that fragments nested inside this
      // screen are injected from the same graph.
      DaggerFragment_MembersInjector.injectAndroidInjector(
          instance, component.dispatchingAndroidInjector());
      return instance;
    }

    /**
     * Entry point for the framework's injection call. The returned instance is dropped because the
     * argument is filled in place.
     */
    @Override
    public void inject(PlugPortalLightFragment plugPortalLightFragment) {
      injectPlugPortalLightFragment(plugPortalLightFragment);
    }
  }

  private static final class AttachReferenceToWallSubcomponentImpl
      implements ActivityBindingModule_ContributeAttachReferenceToWall$AttachReferenceToWallSubcomponent {
    private final AttachReferenceToWallSubcomponentImpl self = this;
    private final DaggerKontaktMainComponent component;

    private AttachReferenceToWallSubcomponentImpl(
        DaggerKontaktMainComponent component, AttachReferenceToWall attachReferenceToWall) {
      this.component = component;
    }

    /**
     * The screen receives only the dispatching injector. Any other dependency it needs must be
     * added as a call here.
     */
    private AttachReferenceToWall injectAttachReferenceToWall(AttachReferenceToWall instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(
          instance, component.dispatchingAndroidInjector());
      return instance;
    }

    @Override
    public void inject(AttachReferenceToWall attachReferenceToWall) {
      injectAttachReferenceToWall(attachReferenceToWall);
    }
  }

  private static final class ReferenceBeaconLocationTabSubcomponentImpl
      implements ActivityBindingModule_ContributeReferenceBeaconLocationTab$ReferenceBeaconLocationTabSubcomponent {
    private final ReferenceBeaconLocationTabSubcomponentImpl self = this;
    private final DaggerKontaktMainComponent component;

    private ReferenceBeaconLocationTabSubcomponentImpl(
        DaggerKontaktMainComponent component, ReferenceBeaconLocationTab referenceBeaconLocationTab) {
      this.component = component;
    }

    /**
     * Same shape as the other injector-only screens: no field beyond the DaggerFragment one is
     * set.
     */
    private ReferenceBeaconLocationTab injectReferenceBeaconLocationTab(
        ReferenceBeaconLocationTab instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(
          instance, component.dispatchingAndroidInjector());
      return instance;
    }

    @Override
    public void inject(ReferenceBeaconLocationTab referenceBeaconLocationTab) {
      injectReferenceBeaconLocationTab(referenceBeaconLocationTab);
    }
  }

  private static final class ReferenceBeaconTestsFragmentSubcomponentImpl
      implements ActivityBindingModule_ContributeReferenceBeaconTestsFragment$ReferenceBeaconTestsFragmentSubcomponent {
    private final ReferenceBeaconTestsFragmentSubcomponentImpl self = this;
    private final DaggerKontaktMainComponent component;

    private ReferenceBeaconTestsFragmentSubcomponentImpl(
        DaggerKontaktMainComponent component, ReferenceBeaconTestsFragment referenceBeaconTestsFragment) {
      this.component = component;
    }

    /**
     * The dispatching injector is set first, then the screen-specific field, the same order as
     * every other subcomponent here.
     */
    private ReferenceBeaconTestsFragment injectReferenceBeaconTestsFragment(
        ReferenceBeaconTestsFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(
          instance, component.dispatchingAndroidInjector());
      // Comes from the parent's beaconRoomAssigner(), the same method StarterBeamTestsTabFragment
      // uses. A change to that binding affects both screens.
      ReferenceBeaconTestsFragment_MembersInjector.injectRoomAssigner(
          instance, component.beaconRoomAssigner());
      return instance;
    }

    @Override
    public void inject(ReferenceBeaconTestsFragment referenceBeaconTestsFragment) {
      injectReferenceBeaconTestsFragment(referenceBeaconTestsFragment);
    }
  }

  private static final class ReferenceBeaconUpgradeFragmentSubcomponentImpl
      implements ActivityBindingModule_ContributeReferenceBeaconUpgradeFragment$ReferenceBeaconUpgradeFragmentSubcomponent {
    private final ReferenceBeaconUpgradeFragmentSubcomponentImpl self = this;
    private final DaggerKontaktMainComponent component;

    private ReferenceBeaconUpgradeFragmentSubcomponentImpl(
        DaggerKontaktMainComponent component, ReferenceBeaconUpgradeFragment referenceBeaconUpgradeFragment) {
      this.component = component;
    }

    /**
     * Sets two screen fields besides the injector. Both are requested from their source on every
     * call to inject, so a recreated fragment is filled again rather than reusing values held by
     * this subcomponent.
     */
    private ReferenceBeaconUpgradeFragment injectReferenceBeaconUpgradeFragment(
        ReferenceBeaconUpgradeFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(
          instance, component.dispatchingAndroidInjector());
      // Obtained from referenceBeaconUpgradePresenter() on the parent at the moment of injection.
      // This subcomponent keeps no presenter of its own.
      ReferenceBeaconUpgradeFragment_MembersInjector.injectPresenter(
          instance, component.referenceBeaconUpgradePresenter());
      // The module method is called with the parent's utilsModule on each injection. Nothing is
      // cached in this class.
      ReferenceBeaconUpgradeFragment_MembersInjector.injectPermissionChecker(
          instance, UtilsModule_ProvidePermissionCheckerFactory.providePermissionChecker(component.utilsModule));
      return instance;
    }

    @Override
    public void inject(ReferenceBeaconUpgradeFragment referenceBeaconUpgradeFragment) {
      injectReferenceBeaconUpgradeFragment(referenceBeaconUpgradeFragment);
    }
  }

  private static final class StarterBeamTestsTabFragmentSubcomponentImpl
      implements ActivityBindingModule_ContributeStarterBeamTestsTabFragment$StarterBeamTestsTabFragmentSubcomponent {
    private final StarterBeamTestsTabFragmentSubcomponentImpl self = this;
    private final DaggerKontaktMainComponent component;

    private StarterBeamTestsTabFragmentSubcomponentImpl(
        DaggerKontaktMainComponent component, StarterBeamTestsTabFragment starterBeamTestsTabFragment) {
      this.component = component;
    }

    /**
     * The three field calls set independent members, so their relative order carries no
     * dependency. The dispatching injector is still set first, as elsewhere.
     */
    private StarterBeamTestsTabFragment injectStarterBeamTestsTabFragment(
        StarterBeamTestsTabFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(
          instance, component.dispatchingAndroidInjector());
      // Shares its source, beaconRoomAssigner(), with ReferenceBeaconTestsFragment. Only the
      // member name differs.
      StarterBeamTestsTabFragment_MembersInjector.injectBeaconRoomAssigner(
          instance, component.beaconRoomAssigner());
      // The only screen here that also receives portalLightRoomAssigner().
      StarterBeamTestsTabFragment_MembersInjector.injectPortalLightRoomAssigner(
          instance, component.portalLightRoomAssigner());
      // Same portalLightUniqueIdFetcher() source as PortalLightFlowScanCodeTab, so both screens
      // follow any change to that binding.
      StarterBeamTestsTabFragment_MembersInjector.injectPortalLightUniqueIdFetcher(
          instance, component.portalLightUniqueIdFetcher());
      return instance;
    }

    @Override
    public void inject(StarterBeamTestsTabFragment starterBeamTestsTabFragment) {
      injectStarterBeamTestsTabFragment(starterBeamTestsTabFragment);
    }
  }

  private static final class StarterKitLocationFragmentSubcomponentImpl
      implements ActivityBindingModule_ContributeStarterKitLocationFragment$StarterKitLocationFragmentSubcomponent {
    private final StarterKitLocationFragmentSubcomponentImpl self = this;
    private final DaggerKontaktMainComponent component;

    private StarterKitLocationFragmentSubcomponentImpl(
        DaggerKontaktMainComponent component, StarterKitLocationFragment starterKitLocationFragment) {
      this.component = component;
    }

    /**
     * Injector-only screen. Dependencies for the location step are not supplied through this
     * subcomponent.
     */
    private StarterKitLocationFragment injectStarterKitLocationFragment(
        StarterKitLocationFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(
          instance, component.dispatchingAndroidInjector());
      return instance;
    }

    @Override
    public void inject(StarterKitLocationFragment starterKitLocationFragment) {
      injectStarterKitLocationFragment(starterKitLocationFragment);
    }
  }

  private static final class PortalBeamStartSubcomponentImpl
      implements ActivityBindingModule_ContributePortalBeamStart$PortalBeamStartSubcomponent {
    private final PortalBeamStartSubcomponentImpl self = this;
    private final DaggerKontaktMainComponent component;

    private PortalBeamStartSubcomponentImpl(
        DaggerKontaktMainComponent component, PortalBeamStart portalBeamStart) {
      this.component = component;
    }

    /**
     * Injector-only. The start screen receives nothing from the parent besides the dispatching
     * injector.
     */
    private PortalBeamStart injectPortalBeamStart(PortalBeamStart instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(
          instance, component.dispatchingAndroidInjector());
      return instance;
    }

    @Override
    public void inject(PortalBeamStart portalBeamStart) {
      injectPortalBeamStart(portalBeamStart);
    }
  }

  private static final class PortalLightStartFragmentSubcomponentImpl
      implements ActivityBindingModule_ContributePortalLightStartFragment$PortalLightStartFragmentSubcomponent {
    private final PortalLightStartFragmentSubcomponentImpl self = this;
    private final DaggerKontaktMainComponent component;

    private PortalLightStartFragmentSubcomponentImpl(
        DaggerKontaktMainComponent component, PortalLightStartFragment portalLightStartFragment) {
      this.component = component;
    }

    /**
     * Injector-only, like PortalBeamStart.
     */
    private PortalLightStartFragment injectPortalLightStartFragment(
        PortalLightStartFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(
          instance, component.dispatchingAndroidInjector());
      return instance;
    }

    @Override
    public void inject(PortalLightStartFragment portalLightStartFragment) {
      injectPortalLightStartFragment(portalLightStartFragment);
    }
  }

  private static final class PortalLightSuccessSubcomponentImpl
      implements ActivityBindingModule_ContributePortalLightSuccess$PortalLightSuccessSubcomponent {
    private final PortalLightSuccessSubcomponentImpl self = this;
    private final DaggerKontaktMainComponent component;

    private PortalLightSuccessSubcomponentImpl(
        DaggerKontaktMainComponent component, PortalLightSuccess portalLightSuccess) {
      this.component = component;
    }

    /**
     * Injector-only. The success screen gets no presenter or fetcher from the graph.
     */
    private PortalLightSuccess injectPortalLightSuccess(PortalLightSuccess instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(
          instance, component.dispatchingAndroidInjector());
      return instance;
    }

    @Override
    public void inject(PortalLightSuccess portalLightSuccess) {
      injectPortalLightSuccess(portalLightSuccess);
    }
  }

  private static final class PutPortalLightCloseFragmentSubcomponentImpl
      implements ActivityBindingModule_ContributePutPortalLightCloseFragment$PutPortalLightCloseFragmentSubcomponent {
    private final PutPortalLightCloseFragmentSubcomponentImpl self = this;
    private final DaggerKontaktMainComponent component;

    private PutPortalLightCloseFragmentSubcomponentImpl(
        DaggerKontaktMainComponent component, PutPortalLightCloseFragment putPortalLightCloseFragment) {
      this.component = component;
    }

    /**
     * Injector-only. Adding an injected field to this fragment means adding a matching call before
     * the return.
     */
    private PutPortalLightCloseFragment injectPutPortalLightCloseFragment(
        PutPortalLightCloseFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(
          instance, component.dispatchingAndroidInjector());
      return instance;
    }

    @Override
    public void inject(PutPortalLightCloseFragment putPortalLightCloseFragment) {
      injectPutPortalLightCloseFragment(putPortalLightCloseFragment);
    }
  }

  private static final class ManualWifiSetupSubcomponentImpl
      implements ActivityBindingModule_ContributeManualWifiSetup$ManualWifiSetupSubcomponent {
    private final ManualWifiSetupSubcomponentImpl self = this;
    private final DaggerKontaktMainComponent component;

    /**
     * The parameter is named wifiSetup, but the injected type is ManualWifiSetup.
     */
    private ManualWifiSetupSubcomponentImpl(
        DaggerKontaktMainComponent component, ManualWifiSetup wifiSetup) {
      this.component = component;
    }

    /**
     * Injector-only. The manual setup screen receives nothing else from the parent.
     */
    private ManualWifiSetup injectManualWifiSetup(ManualWifiSetup instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(
          instance, component.dispatchingAndroidInjector());
      return instance;
    }

    @Override
    public void inject(ManualWifiSetup wifiSetup) {
      injectManualWifiSetup(wifiSetup);
    }
  }

  private static final class PortalLightRemoteConfigFragmentSubcomponentImpl
      implements ActivityBindingModule_ContributePortalLightRemoteConfigFragment$PortalLightRemoteConfigFragmentSubcomponent {
    private final PortalLightRemoteConfigFragmentSubcomponentImpl self = this;
    private final DaggerKontaktMainComponent component;

    private PortalLightRemoteConfigFragmentSubcomponentImpl(
        DaggerKontaktMainComponent component, PortalLightRemoteConfigFragment remoteConfigFragment) {
      this.component = component;
    }

    /**
     * Besides the injector, only the presenter is set. It comes from
     * portalLightRemoteConfigPresenter(), which is distinct from the starter-config presenter
     * below.
     */
    private PortalLightRemoteConfigFragment injectPortalLightRemoteConfigFragment(
        PortalLightRemoteConfigFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(
          instance, component.dispatchingAndroidInjector());
      // Requested from the parent on every injection. This subcomponent holds no presenter between
      // calls.
      PortalLightRemoteConfigFragment_MembersInjector.injectPresenter(
          instance, component.portalLightRemoteConfigPresenter());
      return instance;
    }

    @Override
    public void inject(PortalLightRemoteConfigFragment remoteConfigFragment) {
      injectPortalLightRemoteConfigFragment(remoteConfigFragment);
    }
  }

  private static final class PortalLightStarterConfigFragmentSubcomponentImpl
      implements ActivityBindingModule_ContributePortalLightStarterConfigFragment$PortalLightStarterConfigFragmentSubcomponent {
    private final PortalLightStarterConfigFragmentSubcomponentImpl self = this;
    private final DaggerKontaktMainComponent component;

    private PortalLightStarterConfigFragmentSubcomponentImpl(
        DaggerKontaktMainComponent component, PortalLightStarterConfigFragment starterConfigFragment) {
      this.component = component;
    }

    /**
     * Mirrors the remote-config screen, but draws from portalLightStarterConfigPresenter().
     * Swapping the two parent methods would give each screen the other's presenter.
     */
    private PortalLightStarterConfigFragment injectPortalLightStarterConfigFragment(
        PortalLightStarterConfigFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(
          instance, component.dispatchingAndroidInjector());
      PortalLightStarterConfigFragment_MembersInjector.injectPresenter(
          instance, component.portalLightStarterConfigPresenter());
      return instance;
    }

    @Override
    public void inject(PortalLightStarterConfigFragment starterConfigFragment) {
      injectPortalLightStarterConfigFragment(starterConfigFragment);
    }
  }

  private static final class PortalLightFlowScanCodeTabSubcomponentImpl
      implements ActivityBindingModule_ContributePortalLightFlowScanCodeTab$PortalLightFlowScanCodeTabSubcomponent {
    private final PortalLightFlowScanCodeTabSubcomponentImpl self = this;
    private final DaggerKontaktMainComponent component;

    private PortalLightFlowScanCodeTabSubcomponentImpl(
        DaggerKontaktMainComponent component, PortalLightFlowScanCodeTab portalLightFlowScanCodeTab) {
      this.component = component;
    }

    private PortalLightFlowScanCodeTab injectPortalLightFlowScanCodeTab(
        PortalLightFlowScanCodeTab instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(
          instance, component.dispatchingAndroidInjector());
      // Same portalLightUniqueIdFetcher() source as StarterBeamTestsTabFragment.
      PortalLightFlowScanCodeTab_MembersInjector.injectUniqueIdFetcher(
          instance, component.portalLightUniqueIdFetcher());
      return instance;
    }

    @Override
    public void inject(PortalLightFlowScanCodeTab portalLightFlowScanCodeTab) {
      injectPortalLightFlowScanCodeTab(portalLightFlowScanCodeTab);
    }
  }

  private static final class BeamFlowScanCodeTabSubcomponentImpl
      implements ActivityBindingModule_ContributeBeamFlowScanCodeTab$BeamFlowScanCodeTabSubcomponent {
    private final BeamFlowScanCodeTabSubcomponentImpl self = this;
    private final DaggerKontaktMainComponent component;

    private BeamFlowScanCodeTabSubcomponentImpl(
        DaggerKontaktMainComponent component, BeamFlowScanCodeTab beamFlowScanCodeTab) {
      this.component = component;
    }

    private BeamFlowScanCodeTab injectBeamFlowScanCodeTab(BeamFlowScanCodeTab instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(
          instance, component.dispatchingAndroidInjector());
      // beamDeviceInformationFetcher() also feeds ReferenceBeaconFlowScanCodeTab, where the member
      // is named fetcher instead of deviceInfoFetcher.
      BeamFlowScanCodeTab_MembersInjector.injectDeviceInfoFetcher(
          instance, component.beamDeviceInformationFetcher());
      return instance;
    }

    @Override
    public void inject(BeamFlowScanCodeTab beamFlowScanCodeTab) {
      injectBeamFlowScanCodeTab(beamFlowScanCodeTab);
    }
  }

  private static final class ReferenceBeaconFlowScanCodeTabSubcomponentImpl
      implements ActivityBindingModule_ContributeReferenceBeaconFlowScanCodeTab$ReferenceBeaconFlowScanCodeTabSubcomponent {
    private final ReferenceBeaconFlowScanCodeTabSubcomponentImpl self = this;
    private final DaggerKontaktMainComponent component;

    private ReferenceBeaconFlowScanCodeTabSubcomponentImpl(
        DaggerKontaktMainComponent component,
        ReferenceBeaconFlowScanCodeTab referenceBeaconFlowScanCodeTab) {
      this.component = component;
    }

    /**
     * Same fetcher source as BeamFlowScanCodeTab, set under a different member name.
     */
    private ReferenceBeaconFlowScanCodeTab injectReferenceBeaconFlowScanCodeTab(
        ReferenceBeaconFlowScanCodeTab instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(
          instance, component.dispatchingAndroidInjector());
      // Both scan tabs ask the parent for a beam device fetcher. A change in what
      // beamDeviceInformationFetcher() returns reaches both screens.
      ReferenceBeaconFlowScanCodeTab_MembersInjector.injectFetcher(
          instance, component.beamDeviceInformationFetcher());
      return instance;
    }

    @Override
    public void inject(ReferenceBeaconFlowScanCodeTab referenceBeaconFlowScanCodeTab) {
      injectReferenceBeaconFlowScanCodeTab(referenceBeaconFlowScanCodeTab);
    }
  }

  private static final class ApiDevicesListFragmentSubcomponentImpl
      implements ActivityBindingModule_ContributeApiDevicesListFragment$ApiDevicesListFragmentSubcomponent {
    private final ApiDevicesListFragmentSubcomponentImpl self = this;
    private final DaggerKontaktMainComponent component;

    private ApiDevicesListFragmentSubcomponentImpl(
        DaggerKontaktMainComponent component, ApiDevicesListFragment apiDevicesListFragment) {
      this.component = component;
    }

    /**
     * The only subcomponent here that reads provider fields on the parent directly, not through a
     * parent method.
     */
    private ApiDevicesListFragment injectApiDevicesListFragment(ApiDevicesListFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(
          instance, component.dispatchingAndroidInjector());
      // get() runs on every injection. The cast narrows the provider's result to AppController, so
      // a binding of another type fails with ClassCastException at injection time, not at startup.
      ApiDevicesListFragment_MembersInjector.injectController(
          instance, (AppController) component.appController.get());
      // Same pattern as the controller: read from the parent's provider on each injection and
      // cast, so a wrongly typed binding fails when this fragment is injected.
      ApiDevicesListFragment_MembersInjector.injectSyncHelper(
          instance, (SyncHelper) component.syncHelper.get());
      // Unlike the two fields above, the adapter comes from a parent method, not from a provider
      // field. It is still requested anew on each injection.
      ApiDevicesListFragment_MembersInjector.injectAdapter(
          instance, component.apiDevicesAdapter());
      return instance;
    }

    @Override
    public void inject(ApiDevicesListFragment apiDevicesListFragment) {
      injectApiDevicesListFragment(apiDevicesListFragment);
    }
  }

  private static final class DeviceCategoryListFragmentSubcomponentImpl
      implements ActivityBindingModule_ContributeDeviceCategoryListFragment$DeviceCategoryListFragmentSubcomponent {
    private final DeviceCategoryListFragmentSubcomponentImpl self = this;
    private final DaggerKontaktMainComponent component;

    private DeviceCategoryListFragmentSubcomponentImpl(
        DaggerKontaktMainComponent component, DeviceCategoryListFragment deviceCategoryListFragment) {
      this.component = component;
    }

    /**
     * Injector-only, although it shares the devices package with ApiDevicesListFragment, which
     * receives a controller, sync helper and adapter.
     */
    private DeviceCategoryListFragment injectDeviceCategoryListFragment(
        DeviceCategoryListFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(
          instance, component.dispatchingAndroidInjector());
      return instance;
    }

    @Override
    public void inject(DeviceCategoryListFragment deviceCategoryListFragment) {
      injectDeviceCategoryListFragment(deviceCategoryListFragment);
    }
  }
}
