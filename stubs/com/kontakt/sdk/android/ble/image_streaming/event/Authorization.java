/**
 * Replacement for the beacon SDK's Authorization event, written from the callers (ImageFetcher):
 * the image stream is authorizing with the device.
 */
package com.kontakt.sdk.android.ble.image_streaming.event;

public final class Authorization implements StreamingEvent {

    @Override
    public String toString() {
        return "Authorization";
    }
}
