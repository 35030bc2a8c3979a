package com.kontakt.sdk.android.ble.connection

import android.util.Log
import com.kontakt.sdk.android.cloud.KontaktCloud
import com.kontakt.sdk.android.cloud.response.CloudCallback
import com.kontakt.sdk.android.cloud.response.CloudError
import com.kontakt.sdk.android.cloud.response.CloudHeaders
import com.kontakt.sdk.android.cloud.response.paginated.CredentialsList

internal class CloudPasswordProvider(
    private val kontaktCloud: KontaktCloud,
    private val uniqueId: String
) : PeerAuthorizerPasswordProvider {

    override fun provide(listener: PeerAuthorizerPasswordProvider.Listener) {
        kontaktCloud.devices().credentials(uniqueId).execute(object : CloudCallback<CredentialsList> {
            override fun onSuccess(result: CredentialsList?, headers: CloudHeaders) {
                // Only the first credentials entry is used; a null result, content or password
                // ends at the check below.
                val password = result?.content?.firstOrNull()?.password
                // A missing password is reported to the listener through onError.
                if (password == null) {
                    listener.onError("Password is empty")
                    return
                }
                listener.onPassword(password)
            }

            override fun onError(error: CloudError) {
                // The new Exception only adds a stack trace for this point to the log.
                Log.e(PeerAccessTokenAuthorizer.TAG, error.message, Exception())
                listener.onError(error.message)
            }
        })
    }
}
