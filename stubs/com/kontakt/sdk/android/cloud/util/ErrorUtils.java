package com.kontakt.sdk.android.cloud.util;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.kontakt.sdk.android.cloud.exception.KontaktCloudException;
import com.kontakt.sdk.android.cloud.response.CloudError;
import com.kontakt.sdk.android.common.model.Message;

import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * Replacement for the beacon SDK's ErrorUtils, written from the app's callers and the first-commit
 * executors: turns a cloud answer other than 2xx into a KontaktCloudException or a CloudError. The
 * message is taken from the error body: the "message" of a JSON {"message": "..."}, else the body
 * text, else the HTTP reason phrase, else "HTTP <code>".
 */
public final class ErrorUtils {

    private static final Gson GSON = new Gson();

    private ErrorUtils() {
    }

    public static KontaktCloudException prepareKontaktCloudException(Response<?> response) {
        return new KontaktCloudException(errorMessage(response), response.code());
    }

    public static CloudError prepareCloudError(Response<?> response) {
        return new CloudError(errorMessage(response), response.code());
    }

    /**
     * For a request that got no answer at all.
     */
    public static CloudError prepareCloudError(Throwable throwable) {
        String message = throwable.getMessage();
        if (message == null) {
            message = throwable.toString();
        }
        return new CloudError(message, CloudError.NO_RESPONSE);
    }

    /**
     * Reads and closes the body. Returns null when the body is empty or cannot be read.
     */
    public static String parseErrorMessage(ResponseBody errorBody) {
        String text;
        try {
            text = errorBody.string();
        } catch (IOException e) {
            return null;
        } finally {
            errorBody.close();
        }
        if (text.trim().isEmpty()) {
            return null;
        }
        try {
            Message message = GSON.fromJson(text, Message.class);
            if (message != null && message.getMessage() != null) {
                return message.getMessage();
            }
        } catch (JsonParseException e) {
            // Not a JSON object: the text itself is the message.
        }
        return text;
    }

    private static String errorMessage(Response<?> response) {
        ResponseBody errorBody = response.errorBody();
        String message = errorBody != null ? parseErrorMessage(errorBody) : null;
        if (message == null) {
            message = response.message();
        }
        if (message == null || message.isEmpty()) {
            message = "HTTP " + response.code();
        }
        return message;
    }
}
