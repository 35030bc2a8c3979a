/*
 * Drives the assignment of one Portal Light to a location and the test of its telemetry. goNext
 * fetches the unique id for the device's MAC address, assigns a gateway built from that id, then
 * starts a telemetry test after a one-second delay. retry skips the assignment and goes straight
 * to the delayed test. Listener callbacks report results to the attached view, and the controller
 * is set only in initController, so that call must come before any method that reads it.
 */
package io.kontakt.installer_app.installer.portal_light.bulk_install.location;

import android.os.Handler;
import android.os.Looper;

import io.kontakt.installer_app.common.interfaces.Consumer;
import io.kontakt.installer_app.common.mvp.BasePresenter;
import io.kontakt.installer_app.installer.api.common_queries.PortalLightUniqueIdFetcher;
import io.kontakt.installer_app.installer.api.model.Gateway;
import io.kontakt.installer_app.installer.common.location.model.Topology;
import io.kontakt.installer_app.installer.common.queries.AssignerListener;
import io.kontakt.installer_app.installer.common.queries.PortalLightRoomAssigner;
import io.kontakt.installer_app.installer.common.queries.PortalLightTelemetryTest;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class PortalLightLocationPresenter extends BasePresenter<PortalLightLocationView> {

    private final PortalLightTelemetryTest telemetryTest;
    private final PortalLightUniqueIdFetcher uniqueIdFetcher;
    private final PortalLightRoomAssigner roomAssigner;
    /**
     * Posts to the main looper, so delayed test starts run on the main thread;
     * removeCallbacksAndMessages(null) clears every post made through this handler.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private PortalLightLocationController controller;

    public PortalLightLocationPresenter(
            PortalLightRoomAssigner roomAssigner,
            PortalLightTelemetryTest telemetryTest,
            PortalLightUniqueIdFetcher uniqueIdFetcher) {

        this.roomAssigner = roomAssigner;
        this.telemetryTest = telemetryTest;
        this.uniqueIdFetcher = uniqueIdFetcher;
    }

    /**
     * On success the progress dialog is turned off before the success dialog is shown; on error
     * the message is wrapped in an Exception and sent down the failure path.
     */
    private void runTelemetryTest(String uniqueId) {
        telemetryTest.start(
                new PortalLightTelemetryTest.TelemetryTestListener() {
                    @Override
                    public void onSuccess() {
                        view.setTestRunning(false);
                        view.showTestingStatus();
                    }

                    @Override
                    public void onError(String errMsg) {
                        onTelemetryError(new Exception(errMsg));
                    }
                },
                uniqueId
        );
    }

    /**
     * The progress dialog appears at once, and the test itself starts TimeUnit.SECONDS.toMillis(1)
     * = 1000 ms later, unless cancel or stop clears the handler first.
     */
    private void startTelemetryAfterDelay(String uniqueId) {
        view.setTestRunning(true);
        handler.postDelayed(
                () -> runTelemetryTest(uniqueId),
                TimeUnit.SECONDS.toMillis(1)
        );
    }

    /**
     * Routes the user to the failed-test dialog, whose retry trigger leads back to retry().
     */
    private void onTelemetryError(Throwable err) {
        view.setTestRunning(false);
        view.showBulkTestFailed();
        err.printStackTrace();
    }

    private void showErrorMessage(String errMsg) {
        view.setLoading(false);
        view.showError(errMsg);
    }

    /**
     * Turns loading on, and both outcomes turn it off again: success clears it before passing the
     * id on, and failure clears it through showErrorMessage. The error prefix mentions the
     * location assignment even when this is reached from retry.
     */
    private void requestUniqueId(Consumer<String> callback) {
        view.setLoading(true);
        uniqueIdFetcher.fetchUniqueId(
                controller.getMacAddress(),
                new PortalLightUniqueIdFetcher.UniqueIdListener() {
                    @Override
                    public void onUniqueId(String uniqueId) {
                        view.setLoading(false);
                        callback.accept(uniqueId);
                    }

                    @Override
                    public void onError(String errMsg) {
                        showErrorMessage(
                                "Error assigning Portal Light to the location: " + errMsg
                        );
                    }
                }
        );
    }

    /**
     * The assigner gets the unique id as the room id, a gateway built by the controller for that
     * id, and view::setLoading for its loading state. The list from onAssigned is ignored; only
     * the id is carried on to the telemetry test.
     */
    private void assignToLocation(String uniqueId) {
        roomAssigner.assign(
                new AssignerListener<Gateway>() {
                    @Override
                    public void onError(Throwable error) {
                        showErrorMessage("Error assigning to location: " + error.getMessage());
                    }

                    @Override
                    public void onAssigned(List<Gateway> list) {
                        startTelemetryAfterDelay(uniqueId);
                    }

                    @Override
                    public String getRoomId() {
                        return uniqueId;
                    }

                    // Forwards the gateway name and the assigner's continuation to the view's
                    // confirmation dialog.
                    @Override
                    public void showPrompt(String gatewayName, Runnable assignCallback) {
                        view.showDeleteAndAssignPrompt(gatewayName, assignCallback);
                    }

                    @Override
                    public Gateway getItem() {
                        return controller.buildGateway(uniqueId);
                    }
                },
                view::setLoading
        );
    }

    void applyTopology(Topology topology) {
        controller.setTopology(topology);
    }

    /**
     * Called from the progress dialog's cancel action; it does the same as stopTelemetry.
     */
    void cancelTelemetry() {
        handler.removeCallbacksAndMessages(null);
        telemetryTest.stop();
    }

    Topology getTopology() {
        return controller.getTopology();
    }

    /**
     * Reads the controller from the view, so setView must already have run, then shows the MAC
     * address as the header title.
     */
    public void initController() {
        this.controller = view.getLocationController();
        view.showUniqueId(controller.getMacAddress());
    }

    /**
     * Called from the fragment's onDestroy before detachView.
     */
    void stopTelemetry() {
        handler.removeCallbacksAndMessages(null);
        telemetryTest.stop();
    }

    void goNext() {
        requestUniqueId(this::assignToLocation);
    }

    /**
     * Re-fetches the id but does not assign it again, then goes directly to the delayed telemetry
     * test.
     */
    void retry() {
        requestUniqueId(this::startTelemetryAfterDelay);
    }

}
