/**
 * Replacement for the beacon SDK's ImageStreamingListener, written from the callers (ImageFetcher):
 * the progress and result of streaming one image from a camera device. Events come first
 * (authorization, calibration, raw transfer), then onImage or onError. Callbacks run on the main
 * thread.
 */
package com.kontakt.sdk.android.ble.image_streaming;

import com.kontakt.sdk.android.ble.image_streaming.event.StreamingEvent;

public interface ImageStreamingListener {

    /**
     * The streamed image: pixels[row][column] holds the raw 16-bit reading of each pixel, metadata
     * the raw and calibration bytes and the recognition boxes.
     */
    void onImage(int[][] pixels, ImageMetadata metadata);

    void onEvent(StreamingEvent event);

    void onError(String error);
}
