/*
 * Assigns one sensor to a room through DeviceAssigner. assign hands DeviceAssigner an adapter that
 * passes errors, the assigned sensors and conflict prompts straight to the caller's
 * AssignerListener. When asked, the adapter also builds the Retrofit calls that delete a room
 * sensor and add the sensor.
 */
package io.kontakt.installer_app.installer.common.queries;

import io.kontakt.installer_app.common.interfaces.Consumer;
import io.kontakt.installer_app.installer.api.AppsApiCloud;
import io.kontakt.installer_app.installer.api.common_queries.DeviceAssigner;
import io.kontakt.installer_app.installer.api.model.Sensor;

import java.util.Collections;
import java.util.List;

import retrofit2.Call;

public class BeaconRoomAssigner {
    private final AppsApiCloud api;

    public BeaconRoomAssigner(AppsApiCloud api) {
        this.api = api;
    }

    public void assign(AssignerListener<Sensor> listener, Consumer<Boolean> logger) {
        new DeviceAssigner().assign(new DeviceAssigner.AssignControllerListener<Sensor>() {
            @Override
            public void onError(Throwable error) {
                listener.onError(error);
            }

            @Override
            public void onSuccess(List<Sensor> sensors) {
                listener.onAssigned(sensors);
            }

            @Override
            public void onConflict(String message, Runnable prerequisiteCall) {
                listener.showPrompt(message, prerequisiteCall);
            }

            @Override
            public Call<Void> getPrerequisiteCall() {
                // The room id is read from the listener each time this call is built, not when
                // assign starts.
                return api.roomsService.deleteRoomSensor(listener.getRoomId());
            }

            @Override
            public Call<List<Sensor>> getAssignCall() {
                // singletonList wraps the one item in an immutable list, the form the add endpoint
                // takes.
                return api.roomsService.addRoomSensors(Collections.singletonList(listener.getItem()));
            }
        }, logger);

    }
}
