/*
 * Runs the beam setup wizard as a sequence of tabs, one per step, and hands every step the same
 * BeamSetupInformationController through the many provider interfaces it implements. The flow type
 * travels in the intent extra FLOW_TYPE: createIntent writes it and onCreate reads it, where the
 * activity also registers itself as the controller's tab acceptor. The tab list starts with scan,
 * location, reconfiguration and tests tabs. When the controller restarts its flow, setTabProvider
 * appends the strategy's own tabs and then the notes tab. The base class walks this list by
 * currentIndex and opens BeamInstalledActivity once the index passes its end.
 */
package io.kontakt.installer_app.installer.beam;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import io.kontakt.installer_app.common.PermissionChecker;
import io.kontakt.installer_app.installer.beam.distance_information.BeamDistanceInformationController;
import io.kontakt.installer_app.installer.beam.distance_information.BeamDistanceInformationControllerProvider;
import io.kontakt.installer_app.installer.beam.exclusion_areas.BeamExclusionAreasController;
import io.kontakt.installer_app.installer.beam.exclusion_areas.BeamExclusionAreasControllerProvider;
import io.kontakt.installer_app.installer.beam.height_input.BeamHeightInputController;
import io.kontakt.installer_app.installer.beam.height_input.BeamHeightInputControllerProvider;
import io.kontakt.installer_app.installer.beam.image_streaming.BeamImageStreamingController;
import io.kontakt.installer_app.installer.beam.image_streaming.BeamImageStreamingControllerProvider;
import io.kontakt.installer_app.installer.beam.location.BeamLocationController;
import io.kontakt.installer_app.installer.beam.location.BeamLocationControllerProvider;
import io.kontakt.installer_app.installer.beam.location.BeamLocationFragment;
import io.kontakt.installer_app.installer.beam.notes.BeamNotesController;
import io.kontakt.installer_app.installer.beam.notes.BeamNotesControllerProvider;
import io.kontakt.installer_app.installer.beam.notes.BeamNotesFragment;
import io.kontakt.installer_app.installer.beam.reconfiguration.PortalBeamReconfigurationController;
import io.kontakt.installer_app.installer.beam.reconfiguration.PortalBeamReconfigurationControllerProvider;
import io.kontakt.installer_app.installer.beam.reconfiguration.PortalBeamReconfigurationFragment;
import io.kontakt.installer_app.installer.beam.tab_provider.BeamFlowTabAcceptor;
import io.kontakt.installer_app.installer.beam.tab_provider.BeamFlowTabProvider;
import io.kontakt.installer_app.installer.beam.tests.BeamFlowTestsTab;
import io.kontakt.installer_app.installer.beam.tests.BeamFlowTestsTabController;
import io.kontakt.installer_app.installer.beam.tests.BeamFlowTestsTabControllerProvider;
import io.kontakt.installer_app.installer.beam.traffic.BeamTrafficController;
import io.kontakt.installer_app.installer.beam.traffic.BeamTrafficControllerProvider;
import io.kontakt.installer_app.installer.beam.traffic_selection.TrafficSelectionController;
import io.kontakt.installer_app.installer.beam.traffic_selection.TrafficSelectionControllerProvider;
import io.kontakt.installer_app.installer.beam.workstation.BeamWorkstationController;
import io.kontakt.installer_app.installer.beam.workstation.BeamWorkstationControllerProvider;
import io.kontakt.installer_app.installer.common.BaseInstallerSetupNavigationActivity;
import io.kontakt.installer_app.installer.common.scan_beam.BeamFlowScanCodeTab;
import io.kontakt.installer_app.installer.common.scan_beam.BeamQrScanController;
import io.kontakt.installer_app.installer.common.scan_beam.BeamQrScanControllerProvider;

import java.util.ArrayList;
import java.util.Arrays;

import javax.inject.Inject;

