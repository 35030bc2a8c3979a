/*
 * Keeps the ImageFetcher passed at construction in a public final field, so code receiving this
 * ConnectionTimeoutListener can reach that fetcher.
 */
package io.kontakt.installer_app.image_streaming;

import io.kontakt.installer_app.common.domain.bluetooth.connection.listeners.ConnectionTimeoutListener;

/**
 * Connection timeout listener bound to an {@link ImageFetcher}.
 */
public final class ImageFetcherTimeoutListener implements ConnectionTimeoutListener {

    public final ImageFetcher imageFetcher;

    public ImageFetcherTimeoutListener(ImageFetcher imageFetcher) {
        this.imageFetcher = imageFetcher;
    }

}
