/*
 * Checks the devices API builders against a MockWebServer: how fetch options become query
 * parameters or headers, how a 304 reply surfaces, and how update, credentials and the
 * secure-config calls shape their JSON bodies and read their replies. Each test enqueues at most
 * one response, runs one call through the TestClouds client and then inspects the recorded
 * request. The server is shut down after each test, and EMPTY_PAGE is a minimal device page for
 * tests that only look at the request.
 */
package com.kontakt.sdk.android.cloud.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.kontakt.sdk.android.cloud.KontaktCloud;
import com.kontakt.sdk.android.cloud.TestClouds;
import com.kontakt.sdk.android.cloud.exception.KontaktCloudException;
import com.kontakt.sdk.android.cloud.response.paginated.CredentialsList;
import com.kontakt.sdk.android.cloud.response.paginated.DecryptedConfigs;
import com.kontakt.sdk.android.cloud.response.paginated.Devices;
import com.kontakt.sdk.android.common.Order;
import com.kontakt.sdk.android.common.model.Access;
import com.kontakt.sdk.android.common.model.Config;
import com.kontakt.sdk.android.common.model.Device;
import com.kontakt.sdk.android.common.model.OrderBy;

import java.util.Arrays;
import java.util.Collections;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import org.junit.After;
import org.junit.Test;

public class DevicesApiTest {

    private static final String EMPTY_PAGE = "{\"devices\":[],\"searchMeta\":{}}";

    private final MockWebServer server = new MockWebServer();
    private final KontaktCloud cloud = TestClouds.create(server);

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Parses the request body as a JSON object; readUtf8 drains the body buffer, so this is called
     * once per request.
     */
    private static JsonObject jsonObject(RecordedRequest request) {
        return JsonParser.parseString(request.getBody().readUtf8()).getAsJsonObject();
    }

    @Test
    public void fetchSendsItsParametersInTheQuery() throws Exception {
        server.enqueue(new MockResponse().setBody(EMPTY_PAGE));
        // The ids and the access varargs are each joined with commas into one parameter, and
        // maxResult is sent as decimal text.
        cloud.devices().fetch()
                .withIds(Arrays.asList("a1", "b2"))
                .access(Access.OWNER, Access.SUPERVISOR)
                .orderBy(OrderBy.LAST_UPDATE, Order.DESC)
                .maxResult(50)
                .execute();
        HttpUrl url = server.takeRequest().getRequestUrl();
        assertEquals("/api/device", url.encodedPath());
        assertEquals("a1,b2", url.queryParameter("uniqueId"));
        assertEquals("OWNER,SUPERVISOR", url.queryParameter("access"));
        assertEquals("LAST_UPDATE", url.queryParameter("orderBy"));
        assertEquals("DESC", url.queryParameter("order"));
        assertEquals("50", url.queryParameter("maxResult"));
    }

    @Test
    public void filterIsSentAsOneQueryValue() throws Exception {
        server.enqueue(new MockResponse().setBody(EMPTY_PAGE));
        // The filter expression contains & and ==, and it must be encoded so that the server sees
        // it as a single q value.
        cloud.devices().fetch().filter("model==PORTAL_LIGHT&deviceType==GATEWAY&mac==AA:BB").execute();
        HttpUrl url = server.takeRequest().getRequestUrl();
        assertEquals("model==PORTAL_LIGHT&deviceType==GATEWAY&mac==AA:BB", url.queryParameter("q"));
        // q is the only parameter, so fetch adds no default paging or ordering parameters of its
        // own.
        assertEquals(Collections.singleton("q"), url.queryParameterNames());
    }

    @Test
    public void emptyIdListFetchesAllDevices() throws Exception {
        server.enqueue(new MockResponse().setBody(EMPTY_PAGE));
        cloud.devices().fetch().withIds(Collections.<String>emptyList()).execute();
        // An empty id list sends no uniqueId parameter at all rather than an empty one.
        assertNull(server.takeRequest().getRequestUrl().queryParameter("uniqueId"));
    }

    @Test
    public void eTagIsSentAsIfNoneMatchAndNotModifiedThrows304() throws Exception {
        // A 304 reply with no body is turned into a KontaktCloudException carrying the status
        // code, not into an empty page.
        server.enqueue(new MockResponse().setResponseCode(304));
        try {
            cloud.devices().fetch().eTag("\"v7\"").execute();
            // Reached only if execute() returns normally.
            fail("expected KontaktCloudException");
        } catch (KontaktCloudException e) {
            assertEquals(304, e.getErrorCode());
        }
        // The request is taken after the exception, which shows the header was sent even though
        // the call failed.
        assertEquals("\"v7\"", server.takeRequest().getHeader("If-None-Match"));
    }

    @Test
    public void withoutETagNoIfNoneMatchIsSent() throws Exception {
        server.enqueue(new MockResponse().setBody(EMPTY_PAGE));
        cloud.devices().fetch().execute();
        assertNull(server.takeRequest().getHeader("If-None-Match"));
    }

