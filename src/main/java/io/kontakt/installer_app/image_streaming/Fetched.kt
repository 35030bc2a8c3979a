/*
 * Singleton status value marking that an image was fetched.
 */
package io.kontakt.installer_app.image_streaming

object Fetched : ImageFetchingStatus
