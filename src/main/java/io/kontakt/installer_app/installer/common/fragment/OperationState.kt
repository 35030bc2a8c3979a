/*
 * Marker type for operation states; the fragment handles Initial, Progress and Error.
 */
package io.kontakt.installer_app.installer.common.fragment

interface OperationState
