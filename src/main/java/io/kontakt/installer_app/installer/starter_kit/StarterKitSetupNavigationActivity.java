/*
 * Runs the starter-kit setup as a sequence of tabs, first the portal light steps and then the beam
 * steps, and ends on the installed screen. A single injected StarterKitController answers every
 * controller-provider interface, so each fragment shares the same installation state. The
 * currentIndex field, inherited from the base class, selects the tab factory to use. The flow
 * counts as complete once that index reaches the number of factories. onCreate clears the
 * controller so that each run of the activity starts from empty state.
 */
package io.kontakt.installer_app.installer.starter_kit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import io.kontakt.installer_app.R;
import io.kontakt.installer_app.common.PermissionChecker;
import io.kontakt.installer_app.installer.common.BaseInstallerSetupNavigationActivity;
import io.kontakt.installer_app.installer.common.attach_beam_to_wall.AttachBeamToWallFragment;
import io.kontakt.installer_app.installer.common.portal_light_config.PortalLightConfigControllerProvider;
import io.kontakt.installer_app.installer.common.scan_beam.BeamFlowScanCodeTab;
import io.kontakt.installer_app.installer.common.scan_beam.BeamQrScanController;
import io.kontakt.installer_app.installer.common.scan_beam.BeamQrScanControllerProvider;
import io.kontakt.installer_app.installer.common.scan_pl.PortalLightFlowScanCodeTab;
import io.kontakt.installer_app.installer.common.scan_pl.PortalLightQrScanController;
import io.kontakt.installer_app.installer.common.scan_pl.PortalLightQrScanControllerProvider;
import io.kontakt.installer_app.installer.common.tests_engine.TestsEngineController;
import io.kontakt.installer_app.installer.common.unbox_beam.UnboxBeamFragment;
import io.kontakt.installer_app.installer.starter_kit.beam_tests.StarterBeamTestsController;
import io.kontakt.installer_app.installer.starter_kit.beam_tests.StarterBeamTestsControllerProvider;
import io.kontakt.installer_app.installer.starter_kit.beam_tests.StarterBeamTestsTabFragment;
import io.kontakt.installer_app.installer.starter_kit.config.PortalLightStarterConfigFragment;
import io.kontakt.installer_app.installer.starter_kit.config.PortalLightStarterController;
import io.kontakt.installer_app.installer.starter_kit.location.StarterKitLocationController;
import io.kontakt.installer_app.installer.starter_kit.location.StarterKitLocationControllerProvider;
import io.kontakt.installer_app.installer.starter_kit.location.StarterKitLocationFragment;
import io.kontakt.installer_app.installer.starter_kit.plug_portal_light.PlugPortalLightFragment;
import io.kontakt.installer_app.installer.starter_kit.portal_beam_start.PortalBeamStart;
import io.kontakt.installer_app.installer.starter_kit.portal_light_start.PortalLightStartFragment;
import io.kontakt.installer_app.installer.starter_kit.portal_light_success.PortalLightSuccess;
import io.kontakt.installer_app.installer.starter_kit.put_portal_light_close.PutPortalLightCloseFragment;
import io.kontakt.installer_app.installer.starter_kit.wifi_setup.ManualWifiController;
import io.kontakt.installer_app.installer.starter_kit.wifi_setup.ManualWifiControllerProvider;
import io.kontakt.installer_app.installer.starter_kit.wifi_setup.ManualWifiSetup;

import javax.inject.Inject;

public class StarterKitSetupNavigationActivity extends BaseInstallerSetupNavigationActivity
        implements ManualWifiControllerProvider, PortalLightQrScanControllerProvider,
        PortalLightConfigControllerProvider<PortalLightStarterController>, BeamQrScanControllerProvider,
        StarterKitLocationControllerProvider, StarterBeamTestsControllerProvider {

    /**
     * The one object behind every controller getter below, each returning it typed as a different
     * interface.
     */
    @Inject
    StarterKitController starterKitController;

    @Inject
    PermissionChecker permissionChecker;

    /**
     * The array order is the step order: indexes 0 to 6 cover the portal light, from start through
     * success, and 7 to 12 cover the beam, ending with the beam tests. Inserting or removing an
     * entry shifts every later step's index.
     */
    private final TabFactory[] tabFactories = {
            PortalLightStartFragment::createFragment,
            PlugPortalLightFragment::createFragment,
            PortalLightFlowScanCodeTab::newInstance,
            ManualWifiSetup::createFragment,
            PutPortalLightCloseFragment::createFragment,
            PortalLightStarterConfigFragment::newInstance,
            PortalLightSuccess::createFragment,
            PortalBeamStart::createFragment,
            UnboxBeamFragment::newInstance,
            BeamFlowScanCodeTab::create,
            AttachBeamToWallFragment::newInstance,
            StarterKitLocationFragment::newInstance,
            StarterBeamTestsTabFragment::newInstance
    };

    public static Intent createIntent(final Context context) {
        return new Intent(context, StarterKitSetupNavigationActivity.class);
    }

    @Override
    public PortalLightStarterController getConfigController() {
        return starterKitController;
    }

    @Override
    public PortalLightQrScanController getQrScanController() {
        return starterKitController;
    }

    @Override
    public StarterKitLocationController getLocationController() {
        return starterKitController;
    }

    @Override
    public StarterBeamTestsController getController() {
        return starterKitController;
    }

    @Override
    public ManualWifiController getManualWifiController() {
        return starterKitController;
    }

    @Override
    public PermissionChecker getPermissionChecker() {
        return permissionChecker;
    }

    @Override
    public BeamQrScanController getBeamScanController() {
        return starterKitController;
    }

    @Override
    protected String getToolbarTitle() {
        return getString(R.string.starter_kit_setup);
    }

    /**
     * Valid only while currentIndex is 0 to 12; at 13 isFlowComplete is already true and indexing
     * the array would throw.
     */
    @Override
    protected TabFactory getTabFactory() {
        return tabFactories[currentIndex];
    }

    /**
     * The screen shown once the flow is complete, which clears the first-run flag.
     */
    @Override
    protected Intent getNextIntent() {
        return StarterKitInstalledActivity.createIntent(this);
    }

    /**
     * Fields are injected by the Dagger activity's super.onCreate, so resetState has to come after
     * it. It runs on every creation of the activity, so progress held in the controller does not
     * carry over into a new instance.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        starterKitController.resetState();
    }

    /**
     * Using <= means the flow is complete at index 13 or above; for example, after the beam tests
     * tab at index 12, the next index 13 equals the array length.
     */
    @Override
    protected boolean isFlowComplete() {
        return tabFactories.length <= currentIndex;
    }

    /**
     * The same controller also serves the tests engine, so test results land in its shared status
     * holder.
     */
    @Override
    public TestsEngineController getTestsEngineController() {
        return starterKitController;
    }

    @Override
    protected String getHelpUrl() {
        return "https://helpdesk.example/hc/en-gb/requests/new";
    }
}
