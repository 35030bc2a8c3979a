package io.kontakt.installer_app.dagger;

import static dagger.internal.Preconditions.checkNotNull;

import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeApiDevicesListFragment$ApiDevicesListFragmentSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeAttachBeamToWallFragment$AttachBeamToWallFragmentSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeAttachReferenceToWall$AttachReferenceToWallSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeBeamFlowScanCodeTab$BeamFlowScanCodeTabSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeBulkPlugPortalLightFragment$PlugPortalLightFragmentSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeDeviceCategoryListFragment$DeviceCategoryListFragmentSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeManualWifiSetup$ManualWifiSetupSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeNearbyDevicesFragment$NearbyDevicesFragmentSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributePortalBeamStart$PortalBeamStartSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributePortalLightFlowScanCodeTab$PortalLightFlowScanCodeTabSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributePortalLightLocationFragment$PortalLightLocationFragmentSubcomponent;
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
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeUnboxBeamFragment$UnboxBeamFragmentSubcomponent;
import io.kontakt.installer_app.dagger.module.DatabaseModule;
import io.kontakt.installer_app.dagger.module.InstallerModule;
import io.kontakt.installer_app.devices.fragment.ApiDevicesListFragment;
import io.kontakt.installer_app.devices.fragment.DeviceCategoryListFragment;
import io.kontakt.installer_app.devices.fragment.NearbyDevicesFragment;
import io.kontakt.installer_app.installer.common.scan_beam.BeamFlowScanCodeTab;
import io.kontakt.installer_app.installer.common.scan_pl.PortalLightFlowScanCodeTab;
import io.kontakt.installer_app.installer.common.unbox_beam.UnboxBeamFragment;
import io.kontakt.installer_app.installer.portal_light.bulk_install.config.PortalLightRemoteConfigFragment;
import io.kontakt.installer_app.installer.portal_light.bulk_install.location.PortalLightLocationFragment;
import io.kontakt.installer_app.installer.reference_beacon.attach_to_wall.AttachReferenceToWall;
import io.kontakt.installer_app.installer.reference_beacon.location.ReferenceBeaconLocationTab;
import io.kontakt.installer_app.installer.reference_beacon.scan_code.ReferenceBeaconFlowScanCodeTab;
import io.kontakt.installer_app.installer.reference_beacon.tests.ReferenceBeaconTestsFragment;
import io.kontakt.installer_app.installer.reference_beacon.upgrade.ReferenceBeaconUpgradeFragment;
import io.kontakt.installer_app.installer.starter_kit.beam_tests.StarterBeamTestsTabFragment;
import io.kontakt.installer_app.installer.starter_kit.config.PortalLightStarterConfigFragment;
import io.kontakt.installer_app.installer.starter_kit.location.StarterKitLocationFragment;
import io.kontakt.installer_app.installer.starter_kit.plug_portal_light.PlugPortalLightFragment;
import io.kontakt.installer_app.installer.starter_kit.portal_beam_start.PortalBeamStart;
import io.kontakt.installer_app.installer.starter_kit.portal_light_start.PortalLightStartFragment;
import io.kontakt.installer_app.installer.starter_kit.portal_light_success.PortalLightSuccess;
import io.kontakt.installer_app.installer.starter_kit.put_portal_light_close.PutPortalLightCloseFragment;
import io.kontakt.installer_app.installer.starter_kit.wifi_setup.ManualWifiSetup;

/**
 * This component is the root of the graph. It keeps one factory type per fragment, and each
 * factory turns a fragment instance into the subcomponent that belongs to that fragment. A new
 * fragment type needs its own factory class here, matching the subcomponent interface in
 * ActivityBindingModule.
 */
public final class DaggerKontaktMainComponent implements KontaktMainComponent {
  /**
   * This field is final, so the same DatabaseModule instance is kept for the lifetime of the
   * component.
   */
  private final DatabaseModule databaseModule;

  /**
   * This field is final, so the same InstallerModule instance is kept for the lifetime of the
   * component.
   */
  private final InstallerModule installerModule;

  /**
   * Each factory type is a static nested class holding an explicit component reference instead of
   * an implicit outer instance. Every call to create builds a fresh subcomponent bound to the one
   * fragment passed in, with nothing cached, so two fragment instances never share a subcomponent.
   */
  private static final class NearbyDevicesFragmentSubcomponentFactory implements ActivityBindingModule_ContributeNearbyDevicesFragment$NearbyDevicesFragmentSubcomponent.Factory {
    private final DaggerKontaktMainComponent component;

