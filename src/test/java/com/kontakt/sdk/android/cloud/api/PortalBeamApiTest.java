/*
 * Tests the portal beam image upload. The image, with its capture time, content and recognition
 * boxes, goes as a nested "image" object beside the beam's uniqueId. A request with no image set
 * is rejected. The cloud is built in a field initialiser from the server field, so a fresh pair
 * exists for each test.
 */
package com.kontakt.sdk.android.cloud.api;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.kontakt.sdk.android.cloud.KontaktCloud;
import com.kontakt.sdk.android.cloud.TestClouds;
import com.kontakt.sdk.android.common.model.Image;
import com.kontakt.sdk.android.common.model.Polygon;
import com.kontakt.sdk.android.common.model.PolygonPoint;

import java.util.Collections;
import java.util.Date;
import java.util.UUID;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import org.junit.After;
import org.junit.Test;

public class PortalBeamApiTest {

    private static final String BOX_ID = "7f3c1c8e-0c4e-4d7a-9a55-2b1f0e6f3a10";

    private final MockWebServer server = new MockWebServer();
    /**
     * Field initialisers run in declaration order, so server is already set when it is passed to
     * create here.
     */
    private final KontaktCloud cloud = TestClouds.create(server);

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void addImagePostsUniqueIdAndImageWithUtcDate() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(201));
        Polygon box = new Polygon(UUID.fromString(BOX_ID), Collections.singletonList(new PolygonPoint(1, 2)));
        // The capture time is given in epoch milliseconds. The assertion below expects it written
        // in UTC with its milliseconds and a trailing Z, so the .123 fraction must survive and the
        // JVM's default zone must not be applied.
        Image image = new Image(new Date(1682936130123L), "png64", null, null, Collections.singletonList(box));
        // executeSuspending takes the continuation c that TestClouds.runSuspending hands to the
        // lambda.
        TestClouds.runSuspending(c -> cloud.portalBeam().addImage().withImage(image).withId("beam1").executeSuspending(c));
        RecordedRequest request = server.takeRequest();
        assertEquals("/api/portal-beam/image", request.getPath());
        JsonObject body = JsonParser.parseString(request.getBody().readUtf8()).getAsJsonObject();
        assertEquals("beam1", body.get("uniqueId").getAsString());
        JsonObject sent = body.getAsJsonObject("image");
        assertEquals("2023-05-01T10:15:30.123Z", sent.get("captured").getAsString());
        assertEquals("png64", sent.get("content").getAsString());
        // Each recognition box is sent with its UUID as an "id" string in the same textual form as
        // BOX_ID.
        assertEquals(BOX_ID, sent.getAsJsonArray("recognitionBoxes").get(0).getAsJsonObject().get("id").getAsString());
    }

    @Test(expected = IllegalStateException.class)
    public void addImageWithoutImageIsRejected() throws Exception {
        // No response is enqueued, so the test passes only if the IllegalStateException is thrown
        // by the builder's own check rather than by anything to do with a reply.
        cloud.portalBeam().addImage().withId("beam1").execute();
    }
}
