package com.kontakt.sdk.android.common.model;

import java.util.Objects;

/**
 * Replacement for the beacon SDK's Message, written from the app's callers: the body of a cloud
 * error response, {"message": "..."}, read with Gson.
 */
public class Message {

    private String message;

    public String getMessage() {
        return message;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Message)) return false;
        return Objects.equals(message, ((Message) o).message);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(message);
    }

    @Override
    public String toString() {
        return "Message{message='" + message + "'}";
    }
}
