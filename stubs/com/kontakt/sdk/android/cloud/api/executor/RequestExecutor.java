package com.kontakt.sdk.android.cloud.api.executor;

import com.kontakt.sdk.android.cloud.exception.KontaktCloudException;
import com.kontakt.sdk.android.cloud.response.CloudCallback;
import com.kontakt.sdk.android.cloud.util.ErrorUtils;

import java.io.IOException;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Replacement for the beacon SDK's RequestExecutor, written from the app's callers: one cloud
 * request that answers with a body of type T. Subclasses collect the request's parameters and build
 * the Retrofit call; each execute builds a new call, so an executor can run more than once.
 */
public abstract class RequestExecutor<T> {

    protected abstract Call<T> prepareCall();

    /**
     * Blocking. A 2xx answer gives its body (null when it has none); any other status throws
     * KontaktCloudException with that status; a failed connection throws IOException.
     */
    public T execute() throws IOException, KontaktCloudException {
        Response<T> response = prepareCall().execute();
        if (!response.isSuccessful()) {
            throw ErrorUtils.prepareKontaktCloudException(response);
        }
        return response.body();
    }

    /**
     * Asynchronous; on Android the callback runs on the main thread.
     */
    public void execute(CloudCallback<T> callback) {
        prepareCall().enqueue(new CloudCallbackWrapper<>(callback));
    }

    /**
     * Seen from Kotlin as {@code suspend fun executeSuspending(): T}. Runs execute() on
     * Dispatchers.IO and throws what it throws.
     */
    public Object executeSuspending(Continuation<? super T> continuation) {
        Function2<CoroutineScope, Continuation<? super T>, Object> block = (scope, inner) -> {
            try {
                return execute();
            } catch (IOException | KontaktCloudException e) {
                throw RequestExecutor.<RuntimeException>rethrow(e);
            }
        };
        return BuildersKt.withContext(Dispatchers.getIO(), block, continuation);
    }

    /**
     * Throws a checked exception from the coroutine block unchanged, so Kotlin callers can catch
     * KontaktCloudException and IOException as they are.
     */
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> E rethrow(Throwable throwable) throws E {
        throw (E) throwable;
    }
}
