/*
 * Status before any fetch; observeStatus sets it on every registration.
 */
package io.kontakt.installer_app.image_streaming

object Initial : ImageFetchingStatus
