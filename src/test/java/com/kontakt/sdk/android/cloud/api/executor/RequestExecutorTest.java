/*
 * Covers the general request executor using the device fetch call, whose answer is a page of
 * devices. Each way of running a request is tested on success and on failure: execute returns the
 * page or throws KontaktCloudException, the callback form receives the page with its headers or a
 * CloudError, and executeSuspending returns or throws like execute. Recorder captures whichever
 * callback fires and lets the test block until it does. setUp builds a fresh cloud for each test,
 * and tearDown shuts the server down.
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
import com.kontakt.sdk.android.cloud.response.paginated.Devices;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class RequestExecutorTest {

    /**
     * A one-device page with uniqueId a1, enqueued by every success test.
     */
    private static final String PAGE = "{\"devices\":[{\"uniqueId\":\"a1\"}],\"searchMeta\":{}}";

    private final MockWebServer server = new MockWebServer();
    private KontaktCloud cloud;

    @Before
    public void setUp() {
        cloud = TestClouds.create(server);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Records what the callback got: the result and headers, or the error.
     */
    private static class Recorder<T> implements CloudCallback<T> {
        /**
         * One count is enough: whichever of onSuccess or onError fires first releases the latch,
         * and the test reads the matching field.
         */
        final CountDownLatch done = new CountDownLatch(1);
        final AtomicReference<T> result = new AtomicReference<>();
        final AtomicReference<CloudHeaders> headers = new AtomicReference<>();
        final AtomicReference<CloudError> error = new AtomicReference<>();

        @Override
        public void onSuccess(T result, CloudHeaders headers) {
            this.result.set(result);
            this.headers.set(headers);
            done.countDown();
        }

        @Override
        public void onError(CloudError error) {
            this.error.set(error);
            done.countDown();
        }

        /**
         * This fails with "no callback" if nothing arrives within five seconds. It returns this so
         * a test can chain straight into a field, as error.get() does below.
         */
        Recorder<T> await() throws InterruptedException {
            assertTrue("no callback", done.await(5, TimeUnit.SECONDS));
            return this;
        }
    }

    @Test
    public void executeReturnsTheParsedBody() throws Exception {
        server.enqueue(new MockResponse().setBody(PAGE));
        assertEquals("a1", cloud.devices().fetch().execute().getContent().get(0).getUniqueId());
    }

    @Test
    public void executeThrowsKontaktCloudExceptionForErrorStatus() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(404).setBody("{\"message\":\"Unknown device\"}"));
        try {
            cloud.devices().fetch().execute();
            fail("expected KontaktCloudException");
        } catch (KontaktCloudException e) {
            assertEquals(404, e.getErrorCode());
            assertEquals("Unknown device", e.getMessage());
        }
    }

    @Test
    public void callbackGetsResultAndETag() throws Exception {
        // The ETag value includes its quotes, and eTag() is expected to return it exactly as sent,
        // quotes and all.
        server.enqueue(new MockResponse().setBody(PAGE).setHeader("ETag", "\"v7\""));
        Recorder<Devices> recorder = new Recorder<>();
        cloud.devices().fetch().execute(recorder);
        recorder.await();
        assertEquals("a1", recorder.result.get().getContent().get(0).getUniqueId());
        assertEquals("\"v7\"", recorder.headers.get().eTag());
    }

    @Test
    public void callbackGetsCloudErrorForErrorStatus() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(403).setBody("{\"message\":\"Forbidden device\"}"));
        Recorder<Devices> recorder = new Recorder<Devices>();
        cloud.devices().fetch().execute(recorder);
        CloudError error = recorder.await().error.get();
        // The status comes from the HTTP code and the message from the JSON body, the same sources
        // as the exception in the blocking test.
        assertEquals(403, error.getStatusCode());
        assertEquals("Forbidden device", error.getMessage());
    }

    @Test
    public void callbackGetsCloudErrorWithoutStatusWhenNoAnswer() throws Exception {
        // The client is built before the server is shut down. The call then finds nothing
        // listening and fails without any HTTP answer, so the error carries CloudError.NO_RESPONSE
        // instead of a status code.
        KontaktCloud unreachable = TestClouds.create(server);
        server.shutdown();
        Recorder<Devices> recorder = new Recorder<>();
        unreachable.devices().fetch().execute(recorder);
        assertEquals(CloudError.NO_RESPONSE, recorder.await().error.get().getStatusCode());
    }

    @Test
    public void executeSuspendingReturnsTheParsedBody() throws Exception {
        server.enqueue(new MockResponse().setBody(PAGE));
        // This run also sets an id filter, but only the parsed page is checked, not the query
        // sent.
        Devices devices = TestClouds.runSuspending(c -> cloud.devices().fetch().withIds("a1").executeSuspending(c));
        assertEquals("a1", devices.getContent().get(0).getUniqueId());
    }

    @Test
    public void executeSuspendingThrowsKontaktCloudException() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(409).setBody("{\"message\":\"Conflict\"}"));
        try {
            TestClouds.runSuspending(c -> cloud.devices().fetch().executeSuspending(c));
            fail("expected KontaktCloudException");
        } catch (KontaktCloudException e) {
            // Only the status is checked here, whereas the blocking test above also checks the
            // message.
            assertEquals(409, e.getErrorCode());
        }
    }
}
