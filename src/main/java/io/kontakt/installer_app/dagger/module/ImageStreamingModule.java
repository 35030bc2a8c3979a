/*
 * Supplies the image streaming pieces: a new, empty ImageContainer, and an ImageFetcher that
 * receives that container along with the ApiClient's cloud object, the device scanner and the
 * Context.
 */
package io.kontakt.installer_app.dagger.module;

import android.content.Context;

import io.kontakt.installer_app.common.http.ApiClient;
import io.kontakt.installer_app.image_streaming.ImageContainer;
import io.kontakt.installer_app.image_streaming.ImageFetcher;
import io.kontakt.installer_app.preview.domain.bluetooth.DeviceDetailsScanner;

public class ImageStreamingModule {

    ImageFetcher createImageFetcher(ApiClient apiClient, DeviceDetailsScanner deviceScanner,
                                    Context context, ImageContainer imageContainer) {
        // The constructor takes its arguments in a different order from this method's parameters,
        // with the container first.
        return new ImageFetcher(imageContainer, apiClient.getCloud(), deviceScanner, context);
    }

    ImageContainer createImageContainer() {
        return new ImageContainer();
    }

}
