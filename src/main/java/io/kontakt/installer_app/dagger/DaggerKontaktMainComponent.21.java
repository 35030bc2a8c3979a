package io.kontakt.installer_app.dagger;
import dagger.internal.Preconditions;

import io.kontakt.installer_app.App;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeBeamDistanceInformationFragment$BeamDistanceInformationFragmentSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeBeamExclusionAreasFragment$BeamExclusionAreasFragmentSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeBeamHeightInputFragment$BeamHeightInputFragmentSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeBeamImageStreamingFragment$BeamImageStreamingFragmentSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeBeamImageTroubleshootingActivity$BeamImageTroubleshootingActivitySubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeBeamNotesFragment$BeamNotesFragmentSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeBeamTrafficFragment$BeamTrafficFragmentSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeBeamTrafficLineActivity$BeamTrafficLineActivitySubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeBeamWorkstationFragment$BeamWorkstationFragmentSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeFingerprintingSetupFragment$FingerprintingSetupFragmentSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributePortalLightDiagnosticsFragment$PortalLightDiagnosticsFragmentSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeTrafficSelectionFragment$TrafficSelectionFragmentSubcomponent;
import io.kontakt.installer_app.dagger.module.AdapterModule;
import io.kontakt.installer_app.dagger.module.AndroidComponentsModule;
import io.kontakt.installer_app.dagger.module.ApiModule;
import io.kontakt.installer_app.dagger.module.AppModule;
import io.kontakt.installer_app.dagger.module.BleModule;
import io.kontakt.installer_app.dagger.module.BulkModule;
import io.kontakt.installer_app.dagger.module.ConfigurationModule;
import io.kontakt.installer_app.dagger.module.DatabaseModule;
import io.kontakt.installer_app.dagger.module.DetailsModule;
import io.kontakt.installer_app.dagger.module.DeviceModule;
import io.kontakt.installer_app.dagger.module.EventBusModule;
import io.kontakt.installer_app.dagger.module.FirmwareModule;
import io.kontakt.installer_app.dagger.module.ImageStreamingFragmentModule_ContributeImageStreamingFragment$ImageStreamingFragmentSubcomponent;
import io.kontakt.installer_app.dagger.module.ImageStreamingModule;
import io.kontakt.installer_app.dagger.module.InstallerModule;
import io.kontakt.installer_app.dagger.module.LogModule;
import io.kontakt.installer_app.dagger.module.SaasModule;
import io.kontakt.installer_app.dagger.module.SocialSignInModule;
import io.kontakt.installer_app.dagger.module.TrafficLineFragmentModule_ContributeTrafficLineFragment$TrafficLineFragmentSubcomponent;
import io.kontakt.installer_app.dagger.module.TrafficLineModule;
import io.kontakt.installer_app.dagger.module.UIModule;
import io.kontakt.installer_app.dagger.module.UtilsModule;
import io.kontakt.installer_app.image_streaming.ImageStreamingFragment;
import io.kontakt.installer_app.image_streaming.TrafficLineFragment;
import io.kontakt.installer_app.installer.beam.distance_information.BeamDistanceInformationFragment;
import io.kontakt.installer_app.installer.beam.exclusion_areas.BeamExclusionAreasFragment;
import io.kontakt.installer_app.installer.beam.height_input.BeamHeightInputFragment;
import io.kontakt.installer_app.installer.beam.image_streaming.BeamImageStreamingFragment;
import io.kontakt.installer_app.installer.beam.notes.BeamNotesFragment;
import io.kontakt.installer_app.installer.beam.traffic.BeamTrafficFragment;
import io.kontakt.installer_app.installer.beam.traffic_selection.TrafficSelectionFragment;
import io.kontakt.installer_app.installer.beam.workstation.BeamWorkstationFragment;
import io.kontakt.installer_app.installer.portal_light.diagnostics.PortalLightDiagnosticsFragment;
import io.kontakt.installer_app.installer.reference_beacon.fingerprinting_setup.FingerprintingSetupFragment;
import io.kontakt.installer_app.preview.troubleshooting.image_troubleshooting.BeamImageTroubleshootingActivity;
import io.kontakt.installer_app.preview.troubleshooting.traffic_line.BeamTrafficLineActivity;

