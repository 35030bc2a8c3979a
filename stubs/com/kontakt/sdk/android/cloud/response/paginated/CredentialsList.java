package com.kontakt.sdk.android.cloud.response.paginated;

import com.kontakt.sdk.android.common.model.Credentials;

import java.util.Collections;
import java.util.List;

/**
 * Replacement for the beacon SDK's CredentialsList, written from the app's callers: one page of
 * device credentials, read from {"credentials": [...], "searchMeta": {...}}.
 */
public class CredentialsList extends PaginatedResponse<Credentials> {

    private List<Credentials> credentials;

    @Override
    public List<Credentials> getContent() {
        return credentials != null ? credentials : Collections.<Credentials>emptyList();
    }
}
