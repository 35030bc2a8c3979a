/*
 * Tests the retry behaviour of SessionsBatchUploader against a local HTTP server bound to a free
 * loopback port. The server counts each request and answers 500 until the count passes
 * failuresFirst, then 200. A system property points NetworkManager at that server, and the
 * uploader's singleton is cleared before each test. upload() sends one empty batch and returns
 * which callback ran, so the tests can compare the outcome with the number of requests the server
 * saw.
 */
package com.instabug.library.session;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.instabug.library.model.session.SessionsBatchDTO;
import com.instabug.library.networkv2.NetworkManager;
import com.instabug.library.networkv2.RequestResponse;
import com.instabug.library.networkv2.request.Request;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SessionsBatchUploaderTest {

    /**
     * Counts requests across the server's handler thread and the test thread.
     */
    private final AtomicInteger attempts = new AtomicInteger();
    /**
     * Written by the test thread and read on the server thread, hence volatile. The default of
     * Integer.MAX_VALUE makes every request fail.
     */
    private volatile int failuresFirst = Integer.MAX_VALUE;
    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        // The uploader keeps the first context it is given; each test has an application of its own.
        Field instance = SessionsBatchUploader.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        // Port 0 lets the system choose a free port, which is read back below to build the base
        // URL.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/sessions", exchange -> {
            // For failuresFirst 2: requests 1 and 2 get 500, and request 3 is the first whose
            // count exceeds 2 and gets 200.
            exchange.sendResponseHeaders(attempts.incrementAndGet() > failuresFirst ? 200 : 500, -1);
            exchange.close();
        });
        server.start();
        System.setProperty(NetworkManager.BASE_URL_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void stopServer() {
        server.stop(0);
        // Clearing the property keeps the base URL of this server from leaking into later tests.
        System.clearProperty(NetworkManager.BASE_URL_PROPERTY);
    }

    private String upload() {
        // A one-element array so the anonymous callbacks can record the outcome. It stays null if
        // no callback has run.
        String[] outcome = new String[1];
        SessionsBatchUploader.getInstance(RuntimeEnvironment.getApplication()).upload(
                new SessionsBatchDTO(Collections.emptyMap(), Collections.emptyList()),
                new Request.Callbacks<RequestResponse, Throwable>() {
                    @Override
                    public void onSucceeded(RequestResponse response) {
                        outcome[0] = "succeeded " + response.getResponseCode();
                    }

                    @Override
                    public void onFailed(Throwable error) {
                        outcome[0] = "failed";
                    }
                });
        // Read as soon as upload returns, so the assertions rely on the callbacks having run by
        // then.
        return outcome[0];
    }

    @Test
    public void aFailureWhileConnectedIsRetriedUntilItSucceeds() {
        failuresFirst = 2;
        assertEquals("succeeded 200", upload());
        // Two failures and then a success make three requests in all.
        assertEquals(3, attempts.get());
    }

    @Test
    public void itGivesUpAfterThreeRetries() {
        assertEquals("failed", upload());
        // One first request plus three retries, all answered with 500, gives four requests before
        // onFailed.
        assertEquals(4, attempts.get());
    }

    @Test
    public void aFailureWhileOfflineIsNotRetried() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline. The failed request is then not
        // retried, so the server sees a single request.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertEquals("failed", upload());
        assertEquals(1, attempts.get());
    }
}
