package io.kontakt.installer_app.dagger;

import dagger.internal.Preconditions;
import io.kontakt.installer_app.account.service.AccountRemovalService;
import io.kontakt.installer_app.account.service.FirebaseTokenService;
import io.kontakt.installer_app.account.service.LoginService;
import io.kontakt.installer_app.common.ui.dialogs.AlertDialogFragment;
import io.kontakt.installer_app.common.ui.dialogs.ChoiceDialogFragment;
import io.kontakt.installer_app.common.ui.dialogs.KontaktDialogFragment;
import io.kontakt.installer_app.common.ui.dialogs.KontaktInputDialogFragment;
import io.kontakt.installer_app.common.ui.dialogs.ScanSettingsDialogFragment;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeAccountRemovalService$AccountRemovalServiceSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeAlertDialogFragment$AlertDialogFragmentSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeApplyConfigDialogFragment$ApplyConfigDialogFragmentSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeAttachBeamToWallFragment$AttachBeamToWallFragmentSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeBeaconSettingsFragment$BeaconSettingsFragmentSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeBeamFlowTestsTab$BeamFlowTestsTabSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeBeamLocationFragment$BeamLocationFragmentSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeBeforeYouStartFragment$BeforeYouStartFragmentSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeChoiceDialogFragment$ChoiceDialogFragmentSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeEditChoiceDialogFragment$EditChoiceDialogFragmentSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeEditDialogFragment$EditDialogFragmentSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeFirebaseTokenService$FirebaseTokenServiceSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeGatewaySettingsFragment$GatewaySettingsFragmentSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeInstallerLocationFragment$InstallerLocationFragmentSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeKontaktDialogFragment$KontaktDialogFragmentSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeKontaktInputDialogFragment$KontaktInputDialogFragmentSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeLogSettingsDialog$LogSettingsDialogSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeLoginService$LoginServiceSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributePacketChoiceDialogFragment$PacketChoiceDialogFragmentSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributePowerSavingChoiceDialogFragment$PowerSavingChoiceDialogFragmentSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeReadingsFragment$ReadingsFragmentSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeReferenceReconfigurationFragment$ReferenceReconfigurationFragmentSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeScanSettingsDialogFragment$ScanSettingsDialogFragmentSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeSyncService$SyncServiceSubcomponent;
import io.kontakt.installer_app.dagger.module.ActivityBindingModule_ContributeTestsEngineFragment$TestsEngineFragmentSubcomponent;
import io.kontakt.installer_app.dagger.module.DatabaseModule;
import io.kontakt.installer_app.dagger.module.InstallerModule;
import io.kontakt.installer_app.installer.BeforeYouStartFragment;
import io.kontakt.installer_app.installer.beam.location.BeamLocationFragment;
import io.kontakt.installer_app.installer.beam.tests.BeamFlowTestsTab;
import io.kontakt.installer_app.installer.common.attach_beam_to_wall.AttachBeamToWallFragment;
import io.kontakt.installer_app.installer.common.location.InstallerLocationFragment;
import io.kontakt.installer_app.installer.common.tests_engine.TestsEngineFragment;
import io.kontakt.installer_app.installer.reference_beacon.reconfiguration.ReferenceReconfigurationFragment;
import io.kontakt.installer_app.logviewer.ui.LogSettingsDialog;
import io.kontakt.installer_app.preview.beacon.BeaconSettingsFragment;
import io.kontakt.installer_app.preview.common.ui.ApplyConfigDialogFragment;
import io.kontakt.installer_app.preview.common.ui.EditChoiceDialogFragment;
import io.kontakt.installer_app.preview.common.ui.EditDialogFragment;
import io.kontakt.installer_app.preview.common.ui.PacketChoiceDialogFragment;
import io.kontakt.installer_app.preview.common.ui.PowerSavingChoiceDialogFragment;
import io.kontakt.installer_app.preview.gateway.GatewaySettingsFragment;
import io.kontakt.installer_app.preview.readings.ReadingsFragment;
import io.kontakt.installer_app.sync.service.SyncService;