/**
 * Root of the injection graph for the App. Each nested factory below holds this instance, so every
 * subcomponent it builds reads shared bindings from this one graph. Two separate instances never
 * share state.
 */
public final class DaggerKontaktMainComponent implements KontaktMainComponent {
  /**
   * Only these three modules are kept as fields in the shown code. The other modules passed in by
   * withApp are used when the graph is built.
   */
  private final DatabaseModule databaseModule;

  private final InstallerModule installerModule;

  private final AppModule appModule;

  /**
   * Each factory class follows the same pattern. It takes the screen instance, passes it through
   * Preconditions.a, and wraps it together with the parent in a new subcomponent. A fresh
   * subcomponent is made on every create call, so two fragments never share per-screen state.
   */
  private static final class FingerprintingSetupFragmentSubcomponentFactory
      implements ActivityBindingModule_ContributeFingerprintingSetupFragment$FingerprintingSetupFragmentSubcomponent
          .Factory {
    /**
     * The class is static, so it has no implicit link to the outer instance. This field is the
     * only route from a subcomponent back to the root bindings.
     */
    private final DaggerKontaktMainComponent component;

    @Override
    public ActivityBindingModule_ContributeFingerprintingSetupFragment$FingerprintingSetupFragmentSubcomponent
        create(FingerprintingSetupFragment fragment) {
      Preconditions.a(fragment);
      return new FingerprintingSetupFragmentSubcomponentImpl(component, fragment);
    }

    /**
     * The constructor is private, so only code inside DaggerKontaktMainComponent can create the
     * factory. Callers reach it only through the root component.
     */
    private FingerprintingSetupFragmentSubcomponentFactory(DaggerKontaktMainComponent component) {
      this.component = component;
    }
  }

  private static final class BeamNotesFragmentSubcomponentFactory
      implements ActivityBindingModule_ContributeBeamNotesFragment$BeamNotesFragmentSubcomponent.Factory {
    private final DaggerKontaktMainComponent component;

    @Override
    public ActivityBindingModule_ContributeBeamNotesFragment$BeamNotesFragmentSubcomponent create(
        BeamNotesFragment fragment) {
      Preconditions.a(fragment);
      return new BeamNotesFragmentSubcomponentImpl(component, fragment);
    }

    private BeamNotesFragmentSubcomponentFactory(DaggerKontaktMainComponent component) {
      this.component = component;
    }
  }

  private static final class BeamHeightInputFragmentSubcomponentFactory
      implements ActivityBindingModule_ContributeBeamHeightInputFragment$BeamHeightInputFragmentSubcomponent.Factory {
    private final DaggerKontaktMainComponent component;

    @Override
    public ActivityBindingModule_ContributeBeamHeightInputFragment$BeamHeightInputFragmentSubcomponent create(
        BeamHeightInputFragment fragment) {
      Preconditions.a(fragment);
      return new BeamHeightInputFragmentSubcomponentImpl(component, fragment);
    }

    private BeamHeightInputFragmentSubcomponentFactory(DaggerKontaktMainComponent component) {
      this.component = component;
    }
  }

  private static final class BeamExclusionAreasFragmentSubcomponentFactory
      implements ActivityBindingModule_ContributeBeamExclusionAreasFragment$BeamExclusionAreasFragmentSubcomponent
          .Factory {
    private final DaggerKontaktMainComponent component;

    @Override
    public ActivityBindingModule_ContributeBeamExclusionAreasFragment$BeamExclusionAreasFragmentSubcomponent
        create(BeamExclusionAreasFragment fragment) {
      Preconditions.a(fragment);
      return new BeamExclusionAreasFragmentSubcomponentImpl(component, fragment);
    }

    private BeamExclusionAreasFragmentSubcomponentFactory(DaggerKontaktMainComponent component) {
      this.component = component;
    }
  }