    @Override
    public ActivityBindingModule_ContributeNearbyDevicesFragment$NearbyDevicesFragmentSubcomponent create(
        NearbyDevicesFragment instance) {
      // A null fragment is rejected here with a NullPointerException, before any subcomponent
      // exists, so the failure points at the caller of create rather than surfacing later when
      // members are injected.
      checkNotNull(instance);
      return new NearbyDevicesFragmentSubcomponentImpl(component, instance);
    }

    /**
     * The constructor is private, so only this component can create the factory. Every
     * subcomponent it builds receives this same component instance.
     */
    private NearbyDevicesFragmentSubcomponentFactory(DaggerKontaktMainComponent component) {
      this.component = component;
    }
  }

  /**
   * This factory builds a subcomponent for one DeviceCategoryListFragment. It follows the same
   * null check and one-instance-per-call rule as the nearby-devices factory.
   */
  private static final class DeviceCategoryListFragmentSubcomponentFactory implements ActivityBindingModule_ContributeDeviceCategoryListFragment$DeviceCategoryListFragmentSubcomponent.Factory {
    private final DaggerKontaktMainComponent component;

    @Override
    public ActivityBindingModule_ContributeDeviceCategoryListFragment$DeviceCategoryListFragmentSubcomponent create(
        DeviceCategoryListFragment instance) {
      checkNotNull(instance);
      return new DeviceCategoryListFragmentSubcomponentImpl(component, instance);
    }

    private DeviceCategoryListFragmentSubcomponentFactory(DaggerKontaktMainComponent component) {
      this.component = component;
    }
  }

  /**
   * This factory builds a subcomponent for one ApiDevicesListFragment and follows the same rules
   * as the factories above.
   */
  private static final class ApiDevicesListFragmentSubcomponentFactory implements ActivityBindingModule_ContributeApiDevicesListFragment$ApiDevicesListFragmentSubcomponent.Factory {
    private final DaggerKontaktMainComponent component;

    @Override
    public ActivityBindingModule_ContributeApiDevicesListFragment$ApiDevicesListFragmentSubcomponent create(
        ApiDevicesListFragment instance) {
      checkNotNull(instance);
      return new ApiDevicesListFragmentSubcomponentImpl(component, instance);
    }

    private ApiDevicesListFragmentSubcomponentFactory(DaggerKontaktMainComponent component) {
      this.component = component;
    }
  }

  /**
   * The three scan-code factories that start here are separate types because each subcomponent
   * interface is bound to exactly one fragment class. A factory cannot be shared between tabs even
   * when they look alike.
   */
  private static final class ReferenceBeaconFlowScanCodeTabSubcomponentFactory implements ActivityBindingModule_ContributeReferenceBeaconFlowScanCodeTab$ReferenceBeaconFlowScanCodeTabSubcomponent.Factory {
    private final DaggerKontaktMainComponent component;

    @Override
    public ActivityBindingModule_ContributeReferenceBeaconFlowScanCodeTab$ReferenceBeaconFlowScanCodeTabSubcomponent create(
        ReferenceBeaconFlowScanCodeTab instance) {
      checkNotNull(instance);
      return new ReferenceBeaconFlowScanCodeTabSubcomponentImpl(component, instance);
    }

    private ReferenceBeaconFlowScanCodeTabSubcomponentFactory(DaggerKontaktMainComponent component) {
      this.component = component;
    }
  }

  private static final class BeamFlowScanCodeTabSubcomponentFactory implements ActivityBindingModule_ContributeBeamFlowScanCodeTab$BeamFlowScanCodeTabSubcomponent.Factory {
    private final DaggerKontaktMainComponent component;

    @Override
    public ActivityBindingModule_ContributeBeamFlowScanCodeTab$BeamFlowScanCodeTabSubcomponent create(
        BeamFlowScanCodeTab instance) {
      checkNotNull(instance);
      return new BeamFlowScanCodeTabSubcomponentImpl(component, instance);
    }

    private BeamFlowScanCodeTabSubcomponentFactory(DaggerKontaktMainComponent component) {
      this.component = component;
    }
  }

  private static final class PortalLightFlowScanCodeTabSubcomponentFactory implements ActivityBindingModule_ContributePortalLightFlowScanCodeTab$PortalLightFlowScanCodeTabSubcomponent.Factory {
    private final DaggerKontaktMainComponent component;

    @Override
    public ActivityBindingModule_ContributePortalLightFlowScanCodeTab$PortalLightFlowScanCodeTabSubcomponent create(
        PortalLightFlowScanCodeTab instance) {
      checkNotNull(instance);
      return new PortalLightFlowScanCodeTabSubcomponentImpl(component, instance);
    }