// Nested factories that create the per-fragment, per-service and per-dialog subcomponents.
public final class DaggerKontaktMainComponent implements KontaktMainComponent {
  /**
   * Final and assigned once, so every subcomponent built through this component sees the same
   * DatabaseModule instance.
   */
  private final DatabaseModule databaseModule;

  /**
   * Final like databaseModule; every subcomponent built through this component shares this one
   * InstallerModule instance.
   */
  private final InstallerModule installerModule;

  /**
   * Static nested class, so it holds no hidden reference to an outer instance. The component is
   * passed in explicitly and kept in a field instead, and the factories below all follow this same
   * shape.
   */
  private static final class AttachBeamToWallFragmentSubcomponentFactory implements ActivityBindingModule_ContributeAttachBeamToWallFragment$AttachBeamToWallFragmentSubcomponent.Factory {
    /**
     * Final, so a factory stays tied for its whole life to the component that created it. Every
     * subcomponent it builds hangs off this component and never off another one.
     */
    private final DaggerKontaktMainComponent component;

    /**
     * Every call builds a new subcomponent and nothing is cached. Two calls with the same fragment
     * therefore yield two distinct subcomponents.
     */
    @Override
    public ActivityBindingModule_ContributeAttachBeamToWallFragment$AttachBeamToWallFragmentSubcomponent b(AttachBeamToWallFragment fragment) {
      // Runs before the constructor. If Preconditions.a throws, no subcomponent is created and
      // nothing is tied to the component.
      Preconditions.a(fragment);
      // The subcomponent gets both the shared component and this one fragment. The fragment is
      // bound only to the subcomponent returned here.
      return new AttachBeamToWallFragmentSubcomponentImpl(component, fragment);
    }

    /**
     * Private, so only DaggerKontaktMainComponent can create these factories. A factory cannot
     * exist without a component behind it.
     */
    private AttachBeamToWallFragmentSubcomponentFactory(DaggerKontaktMainComponent component) {
      this.component = component;
    }
  }

  /**
   * Same shape as AttachBeamToWallFragmentSubcomponentFactory, here for BeamLocationFragment.
   */
  private static final class BeamLocationFragmentSubcomponentFactory implements ActivityBindingModule_ContributeBeamLocationFragment$BeamLocationFragmentSubcomponent.Factory {
    private final DaggerKontaktMainComponent component;

    @Override
    public ActivityBindingModule_ContributeBeamLocationFragment$BeamLocationFragmentSubcomponent b(BeamLocationFragment fragment) {
      Preconditions.a(fragment);
      return new BeamLocationFragmentSubcomponentImpl(component, fragment);
    }

    private BeamLocationFragmentSubcomponentFactory(DaggerKontaktMainComponent component) {
      this.component = component;
    }
  }

  /**
   * Takes a BeamFlowTestsTab rather than a class named as a fragment. The steps are the same: pass
   * it to Preconditions.a, then build a new subcomponent for it.
   */
  private static final class BeamFlowTestsTabSubcomponentFactory implements ActivityBindingModule_ContributeBeamFlowTestsTab$BeamFlowTestsTabSubcomponent.Factory {
    private final DaggerKontaktMainComponent component;

    @Override
    public ActivityBindingModule_ContributeBeamFlowTestsTab$BeamFlowTestsTabSubcomponent b(
        BeamFlowTestsTab beamFlowTestsTab) {
      Preconditions.a(beamFlowTestsTab);
      return new BeamFlowTestsTabSubcomponentImpl(component, beamFlowTestsTab);
    }

    private BeamFlowTestsTabSubcomponentFactory(DaggerKontaktMainComponent component) {
      this.component = component;
    }
  }

  /**
   * Builds one subcomponent per ReadingsFragment passed in. None is reused between calls.
   */
  private static final class ReadingsFragmentSubcomponentFactory implements ActivityBindingModule_ContributeReadingsFragment$ReadingsFragmentSubcomponent.Factory {
    private final DaggerKontaktMainComponent component;

    @Override
    public ActivityBindingModule_ContributeReadingsFragment$ReadingsFragmentSubcomponent b(ReadingsFragment fragment) {
      Preconditions.a(fragment);
      return new ReadingsFragmentSubcomponentImpl(component, fragment);
    }

    private ReadingsFragmentSubcomponentFactory(DaggerKontaktMainComponent component) {
      this.component = component;
    }
  }

