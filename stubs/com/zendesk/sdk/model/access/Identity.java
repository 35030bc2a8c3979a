package com.zendesk.sdk.model.access;

/**
 * Stand-in for the help desk SDK's user identity (the SDK is not served).
 */
public interface Identity {
}