    private PortalLightFlowScanCodeTabSubcomponentFactory(DaggerKontaktMainComponent component) {
      this.component = component;
    }
  }

  /**
   * The starter-kit config fragment and the bulk-install remote config fragment on the next
   * factory are different classes. Each has its own factory and subcomponent.
   */
  private static final class PortalLightStarterConfigFragmentSubcomponentFactory implements ActivityBindingModule_ContributePortalLightStarterConfigFragment$PortalLightStarterConfigFragmentSubcomponent.Factory {
    private final DaggerKontaktMainComponent component;

    @Override
    public ActivityBindingModule_ContributePortalLightStarterConfigFragment$PortalLightStarterConfigFragmentSubcomponent create(
        PortalLightStarterConfigFragment instance) {
      checkNotNull(instance);
      return new PortalLightStarterConfigFragmentSubcomponentImpl(component, instance);
    }

    private PortalLightStarterConfigFragmentSubcomponentFactory(DaggerKontaktMainComponent component) {
      this.component = component;
    }
  }

  private static final class PortalLightRemoteConfigFragmentSubcomponentFactory implements ActivityBindingModule_ContributePortalLightRemoteConfigFragment$PortalLightRemoteConfigFragmentSubcomponent.Factory {
    private final DaggerKontaktMainComponent component;

    @Override
    public ActivityBindingModule_ContributePortalLightRemoteConfigFragment$PortalLightRemoteConfigFragmentSubcomponent create(
        PortalLightRemoteConfigFragment instance) {
      checkNotNull(instance);
      return new PortalLightRemoteConfigFragmentSubcomponentImpl(component, instance);
    }

    private PortalLightRemoteConfigFragmentSubcomponentFactory(DaggerKontaktMainComponent component) {
      this.component = component;
    }
  }

  /**
   * This factory builds a subcomponent for one ManualWifiSetup instance, with the same null check
   * as the others.
   */
  private static final class ManualWifiSetupSubcomponentFactory implements ActivityBindingModule_ContributeManualWifiSetup$ManualWifiSetupSubcomponent.Factory {
    private final DaggerKontaktMainComponent component;

    @Override
    public ActivityBindingModule_ContributeManualWifiSetup$ManualWifiSetupSubcomponent create(
        ManualWifiSetup instance) {
      checkNotNull(instance);
      return new ManualWifiSetupSubcomponentImpl(component, instance);
    }

    private ManualWifiSetupSubcomponentFactory(DaggerKontaktMainComponent component) {
      this.component = component;
    }
  }

  private static final class PutPortalLightCloseFragmentSubcomponentFactory implements ActivityBindingModule_ContributePutPortalLightCloseFragment$PutPortalLightCloseFragmentSubcomponent.Factory {
    private final DaggerKontaktMainComponent component;

    @Override
    public ActivityBindingModule_ContributePutPortalLightCloseFragment$PutPortalLightCloseFragmentSubcomponent create(
        PutPortalLightCloseFragment instance) {
      checkNotNull(instance);
      return new PutPortalLightCloseFragmentSubcomponentImpl(component, instance);
    }

    private PutPortalLightCloseFragmentSubcomponentFactory(DaggerKontaktMainComponent component) {
      this.component = component;
    }
  }

  private static final class PortalLightSuccessSubcomponentFactory implements ActivityBindingModule_ContributePortalLightSuccess$PortalLightSuccessSubcomponent.Factory {
    private final DaggerKontaktMainComponent component;

    @Override
    public ActivityBindingModule_ContributePortalLightSuccess$PortalLightSuccessSubcomponent create(
        PortalLightSuccess instance) {
      checkNotNull(instance);
      return new PortalLightSuccessSubcomponentImpl(component, instance);
    }

    private PortalLightSuccessSubcomponentFactory(DaggerKontaktMainComponent component) {
      this.component = component;
    }
  }

  private static final class PortalLightStartFragmentSubcomponentFactory implements ActivityBindingModule_ContributePortalLightStartFragment$PortalLightStartFragmentSubcomponent.Factory {
    private final DaggerKontaktMainComponent component;

    @Override
    public ActivityBindingModule_ContributePortalLightStartFragment$PortalLightStartFragmentSubcomponent create(
        PortalLightStartFragment instance) {
      checkNotNull(instance);
      return new PortalLightStartFragmentSubcomponentImpl(component, instance);
    }

    private PortalLightStartFragmentSubcomponentFactory(DaggerKontaktMainComponent component) {
      this.component = component;
    }
  }

