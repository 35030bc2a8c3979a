/*
 * Runs a caller-supplied load and recovers from one kind of failure. An HttpException is passed to
 * handleHttpError. When that raises a KontaktCloudException with a 409 conflict code, the listener
 * clears its earlier state and the whole load runs again, so each further conflict repeats the
 * clear-and-load cycle. Any other cloud error is rethrown.
 */
package io.kontakt.installer_app.installer.api.common_queries

import com.kontakt.sdk.android.cloud.exception.KontaktCloudException
import com.kontakt.sdk.android.cloud.util.handleHttpError
import retrofit2.HttpException
import java.net.HttpURLConnection

class SuspendingDeviceAssigner {

    interface Listener<T> {
        /**
         * Load data.
         */
        suspend fun load(): List<T>

        /**
         * Clear previous state.
         */
        suspend fun clear()
    }

    suspend fun <T> addOrModifySensors(listener: Listener<T>): List<T> {
        return try {
            listener.load()
        } catch (exception: HttpException) {
            this.onHttpException(exception, listener)
        }
    }

    /**
     * Clears the previous state and tries again.
     */
    private suspend fun <T> deleteAndRetry(listener: Listener<T>): List<T> {
        listener.clear()
        return this@SuspendingDeviceAssigner.addOrModifySensors(listener)
    }

    @Throws(KontaktCloudException::class)
    private suspend fun <T> onHttpException(exception: HttpException, listener: Listener<T>): List<T> {
        try {
            handleHttpError(exception)
        } catch (error: KontaktCloudException) {
            when (error.errorCode) {
                HttpURLConnection.HTTP_CONFLICT -> return deleteAndRetry(listener)

                else -> throw error
            }
        }
    }
}
