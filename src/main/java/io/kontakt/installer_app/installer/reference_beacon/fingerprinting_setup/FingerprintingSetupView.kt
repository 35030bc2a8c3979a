/*
 * Is the contract the presenter drives: progress, error with retry, switch preset, readiness,
 * permission requests, access to the controller and skipping the step.
 */
package io.kontakt.installer_app.installer.reference_beacon.fingerprinting_setup

import io.kontakt.installer_app.common.PermissionChecker
import io.kontakt.installer_app.common.mvp.MvpView

interface FingerprintingSetupView: MvpView {

    fun showProgress(progress: String)

    fun setFingerprintingChecked(checked: Boolean)

    fun showError(errorMsg: String, onRetry: Runnable)

    fun onReady()

    fun requestPermissions(callback: PermissionChecker.Callback)

    val controller: FingerprintingSetupController

    fun proceed()
}
