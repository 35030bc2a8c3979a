package com.kontakt.sdk.android.cloud.response.paginated;

import java.util.List;

/**
 * Replacement for the beacon SDK's base of paginated cloud answers, written from the app's callers:
 * one page of items, under a key of its own in each subclass, and the "searchMeta" object. A
 * missing searchMeta reads as one without a next page.
 */
public abstract class PaginatedResponse<T> {

    private SearchMeta searchMeta;

    /**
     * The items of this page; an empty list when the answer had none.
     */
    public abstract List<T> getContent();

    public SearchMeta getSearchMeta() {
        return searchMeta != null ? searchMeta : new SearchMeta();
    }
}
