package com.kontakt.sdk.android.cloud.api.executor;

import com.kontakt.sdk.android.cloud.response.CloudCallback;
import com.kontakt.sdk.android.cloud.response.CloudHeaders;
import com.kontakt.sdk.android.cloud.util.ErrorUtils;
import com.kontakt.sdk.android.common.FileData;

import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Passes a downloaded file on to a CloudCallback, written for the first-commit FileRequestExecutor:
 * a 2xx answer gives its bytes (FileData.empty() when it has no body), any other status, a failed
 * connection and an unreadable body go to onError.
 */
public class FileDataCallbackWrapper implements Callback<ResponseBody> {

    private final CloudCallback<FileData> callback;

    public FileDataCallbackWrapper(CloudCallback<FileData> callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (!response.isSuccessful()) {
            callback.onError(ErrorUtils.prepareCloudError(response));
            return;
        }
        ResponseBody body = response.body();
        FileData fileData;
        try {
            fileData = body != null ? FileData.of(body.bytes()) : FileData.empty();
        } catch (IOException e) {
            callback.onError(ErrorUtils.prepareCloudError(e));
            return;
        }
        callback.onSuccess(fileData, new CloudHeaders(response.headers()));
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable throwable) {
        callback.onError(ErrorUtils.prepareCloudError(throwable));
    }
}