  private static final class TrafficSelectionFragmentSubcomponentFactory
      implements ActivityBindingModule_ContributeTrafficSelectionFragment$TrafficSelectionFragmentSubcomponent
          .Factory {
    private final DaggerKontaktMainComponent component;

    @Override
    public ActivityBindingModule_ContributeTrafficSelectionFragment$TrafficSelectionFragmentSubcomponent
        create(TrafficSelectionFragment fragment) {
      Preconditions.a(fragment);
      return new TrafficSelectionFragmentSubcomponentImpl(component, fragment);
    }

    private TrafficSelectionFragmentSubcomponentFactory(DaggerKontaktMainComponent component) {
      this.component = component;
    }
  }

  private static final class BeamDistanceInformationFragmentSubcomponentFactory
      implements ActivityBindingModule_ContributeBeamDistanceInformationFragment$BeamDistanceInformationFragmentSubcomponent
          .Factory {
    private final DaggerKontaktMainComponent component;

    @Override
    public ActivityBindingModule_ContributeBeamDistanceInformationFragment$BeamDistanceInformationFragmentSubcomponent
        create(BeamDistanceInformationFragment fragment) {
      Preconditions.a(fragment);
      return new BeamDistanceInformationFragmentSubcomponentImpl(component, fragment);
    }

    private BeamDistanceInformationFragmentSubcomponentFactory(DaggerKontaktMainComponent component) {
      this.component = component;
    }
  }

  private static final class PortalLightDiagnosticsFragmentSubcomponentFactory
      implements ActivityBindingModule_ContributePortalLightDiagnosticsFragment$PortalLightDiagnosticsFragmentSubcomponent
          .Factory {
    private final DaggerKontaktMainComponent component;

    @Override
    public ActivityBindingModule_ContributePortalLightDiagnosticsFragment$PortalLightDiagnosticsFragmentSubcomponent
        create(PortalLightDiagnosticsFragment fragment) {
      Preconditions.a(fragment);
      return new PortalLightDiagnosticsFragmentSubcomponentImpl(component, fragment);
    }

    private PortalLightDiagnosticsFragmentSubcomponentFactory(DaggerKontaktMainComponent component) {
      this.component = component;
    }
  }

  /**
   * Several factories build ImageStreamingFragment subcomponents, one for each parent screen that
   * hosts the fragment. This one nests under the workstation fragment. It carries that parent so
   * the child resolves the parent's bindings instead of making new ones.
   */
  private static final class ISFM_CISF5_ImageStreamingFragmentSubcomponentFactory
      implements ImageStreamingFragmentModule_ContributeImageStreamingFragment$ImageStreamingFragmentSubcomponent
          .Factory {
    private final DaggerKontaktMainComponent component;

    /**
     * This is the exact parent subcomponent that created this factory. Passing a different
     * workstation subcomponent would tie the fragment to another screen's graph.
     */
    private final BeamWorkstationFragmentSubcomponentImpl beamWorkstationFragmentSubcomponentImpl;

    @Override
    public ImageStreamingFragmentModule_ContributeImageStreamingFragment$ImageStreamingFragmentSubcomponent
        create(ImageStreamingFragment fragment) {
      Preconditions.a(fragment);
      // The root, the parent and the fragment are all handed down. The child can then see bindings
      // from every level above it.
      return new ISFM_CISF5_ImageStreamingFragmentSubcomponentImpl(
          component, beamWorkstationFragmentSubcomponentImpl, fragment);
    }

    private ISFM_CISF5_ImageStreamingFragmentSubcomponentFactory(
        DaggerKontaktMainComponent component,
        BeamWorkstationFragmentSubcomponentImpl beamWorkstationFragmentSubcomponentImpl) {
      this.component = component;
      this.beamWorkstationFragmentSubcomponentImpl = beamWorkstationFragmentSubcomponentImpl;
    }
  }

