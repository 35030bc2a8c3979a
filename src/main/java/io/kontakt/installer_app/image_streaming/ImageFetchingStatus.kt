package io.kontakt.installer_app.image_streaming

/**
 * Marker interface for the fetch states; it declares no members.
 */
interface ImageFetchingStatus
