/*
 * Sets up a cloud client from an API key, then hands it out.
 */
package io.kontakt.installer_app.common.http;

import com.kontakt.sdk.android.cloud.KontaktCloud;

public interface ApiClient {

    void initialize(String apiKey);

    KontaktCloud getCloud();
}
