package io.kontakt.installer_app.installer.common.fragment

/**
 * A failed operation: the message to show and what the try-again button runs.
 */
class Error(val message: String, val onRetry: Runnable) : OperationState