  /**
   * Gateway preview screen; the same factory shape as the beacon settings factory below.
   */
  private static final class GatewaySettingsFragmentSubcomponentFactory implements ActivityBindingModule_ContributeGatewaySettingsFragment$GatewaySettingsFragmentSubcomponent.Factory {
    private final DaggerKontaktMainComponent component;

    @Override
    public ActivityBindingModule_ContributeGatewaySettingsFragment$GatewaySettingsFragmentSubcomponent b(
        GatewaySettingsFragment fragment) {
      Preconditions.a(fragment);
      return new GatewaySettingsFragmentSubcomponentImpl(component, fragment);
    }

    private GatewaySettingsFragmentSubcomponentFactory(DaggerKontaktMainComponent component) {
      this.component = component;
    }
  }

  /**
   * Beacon preview screen. Each GatewaySettingsFragment or BeaconSettingsFragment gets its own
   * subcomponent from its own factory type.
   */
  private static final class BeaconSettingsFragmentSubcomponentFactory implements ActivityBindingModule_ContributeBeaconSettingsFragment$BeaconSettingsFragmentSubcomponent.Factory {
    private final DaggerKontaktMainComponent component;

    @Override
    public ActivityBindingModule_ContributeBeaconSettingsFragment$BeaconSettingsFragmentSubcomponent b(BeaconSettingsFragment fragment) {
      Preconditions.a(fragment);
      return new BeaconSettingsFragmentSubcomponentImpl(component, fragment);
    }

    private BeaconSettingsFragmentSubcomponentFactory(DaggerKontaktMainComponent component) {
      this.component = component;
    }
  }

  /**
   * Factory for TestsEngineFragment. Its subcomponent shares the main component with the
   * BeamFlowTestsTab subcomponents but is a separate instance from them.
   */
  private static final class TestsEngineFragmentSubcomponentFactory implements ActivityBindingModule_ContributeTestsEngineFragment$TestsEngineFragmentSubcomponent.Factory {
    private final DaggerKontaktMainComponent component;

    @Override
    public ActivityBindingModule_ContributeTestsEngineFragment$TestsEngineFragmentSubcomponent b(
        TestsEngineFragment fragment) {
      Preconditions.a(fragment);
      return new TestsEngineFragmentSubcomponentImpl(component, fragment);
    }

    private TestsEngineFragmentSubcomponentFactory(DaggerKontaktMainComponent component) {
      this.component = component;
    }
  }

  /**
   * Factory for InstallerLocationFragment; the order is unchanged: Preconditions.a first, then the
   * constructor.
   */
  private static final class InstallerLocationFragmentSubcomponentFactory implements ActivityBindingModule_ContributeInstallerLocationFragment$InstallerLocationFragmentSubcomponent.Factory {
    private final DaggerKontaktMainComponent component;

    @Override
    public ActivityBindingModule_ContributeInstallerLocationFragment$InstallerLocationFragmentSubcomponent b(
        InstallerLocationFragment fragment) {
      Preconditions.a(fragment);
      return new InstallerLocationFragmentSubcomponentImpl(component, fragment);
    }

    private InstallerLocationFragmentSubcomponentFactory(DaggerKontaktMainComponent component) {
      this.component = component;
    }
  }

  /**
   * Factory for BeforeYouStartFragment. Each call yields a fresh subcomponent.
   */
  private static final class BeforeYouStartFragmentSubcomponentFactory implements ActivityBindingModule_ContributeBeforeYouStartFragment$BeforeYouStartFragmentSubcomponent.Factory {
    private final DaggerKontaktMainComponent component;

    @Override
    public ActivityBindingModule_ContributeBeforeYouStartFragment$BeforeYouStartFragmentSubcomponent b(
        BeforeYouStartFragment fragment) {
      Preconditions.a(fragment);
      return new BeforeYouStartFragmentSubcomponentImpl(component, fragment);
    }

    private BeforeYouStartFragmentSubcomponentFactory(DaggerKontaktMainComponent component) {
      this.component = component;
    }
  }

