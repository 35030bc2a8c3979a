/*
 * Assigns one gateway to a room the same way the beacon assigner handles sensors. assign passes
 * DeviceAssigner an adapter that relays errors, assigned gateways and conflict prompts to the
 * AssignerListener. The adapter creates the delete-gateway and add-gateways calls when
 * DeviceAssigner requests them.
 */
package io.kontakt.installer_app.installer.common.queries;

import io.kontakt.installer_app.common.interfaces.Consumer;
import io.kontakt.installer_app.installer.api.AppsApiCloud;
import io.kontakt.installer_app.installer.api.common_queries.DeviceAssigner;
import io.kontakt.installer_app.installer.api.model.Gateway;

import java.util.Collections;
import java.util.List;

import retrofit2.Call;

public class PortalLightRoomAssigner {
    private final AppsApiCloud api;

    public PortalLightRoomAssigner(AppsApiCloud api) {
        this.api = api;
    }

    /**
     * Each call creates its own DeviceAssigner; logger is handed to it as given.
     */
    public void assign(AssignerListener<Gateway> listener, Consumer<Boolean> logger) {
        new DeviceAssigner().assign(new DeviceAssigner.AssignControllerListener<Gateway>() {
            @Override
            public void onError(Throwable error) {
                listener.onError(error);
            }

            @Override
            public void onSuccess(List<Gateway> gateways) {
                listener.onAssigned(gateways);
            }

            @Override
            public void onConflict(String message, Runnable prerequisiteCall) {
                listener.showPrompt(message, prerequisiteCall);
            }

            @Override
            public Call<Void> getPrerequisiteCall() {
                // getRoomId is read when DeviceAssigner requests the call, so it reflects the
                // listener's state at that moment.
                return api.roomsService.deleteGateway(listener.getRoomId());
            }

            @Override
            public Call<List<Gateway>> getAssignCall() {
                return api.roomsService.addGateways(Collections.singletonList(listener.getItem()));
            }
        }, logger);

    }

}
