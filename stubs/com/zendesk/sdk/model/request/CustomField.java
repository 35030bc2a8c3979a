package com.zendesk.sdk.model.request;

/**
 * Stand-in for the help desk SDK's ticket field (the SDK is not served): a field id and its value.
 */
public final class CustomField {

    private final Long id;
    private final String value;

    public CustomField(Long id, String value) {
        this.id = id;
        this.value = value;
    }

    @Override
    public String toString() {
        return id + ": " + value;
    }
}
