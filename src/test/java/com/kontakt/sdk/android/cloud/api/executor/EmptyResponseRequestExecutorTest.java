/*
 * Exercises the executor for calls whose success carries no body, in each of the three ways a
 * request can be run: blocking execute, executeSuspending with a continuation, and execute with a
 * CloudCallback. A body-less 2xx answer must count as success. An error status with a JSON message
 * must become a KontaktCloudException or CloudError that carries that status and message. Every
 * test shares the one Config field and gets a fresh server and cloud.
 */
package com.kontakt.sdk.android.cloud.api.executor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.kontakt.sdk.android.cloud.KontaktCloud;
import com.kontakt.sdk.android.cloud.TestClouds;
import com.kontakt.sdk.android.cloud.exception.KontaktCloudException;
import com.kontakt.sdk.android.cloud.response.CloudCallback;
import com.kontakt.sdk.android.cloud.response.CloudError;
import com.kontakt.sdk.android.cloud.response.CloudHeaders;
import com.kontakt.sdk.android.common.model.Config;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import org.junit.After;
import org.junit.Test;

/**
 * The first-commit EmptyResponseRequestExecutor, run through the apply-secure-configs request.
 */
public class EmptyResponseRequestExecutorTest {

    private final MockWebServer server = new MockWebServer();
    private final KontaktCloud cloud = TestClouds.create(server);
    private final Config config = new Config.Builder().uniqueId("a1").secureResponse("resp").build();

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void executeAcceptsAnswerWithoutBody() throws Exception {
        // A 204 answer has no body, so the call must succeed without any JSON to read.
        server.enqueue(new MockResponse().setResponseCode(204));
        cloud.devices().applySecureConfigs(config).execute();
        assertEquals("/api/device/config/apply", server.takeRequest().getPath());
    }

    @Test
    public void executeThrowsKontaktCloudExceptionForErrorStatus() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(422).setBody("{\"message\":\"Bad response\"}"));
        try {
            cloud.devices().applySecureConfigs(config).execute();
            fail("expected KontaktCloudException");
        } catch (KontaktCloudException e) {
            assertEquals(422, e.getErrorCode());
            // The message comes from the "message" field of the JSON error body, not from the HTTP
            // reason phrase.
            assertEquals("Bad response", e.getMessage());
        }
    }

    @Test
    public void executeSuspendingMapsErrorStatusToKontaktCloudException() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(409).setBody("{\"message\":\"Conflict\"}"));
        try {
            // The suspending path must surface the same exception type, status and message as the
            // blocking execute above.
            TestClouds.runSuspending(c -> cloud.devices().applySecureConfigs(config).executeSuspending(c));
            fail("expected KontaktCloudException");
        } catch (KontaktCloudException e) {
            assertEquals(409, e.getErrorCode());
            assertEquals("Conflict", e.getMessage());
        }
    }

    @Test
    public void callbackGetsNullResultOnSuccess() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(200));
        // The callback may run on another thread, so the latch lets the test wait for it and the
        // AtomicReference carries the outcome back.
        CountDownLatch done = new CountDownLatch(1);
        AtomicReference<String> outcome = new AtomicReference<>();
        cloud.devices().applySecureConfigs(config).execute(new CloudCallback<Void>() {
            @Override
            public void onSuccess(Void result, CloudHeaders headers) {
                // The outcome is recorded as text rather than asserted here. An assertion failing
                // inside the callback would throw on the callback's thread and not fail the test;
                // the check happens on the test thread instead.
                outcome.set(result == null ? "success" : "unexpected body");
                done.countDown();
            }

            @Override
            public void onError(CloudError error) {
                // Putting the error into the text makes the assertion below show what went wrong
                // if the call failed.
                outcome.set("error " + error);
                done.countDown();
            }
        });
        // await returns false after five seconds without a callback, which fails the test instead
        // of letting it hang.
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertEquals("success", outcome.get());
    }
}