  /**
   * PortalBeamStart and PortalLightStartFragment each get a separate factory. Swapping their
   * implementations would bind the wrong subcomponent type and would not compile against the
   * interfaces.
   */
  private static final class PortalBeamStartSubcomponentFactory implements ActivityBindingModule_ContributePortalBeamStart$PortalBeamStartSubcomponent.Factory {
    private final DaggerKontaktMainComponent component;

    @Override
    public ActivityBindingModule_ContributePortalBeamStart$PortalBeamStartSubcomponent create(
        PortalBeamStart instance) {
      checkNotNull(instance);
      return new PortalBeamStartSubcomponentImpl(component, instance);
    }

    private PortalBeamStartSubcomponentFactory(DaggerKontaktMainComponent component) {
      this.component = component;
    }
  }

  private static final class StarterKitLocationFragmentSubcomponentFactory implements ActivityBindingModule_ContributeStarterKitLocationFragment$StarterKitLocationFragmentSubcomponent.Factory {
    private final DaggerKontaktMainComponent component;

    @Override
    public ActivityBindingModule_ContributeStarterKitLocationFragment$StarterKitLocationFragmentSubcomponent create(
        StarterKitLocationFragment instance) {
      checkNotNull(instance);
      return new StarterKitLocationFragmentSubcomponentImpl(component, instance);
    }

    private StarterKitLocationFragmentSubcomponentFactory(DaggerKontaktMainComponent component) {
      this.component = component;
    }
  }

  private static final class StarterBeamTestsTabFragmentSubcomponentFactory implements ActivityBindingModule_ContributeStarterBeamTestsTabFragment$StarterBeamTestsTabFragmentSubcomponent.Factory {
    private final DaggerKontaktMainComponent component;

    @Override
    public ActivityBindingModule_ContributeStarterBeamTestsTabFragment$StarterBeamTestsTabFragmentSubcomponent create(
        StarterBeamTestsTabFragment instance) {
      checkNotNull(instance);
      return new StarterBeamTestsTabFragmentSubcomponentImpl(component, instance);
    }

    private StarterBeamTestsTabFragmentSubcomponentFactory(DaggerKontaktMainComponent component) {
      this.component = component;
    }
  }

  /**
   * The reference beacon factories, upgrade, tests, location and attach-to-wall, each build a
   * subcomponent tied to a single fragment instance passed to create.
   */
  private static final class ReferenceBeaconUpgradeFragmentSubcomponentFactory implements ActivityBindingModule_ContributeReferenceBeaconUpgradeFragment$ReferenceBeaconUpgradeFragmentSubcomponent.Factory {
    private final DaggerKontaktMainComponent component;

    @Override
    public ActivityBindingModule_ContributeReferenceBeaconUpgradeFragment$ReferenceBeaconUpgradeFragmentSubcomponent create(
        ReferenceBeaconUpgradeFragment instance) {
      checkNotNull(instance);
      return new ReferenceBeaconUpgradeFragmentSubcomponentImpl(component, instance);
    }

    private ReferenceBeaconUpgradeFragmentSubcomponentFactory(DaggerKontaktMainComponent component) {
      this.component = component;
    }
  }

  private static final class ReferenceBeaconTestsFragmentSubcomponentFactory implements ActivityBindingModule_ContributeReferenceBeaconTestsFragment$ReferenceBeaconTestsFragmentSubcomponent.Factory {
    private final DaggerKontaktMainComponent component;

    @Override
    public ActivityBindingModule_ContributeReferenceBeaconTestsFragment$ReferenceBeaconTestsFragmentSubcomponent create(
        ReferenceBeaconTestsFragment instance) {
      checkNotNull(instance);
      return new ReferenceBeaconTestsFragmentSubcomponentImpl(component, instance);
    }

    private ReferenceBeaconTestsFragmentSubcomponentFactory(DaggerKontaktMainComponent component) {
      this.component = component;
    }
  }

  private static final class ReferenceBeaconLocationTabSubcomponentFactory implements ActivityBindingModule_ContributeReferenceBeaconLocationTab$ReferenceBeaconLocationTabSubcomponent.Factory {
    private final DaggerKontaktMainComponent component;

    @Override
    public ActivityBindingModule_ContributeReferenceBeaconLocationTab$ReferenceBeaconLocationTabSubcomponent create(
        ReferenceBeaconLocationTab instance) {
      checkNotNull(instance);
      return new ReferenceBeaconLocationTabSubcomponentImpl(component, instance);
    }

    private ReferenceBeaconLocationTabSubcomponentFactory(DaggerKontaktMainComponent component) {
      this.component = component;
    }
  }

  private static final class AttachReferenceToWallSubcomponentFactory implements ActivityBindingModule_ContributeAttachReferenceToWall$AttachReferenceToWallSubcomponent.Factory {
    private final DaggerKontaktMainComponent component;

