/*
 * Exercises the app's own API calls against the CloudStubTests server. OrderApi and DeviceApi go
 * through a Retrofit instance with Gson conversion and the shared HTTP client; the location and
 * telemetry endpoints go through raw OkHttp requests built by apps. Effects are checked from the
 * other side: after an order is assigned or a location uploaded, sdkClient for the same API key
 * fetches the device to see the change. The server starts from the seed before each test and stops
 * after it, and start supplies the base URL.
 */
package io.kontakt.cloudstub;

import static io.kontakt.cloudstub.CloudStubTests.ACCEPT;
import static io.kontakt.cloudstub.CloudStubTests.API_KEY;
import static io.kontakt.cloudstub.CloudStubTests.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.kontakt.installer_app.common.utils.DateUtils;
import io.kontakt.installer_app.devices.api.DeviceApi;
import io.kontakt.installer_app.order.data.OrderApi;

import java.util.Collections;
import java.util.Date;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's own API calls: OrderApi and DeviceApi through Retrofit as the app builds them; the apps
 * API (AppsApiRoomsService, whose models are not written yet) through requests of the same shape.
 */
public class CloudStubAppApiTest {

    private String apiUrl;
    private Retrofit retrofit;

    @Before
    public void setUp() throws Exception {
        apiUrl = CloudStubTests.start(CloudStubTests.SEED);
        retrofit = new Retrofit.Builder().baseUrl(apiUrl).addConverterFactory(GsonConverterFactory.create())
                .client(CloudStubTests.HTTP).build();
    }

    @After
    public void tearDown() {
        CloudStubTests.stop();
    }

    private CloudStubTests.Answer apps(String method, String pathAndQuery, String json) throws Exception {
        // OkHttp's Request.Builder.method refuses a null body for POST and a body for GET. So
        // callers pass JSON for POST and null for GET and DELETE.
        RequestBody body = json == null ? null : RequestBody.create(MediaType.parse("application/json"), json);
        return call(new Request.Builder().url(apiUrl + pathAndQuery).header("Api-Key", API_KEY).method(method, body).build());
    }

    @Test
    public void anOrdersDevicesBecomeTheAccountsWhenAssigned() throws Exception {
        OrderApi orders = retrofit.create(OrderApi.class);
        // Before assignment the order lists device Cx99, but the account's fetch of Cx99 is empty,
        // so the device does not belong to the account yet.
        assertEquals(Collections.singletonList("Cx99"), orders.getOrder("ORD-1001", API_KEY, ACCEPT).execute().body());
        assertTrue(CloudStubTests.sdkClient(API_KEY).devices().fetch().withIds("Cx99").execute().getContent().isEmpty());

        // OrderApi.assignOrder returns Call<?>, which Retrofit refuses, so its request is built by hand.
        assertEquals(200, call(new Request.Builder().url(apiUrl + "/order/assign?orderId=ORD-1001")
                .header("Api-Key", API_KEY).header("Accept", ACCEPT).post(RequestBody.create(null, new byte[0]))
                .build()).code());

        // After the assign call, the same fetch finds exactly one device.
        assertEquals(1, CloudStubTests.sdkClient(API_KEY).devices().fetch().withIds("Cx99").execute().getContent().size());
    }

    @Test
    public void theLocationUploadIsKeptOnTheDevice() throws Exception {
        // The location is sent as a JSON array of device objects keyed by uniqueId, with lat and
        // lng fields.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"),
                "[{\"uniqueId\":\"Ab12\",\"lat\":52.23,\"lng\":21.01}]");

        assertTrue(retrofit.create(DeviceApi.class).updateDevice(API_KEY, ACCEPT, body).execute().isSuccessful());

        // getLatitude is compared as the string "52.23", so the uploaded number must come back as
        // that text.
        assertEquals("52.23", CloudStubTests.sdkClient(API_KEY).devices().fetch().withIds("Ab12").execute()
                .getContent().get(0).getLatitude());
    }

    @Test
    public void aSensorIsPlacedInOneRoomOnly() throws Exception {
        String sensor = "[{\"x\":2.0,\"y\":3.0,\"z\":2.5,\"trackingId\":\"AA:BB:CC:DD:EE:01\",\"type\":\"Traffic\","
                + "\"room\":{\"id\":1000}}]";

        assertEquals(200, apps("POST", "/v2/locations/room-sensors?coordinateType=xy", sensor).code());
        // Posting the same trackingId a second time is refused with 409 while the first placement
        // stands.
        assertEquals(409, apps("POST", "/v2/locations/room-sensors?coordinateType=xy", sensor).code());
        // Room 1000 is expected in the listing for floor 100, so the placed sensor's tracking id
        // shows up there.
        assertTrue(apps("GET", "/v2/locations/rooms?floorId=100", null).body().contains("AA:BB:CC:DD:EE:01"));
        // Deleting by trackingId answers 204, and the next listing no longer contains the sensor.
        assertEquals(204, apps("DELETE", "/v2/locations/room-sensors?trackingId=AA:BB:CC:DD:EE:01", null).code());
        assertFalse(apps("GET", "/v2/locations/rooms?floorId=100", null).body().contains("AA:BB:CC:DD:EE:01"));
    }

    @Test
    public void campusesListBuildingsAndFloorsWithoutRooms() throws Exception {
        // Walks down to the first campus's first building and that building's first floor.
        JsonObject floor = JsonParser.parseString(apps("GET", "/v2/locations/campuses", null).body()).getAsJsonObject()
                .getAsJsonArray("content").get(0).getAsJsonObject().getAsJsonArray("buildings").get(0)
                .getAsJsonObject().getAsJsonArray("floors").get(0).getAsJsonObject();

        assertEquals(100, floor.get("id").getAsInt());
        // The campus listing stops at floors: the rooms key is absent altogether, not just empty.
        assertFalse(floor.has("rooms"));
    }

    @Test
    public void telemetryIsReportedWithinTheAskedWindow() throws Exception {
        // The window is the last hour (3,600,000 ms), formatted with the app's DateUtils, so the
        // server must accept that date format in the query.
        String window = "&startTime=" + DateUtils.formatDate(new Date(System.currentTimeMillis() - 3_600_000))
                + "&endTime=" + DateUtils.formatDate(new Date());

        String reports = apps("GET", "/v3/telemetry?sort=timestamp&trackingId=AA:BB:CC:DD:EE:01" + window, null).body();
        String latest = apps("GET", "/v3/telemetry/latest?sort=timestamp&sourceIds=Gw01" + window, null).body();

        // The counts come from the seeded telemetry inside the window: two reports for this
        // tracking id and one latest entry for source Gw01.
        assertEquals(2, JsonParser.parseString(reports).getAsJsonObject().getAsJsonArray("content").size());
        assertEquals(1, JsonParser.parseString(latest).getAsJsonObject().getAsJsonArray("content").size());
    }
}
