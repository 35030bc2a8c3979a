/*
 * Checks the firmware fetch request against a local MockWebServer. The device ids, firmware type
 * and result limit set on the builder must reach the query string of the request the server
 * records. The JSON list under the "firmwares" key must come back as Firmware objects. The test
 * enqueues its canned answer before calling, and tearDown shuts the server down afterwards.
 */
package com.kontakt.sdk.android.cloud.api;

import static org.junit.Assert.assertEquals;

import com.kontakt.sdk.android.cloud.TestClouds;
import com.kontakt.sdk.android.cloud.response.paginated.Firmwares;
import com.kontakt.sdk.android.common.model.Firmware;
import com.kontakt.sdk.android.common.model.FirmwareType;

import java.util.Arrays;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import org.junit.After;
import org.junit.Test;

public class FirmwaresApiTest {

    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void fetchSendsDevicesTypeAndMaxResultAndReadsFirmwares() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"firmwares\":[{\"name\":\"4.1\","
                + "\"deviceUniqueIds\":[\"a1\",\"b2\"],\"fileUrl\":\"https://files.test/4.1.bin\"}]}"));
        // execute() is the blocking form and returns the parsed page, so the assertions on the
        // result below need no waiting of their own.
        Firmwares firmwares = TestClouds.create(server).firmwares().fetch()
                .forDevices(Arrays.asList("a1", "b2"))
                .withType(FirmwareType.SCHEDULED)
                .maxResult(2)
                .execute();
        HttpUrl url = server.takeRequest().getRequestUrl();
        assertEquals("/api/firmware", url.encodedPath());
        // The id list is sent as a single comma-joined uniqueId parameter. The ids a1 and b2
        // therefore arrive as "a1,b2", not as repeated parameters.
        assertEquals("a1,b2", url.queryParameter("uniqueId"));
        assertEquals("SCHEDULED", url.queryParameter("type"));
        assertEquals("2", url.queryParameter("maxResult"));
        Firmware firmware = firmwares.getContent().get(0);
        assertEquals("4.1", firmware.getName());
        assertEquals(Arrays.asList("a1", "b2"), firmware.getDeviceUniqueIds());
    }
}
