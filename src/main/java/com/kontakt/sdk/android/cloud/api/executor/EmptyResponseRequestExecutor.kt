/*
 * Runs a request whose success carries no body, in blocking, suspending or callback form.
 * Subclasses supply a Retrofit Call for the blocking and callback paths and a suspending request
 * for the coroutine path. A non-successful status becomes a thrown ErrorUtils exception or goes to
 * handleHttpError.
 */
package com.kontakt.sdk.android.cloud.api.executor

import com.kontakt.sdk.android.cloud.exception.KontaktCloudException
import com.kontakt.sdk.android.cloud.response.CloudCallback
import com.kontakt.sdk.android.cloud.util.ErrorUtils
import com.kontakt.sdk.android.cloud.util.handleHttpError
import java.io.IOException
import retrofit2.Call
import retrofit2.HttpException
import retrofit2.Response

internal abstract class EmptyResponseRequestExecutor {
    @Throws(IOException::class, KontaktCloudException::class)
    fun execute() {
        val response = prepareCall().execute()

        if (!response.isSuccessful) {
            throw ErrorUtils.prepareKontaktCloudException(response)
        }
    }

    suspend fun executeSuspending() {
        try {
            val response = makeSuspendingRequest()

            if (!response.isSuccessful) {
                // Thrown so that the catch below sends it, like any HttpException from
                // makeSuspendingRequest, through handleHttpError.
                throw HttpException(response)
            }
        } catch (e: HttpException) {
            handleHttpError(e)
        }
    }

    fun execute(callback: CloudCallback<Void>) {
        prepareCall().enqueue(CloudCallbackWrapper(callback))
    }

    abstract fun prepareCall(): Call<Void>
    abstract suspend fun makeSuspendingRequest(): Response<Unit>
}
