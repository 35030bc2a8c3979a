package com.zendesk.sdk.network.impl;

import com.zendesk.sdk.model.access.Identity;
import com.zendesk.sdk.model.request.CustomField;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the help desk SDK's shared settings (the SDK is not served): it holds the identity
 * and custom fields that the app sets, for the stand-in support screen to show. Nothing is sent.
 */
public enum ZendeskConfig {
    INSTANCE;

    private Identity identity;
    private List<CustomField> customFields = new ArrayList<>();

    public void setIdentity(Identity identity) {
        this.identity = identity;
    }

    public Identity getIdentity() {
        return identity;
    }

    public void setCustomFields(List<CustomField> customFields) {
        this.customFields = new ArrayList<>(customFields);
    }

    public List<CustomField> getCustomFields() {
        return customFields;
    }
}