  private static final class BeamWorkstationFragmentSubcomponentFactory
      implements ActivityBindingModule_ContributeBeamWorkstationFragment$BeamWorkstationFragmentSubcomponent
          .Factory {
    private final DaggerKontaktMainComponent component;

    @Override
    public ActivityBindingModule_ContributeBeamWorkstationFragment$BeamWorkstationFragmentSubcomponent
        create(BeamWorkstationFragment fragment) {
      Preconditions.a(fragment);
      // A new ImageStreamingModule is made per workstation fragment. Any state that module keeps
      // stays scoped to this one screen and its nested image-streaming fragments.
      return new BeamWorkstationFragmentSubcomponentImpl(
          component, new ImageStreamingModule(), fragment);
    }

    private BeamWorkstationFragmentSubcomponentFactory(DaggerKontaktMainComponent component) {
      this.component = component;
    }
  }

  /**
   * This is the ImageStreamingFragment variant nested under BeamImageStreamingFragment. It works
   * like ISFM_CISF5 but holds the other parent type.
   */
  private static final class ISFM_CISF4_ImageStreamingFragmentSubcomponentFactory
      implements ImageStreamingFragmentModule_ContributeImageStreamingFragment$ImageStreamingFragmentSubcomponent
          .Factory {
    private final DaggerKontaktMainComponent component;

    private final BeamImageStreamingFragmentSubcomponentImpl beamImageStreamingFragmentSubcomponentImpl;

    @Override
    public ImageStreamingFragmentModule_ContributeImageStreamingFragment$ImageStreamingFragmentSubcomponent
        create(ImageStreamingFragment fragment) {
      Preconditions.a(fragment);
      return new ISFM_CISF4_ImageStreamingFragmentSubcomponentImpl(
          component, beamImageStreamingFragmentSubcomponentImpl, fragment);
    }

    private ISFM_CISF4_ImageStreamingFragmentSubcomponentFactory(
        DaggerKontaktMainComponent component,
        BeamImageStreamingFragmentSubcomponentImpl beamImageStreamingFragmentSubcomponentImpl) {
      this.component = component;
      this.beamImageStreamingFragmentSubcomponentImpl =
          beamImageStreamingFragmentSubcomponentImpl;
    }
  }

  private static final class BeamImageStreamingFragmentSubcomponentFactory
      implements ActivityBindingModule_ContributeBeamImageStreamingFragment$BeamImageStreamingFragmentSubcomponent
          .Factory {
    private final DaggerKontaktMainComponent component;

    @Override
    public ActivityBindingModule_ContributeBeamImageStreamingFragment$BeamImageStreamingFragmentSubcomponent
        create(BeamImageStreamingFragment fragment) {
      Preconditions.a(fragment);
      // Each BeamImageStreamingFragment gets its own ImageStreamingModule, never one shared with
      // other screens.
      return new BeamImageStreamingFragmentSubcomponentImpl(
          component, new ImageStreamingModule(), fragment);
    }

    private BeamImageStreamingFragmentSubcomponentFactory(DaggerKontaktMainComponent component) {
      this.component = component;
    }
  }