  /**
   * The dialog factories start here. Each dialog class has its own factory type, so a dialog
   * receives only the subcomponent built for its exact class.
   */
  private static final class PowerSavingChoiceDialogFragmentSubcomponentFactory implements ActivityBindingModule_ContributePowerSavingChoiceDialogFragment$PowerSavingChoiceDialogFragmentSubcomponent.Factory {
    private final DaggerKontaktMainComponent component;

    @Override
    public ActivityBindingModule_ContributePowerSavingChoiceDialogFragment$PowerSavingChoiceDialogFragmentSubcomponent b(
        PowerSavingChoiceDialogFragment fragment) {
      Preconditions.a(fragment);
      return new PowerSavingChoiceDialogFragmentSubcomponentImpl(component, fragment);
    }

    private PowerSavingChoiceDialogFragmentSubcomponentFactory(DaggerKontaktMainComponent component) {
      this.component = component;
    }
  }

  /**
   * EditDialogFragment and EditChoiceDialogFragment use separate factories. Neither one is built
   * through the other's subcomponent type.
   */
  private static final class EditDialogFragmentSubcomponentFactory implements ActivityBindingModule_ContributeEditDialogFragment$EditDialogFragmentSubcomponent.Factory {
    private final DaggerKontaktMainComponent component;

    @Override
    public ActivityBindingModule_ContributeEditDialogFragment$EditDialogFragmentSubcomponent b(EditDialogFragment fragment) {
      Preconditions.a(fragment);
      return new EditDialogFragmentSubcomponentImpl(component, fragment);
    }

    private EditDialogFragmentSubcomponentFactory(DaggerKontaktMainComponent component) {
      this.component = component;
    }
  }

  private static final class EditChoiceDialogFragmentSubcomponentFactory implements ActivityBindingModule_ContributeEditChoiceDialogFragment$EditChoiceDialogFragmentSubcomponent.Factory {
    private final DaggerKontaktMainComponent component;

    @Override
    public ActivityBindingModule_ContributeEditChoiceDialogFragment$EditChoiceDialogFragmentSubcomponent b(
        EditChoiceDialogFragment fragment) {
      Preconditions.a(fragment);
      return new EditChoiceDialogFragmentSubcomponentImpl(component, fragment);
    }

    private EditChoiceDialogFragmentSubcomponentFactory(DaggerKontaktMainComponent component) {
      this.component = component;
    }
  }

  /**
   * Factory for PacketChoiceDialogFragment, with the same steps as the other choice dialogs.
   */
  private static final class PacketChoiceDialogFragmentSubcomponentFactory implements ActivityBindingModule_ContributePacketChoiceDialogFragment$PacketChoiceDialogFragmentSubcomponent.Factory {
    private final DaggerKontaktMainComponent component;

    @Override
    public ActivityBindingModule_ContributePacketChoiceDialogFragment$PacketChoiceDialogFragmentSubcomponent b(
        PacketChoiceDialogFragment fragment) {
      Preconditions.a(fragment);
      return new PacketChoiceDialogFragmentSubcomponentImpl(component, fragment);
    }

    private PacketChoiceDialogFragmentSubcomponentFactory(DaggerKontaktMainComponent component) {
      this.component = component;
    }
  }

  /**
   * Factory for ApplyConfigDialogFragment. Each dialog instance passed in gets its own new
   * subcomponent.
   */
  private static final class ApplyConfigDialogFragmentSubcomponentFactory implements ActivityBindingModule_ContributeApplyConfigDialogFragment$ApplyConfigDialogFragmentSubcomponent.Factory {
    private final DaggerKontaktMainComponent component;

    @Override
    public ActivityBindingModule_ContributeApplyConfigDialogFragment$ApplyConfigDialogFragmentSubcomponent b(
        ApplyConfigDialogFragment fragment) {
      Preconditions.a(fragment);
      return new ApplyConfigDialogFragmentSubcomponentImpl(component, fragment);
    }

    private ApplyConfigDialogFragmentSubcomponentFactory(DaggerKontaktMainComponent component) {
      this.component = component;
    }
  }

  /**
   * The parameter is a LogSettingsDialog. It goes through Preconditions.a before the subcomponent
   * is built, like the fragments.
   */
  private static final class LogSettingsDialogSubcomponentFactory implements ActivityBindingModule_ContributeLogSettingsDialog$LogSettingsDialogSubcomponent.Factory {
    private final DaggerKontaktMainComponent component;

