package com.zendesk.sdk.feedback;

/**
 * Stand-in for the help desk SDK's contact settings (the SDK is not served): the app gives the
 * subject of the request a user would send.
 */
public abstract class BaseZendeskFeedbackConfiguration {

    public abstract String getRequestSubject();
}
