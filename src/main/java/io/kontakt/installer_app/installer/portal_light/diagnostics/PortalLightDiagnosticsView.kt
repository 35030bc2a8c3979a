/*
 * Contract the diagnostics presenter drives: it reads the controller's MAC and a Context, appends
 * log text, requests permissions via callback and toggles retry.
 */
package io.kontakt.installer_app.installer.portal_light.diagnostics

import android.content.Context
import io.kontakt.installer_app.common.PermissionChecker
import io.kontakt.installer_app.common.mvp.MvpView

interface PortalLightDiagnosticsView : MvpView {
    val controller: PortalLightDiagnosticsController

    val viewContext: Context

    fun appendText(text: String)

    fun clearLog()

    fun requestPermissions(callback: PermissionChecker.Callback)

    fun showMessage(message: String)

    fun setRetryEnabled(enabled: Boolean)
}
