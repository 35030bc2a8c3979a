/*
 * Checks the cloud client's wiring against a local MockWebServer: the headers each request
 * carries, how endpoint paths join the configured API URL, and that the non-public constructors
 * and the notificationsApi method can be reached by reflection. Each test enqueues its canned
 * response before the call, and the server is shut down after each test.
 */
package com.kontakt.sdk.android.cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;

import com.kontakt.sdk.android.cloud.api.NotificationsApi;
import com.kontakt.sdk.android.common.model.Manager;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import org.junit.After;
import org.junit.Test;

public class KontaktCloudImplTest {

    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void sendsApiKeyAndVersionedAcceptHeader() throws Exception {
        server.enqueue(new MockResponse().setBody("{}"));
        // An empty JSON object is enough here, since only the request headers are checked.
        TestClouds.create(server).managers().me().execute();
        RecordedRequest request = server.takeRequest();
        assertEquals(TestClouds.API_KEY, request.getHeader("Api-Key"));
        // The version number in Accept matches TestClouds.API_VERSION.
        assertEquals("application/vnd.com.kontakt+json; version=12", request.getHeader("Accept"));
    }

    @Test
    public void managerMeIsReadFromPathUnderApiUrl() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"uniqueId\":\"m1\",\"email\":\"ann@example.com\"}"));
        Manager manager = TestClouds.create(server).managers().me().execute();
        RecordedRequest request = server.takeRequest();
        assertEquals("GET", request.getMethod());
        // The API URL is given as /api without a trailing slash, yet manager/me is appended
        // beneath it rather than replacing the last segment.
        assertEquals("/api/manager/me", request.getPath());
        assertEquals("ann@example.com", manager.getEmail());
    }

    @Test
    public void appConstructorsAreReachableByReflection() throws Exception {
        Constructor<KontaktCloudImpl> withoutContext =
                KontaktCloudImpl.class.getDeclaredConstructor(String.class, String.class, int.class);
        Constructor<KontaktCloudImpl> withContext = KontaktCloudImpl.class
                .getDeclaredConstructor(Context.class, String.class, String.class, int.class);
        withoutContext.setAccessible(true);
        withContext.setAccessible(true);
        // This URL ends with a slash, unlike the one TestClouds.create uses.
        String url = server.url("/").toString();
        assertNotNull(withoutContext.newInstance("key", url, 10).devices());
        // A null Context is accepted, and configs() still returns an API object.
        assertNotNull(withContext.newInstance(null, "key", url, 10).configs());
    }

    @Test
    public void notificationsApiIsDeclaredOnTheImplementation() throws Exception {
        KontaktCloud cloud = TestClouds.create(server);
        // getDeclaredMethod finds only methods declared on the runtime class itself, so an
        // inherited notificationsApi would fail here.
        Method method = cloud.getClass().getDeclaredMethod("notificationsApi");
        method.setAccessible(true);
        assertNotNull((NotificationsApi) method.invoke(cloud));
    }
}
