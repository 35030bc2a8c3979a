package io.kontakt.installer_app.installer.common.fragment

/**
 * An operation under way, with the status text to show beside the spinner.
 */
data class Progress(val text: String) : OperationState
