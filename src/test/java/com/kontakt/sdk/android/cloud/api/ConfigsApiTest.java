/*
 * Checks how the configs API builders turn their calls into HTTP requests and how responses are
 * read. Each test enqueues one canned body, runs a request through the TestClouds client and
 * inspects the recorded request: the path under /api, the query parameters, the If-None-Match
 * header and, for create, the JSON body. The shared PAGE body holds one config with a
 * secureRequest value, which is enough for every read test.
 */
package com.kontakt.sdk.android.cloud.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.kontakt.sdk.android.cloud.KontaktCloud;
import com.kontakt.sdk.android.cloud.TestClouds;
import com.kontakt.sdk.android.cloud.response.paginated.Configs;
import com.kontakt.sdk.android.common.Order;
import com.kontakt.sdk.android.common.model.Config;
import com.kontakt.sdk.android.common.model.DeviceType;
import com.kontakt.sdk.android.common.model.OrderBy;

import java.util.Arrays;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import org.junit.After;
import org.junit.Test;

public class ConfigsApiTest {

    private static final String PAGE = "{\"configs\":[{\"uniqueId\":\"a1\",\"secureRequest\":\"req\"}]}";

    private final MockWebServer server = new MockWebServer();
    private final KontaktCloud cloud = TestClouds.create(server);

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void fetchSendsTypeIdsOrderAndETag() throws Exception {
        server.enqueue(new MockResponse().setBody(PAGE));
        // The chain fills one request: type goes out as deviceType, the ids are joined with
        // commas, orderBy is split into orderBy and order, and the ETag is sent as a header.
        cloud.configs().fetch()
                .type(DeviceType.BEACON)
                .withIds(Arrays.asList("a1", "b2"))
                .orderBy(OrderBy.LAST_UPDATE, Order.DESC)
                .eTag("\"c3\"")
                .execute();
        RecordedRequest request = server.takeRequest();
        HttpUrl url = request.getRequestUrl();
        assertEquals("/api/config", url.encodedPath());
        assertEquals("BEACON", url.queryParameter("deviceType"));
        assertEquals("a1,b2", url.queryParameter("uniqueId"));
        assertEquals("LAST_UPDATE", url.queryParameter("orderBy"));
        assertEquals("DESC", url.queryParameter("order"));
        // The ETag is passed through verbatim, including its quotes.
        assertEquals("\"c3\"", request.getHeader("If-None-Match"));
    }

    @Test
    public void secureSendsIdsAndTypeAndReadsSecureRequests() throws Exception {
        server.enqueue(new MockResponse().setBody(PAGE));
        // withType is the secure builder's counterpart of fetch's type and is sent under the same
        // deviceType name.
        Configs configs = cloud.configs().secure().withIds("a1").withType(DeviceType.GATEWAY).execute();
        HttpUrl url = server.takeRequest().getRequestUrl();
        assertEquals("/api/config/secure", url.encodedPath());
        assertEquals("a1", url.queryParameter("uniqueId"));
        assertEquals("GATEWAY", url.queryParameter("deviceType"));
        // getContent() of the paginated response reaches the configs parsed from the configs
        // array.
        assertEquals("req", configs.getContent().get(0).getSecureRequest());
    }

    @Test
    public void readAllSendsTheDeviceId() throws Exception {
        server.enqueue(new MockResponse().setBody(PAGE));
        cloud.configs().readAll().withIds("a1").execute();
        // Comparing the whole path with its query shows that uniqueId is the only parameter sent.
        assertEquals("/api/config/readall?uniqueId=a1", server.takeRequest().getPath());
    }

    @Test
    public void createPostsConfigForDevicesWithoutUnsetValues() throws Exception {
        // Create answers with a JSON array, which is read into Config[] rather than a paginated
        // response.
        server.enqueue(new MockResponse().setBody("[{\"uniqueId\":\"a1\",\"name\":\"gw\"}]"));
        Config config = new Config.Builder().uniqueId("a1").name("gw").build();
        Config[] created = cloud.configs().create(config).forDevices("a1").withType(DeviceType.GATEWAY).execute();
        RecordedRequest request = server.takeRequest();
        assertEquals("POST", request.getMethod());
        assertEquals("/api/config/create", request.getPath());
        // The body wraps the config together with the target uniqueIds array and the deviceType.
        JsonObject body = JsonParser.parseString(request.getBody().readUtf8()).getAsJsonObject();
        assertEquals("a1", body.getAsJsonArray("uniqueIds").get(0).getAsString());
        assertEquals("GATEWAY", body.get("deviceType").getAsString());
        JsonObject sent = body.getAsJsonObject("config");
        assertEquals("gw", sent.get("name").getAsString());
        // Fields left unset on the builder are left out of the sent config instead of being
        // written as null or zero.
        assertFalse(sent.has("temperatureOffset"));
        assertFalse(sent.has("secureResponseTime"));
        assertFalse(sent.has("major"));
        assertEquals("gw", created[0].getName());
    }
}
