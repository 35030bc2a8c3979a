package com.kontakt.sdk.android.cloud.response.paginated;

/**
 * Replacement for the beacon SDK's search metadata of a paginated cloud answer, written from the
 * app's callers: {"nextResults": "..."} names the next page (an absolute URL or a path relative to
 * the API URL), and is absent on the last page. The app follows it with fetchFromUrl.
 */
public class SearchMeta {

    private String nextResults;

    public SearchMeta() {
    }

    public boolean hasNextResultsURI() {
        return nextResults != null && !nextResults.isEmpty();
    }

    public String getNextResultsURI() {
        return nextResults;
    }
}
