/*
 * Assigns a sensor to a room through the cloud rooms service by handing SuspendingDeviceAssigner a
 * listener whose load and clear callbacks make the cloud calls. The sensor and room id come from
 * the caller's SimpleAssignerListener, the list returned by addOrModifySensors is passed straight
 * back, and a KontaktCloudException can reach the caller.
 */
package io.kontakt.installer_app.installer.common.queries

import android.util.Log
import com.kontakt.sdk.android.cloud.exception.KontaktCloudException
import io.kontakt.installer_app.installer.api.AppsApiCloud
import io.kontakt.installer_app.installer.api.model.Sensor

class SuspendingBeaconRoomAssigner(private val appsApiCloud: AppsApiCloud) {
    init {
        Log.d("BeaconRoomAssigner", "Initializing SuspendingBeaconRoomAssigner")
    }

    @Throws(KontaktCloudException::class)
    suspend fun assignRoom(listener: SimpleAssignerListener<Sensor>): List<Sensor> {
        // A new assigner is created on each call, so nothing carries over between assignments.
        val assigner = io.kontakt.installer_app.installer.api.common_queries.SuspendingDeviceAssigner()

        val addOrModifySensors = assigner.addOrModifySensors(
            object : io.kontakt.installer_app.installer.api.common_queries.SuspendingDeviceAssigner.Listener<Sensor> {

                override suspend fun load(): List<Sensor> {
                    return appsApiCloud.roomsService.addRoomSensorsSuspend(listOf(listener.item))
                }

                override suspend fun clear() {
                    val assigneeTrackingId = listener.roomId
                    appsApiCloud.roomsService.deleteRoomSensorSuspend(assigneeTrackingId)
                }
            }
        )
        return addOrModifySensors
    }
}
