/*
 * Exercises the SDK's KontaktCloud client end to end against a local CloudStub server started from
 * the sample seed. It covers device paging through next-results URIs, ETag answers of 304, API key
 * rejection, pending configs, and the secure-config round trip with a SimulatedDevice from the BLE
 * simulation registry. Each test gets a fresh server in setUp. tearDown stops it, clears the
 * devices-file property and reloads the DeviceRegistry, so a temp devices file from one test is
 * not seen by the next. In the secure tests the cloud's encrypted request goes to the simulated
 * device, and the device's answer is fed back to the cloud.
 */
package io.kontakt.cloudstub;

import static io.kontakt.cloudstub.CloudStubTests.API_KEY;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.kontakt.sdk.android.ble.simulation.DeviceRegistry;
import com.kontakt.sdk.android.ble.simulation.SimulatedDevice;
import com.kontakt.sdk.android.cloud.KontaktCloud;
import com.kontakt.sdk.android.cloud.exception.KontaktCloudException;
import com.kontakt.sdk.android.cloud.response.paginated.Configs;
import com.kontakt.sdk.android.cloud.response.paginated.Devices;
import com.kontakt.sdk.android.common.model.Config;
import com.kontakt.sdk.android.common.model.Device;
import com.kontakt.sdk.android.common.model.DeviceType;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;

import okhttp3.Request;
import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The beacon SDK's cloud client (KontaktCloudImpl) against the stand-in. */
public class CloudStubSdkTest {

    /**
     * The MOCK environment URL returned by start; the raw OkHttp call that reads the ETag is built
     * on it.
     */
    private String apiUrl;
    private KontaktCloud cloud;

    @Before
    public void setUp() throws Exception {
        // sdkClient builds its client on Environment.MOCK.getApiUrl(), so it is created only after
        // start has set the mock URL property for this test's server.
        apiUrl = CloudStubTests.start(CloudStubTests.SEED);
        cloud = CloudStubTests.sdkClient(API_KEY);
    }

    @After
    public void tearDown() {
        CloudStubTests.stop();
        // The property is cleared before reload, so the reloaded registry no longer points at the
        // temp file written by simulatedAb12.
        System.clearProperty(DeviceRegistry.DEVICES_FILE_PROPERTY);
        DeviceRegistry.reload();
    }

    @Test
    public void devicesArePagedThroughNextResults() throws Exception {
        // The assertions below expect three devices in all, so with maxResult(2) the first page
        // holds two and carries a next-results URI, and the second holds the remaining one and
        // carries none.
        Devices first = cloud.devices().fetch().maxResult(2).execute();
        assertTrue(first.getSearchMeta().hasNextResultsURI());

        // The server-supplied URI is followed as given; the test builds no offset of its own.
        Devices second = cloud.devices().fetchFromUrl(first.getSearchMeta().getNextResultsURI()).execute();

        assertFalse(second.getSearchMeta().hasNextResultsURI());
        // Compared as sets because the order across pages is not asserted; three picks giving
        // three distinct ids also shows that no device appears on both pages.
        assertEquals(new HashSet<>(Arrays.asList("Ab12", "Gw01", "Pb01")), new HashSet<>(Arrays.asList(
                first.getContent().get(0).getUniqueId(), first.getContent().get(1).getUniqueId(),
                second.getContent().get(0).getUniqueId())));
    }

    @Test
    public void unchangedDevicesAnswer304AndAnUpdateShowsInTheNextFetch() throws Exception {
        String eTag;
        // A raw GET on /device with the same API key yields the ETag header of the current device
        // list.
        try (Response response = CloudStubTests.HTTP.newCall(new Request.Builder()
                .url(apiUrl + "/device").header("Api-Key", API_KEY).build()).execute()) {
            eTag = response.header("ETag");
        }
        try {
            // Sending the unchanged ETag must make the server answer 304, which the SDK raises as
            // a KontaktCloudException carrying that status; a normal return fails the test.
            cloud.devices().fetch().eTag(eTag).execute();
            fail("Expected 304");
        } catch (KontaktCloudException e) {
            assertEquals(304, e.getErrorCode());
        }

        // Changing the alias changes the device list, so the old ETag no longer matches and the
        // next fetch returns content instead of 304.
        cloud.devices().update("Ab12").with(new Device.Builder().alias("Hall").build()).execute();

        Device updated = cloud.devices().fetch().withIds("Ab12").eTag(eTag).execute().getContent().get(0);
        assertEquals("Hall", updated.getAlias());
    }

