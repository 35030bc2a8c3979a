package com.kontakt.sdk.android.cloud.response;

/**
 * Replacement for the beacon SDK's CloudCallback, written from the app's callers: the answer to an
 * asynchronous cloud request. Exactly one of the two methods is called, on Android on the main
 * thread.
 */
public interface CloudCallback<T> {

    /**
     * The result may be null for requests without a body (T is Void there).
     */
    void onSuccess(T result, CloudHeaders headers);

    void onError(CloudError error);
}
