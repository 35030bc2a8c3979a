/*
 * Authorizes a device connection through a chain of asynchronous callbacks. The password provider
 * supplies a password. The token is then either the current time in seconds or one more than the
 * token the device last processed. An encrypted read-all request built from token and password is
 * written through applySecureConfig. The write response is validated against the same password
 * before the registration runnable runs and the listener hears onAuthorized. Every failure along
 * the way ends in listener.onError with a prefixed message.
 */
package com.kontakt.sdk.android.ble.connection

import android.util.Log
import com.kontakt.sdk.android.ble.security.EncryptedReadAllRequest
import com.kontakt.sdk.android.common.TimestampUtil

internal class PeerAccessTokenAuthorizer(
    private val peerAuthorizerPasswordProvider: PeerAuthorizerPasswordProvider,
    private val connection: KontaktDeviceConnection,
    private val registerCallbacksRunnable: Runnable,
    private val forceTimeBasedToken: Boolean) {

    /**
     * Must be set through setListener before authorize, because every callback path reads it; an
     * unset listener throws UninitializedPropertyAccessException when a callback fires.
     */
    private lateinit var listener: Listener

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    fun authorize() {
        peerAuthorizerPasswordProvider.provide(object: PeerAuthorizerPasswordProvider.Listener {
            override fun onError(message: String) {
                listener.onError("Failed to obtain authorization credentials: $message")
            }

            override fun onPassword(password: String) {
                if (forceTimeBasedToken) {
                    Log.d(TAG, "Forcing time based token")
                    // Epoch seconds are narrowed to Int for the token, and the device read is
                    // skipped entirely.
                    applySecureConfig(password, TimestampUtil.currentTimeSeconds().toInt())
                } else {
                    Log.d(TAG, "Reading last authorization token")
                    readLastProcessedToken(password)
                }
            }
        })
    }

    private fun applySecureConfig(password: String, token: Int) {
        Log.d(TAG, "Applying secure config with token: $token")
        connection.applySecureConfig(EncryptedReadAllRequest(token, password).base64Data,
            object : WriteListener {
                override fun onWriteSuccess(response: WriteListener.WriteResponse) {
                    try {
                        ReadAllValidator(password).validate(response.extra)
                        // Callbacks are registered only after validation has passed, and before
                        // the listener is told of success; a validation failure leaves them
                        // unregistered.
                        registerCallbacksRunnable.run()
                        listener.onAuthorized(response)
                    } catch (e: ReadAllValidator.ReadAllError) {
                        e.printStackTrace()
                        listener.onError("Failed authorization: ${e.responseCode}")
                    } catch (e: Exception) {
                        e.printStackTrace()
                        listener.onError("Unknown error during validating response: ${e.message}, $e")
                    }
                }

                override fun onWriteFailure(cause: ErrorCause) {
                    Log.e(TAG, cause.toString(), Exception())
                    listener.onError("Error writing authorization token: $cause")
                }
            })
    }

    private fun readLastProcessedToken(password: String) {
        connection.readLastProcessedToken(object : ReadListener<Int> {
            // The next token is one past the last one the device processed, so a stored 41 gives
            // 42.
            override fun onReadSuccess(response: Int) = applySecureConfig(password, response + 1)
            override fun onReadFailure(cause: ErrorCause) {
                Log.e(TAG, cause.toString(), Exception())
                listener.onError("Error reading previously stored authorization token: $cause")
            }
        })
    }

    interface Listener {
        fun onAuthorized(response: WriteListener.WriteResponse)
        fun onError(message: String)
    }

    companion object {
        val TAG: String = "javaClass"
    }

}
