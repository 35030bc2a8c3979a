/*
 * Tests handleHttpError, which rethrows a Retrofit HttpException as a KontaktCloudException
 * carrying the response's status and JSON message. handle runs it through TestClouds.runSuspending
 * and returns the caught exception, and fails the test if the helper returns normally.
 */
package com.kontakt.sdk.android.cloud.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.kontakt.sdk.android.cloud.TestClouds;
import com.kontakt.sdk.android.cloud.exception.KontaktCloudException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import org.junit.Test;
import retrofit2.HttpException;
import retrofit2.Response;

public class HttpErrorUtilsTest {

    private static KontaktCloudException handle(int code, String body) throws Exception {
        // Retrofit's Response.error(int, body) throws for codes below 400, so handle only accepts
        // error statuses.
        HttpException exception = new HttpException(
                Response.error(code, ResponseBody.create(body, MediaType.get("application/json"))));
        try {
            TestClouds.runSuspending(continuation -> HttpErrorUtilsKt.handleHttpError(exception, continuation));
        } catch (KontaktCloudException e) {
            return e;
        }
        fail("handleHttpError must throw");
        // This line is unreachable, because fail throws; the return only satisfies the compiler.
        return null;
    }

    @Test
    public void httpExceptionBecomesKontaktCloudExceptionWithStatusAndMessage() throws Exception {
        KontaktCloudException e = handle(409, "{\"message\":\"Sensor already in a room\"}");
        assertEquals(409, e.getErrorCode());
        assertEquals("Sensor already in a room", e.getMessage());
    }

    @Test
    public void blankErrorBodyGivesTheDefaultMessage() throws Exception {
        // An empty body does not fall back to the status here. It gives this fixed default
        // message.
        assertEquals("No error message arrived", handle(500, "").getMessage());
    }
}
