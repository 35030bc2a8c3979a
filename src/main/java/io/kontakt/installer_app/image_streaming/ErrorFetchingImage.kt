/*
 * Singleton status value marking that fetching an image failed.
 */
package io.kontakt.installer_app.image_streaming

object ErrorFetchingImage : ImageFetchingStatus
