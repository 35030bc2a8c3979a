/*
 * Presenter for the Beam location step. It reads and writes the Topology held by the controller it
 * takes from the view, and on next it fetches the room's devices from KontaktCloud. The fetch
 * filter is built from the room sensors' tracking ids. The result is narrowed to Portal Beam
 * devices, stored in the controller, and the view is told that setup is complete. onViewAttached
 * must run before the other methods because it sets controller, and cloud results are handled only
 * while a view is attached.
 */
package io.kontakt.installer_app.installer.beam.location;

import android.util.Log;

import com.annimon.stream.Stream;
import com.kontakt.sdk.android.cloud.KontaktCloud;
import com.kontakt.sdk.android.cloud.response.CloudCallback;
import com.kontakt.sdk.android.cloud.response.CloudError;
import com.kontakt.sdk.android.cloud.response.CloudHeaders;
import com.kontakt.sdk.android.cloud.response.paginated.Devices;
import com.kontakt.sdk.android.common.model.Device;
import com.kontakt.sdk.android.common.model.Model;

import io.kontakt.installer_app.common.mvp.BasePresenter;
import io.kontakt.installer_app.installer.common.location.model.Topology;

import java.util.List;

public class BeamLocationPresenter extends BasePresenter<BeamLocationView> {

    private final static String TAG = "BeamLocationPresenter";

    private final KontaktCloud cloud;

    /**
     * Null until onViewAttached sets it from the view. getTopology, loadRoomDevices and
     * saveTopology all read it.
     */
    BeamLocationController controller;

    public BeamLocationPresenter(KontaktCloud cloud) {
        this.cloud = cloud;
    }

    // Builds a cloud query matching any room sensor by its upper-cased identifier, e.g. "mac==A|mac==B".
    private String buildMacFilter() {
        // Sensors with a null tracking id are skipped. The index check puts the separator only
        // before the second and later entries.
        return Stream.of(
                Stream.of(controller.getTopology().room.getSensors())
                        .filter(sensor -> sensor.getTrackingId() != null)
                        .map(sensor -> sensor.getTrackingId().toUpperCase())
                        .toList())
                .reduceIndexed("", (i, s, mac) -> s + (i != 0 ? "|" : "") + "mac==" + mac);
    }

    private void runIfViewAttached(Runnable runnable) {
        // Drops cloud results that arrive while no view is attached, because the handlers below
        // use view directly.
        if(view != null) {
            runnable.run();
        }
    }

    Topology getTopology() {
        return controller.getTopology();
    }

    void onViewAttached() {
        controller = view.getController();
        view.showDeviceInfo(controller.getUniqueId());
    }

    void loadRoomDevices() {
        // A room with no sensors finishes at once without a cloud call, so navigation is never
        // locked in that case.
        if (controller.getTopology().room.getSensors().size() == 0) {
            view.onSetupComplete();
        } else {
            // Next is locked and progress shown before the request. Only the error path unlocks
            // next, so a second press cannot start another fetch while one is running.
            view.setNavigationEnabled(false);
            view.showProgress(true);
            final String filter = buildMacFilter();

            final CloudCallback<Devices> callback = new CloudCallback<Devices>() {
                @Override
                public void onSuccess(Devices data, CloudHeaders headers) {
                    runIfViewAttached(() -> handleDevices(data));
                }

                @Override
                public void onError(CloudError error) {
                    runIfViewAttached(() -> handleError(error));
                }

                private void handleError(CloudError error) {
                    // Progress is hidden and next unlocked, so pressing next again retries the
                    // fetch.
                    view.showProgress(false);
                    view.showError("Failed to get room sensors: " + error.getMessage());
                    view.setNavigationEnabled(true);
                }

                private void handleDevices(Devices data) {
                    Log.d(TAG, "Fetched room devices: " + data.getContent().size());
                    // Only Portal Beam devices are kept, so the stored list can be empty. In that
                    // case setup still completes.
                    final List<Device> devices = Stream.of(data.getContent())
                            .filter(d -> d.getModel().equals(Model.PORTAL_BEAM))
                            .toList();

                    controller.setDevices(devices);
                    view.showProgress(false);
                    view.onSetupComplete();
                }
            };

            cloud.devices().fetch()
                    .filter(filter)
                    .execute(callback);
        }
    }

    void saveTopology(Topology topology) {
        // Writes into the same controller object that the fragment reads through its host.
        this.controller.setTopology(topology);
    }
}
