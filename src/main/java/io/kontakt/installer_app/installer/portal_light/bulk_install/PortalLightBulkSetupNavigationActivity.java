/*
 * Runs the bulk Portal Light setup as tabs in order: scan code, plug in, then location. One
 * injected PortalLightBulkSetupController is returned by all three provider methods, so every step
 * reads and writes the same MAC and topology. getTabFactory and isFlowComplete both read the
 * inherited currentIndex. Once that index reaches the number of tabs, the flow counts as complete
 * and getNextIntent leads to the installed screen.
 */
package io.kontakt.installer_app.installer.portal_light.bulk_install;

import android.content.Context;
import android.content.Intent;

import io.kontakt.installer_app.R;
import io.kontakt.installer_app.common.PermissionChecker;
import io.kontakt.installer_app.installer.common.BaseInstallerSetupNavigationActivity;
import io.kontakt.installer_app.installer.common.scan_pl.PortalLightFlowScanCodeTab;
import io.kontakt.installer_app.installer.common.scan_pl.PortalLightQrScanController;
import io.kontakt.installer_app.installer.common.scan_pl.PortalLightQrScanControllerProvider;
import io.kontakt.installer_app.installer.portal_light.bulk_install.location.PortalLightLocationController;
import io.kontakt.installer_app.installer.portal_light.bulk_install.location.PortalLightLocationControllerProvider;
import io.kontakt.installer_app.installer.portal_light.bulk_install.location.PortalLightLocationFragment;
import io.kontakt.installer_app.installer.portal_light.bulk_install.plug_portal_light.PlugPortalLightController;
import io.kontakt.installer_app.installer.portal_light.bulk_install.plug_portal_light.PlugPortalLightControllerProvider;
import io.kontakt.installer_app.installer.portal_light.bulk_install.plug_portal_light.PlugPortalLightFragment;

import javax.inject.Inject;

public class PortalLightBulkSetupNavigationActivity
    extends BaseInstallerSetupNavigationActivity
    implements
    PortalLightQrScanControllerProvider,
    PortalLightLocationControllerProvider,
    PlugPortalLightControllerProvider {

  /**
   * A single instance serves as the scan, plug and location controller, which is how state passes
   * between the tabs.
   */
  @Inject
  PortalLightBulkSetupController setupController;
  @Inject
  PermissionChecker permissionChecker;

  public static Intent createIntent(Context context) {
    return new Intent(context, PortalLightBulkSetupNavigationActivity.class);
  }

  @Override
  public PortalLightQrScanController getQrScanController() {
    return setupController;
  }

  @Override
  public PlugPortalLightController getPlugController() {
    return setupController;
  }

  @Override
  public PermissionChecker getPermissionChecker() {
    return permissionChecker;
  }

  @Override
  protected String getHelpUrl() {
    return "https://knowledgebase.example/hardware/devices/portal-light/configuration/";
  }

  @Override
  protected String getToolbarTitle() {
    return getString(R.string.portal_light_setup);
  }

  /**
   * Array order is step order: index 0 is the scan tab, 1 the plug tab and 2 the location tab.
   */
  private final TabFactory[] tabFactories = new TabFactory[]{
      PortalLightFlowScanCodeTab::newInstance,
      PlugPortalLightFragment::newInstance,
      PortalLightLocationFragment::newInstance
  };

  @Override
  protected TabFactory getTabFactory() {
    // Only valid while isFlowComplete is false; with three tabs, currentIndex 3 would throw
    // ArrayIndexOutOfBoundsException.
    return tabFactories[currentIndex];
  }

  @Override
  protected Intent getNextIntent() {
    return PortalLightBulkInstalledActivity.newIntent(this);
  }

  @Override
  protected boolean isFlowComplete() {
    // With three factories, indexes 0, 1 and 2 report incomplete, and index 3 or more reports
    // complete.
    return tabFactories.length <= currentIndex;
  }

  @Override
  public PortalLightLocationController getLocationController() {
    return setupController;
  }

}