    @Test
    public void aWrongApiKeyIsUnauthorized() throws Exception {
        try {
            // A client built with an unknown key must be refused with 401 even on the manager's
            // own profile call.
            CloudStubTests.sdkClient("wrong-key").managers().me().execute();
            fail("Expected 401");
        } catch (KontaktCloudException e) {
            assertEquals(401, e.getErrorCode());
        }
    }

    @Test
    public void aCreatedConfigIsPending() throws Exception {
        // A config created for Ab12 is kept as pending until a device applies it, so the following
        // configs fetch finds it.
        cloud.configs().create(new Config.Builder().txPower(5).build()).forDevices("Ab12")
                .withType(DeviceType.BEACON).execute();

        Configs pending = cloud.configs().fetch().withIds("Ab12").execute();

        // getTxPower returns an Integer, hence Integer.valueOf so both sides are compared as
        // objects.
        assertEquals(Integer.valueOf(5), pending.getContent().get(0).getTxPower());
    }

    /**
     * The device stand-in with Ab12 and its password as the seed has them; its txPower is 6, the
     * cloud's 3.
     */
    private static SimulatedDevice simulatedAb12() throws Exception {
        // deleteOnExit removes the file when the JVM ends; the property set below outlives the
        // test until tearDown clears it.
        File devices = File.createTempFile("devices", ".json");
        devices.deleteOnExit();
        Files.write(devices.toPath(), ("{\"devices\": [{\"uniqueId\": \"Ab12\", \"mac\": \"AA:BB:CC:DD:EE:01\","
                + " \"password\": \"secret\", \"config\": {\"txPower\": 6}}]}").getBytes(StandardCharsets.UTF_8));
        // Set before DeviceRegistry.get(), so the lookup of Ab12 can come from this temp file.
        System.setProperty(DeviceRegistry.DEVICES_FILE_PROPERTY, devices.getPath());
        return DeviceRegistry.get().findByUniqueId("Ab12");
    }

    @Test
    public void aCloudConfigIsAppliedByTheSimulatedDeviceAndReported() throws Exception {
        SimulatedDevice device = simulatedAb12();
        // txPower 7 differs from both the device's 6 and the cloud's 3, so each later assertion
        // shows which side the value came from.
        cloud.configs().create(new Config.Builder().txPower(7).build()).forDevices("Ab12").execute();

        Config secure = cloud.configs().secure().withIds("Ab12").execute().getContent().get(0);
        // The device answers the cloud's secure request with its encrypted response; the first
        // assertion below shows it has taken txPower 7.
        String response = device.handleSecureRequest(secure.getSecureRequest());
        // The response time is given in whole seconds since the epoch, from milliseconds divided
        // by 1000.
        cloud.devices().applySecureConfigs(new Config.Builder().uniqueId("Ab12").secureResponse(response)
                .secureResponseTime(System.currentTimeMillis() / 1000).build()).execute();

        assertEquals(Integer.valueOf(7), device.getConfig().getTxPower());
        assertEquals(Integer.valueOf(7), cloud.devices().fetch().withIds("Ab12").execute().getContent().get(0)
                .getConfig().getTxPower());
        // Once the device's response is applied, the config is no longer pending for Ab12.
        assertTrue(cloud.configs().fetch().withIds("Ab12").execute().getContent().isEmpty());
    }

    @Test
    public void aReadAllAnswerIsDecryptedAndSynced() throws Exception {
        SimulatedDevice device = simulatedAb12();

        // readAll produces a request asking the device for its full config, not a change to it.
        String request = cloud.configs().readAll().withIds("Ab12").execute().getContent().get(0).getSecureRequest();
        // The device answers with its current config, txPower 6 from the temp file.
        String response = device.handleSecureRequest(request);
        Config decrypted = cloud.devices().decryptResponses().forSecureResponse(response).withIds("Ab12").execute()
                .getContent().get(0).getConfig();
        // Syncing the same response writes the device's values into the cloud's record, replacing
        // its 3.
        cloud.devices().syncArbitrarySecureConfigs().withConfigs(new Config.Builder().uniqueId("Ab12")
                .secureResponse(response).build()).execute();

        assertEquals(Integer.valueOf(6), decrypted.getTxPower());
        assertEquals(Integer.valueOf(6), cloud.devices().fetch().withIds("Ab12").execute().getContent().get(0)
                .getConfig().getTxPower());
    }
}
