/*
 * Downloads a response body and wraps its bytes in FileData, in blocking, suspending or callback
 * form. Subclasses supply the Retrofit Call and the suspending request. Failed statuses are
 * handled the same way as in the empty-response executor.
 */
package com.kontakt.sdk.android.cloud.api.executor

import com.kontakt.sdk.android.cloud.exception.KontaktCloudException
import com.kontakt.sdk.android.cloud.response.CloudCallback
import com.kontakt.sdk.android.cloud.util.ErrorUtils
import com.kontakt.sdk.android.cloud.util.handleHttpError
import com.kontakt.sdk.android.common.FileData
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.HttpException

internal abstract class FileRequestExecutor {
    protected abstract fun prepareCall(): Call<ResponseBody>
    protected abstract suspend fun makeSuspendingRequest(): ResponseBody

    @Throws(IOException::class, KontaktCloudException::class)
    open fun execute(): FileData {
        val response = prepareCall().execute()
        if (!response.isSuccessful) {
            throw ErrorUtils.prepareKontaktCloudException(response)
        }

        // A missing body gives FileData.empty() instead of an error.
        return response.body()?.bytes()?.let(FileData::of)
            ?: FileData.empty()
    }

    open suspend fun executeSuspending(): FileData = coroutineScope {
        val response = try {
            makeSuspendingRequest()
        } catch (e: HttpException) {
            // This branch's value is assigned to response, so handleHttpError's result type must
            // fit ResponseBody.
            handleHttpError(e)
        }
        // Reading the body is blocking I/O, so bytes() runs on Dispatchers.IO.
        async(Dispatchers.IO) { FileData.of(response.bytes()) }
    }.await()

    open fun execute(callback: CloudCallback<FileData>) {
        prepareCall().enqueue(FileDataCallbackWrapper(callback))
    }
}
