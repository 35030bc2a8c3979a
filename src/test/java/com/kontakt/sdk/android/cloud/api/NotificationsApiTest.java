/*
 * Verifies the push token registration request: a POST to the token path whose JSON body holds the
 * token and the platform, plus the context's package name when a Context was given.
 * NotificationsApi is taken from a KontaktCloud built against a MockWebServer. sentBody checks the
 * method and path of the recorded request and returns its parsed body for each test's own
 * assertions.
 */
package com.kontakt.sdk.android.cloud.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.ContextWrapper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.kontakt.sdk.android.cloud.KontaktCloud;
import com.kontakt.sdk.android.cloud.TestClouds;

import java.lang.reflect.Method;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import org.junit.After;
import org.junit.Test;

public class NotificationsApiTest {

    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Reached the way the app reaches it, by reflection.
     */
    private NotificationsApi notificationsApi() throws Exception {
        KontaktCloud cloud = TestClouds.create(server);
        // getDeclaredMethod only finds a method declared on the runtime class itself, not an
        // inherited one. setAccessible lifts the access check so that invoke does not throw
        // IllegalAccessException on a non-public method.
        Method method = cloud.getClass().getDeclaredMethod("notificationsApi");
        method.setAccessible(true);
        return (NotificationsApi) method.invoke(cloud);
    }

    private JsonObject sentBody() throws InterruptedException {
        // takeRequest blocks until the server has recorded a request, so this also waits for an
        // asynchronous send to finish.
        RecordedRequest request = server.takeRequest();
        assertEquals("POST", request.getMethod());
        assertEquals("/api/notification/token", request.getPath());
        return JsonParser.parseString(request.getBody().readUtf8()).getAsJsonObject();
    }

    @Test
    public void registerTokenPostsTokenAndPackageOfTheContext() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(201));
        // Only getPackageName is overridden. With a null base, any other Context method called on
        // this wrapper would fail inside ContextWrapper's delegation.
        ContextWrapper context = new ContextWrapper(null) {
            @Override
            public String getPackageName() {
                return "io.kontakt.installer_app";
            }
        };
        notificationsApi().registerToken("fcm-token").withContext(context).execute();
        JsonObject body = sentBody();
        assertEquals("fcm-token", body.get("token").getAsString());
        assertEquals("ANDROID", body.get("platform").getAsString());
        assertEquals("io.kontakt.installer_app", body.get("packageName").getAsString());
    }

    @Test
    public void registerTokenWithoutContextLeavesPackageOut() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(201));
        notificationsApi().registerToken("fcm-token").execute();
        // Without a context the key must be left out altogether rather than sent as null, and
        // has() tells those two apart.
        assertFalse(sentBody().has("packageName"));
    }
}
