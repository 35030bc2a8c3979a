/*
 * Declares Retrofit endpoints for campuses, rooms by floor, location images, room sensors,
 * gateways and telemetry. Methods that return Call run only once the caller executes or enqueues
 * them. The suspend variants run inside a coroutine and throw HttpException on a non-success
 * status, except deleteRoomSensorSuspend, whose Response result carries the status instead.
 */
package io.kontakt.installer_app.installer.api.service

import io.kontakt.installer_app.installer.api.model.Campuses
import io.kontakt.installer_app.installer.api.model.Gateway
import io.kontakt.installer_app.installer.api.model.GatewayTelemetryReports
import io.kontakt.installer_app.installer.api.model.Rooms
import io.kontakt.installer_app.installer.api.model.Sensor
import io.kontakt.installer_app.installer.api.model.TelemetryReports
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Makes Kotlin emit List parameters and results without wildcard types, so Retrofit sees exact
 * generic types when it picks converters.
 */
@JvmSuppressWildcards
interface AppsApiRoomsService {
	@GET("/v2/locations/campuses")
	fun getCampuses(): Call<Campuses>

	@GET("/v2/locations/rooms")
	fun getRooms(@Query("floorId") floorId: Long): Call<Rooms>

	/**
	 * With a Void body, the caller can use only the status and headers of the image response.
	 */
	@GET("/v2/locations/images/{companyId}/{type}/{id}")
	fun getImage(
			@Path("companyId") companyId: String,
			@Path("type") type: String,
			@Path("id") id: Long
	): Call<Void>

	/**
	 * The coordinateType=xy query is fixed in the path. addRoomSensorsSuspend posts to this same
	 * endpoint.
	 */
	@POST("/v2/locations/room-sensors?coordinateType=xy")
	fun addRoomSensors(@Body sensors: List<Sensor>): Call<List<Sensor>>

	@PATCH("/v2/locations/room-sensors?coordinateType=xy")
	suspend fun modifyRoomSensors(@Body sensors: List<Sensor>): List<Sensor>

	@DELETE("/v2/locations/room-sensors")
	suspend fun deleteRoomSensorSuspend(@Query("trackingId") trackingId: String): Response<Unit>

	@DELETE("/v2/locations/room-sensors")
	fun deleteRoomSensor(@Query("trackingId") trackingId: String): Call<Void>

	@POST("/v2/locations/gateways?coordinateType=xy")
	fun addGateways(@Body gateways: List<Gateway>): Call<List<Gateway>>

	@DELETE("/v2/locations/gateways")
	fun deleteGateway(@Query("sourceId") sourceId: String): Call<Void>

	@POST("/v2/locations/room-sensors?coordinateType=xy")
	suspend fun addRoomSensorsSuspend(@Body sensors: List<Sensor>): List<Sensor>

	@GET("/v3/telemetry?sort=timestamp")
	fun getTelemetry(
			@Query("trackingId") trackingId: String,
			@Query("startTime") startTime: String,
			@Query("endTime") endTime: String
	): Call<TelemetryReports>

	@GET("/v3/telemetry/latest?sort=timestamp")
	fun getLatestTelemetry(
			@Query("sourceIds") sourceIds: String,
			@Query("startTime") startTime: String,
			@Query("endTime") endTime: String
	): Call<GatewayTelemetryReports>
}