    @Test
    public void fetchFromUrlGetsTheNextResultsUrl() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"devices\":[{\"uniqueId\":\"c3\"}]}"));
        // An absolute URL with its own paging query, built on the mock server's host.
        String next = server.url("/api/device?startIndex=50&maxResult=50").toString();
        Devices page = cloud.devices().fetchFromUrl(next).execute();
        RecordedRequest request = server.takeRequest();
        assertEquals("/api/device?startIndex=50&maxResult=50", request.getPath());
        // The URL is used as given, with path and query unchanged, and the Api-Key header is still
        // added.
        assertEquals(TestClouds.API_KEY, request.getHeader("Api-Key"));
        assertEquals("c3", page.getContent().get(0).getUniqueId());
    }

    @Test
    public void updatePostsTheSetFieldsWithTheUniqueIdAndReturnsTheBodyText() throws Exception {
        server.enqueue(new MockResponse().setBody("updated"));
        // update("a1") supplies the id and with(...) supplies the fields, and the reply body is
        // returned as plain text.
        String result = cloud.devices().update("a1").with(Device.builder().alias("Hall").build()).execute();
        RecordedRequest request = server.takeRequest();
        assertEquals("POST", request.getMethod());
        assertEquals("/api/device/update", request.getPath());
        JsonObject body = jsonObject(request);
        assertEquals("Hall", body.get("alias").getAsString());
        // The id is merged into the same JSON object as the device fields.
        assertEquals("a1", body.get("uniqueId").getAsString());
        assertFalse(body.has("actionsCount"));
        // Unset fields of the built Device, such as counters and firmware, are omitted from the
        // body.
        assertFalse(body.has("firmware"));
        assertEquals("updated", result);
    }

    @Test(expected = IllegalStateException.class)
    public void updateWithoutDeviceIsRejected() throws Exception {
        // No device was given through with(...) and no response is enqueued, so execute() is
        // expected to throw IllegalStateException.
        cloud.devices().update("a1").execute();
    }

    @Test
    public void credentialsSendsIdsAndMaxResult() throws Exception {
        server.enqueue(new MockResponse().setBody(
                "{\"credentials\":[{\"uniqueId\":\"a1\",\"password\":\"pw\",\"masterPassword\":\"mpw\"}]}"));
        // The ids reach credentials(...) as a list and are joined into one uniqueId parameter, and
        // maxResult is sent as 100.
        CredentialsList list = cloud.devices().credentials(Arrays.asList("a1", "b2")).maxResult(100).execute();
        HttpUrl url = server.takeRequest().getRequestUrl();
        assertEquals("/api/device/credentials", url.encodedPath());
        assertEquals("a1,b2", url.queryParameter("uniqueId"));
        assertEquals("100", url.queryParameter("maxResult"));
        // Passwords are read from the credentials array of the reply.
        assertEquals("pw", list.getContent().get(0).getPassword());
    }

    @Test
    public void applySecureConfigsPostsEachSecureResponse() throws Exception {
        // A 204 reply has no body, so only the request is checked.
        server.enqueue(new MockResponse().setResponseCode(204));
        Config config = new Config.Builder().uniqueId("a1").secureResponse("resp").secureResponseTime(1700000000L).build();
        cloud.devices().applySecureConfigs(config).execute();
        RecordedRequest request = server.takeRequest();
        assertEquals("/api/device/config/apply", request.getPath());
        // The body is a JSON array even for a single config.
        JsonArray body = JsonParser.parseString(request.getBody().readUtf8()).getAsJsonArray();
        JsonObject item = body.get(0).getAsJsonObject();
        assertEquals("a1", item.get("uniqueId").getAsString());
        assertEquals("resp", item.get("secureResponse").getAsString());
        // secureResponseTime stays a JSON number and reads back as the same long.
        assertEquals(1700000000L, item.get("secureResponseTime").getAsLong());
    }

    @Test
    public void syncArbitrarySecureConfigsPostsToSync() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(204));
        Config config = new Config.Builder().uniqueId("b2").secureResponse("readall").build();
        // syncArbitrarySecureConfigs takes its configs through withConfigs and posts to the sync
        // path instead of apply, with the same array body shape.
        cloud.devices().syncArbitrarySecureConfigs().withConfigs(config).execute();
        RecordedRequest request = server.takeRequest();
        assertEquals("/api/device/config/sync", request.getPath());
        JsonArray body = JsonParser.parseString(request.getBody().readUtf8()).getAsJsonArray();
        assertEquals("readall", body.get(0).getAsJsonObject().get("secureResponse").getAsString());
    }

    @Test
    public void decryptResponsesPostsResponseAndIdsAndReadsConfigs() throws Exception {
        server.enqueue(new MockResponse().setBody(
                "{\"decrypted\":[{\"uniqueId\":\"a1\",\"config\":{\"uniqueId\":\"a1\",\"major\":7}}]}"));
        // The secure response and the target ids go out together in one JSON object.
        DecryptedConfigs result = cloud.devices().decryptResponses().forSecureResponse("resp").withIds("a1").execute();
        RecordedRequest request = server.takeRequest();
        assertEquals("/api/device/config/decrypt", request.getPath());
        JsonObject body = jsonObject(request);
        assertEquals("resp", body.get("secureResponse").getAsString());
        assertEquals("a1", body.getAsJsonArray("uniqueIds").get(0).getAsString());
        // Each decrypted entry nests a full config, so major comes back as an Integer from the
        // nested object.
        assertEquals(Integer.valueOf(7), result.getContent().get(0).getConfig().getMajor());
    }
}
