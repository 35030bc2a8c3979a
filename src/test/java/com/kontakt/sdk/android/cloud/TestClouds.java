package com.kontakt.sdk.android.cloud;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import okhttp3.mockwebserver.MockWebServer;

/**
 * Test support: builds the cloud client against a MockWebServer (its constructors are not public)
 * and runs suspending calls from Java.
 */
public final class TestClouds {

    public static final String API_KEY = "test-api-key";
    public static final int API_VERSION = 12;

    private TestClouds() {
    }

    /**
     * The API URL has a path without a trailing slash, as configurations give it.
     */
    public static KontaktCloudImpl create(MockWebServer server) {
        return new KontaktCloudImpl(API_KEY, server.url("/api").toString(), API_VERSION);
    }

    /**
     * Runs a suspending call to the end on the calling thread and returns its result.
     */
    @SuppressWarnings("unchecked")
    public static <T> T runSuspending(Function1<Continuation<? super T>, Object> call)
            throws Exception {
        return (T) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> call.invoke((Continuation<? super T>) continuation));
    }
}