  /**
   * This is the ImageStreamingFragment variant nested under BeamImageTroubleshootingActivity. Here
   * the parent is an activity, not a fragment.
   */
  private static final class ISFM_CISF3_ImageStreamingFragmentSubcomponentFactory
      implements ImageStreamingFragmentModule_ContributeImageStreamingFragment$ImageStreamingFragmentSubcomponent
          .Factory {
    private final DaggerKontaktMainComponent component;

    private final BeamImageTroubleshootingActivitySubcomponentImpl
        beamImageTroubleshootingActivitySubcomponentImpl;

    @Override
    public ImageStreamingFragmentModule_ContributeImageStreamingFragment$ImageStreamingFragmentSubcomponent
        create(ImageStreamingFragment fragment) {
      Preconditions.a(fragment);
      return new ISFM_CISF3_ImageStreamingFragmentSubcomponentImpl(
          component, beamImageTroubleshootingActivitySubcomponentImpl, fragment);
    }

    private ISFM_CISF3_ImageStreamingFragmentSubcomponentFactory(
        DaggerKontaktMainComponent component,
        BeamImageTroubleshootingActivitySubcomponentImpl
            beamImageTroubleshootingActivitySubcomponentImpl) {
      this.component = component;
      this.beamImageTroubleshootingActivitySubcomponentImpl =
          beamImageTroubleshootingActivitySubcomponentImpl;
    }
  }

  private static final class BeamImageTroubleshootingActivitySubcomponentFactory
      implements ActivityBindingModule_ContributeBeamImageTroubleshootingActivity$BeamImageTroubleshootingActivitySubcomponent
          .Factory {
    private final DaggerKontaktMainComponent component;

    @Override
    public ActivityBindingModule_ContributeBeamImageTroubleshootingActivity$BeamImageTroubleshootingActivitySubcomponent
        create(BeamImageTroubleshootingActivity activity) {
      Preconditions.a(activity);
      // The troubleshooting activity owns its own ImageStreamingModule. Fragments nested inside it
      // share that module through the parent reference.
      return new BeamImageTroubleshootingActivitySubcomponentImpl(
          component, new ImageStreamingModule(), activity);
    }

    private BeamImageTroubleshootingActivitySubcomponentFactory(
        DaggerKontaktMainComponent component) {
      this.component = component;
    }
  }

  /**
   * This is the deepest chain: BeamTrafficFragment, then TLFM_CTLF2, then ISFM_CISF2. The factory
   * holds both ancestors, so the image-streaming fragment can use bindings from the traffic screen
   * and from the traffic-line fragment.
   */
  private static final class ISFM_CISF2_ImageStreamingFragmentSubcomponentFactory
      implements ImageStreamingFragmentModule_ContributeImageStreamingFragment$ImageStreamingFragmentSubcomponent
          .Factory {
    private final DaggerKontaktMainComponent component;

    private final BeamTrafficFragmentSubcomponentImpl beamTrafficFragmentSubcomponentImpl;

    /**
     * This must be the same TLFM_CTLF2 subcomponent that created this factory, and it must share
     * its BeamTrafficFragment parent with the field above. Mixing ancestors from different screens
     * would join two unrelated graphs.
     */
    private final TLFM_CTLF2_TrafficLineFragmentSubcomponentImpl
        tLFM_CTLF2_TrafficLineFragmentSubcomponentImpl;

    @Override
    public ImageStreamingFragmentModule_ContributeImageStreamingFragment$ImageStreamingFragmentSubcomponent
        create(ImageStreamingFragment fragment) {
      Preconditions.a(fragment);
      // The argument order matches the ancestry: root first, then the outer parent, then the inner
      // parent, then the new fragment.
      return new ISFM_CISF2_ImageStreamingFragmentSubcomponentImpl(
          component,
          beamTrafficFragmentSubcomponentImpl,
          tLFM_CTLF2_TrafficLineFragmentSubcomponentImpl,
          fragment);
    }

    private ISFM_CISF2_ImageStreamingFragmentSubcomponentFactory(
        DaggerKontaktMainComponent component,
        BeamTrafficFragmentSubcomponentImpl beamTrafficFragmentSubcomponentImpl,
        TLFM_CTLF2_TrafficLineFragmentSubcomponentImpl
            tLFM_CTLF2_TrafficLineFragmentSubcomponentImpl) {
      this.component = component;
      this.beamTrafficFragmentSubcomponentImpl = beamTrafficFragmentSubcomponentImpl;
      this.tLFM_CTLF2_TrafficLineFragmentSubcomponentImpl =
          tLFM_CTLF2_TrafficLineFragmentSubcomponentImpl;
    }
  }