    @Override
    public ActivityBindingModule_ContributeLogSettingsDialog$LogSettingsDialogSubcomponent b(LogSettingsDialog dialog) {
      Preconditions.a(dialog);
      return new LogSettingsDialogSubcomponentImpl(component, dialog);
    }

    private LogSettingsDialogSubcomponentFactory(DaggerKontaktMainComponent component) {
      this.component = component;
    }
  }

  /**
   * Factory for ScanSettingsDialogFragment, which sits in the shared dialogs package.
   */
  private static final class ScanSettingsDialogFragmentSubcomponentFactory implements ActivityBindingModule_ContributeScanSettingsDialogFragment$ScanSettingsDialogFragmentSubcomponent.Factory {
    private final DaggerKontaktMainComponent component;

    @Override
    public ActivityBindingModule_ContributeScanSettingsDialogFragment$ScanSettingsDialogFragmentSubcomponent b(
        ScanSettingsDialogFragment fragment) {
      Preconditions.a(fragment);
      return new ScanSettingsDialogFragmentSubcomponentImpl(component, fragment);
    }

    private ScanSettingsDialogFragmentSubcomponentFactory(DaggerKontaktMainComponent component) {
      this.component = component;
    }
  }

  /**
   * KontaktInputDialogFragment and KontaktDialogFragment each have their own factory. A
   * subcomponent built for one is never handed to the other.
   */
  private static final class KontaktInputDialogFragmentSubcomponentFactory implements ActivityBindingModule_ContributeKontaktInputDialogFragment$KontaktInputDialogFragmentSubcomponent.Factory {
    private final DaggerKontaktMainComponent component;

    @Override
    public ActivityBindingModule_ContributeKontaktInputDialogFragment$KontaktInputDialogFragmentSubcomponent b(
        KontaktInputDialogFragment fragment) {
      Preconditions.a(fragment);
      return new KontaktInputDialogFragmentSubcomponentImpl(component, fragment);
    }

    private KontaktInputDialogFragmentSubcomponentFactory(DaggerKontaktMainComponent component) {
      this.component = component;
    }
  }

  private static final class KontaktDialogFragmentSubcomponentFactory implements ActivityBindingModule_ContributeKontaktDialogFragment$KontaktDialogFragmentSubcomponent.Factory {
    private final DaggerKontaktMainComponent component;

    @Override
    public ActivityBindingModule_ContributeKontaktDialogFragment$KontaktDialogFragmentSubcomponent b(
        KontaktDialogFragment fragment) {
      Preconditions.a(fragment);
      return new KontaktDialogFragmentSubcomponentImpl(component, fragment);
    }

    private KontaktDialogFragmentSubcomponentFactory(DaggerKontaktMainComponent component) {
      this.component = component;
    }
  }

  /**
   * The service factories start here. The steps match the fragment factories: Preconditions.a
   * first, then one new subcomponent per service instance, tied to the same main component.
   */
  private static final class LoginServiceSubcomponentFactory implements ActivityBindingModule_ContributeLoginService$LoginServiceSubcomponent.Factory {
    private final DaggerKontaktMainComponent component;

    @Override
    public ActivityBindingModule_ContributeLoginService$LoginServiceSubcomponent b(LoginService loginService) {
      Preconditions.a(loginService);
      return new LoginServiceSubcomponentImpl(component, loginService);
    }

    private LoginServiceSubcomponentFactory(DaggerKontaktMainComponent component) {
      this.component = component;
    }
  }

  /**
   * Factory for FirebaseTokenService. Each service instance passed in gets a separate
   * subcomponent.
   */
  private static final class FirebaseTokenServiceSubcomponentFactory implements ActivityBindingModule_ContributeFirebaseTokenService$FirebaseTokenServiceSubcomponent.Factory {
    private final DaggerKontaktMainComponent component;

    @Override
    public ActivityBindingModule_ContributeFirebaseTokenService$FirebaseTokenServiceSubcomponent b(
        FirebaseTokenService firebaseTokenService) {
      Preconditions.a(firebaseTokenService);
      return new FirebaseTokenServiceSubcomponentImpl(component, firebaseTokenService);
    }

