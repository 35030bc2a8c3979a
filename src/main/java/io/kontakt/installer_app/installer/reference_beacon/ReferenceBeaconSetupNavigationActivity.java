/*
 * Hosts the reference beacon setup flow as seven tabs shown in array order. All of them are backed
 * by one injected ReferenceBeaconController. Every provider getter hands out that same object, so
 * each tab reads and writes shared state. onCreate calls startScan to begin with empty state.
 * getTabFactory picks the factory at currentIndex, and isFlowComplete turns true once currentIndex
 * reaches the array length. getNextIntent names ReferenceBeaconInstalledActivity as the screen
 * that follows.
 */
package io.kontakt.installer_app.installer.reference_beacon;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import io.kontakt.installer_app.R;
import io.kontakt.installer_app.common.PermissionChecker;
import io.kontakt.installer_app.installer.common.BaseInstallerSetupNavigationActivity;
import io.kontakt.installer_app.installer.common.tests_engine.TestsEngineController;
import io.kontakt.installer_app.installer.reference_beacon.attach_to_wall.AttachReferenceController;
import io.kontakt.installer_app.installer.reference_beacon.attach_to_wall.AttachReferenceControllerProvider;
import io.kontakt.installer_app.installer.reference_beacon.attach_to_wall.AttachReferenceToWall;
import io.kontakt.installer_app.installer.reference_beacon.fingerprinting_setup.FingerprintingSetupController;
import io.kontakt.installer_app.installer.reference_beacon.fingerprinting_setup.FingerprintingSetupControllerProvider;
import io.kontakt.installer_app.installer.reference_beacon.fingerprinting_setup.FingerprintingSetupFragment;
import io.kontakt.installer_app.installer.reference_beacon.location.ReferenceBeaconLocationController;
import io.kontakt.installer_app.installer.reference_beacon.location.ReferenceBeaconLocationControllerProvider;
import io.kontakt.installer_app.installer.reference_beacon.location.ReferenceBeaconLocationTab;
import io.kontakt.installer_app.installer.reference_beacon.reconfiguration.ReferenceReconfigurationController;
import io.kontakt.installer_app.installer.reference_beacon.reconfiguration.ReferenceReconfigurationControllerProvider;
import io.kontakt.installer_app.installer.reference_beacon.reconfiguration.ReferenceReconfigurationFragment;
import io.kontakt.installer_app.installer.reference_beacon.scan_code.ReferenceBeaconFlowScanCodeTab;
import io.kontakt.installer_app.installer.reference_beacon.scan_code.ReferenceBeaconQrScanController;
import io.kontakt.installer_app.installer.reference_beacon.scan_code.ReferenceBeaconQrScanControllerProvider;
import io.kontakt.installer_app.installer.reference_beacon.tests.ReferenceBeaconTestsFragment;
import io.kontakt.installer_app.installer.reference_beacon.tests.ReferenceBeaconTestsTabController;
import io.kontakt.installer_app.installer.reference_beacon.tests.ReferenceBeaconTestsTabControllerProvider;
import io.kontakt.installer_app.installer.reference_beacon.upgrade.ReferenceBeaconUpgradeController;
import io.kontakt.installer_app.installer.reference_beacon.upgrade.ReferenceBeaconUpgradeControllerProvider;
import io.kontakt.installer_app.installer.reference_beacon.upgrade.ReferenceBeaconUpgradeFragment;

import javax.inject.Inject;

public class ReferenceBeaconSetupNavigationActivity extends BaseInstallerSetupNavigationActivity implements ReferenceBeaconQrScanControllerProvider,
    ReferenceBeaconUpgradeControllerProvider, ReferenceBeaconLocationControllerProvider, AttachReferenceControllerProvider,
    FingerprintingSetupControllerProvider, ReferenceReconfigurationControllerProvider, ReferenceBeaconTestsTabControllerProvider {

  /**
   * The single object behind every controller getter below, each returning it under a different
   * interface.
   */
  @Inject
  ReferenceBeaconController controller;
  @Inject
  PermissionChecker permissionChecker;

  public static Intent createIntent(Context context) {
    return new Intent(context, ReferenceBeaconSetupNavigationActivity.class);
  }

  /**
   * Array order is tab order, indexes 0 to 6. Inserting or reordering entries shifts which tab
   * each currentIndex shows and how many steps the flow has.
   */
  private final TabFactory[] tabFactories = new TabFactory[]{
      ReferenceBeaconFlowScanCodeTab::newInstance,
      ReferenceBeaconUpgradeFragment::newInstance,
      AttachReferenceToWall::newInstance,
      ReferenceBeaconLocationTab::newInstance,
      FingerprintingSetupFragment::newInstance,
      ReferenceReconfigurationFragment::newInstance,
      ReferenceBeaconTestsFragment::newInstance,
  };

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Runs on every creation, including recreation, and wipes the controller's fields and test
    // status each time.
    controller.startScan();
  }

  @Override
  protected TabFactory getTabFactory() {
    // No bounds check. At currentIndex 3 this returns ReferenceBeaconLocationTab::newInstance. At
    // 7 the array access throws ArrayIndexOutOfBoundsException, so isFlowComplete must be checked
    // first.
    return tabFactories[currentIndex];
  }

  @Override
  protected String getHelpUrl() {
    return "https://support.example/hc/en-gb/requests/new";
  }

  @Override
  protected String getToolbarTitle() {
    return getString(R.string.reference_beacon_setup);
  }

  @Override
  protected boolean isFlowComplete() {
    // With seven factories, this is true for currentIndex 7 or more and false for 0 through 6.
    return tabFactories.length <= currentIndex;
  }

  @Override
  protected Intent getNextIntent() {
    // Plain intent with no extras; the installed screen needs none.
    return ReferenceBeaconInstalledActivity.createIntent(this);
  }

  @Override
  public ReferenceBeaconQrScanController getQrScanController() {
    return controller;
  }

  @Override
  public ReferenceBeaconUpgradeController getUpgradeController() {
    return controller;
  }

  @Override
  public PermissionChecker getPermissionChecker() {
    // The only getter that does not return the controller.
    return permissionChecker;
  }

  @Override
  public ReferenceReconfigurationController getReconfigurationController() {
    return controller;
  }

  @Override
  public FingerprintingSetupController getFingerprintingSetupController() {
    return controller;
  }

  @Override
  public ReferenceBeaconLocationController getLocationController() {
    return controller;
  }

  @Override
  public AttachReferenceController getAttachReferenceController() {
    return controller;
  }

  @Override
  public ReferenceBeaconTestsTabController getController() {
    // Same object as getTestsEngineController, seen through the tests-tab interface.
    return controller;
  }

  @Override
  public TestsEngineController getTestsEngineController() {
    return controller;
  }
}
