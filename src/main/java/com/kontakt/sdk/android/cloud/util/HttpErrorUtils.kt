/*
 * Turns a Retrofit HTTP error into a KontaktCloudException carrying the server's error text and
 * status code.
 */
package com.kontakt.sdk.android.cloud.util

import com.kontakt.sdk.android.cloud.exception.KontaktCloudException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException

suspend fun handleHttpError(
    e: HttpException
): Nothing {
    // Reading the error body is I/O, so it runs on Dispatchers.IO.
    withContext(Dispatchers.IO) {
        val errorMessage: String = e.response()?.errorBody()?.let { ErrorUtils.parseErrorMessage(it) } ?: "No error message arrived"
        throw KontaktCloudException(errorMessage, e.code())
    }
}