  /**
   * This is the traffic-line fragment nested under BeamTrafficFragment. In turn it hands itself
   * and this parent to ISFM_CISF2.
   */
  private static final class TLFM_CTLF2_TrafficLineFragmentSubcomponentFactory
      implements TrafficLineFragmentModule_ContributeTrafficLineFragment$TrafficLineFragmentSubcomponent
          .Factory {
    private final DaggerKontaktMainComponent component;

    private final BeamTrafficFragmentSubcomponentImpl beamTrafficFragmentSubcomponentImpl;

    @Override
    public TrafficLineFragmentModule_ContributeTrafficLineFragment$TrafficLineFragmentSubcomponent
        create(TrafficLineFragment fragment) {
      Preconditions.a(fragment);
      return new TLFM_CTLF2_TrafficLineFragmentSubcomponentImpl(
          component, beamTrafficFragmentSubcomponentImpl, fragment);
    }

    private TLFM_CTLF2_TrafficLineFragmentSubcomponentFactory(
        DaggerKontaktMainComponent component,
        BeamTrafficFragmentSubcomponentImpl beamTrafficFragmentSubcomponentImpl) {
      this.component = component;
      this.beamTrafficFragmentSubcomponentImpl = beamTrafficFragmentSubcomponentImpl;
    }
  }

  private static final class BeamTrafficFragmentSubcomponentFactory
      implements ActivityBindingModule_ContributeBeamTrafficFragment$BeamTrafficFragmentSubcomponent
          .Factory {
    private final DaggerKontaktMainComponent component;

    @Override
    public ActivityBindingModule_ContributeBeamTrafficFragment$BeamTrafficFragmentSubcomponent
        create(BeamTrafficFragment fragment) {
      Preconditions.a(fragment);
      // The traffic fragment gets new TrafficLineModule and ImageStreamingModule instances. Its
      // nested traffic-line and image-streaming children reuse these instances through the parent,
      // not copies.
      return new BeamTrafficFragmentSubcomponentImpl(
          component, new TrafficLineModule(), new ImageStreamingModule(), fragment);
    }

    private BeamTrafficFragmentSubcomponentFactory(DaggerKontaktMainComponent component) {
      this.component = component;
    }
  }

  /**
   * This mirrors the ISFM_CISF2 chain, but the top of the chain is BeamTrafficLineActivity instead
   * of BeamTrafficFragment. The chain runs from that activity through TLFM_CTLF to ISFM_CISF.
   */
  private static final class ISFM_CISF_ImageStreamingFragmentSubcomponentFactory
      implements ImageStreamingFragmentModule_ContributeImageStreamingFragment$ImageStreamingFragmentSubcomponent
          .Factory {
    private final DaggerKontaktMainComponent component;

    private final BeamTrafficLineActivitySubcomponentImpl
        beamTrafficLineActivitySubcomponentImpl;

    /**
     * This is the TLFM_CTLF subcomponent, not TLFM_CTLF2. The two have different parent types and
     * must not be swapped.
     */
    private final TLFM_CTLF_TrafficLineFragmentSubcomponentImpl
        tLFM_CTLF_TrafficLineFragmentSubcomponentImpl;

    @Override
    public ImageStreamingFragmentModule_ContributeImageStreamingFragment$ImageStreamingFragmentSubcomponent
        create(ImageStreamingFragment fragment) {
      Preconditions.a(fragment);
      return new ISFM_CISF_ImageStreamingFragmentSubcomponentImpl(
          component,
          beamTrafficLineActivitySubcomponentImpl,
          tLFM_CTLF_TrafficLineFragmentSubcomponentImpl,
          fragment);
    }

    private ISFM_CISF_ImageStreamingFragmentSubcomponentFactory(
        DaggerKontaktMainComponent component,
        BeamTrafficLineActivitySubcomponentImpl beamTrafficLineActivitySubcomponentImpl,
        TLFM_CTLF_TrafficLineFragmentSubcomponentImpl
            tLFM_CTLF_TrafficLineFragmentSubcomponentImpl) {
      this.component = component;
      this.beamTrafficLineActivitySubcomponentImpl = beamTrafficLineActivitySubcomponentImpl;
      this.tLFM_CTLF_TrafficLineFragmentSubcomponentImpl =
          tLFM_CTLF_TrafficLineFragmentSubcomponentImpl;
    }
  }

