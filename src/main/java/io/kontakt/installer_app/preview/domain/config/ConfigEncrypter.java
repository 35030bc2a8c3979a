/*
 * Declares an asynchronous step that turns a Config into its encrypted form, reporting success or
 * a CloudError.
 */
package io.kontakt.installer_app.preview.domain.config;

import com.kontakt.sdk.android.cloud.response.CloudError;
import com.kontakt.sdk.android.common.model.Config;

public interface ConfigEncrypter {

    void encrypt(Config config, Callback callback);

    interface Callback {
        void onEncrypted(Config config);
        void onError(CloudError error);
    }
}