public class BeamSetupNavigationActivity extends BaseInstallerSetupNavigationActivity
        implements BeamQrScanControllerProvider, BeamLocationControllerProvider,
        BeamFlowTestsTabControllerProvider, BeamImageStreamingControllerProvider,
        BeamExclusionAreasControllerProvider, BeamHeightInputControllerProvider,
        BeamDistanceInformationControllerProvider, BeamTrafficControllerProvider,
        BeamNotesControllerProvider, BeamWorkstationControllerProvider,
        TrafficSelectionControllerProvider, PortalBeamReconfigurationControllerProvider,
        BeamFlowTabAcceptor {

    @Inject
    BeamSetupInformationController informationController;
    @Inject
    PermissionChecker permissionChecker;
    /**
     * Common tabs every flow type opens with, in this order: QR scan, location, reconfiguration,
     * tests.
     */
    private final ArrayList<BaseInstallerSetupNavigationActivity.TabFactory> tabFactories = new ArrayList<BaseInstallerSetupNavigationActivity.TabFactory>() {{
        add(BeamFlowScanCodeTab::create);
        add(BeamLocationFragment::newInstance);
        add(PortalBeamReconfigurationFragment::newInstance);
        add(BeamFlowTestsTab::newInstance);
    }};
    /**
     * Until setTabProvider first runs, this is the very same list as tabFactories, not a copy.
     */
    private ArrayList<BaseInstallerSetupNavigationActivity.TabFactory> activeTabFactories = tabFactories;

    /**
     * Appends the provider's factories in the order its array gives them.
     */
    private void addTabFactories(BeamFlowTabProvider provider) {
        activeTabFactories.addAll(Arrays.asList(provider.createTabFactories()));
    }

    private BeamFlowType getFlowTypeFromIntent() {
        // valueOf throws if the extra is missing or is not an enum name, so the intent must come
        // from createIntent.
        return BeamFlowType.valueOf(getFlowTypeExtra());
    }

    private String getFlowTypeExtra() {
        return getIntent().getStringExtra("FLOW_TYPE");
    }

    /**
     * Callers choose the flow here; the type decides which strategy and extra tabs the controller
     * uses.
     */
    public static Intent createIntent(Context context, BeamFlowType flowType) {
        Intent intent = new Intent(context, BeamSetupNavigationActivity.class);
        // Stored as the enum's name so getFlowTypeFromIntent can turn it back with valueOf.
        intent.putExtra("FLOW_TYPE", flowType.name());
        return intent;
    }

    @Override
    public BeamDistanceInformationController getDistanceInformationController() {
        // Each get...Controller method returns the same informationController, so all steps read
        // and write one shared state.
        return informationController;
    }

    @Override
    public void setTabProvider(BeamFlowTabProvider provider) {
        // Start from a fresh copy of the common tabs so repeated calls don't accumulate tabs
        activeTabFactories = new ArrayList<>(tabFactories);
        addTabFactories(provider);
        // Notes always come last, after the flow-specific tabs.
        activeTabFactories.add(BeamNotesFragment::newInstance);
    }

    @Override
    public BeamWorkstationController getWorkstationController() {
        return informationController;
    }

    @Override
    public TrafficSelectionController getTrafficSelectionController() {
        return informationController;
    }

    @Override
    public BeamImageStreamingController getImageStreamingController() {
        return informationController;
    }

    @Override
    public BeamLocationController getLocationController() {
        return informationController;
    }

    @Override
    public PortalBeamReconfigurationController getController() {
        // The reconfiguration tab gets its controller through this generally named method.
        return informationController;
    }

    @Override
    public PermissionChecker getPermissionChecker() {
        return permissionChecker;
    }

    @Override
    public BeamQrScanController getBeamScanController() {
        return informationController;
    }

    @Override
    protected String getToolbarTitle() {
        // Uses the raw enum name, giving titles such as "Beam ROOM".
        return String.format("Beam %s", getFlowTypeExtra());
    }

    @Override
    protected String getHelpUrl() {
        return "https://docs.example/hardware/devices/beam/installation-guide/";
    }

    @Override
    protected TabFactory getTabFactory() {
        // currentIndex comes from the base class; it must be below the list size, and
        // isFlowComplete reports when it is not.
        return activeTabFactories.get(currentIndex);
    }

    @Override
    protected boolean isFlowComplete() {
        // For example, with seven tabs the flow is complete once currentIndex reaches 7.
        return activeTabFactories.size() <= currentIndex;
    }

    @Override
    protected Intent getNextIntent() {
        // Once every tab is done, the flow moves on to the completion screen.
        return BeamInstalledActivity.createIntent(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both must be set before the controller's restartFlow runs, since it builds the strategy
        // from the flow type and sends the new tab list back here.
        informationController.setTabAcceptor(this);
        informationController.setFlowType(getFlowTypeFromIntent());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the acceptor leaves the controller without a reference to this destroyed
        // activity.
        informationController.setTabAcceptor(null);
    }

    @Override
    public BeamTrafficController getTrafficController() {
        return informationController;
    }

    @Override
    public BeamExclusionAreasController getExclusionAreasController() {
        return informationController;
    }

    @Override
    public BeamHeightInputController getHeightInputController() {
        return informationController;
    }

    @Override
    public BeamFlowTestsTabController getTestsEngineController() {
        return informationController;
    }

    @Override
    public BeamNotesController getNotesController() {
        return informationController;
    }
}
