/*
 * Screen contract the reconfiguration presenter drives: status text, retryable errors, the change
 * list, permission requests and outcomes, plus the controller that holds the unique id, config and
 * changes.
 */
package io.kontakt.installer_app.installer.beam.reconfiguration

import io.kontakt.installer_app.common.PermissionChecker
import io.kontakt.installer_app.common.mvp.MvpView
import io.kontakt.installer_app.installer.common.model.ReconfigurationItem

interface PortalBeamReconfigurationView : MvpView {
    fun setBusy(busy: Boolean)
    fun showStatus(status: String)
    fun showErrorWithRetry(message: String, retry: Runnable)
    fun clearItems()
    fun showItems(items: List<ReconfigurationItem>)
    fun requestPermissions(callback: PermissionChecker.Callback)
    val controller: PortalBeamReconfigurationController
    fun showConfigurationSuccess()
    fun showUnableToContinue()
    fun navigateToNextStep()
}
