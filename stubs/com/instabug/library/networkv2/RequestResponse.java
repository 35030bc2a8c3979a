// Stand-in for the bug-reporting SDK: what came back for a request (status code, headers, body).
package com.instabug.library.networkv2;

import java.util.Map;

public class RequestResponse {

    private final int responseCode;
    private final Map<String, String> headers;
    private final Object responseBody;

    public RequestResponse(int responseCode, Map<String, String> headers, Object responseBody) {
        this.responseCode = responseCode;
        this.headers = headers;
        this.responseBody = responseBody;
    }

    public int getResponseCode() {
        return responseCode;
    }

    /** Response headers, one value per name (the first), names as the server sent them. */
    public Map<String, String> getHeaders() {
        return headers;
    }

    /** The body as a String, or the download file's path for a download; null when empty. */
    public Object getResponseBody() {
        return responseBody;
    }

    @Override
    public String toString() {
        return "RequestResponse{code=" + responseCode + ", headers=" + headers + ", body=" + responseBody + "}";
    }
}
