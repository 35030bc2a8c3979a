/*
 * Pins how ErrorUtils turns a failed Retrofit response, or a failed connection, into a
 * KontaktCloudException or CloudError. The message is chosen in order: the JSON "message" field,
 * else the raw body text, else the HTTP reason phrase, else "HTTP " followed by the status. A
 * connection failure takes its message from the IOException and has CloudError.NO_RESPONSE as its
 * status. The error helper wraps a hand-built OkHttp response so each test controls the code,
 * reason and body.
 */
package com.kontakt.sdk.android.cloud.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.kontakt.sdk.android.cloud.exception.KontaktCloudException;
import com.kontakt.sdk.android.cloud.response.CloudError;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.ResponseBody;
import org.junit.Test;
import retrofit2.Response;

public class ErrorUtilsTest {

    private static final MediaType JSON = MediaType.get("application/json");

    /**
     * Retrofit's Response.error rejects a raw response whose code is in the 2xx range, so callers
     * must pass a code outside 200–299. OkHttp's builder also needs the protocol and request set
     * before build.
     */
    private static Response<Object> error(int code, String reason, String body) {
        okhttp3.Response raw = new okhttp3.Response.Builder()
                .code(code)
                .message(reason)
                .protocol(Protocol.HTTP_1_1)
                .request(new Request.Builder().url("http://localhost/device").build())
                .build();
        return Response.error(ResponseBody.create(body, JSON), raw);
    }

    @Test
    public void jsonMessageAndStatusMakeTheException() {
        KontaktCloudException e = ErrorUtils.prepareKontaktCloudException(
                error(409, "Conflict", "{\"message\":\"Device already assigned\"}"));
        assertEquals("Device already assigned", e.getMessage());
        assertEquals(409, e.getErrorCode());
    }

    @Test
    public void bodyThatIsNotJsonIsTheMessageAsIs() {
        KontaktCloudException e = ErrorUtils.prepareKontaktCloudException(
                error(502, "Bad Gateway", "upstream down"));
        // The body "upstream down" is not JSON, so it is used as the message word for word.
        assertEquals("upstream down", e.getMessage());
        assertEquals(502, e.getErrorCode());
    }

    @Test
    public void emptyBodyFallsBackToReasonPhrase() {
        // Empty body, reason "Not Modified": with no body text, the reason phrase becomes the
        // message.
        KontaktCloudException e = ErrorUtils.prepareKontaktCloudException(error(304, "Not Modified", ""));
        assertEquals("Not Modified", e.getMessage());
        assertEquals(304, e.getErrorCode());
    }

    @Test
    public void emptyBodyAndReasonGiveTheStatus() {
        // Empty body and empty reason leave only the status, so 408 gives "HTTP 408".
        assertEquals("HTTP 408", ErrorUtils.prepareKontaktCloudException(error(408, "", "")).getMessage());
    }

    @Test
    public void cloudErrorCarriesMessageAndStatus() {
        CloudError error = ErrorUtils.prepareCloudError(error(404, "Not Found", "{\"message\":\"No device\"}"));
        assertEquals("No device", error.getMessage());
        assertEquals(404, error.getStatusCode());
    }

    @Test
    public void failedConnectionHasNoStatus() {
        // There is no response here, so the message comes from the IOException ("timeout").
        CloudError error = ErrorUtils.prepareCloudError(new IOException("timeout"));
        assertEquals("timeout", error.getMessage());
        assertEquals(CloudError.NO_RESPONSE, error.getStatusCode());
    }

    @Test
    public void parseErrorMessageGivesNullForBlankBody() {
        // A whitespace-only body counts as blank and gives null rather than "  ".
        assertNull(ErrorUtils.parseErrorMessage(ResponseBody.create("  ", JSON)));
    }
}