    private FirebaseTokenServiceSubcomponentFactory(DaggerKontaktMainComponent component) {
      this.component = component;
    }
  }

  /**
   * Factory for AccountRemovalService. Like the other service factories, it shares the main
   * component's final modules through the component field.
   */
  private static final class AccountRemovalServiceSubcomponentFactory implements ActivityBindingModule_ContributeAccountRemovalService$AccountRemovalServiceSubcomponent.Factory {
    private final DaggerKontaktMainComponent component;

    @Override
    public ActivityBindingModule_ContributeAccountRemovalService$AccountRemovalServiceSubcomponent b(
        AccountRemovalService accountRemovalService) {
      Preconditions.a(accountRemovalService);
      return new AccountRemovalServiceSubcomponentImpl(component, accountRemovalService);
    }

    private AccountRemovalServiceSubcomponentFactory(DaggerKontaktMainComponent component) {
      this.component = component;
    }
  }

  /**
   * Factory for SyncService. Each call returns a new subcomponent, and none is kept here between
   * calls.
   */
  private static final class SyncServiceSubcomponentFactory implements ActivityBindingModule_ContributeSyncService$SyncServiceSubcomponent.Factory {
    private final DaggerKontaktMainComponent component;

    @Override
    public ActivityBindingModule_ContributeSyncService$SyncServiceSubcomponent b(
        SyncService syncService) {
      Preconditions.a(syncService);
      return new SyncServiceSubcomponentImpl(component, syncService);
    }

    private SyncServiceSubcomponentFactory(DaggerKontaktMainComponent component) {
      this.component = component;
    }
  }

  /**
   * AlertDialogFragment and ChoiceDialogFragment come from the shared dialogs package. Each still
   * gets its own factory and subcomponent type.
   */
  private static final class AlertDialogFragmentSubcomponentFactory implements ActivityBindingModule_ContributeAlertDialogFragment$AlertDialogFragmentSubcomponent.Factory {
    private final DaggerKontaktMainComponent component;

    @Override
    public ActivityBindingModule_ContributeAlertDialogFragment$AlertDialogFragmentSubcomponent b(AlertDialogFragment alertDialogFragment) {
      Preconditions.a(alertDialogFragment);
      return new AlertDialogFragmentSubcomponentImpl(component, alertDialogFragment);
    }

    private AlertDialogFragmentSubcomponentFactory(DaggerKontaktMainComponent component) {
      this.component = component;
    }
  }

  private static final class ChoiceDialogFragmentSubcomponentFactory implements ActivityBindingModule_ContributeChoiceDialogFragment$ChoiceDialogFragmentSubcomponent.Factory {
    private final DaggerKontaktMainComponent component;

    @Override
    public ActivityBindingModule_ContributeChoiceDialogFragment$ChoiceDialogFragmentSubcomponent b(
        ChoiceDialogFragment choiceDialogFragment) {
      Preconditions.a(choiceDialogFragment);
      return new ChoiceDialogFragmentSubcomponentImpl(component, choiceDialogFragment);
    }

    private ChoiceDialogFragmentSubcomponentFactory(DaggerKontaktMainComponent component) {
      this.component = component;
    }
  }

  /**
   * Factory for ReferenceReconfigurationFragment. The argument is passed to Preconditions.a before
   * the subcomponent is constructed, as in every factory above.
   */
  private static final class ReferenceReconfigurationFragmentSubcomponentFactory implements ActivityBindingModule_ContributeReferenceReconfigurationFragment$ReferenceReconfigurationFragmentSubcomponent.Factory {
    private final DaggerKontaktMainComponent component;

    @Override
    public ActivityBindingModule_ContributeReferenceReconfigurationFragment$ReferenceReconfigurationFragmentSubcomponent b(
        ReferenceReconfigurationFragment referenceReconfigurationFragment) {
      Preconditions.a(referenceReconfigurationFragment);
      return new ReferenceReconfigurationFragmentSubcomponentImpl(component, referenceReconfigurationFragment);
    }

    private ReferenceReconfigurationFragmentSubcomponentFactory(DaggerKontaktMainComponent component) {
      this.component = component;
    }
  }
}
