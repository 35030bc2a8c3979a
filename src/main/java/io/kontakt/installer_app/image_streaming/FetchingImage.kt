/*
 * Singleton status value marking that an image fetch is underway.
 */
package io.kontakt.installer_app.image_streaming

object FetchingImage : ImageFetchingStatus
