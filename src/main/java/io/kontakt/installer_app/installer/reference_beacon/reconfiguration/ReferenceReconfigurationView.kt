/*
 * Screen contract the reconfiguration presenter drives: the controller supplies beacon state, show
 * methods switch screen states, and showError carries a retry action.
 */
package io.kontakt.installer_app.installer.reference_beacon.reconfiguration

import io.kontakt.installer_app.common.mvp.MvpView
import io.kontakt.installer_app.installer.common.model.ReconfigurationItem

interface ReferenceReconfigurationView : MvpView {

    val controller: ReferenceReconfigurationController

    fun showLog(message: String)

    fun showProgress()

    fun showError(message: String, retry: Runnable)

    fun showAlreadyConfigured()

    fun showPendingChanges()

    fun showItems(items: List<ReconfigurationItem>)

    fun showSuccess()
}