    @Override
    public ActivityBindingModule_ContributeAttachReferenceToWall$AttachReferenceToWallSubcomponent create(
        AttachReferenceToWall instance) {
      checkNotNull(instance);
      return new AttachReferenceToWallSubcomponentImpl(component, instance);
    }

    private AttachReferenceToWallSubcomponentFactory(DaggerKontaktMainComponent component) {
      this.component = component;
    }
  }

  /**
   * This factory and the next one serve two different classes that share the simple name
   * PlugPortalLightFragment: this one takes the starter_kit class, the next takes the bulk_install
   * class. The name prefix is the only thing keeping the two nested class names apart, so renaming
   * either factory must keep them distinct.
   */
  private static final class ABM_CSKPPLF_PlugPortalLightFragmentSubcomponentFactory implements ActivityBindingModule_ContributeStarterKitPlugPortalLightFragment$PlugPortalLightFragmentSubcomponent.Factory {
    private final DaggerKontaktMainComponent component;

    @Override
    public ActivityBindingModule_ContributeStarterKitPlugPortalLightFragment$PlugPortalLightFragmentSubcomponent create(
        PlugPortalLightFragment instance) {
      checkNotNull(instance);
      return new ABM_CSKPPLF_PlugPortalLightFragmentSubcomponentImpl(component, instance);
    }

    private ABM_CSKPPLF_PlugPortalLightFragmentSubcomponentFactory(DaggerKontaktMainComponent component) {
      this.component = component;
    }
  }

  /**
   * This is the bulk-install counterpart of the factory above. It builds
   * ABM_CBPPLF_PlugPortalLightFragmentSubcomponentImpl, not the ABM_CSKPPLF one, so the two flows
   * keep separate subcomponents even though their fragments share a simple name.
   */
  private static final class ABM_CBPPLF_PlugPortalLightFragmentSubcomponentFactory implements ActivityBindingModule_ContributeBulkPlugPortalLightFragment$PlugPortalLightFragmentSubcomponent.Factory {
    private final DaggerKontaktMainComponent component;

    @Override
    public ActivityBindingModule_ContributeBulkPlugPortalLightFragment$PlugPortalLightFragmentSubcomponent create(
        io.kontakt.installer_app.installer.portal_light.bulk_install.plug_portal_light.PlugPortalLightFragment instance) {
      checkNotNull(instance);
      return new ABM_CBPPLF_PlugPortalLightFragmentSubcomponentImpl(component, instance);
    }

    private ABM_CBPPLF_PlugPortalLightFragmentSubcomponentFactory(DaggerKontaktMainComponent component) {
      this.component = component;
    }
  }

  /**
   * This factory builds a subcomponent for one PortalLightLocationFragment in the bulk-install
   * flow. It is separate from the starter-kit location factory above.
   */
  private static final class PortalLightLocationFragmentSubcomponentFactory implements ActivityBindingModule_ContributePortalLightLocationFragment$PortalLightLocationFragmentSubcomponent.Factory {
    private final DaggerKontaktMainComponent component;

    @Override
    public ActivityBindingModule_ContributePortalLightLocationFragment$PortalLightLocationFragmentSubcomponent create(
        PortalLightLocationFragment instance) {
      checkNotNull(instance);
      return new PortalLightLocationFragmentSubcomponentImpl(component, instance);
    }

    private PortalLightLocationFragmentSubcomponentFactory(DaggerKontaktMainComponent component) {
      this.component = component;
    }
  }

  /**
   * This factory builds a subcomponent for one UnboxBeamFragment. The same class is used by the
   * shared scan and unbox steps under installer.common.
   */
  private static final class UnboxBeamFragmentSubcomponentFactory implements ActivityBindingModule_ContributeUnboxBeamFragment$UnboxBeamFragmentSubcomponent.Factory {
    private final DaggerKontaktMainComponent component;

    @Override
    public ActivityBindingModule_ContributeUnboxBeamFragment$UnboxBeamFragmentSubcomponent create(
        UnboxBeamFragment instance) {
      checkNotNull(instance);
      return new UnboxBeamFragmentSubcomponentImpl(component, instance);
    }

    private UnboxBeamFragmentSubcomponentFactory(DaggerKontaktMainComponent component) {
      this.component = component;
    }
  }

  private static final class AttachBeamToWallFragmentSubcomponentFactory implements ActivityBindingModule_ContributeAttachBeamToWallFragment$AttachBeamToWallFragmentSubcomponent.Factory {
    private final DaggerKontaktMainComponent component;
  }
}
