package com.kontakt.sdk.android.cloud.api.executor;

import com.kontakt.sdk.android.cloud.response.CloudCallback;
import com.kontakt.sdk.android.cloud.response.CloudHeaders;
import com.kontakt.sdk.android.cloud.util.ErrorUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Passes a Retrofit answer on to a CloudCallback, written from the app's callers and the
 * first-commit EmptyResponseRequestExecutor: a 2xx answer goes to onSuccess with its body and
 * headers, any other status and a failed connection go to onError.
 */
public class CloudCallbackWrapper<T> implements Callback<T> {

    private final CloudCallback<T> callback;

    public CloudCallbackWrapper(CloudCallback<T> callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (response.isSuccessful()) {
            callback.onSuccess(response.body(), new CloudHeaders(response.headers()));
        } else {
            callback.onError(ErrorUtils.prepareCloudError(response));
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable throwable) {
        callback.onError(ErrorUtils.prepareCloudError(throwable));
    }
}
