/**
 * Replacement for the beacon SDK's StreamingEvent, written from the callers (ImageFetcher switches
 * over the four kinds without an else branch, so the hierarchy is sealed): one step of an image
 * stream.
 */
package com.kontakt.sdk.android.ble.image_streaming.event;

public sealed interface StreamingEvent permits Authorization, CalibrationProgress, CalibrationDone, RawProgress {
}