  /**
   * This is the traffic-line fragment under BeamTrafficLineActivity. It is the middle link that
   * passes the activity on to ISFM_CISF.
   */
  private static final class TLFM_CTLF_TrafficLineFragmentSubcomponentFactory
      implements TrafficLineFragmentModule_ContributeTrafficLineFragment$TrafficLineFragmentSubcomponent
          .Factory {
    private final DaggerKontaktMainComponent component;

    private final BeamTrafficLineActivitySubcomponentImpl
        beamTrafficLineActivitySubcomponentImpl;

    @Override
    public TrafficLineFragmentModule_ContributeTrafficLineFragment$TrafficLineFragmentSubcomponent
        create(TrafficLineFragment fragment) {
      Preconditions.a(fragment);
      return new TLFM_CTLF_TrafficLineFragmentSubcomponentImpl(
          component, beamTrafficLineActivitySubcomponentImpl, fragment);
    }

    private TLFM_CTLF_TrafficLineFragmentSubcomponentFactory(
        DaggerKontaktMainComponent component,
        BeamTrafficLineActivitySubcomponentImpl beamTrafficLineActivitySubcomponentImpl) {
      this.component = component;
      this.beamTrafficLineActivitySubcomponentImpl = beamTrafficLineActivitySubcomponentImpl;
    }
  }

  private static final class BeamTrafficLineActivitySubcomponentFactory
      implements ActivityBindingModule_ContributeBeamTrafficLineActivity$BeamTrafficLineActivitySubcomponent
          .Factory {
    private final DaggerKontaktMainComponent component;

    @Override
    public ActivityBindingModule_ContributeBeamTrafficLineActivity$BeamTrafficLineActivitySubcomponent
        create(BeamTrafficLineActivity activity) {
      Preconditions.a(activity);
      // The activity owns one TrafficLineModule and one ImageStreamingModule for all the fragments
      // nested under it.
      return new BeamTrafficLineActivitySubcomponentImpl(
          component, new TrafficLineModule(), new ImageStreamingModule(), activity);
    }

    private BeamTrafficLineActivitySubcomponentFactory(DaggerKontaktMainComponent component) {
      this.component = component;
    }
  }

  /**
   * This is the only shown entry point for creating the root component. Every call to withApp
   * builds a whole new graph with new modules. Calling it twice gives two independent graphs with
   * no shared singletons.
   */
  private static final class Factory implements KontaktMainComponent.Builder {
    @Override
    public KontaktMainComponent withApp(App application) {
      // This runs on the App before any module is built or the component is constructed.
      Preconditions.a(application);
      // The arguments are positional, and each module has a distinct type. Reordering them without
      // matching the constructor fails to compile rather than miswiring. The application is passed
      // last, after every module.
      return new DaggerKontaktMainComponent(
          new AndroidComponentsModule(),
          new BleModule(),
          new AppModule(),
          new ConfigurationModule(),
          new DatabaseModule(),
          new SocialSignInModule(),
          new EventBusModule(),
          new ApiModule(),
          new UIModule(),
          new UtilsModule(),
          new BulkModule(),
          new LogModule(),
          new FirmwareModule(),
          new DetailsModule(),
          new SaasModule(),
          new DeviceModule(),
          new InstallerModule(),
          new AdapterModule(),
          application);
    }
  }
}
