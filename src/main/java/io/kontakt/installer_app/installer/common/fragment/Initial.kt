/*
 * Starting state, in which the fragment hides both the progress and error panels.
 */
package io.kontakt.installer_app.installer.common.fragment

object Initial : OperationState
