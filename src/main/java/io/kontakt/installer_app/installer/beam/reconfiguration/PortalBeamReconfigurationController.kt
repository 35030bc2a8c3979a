/*
 * Controller for portal reconfiguration: holds the config being applied and the changes to list,
 * can start the process, reports confirmation and validity, and supplies header details.
 */
package io.kontakt.installer_app.installer.beam.reconfiguration

import com.kontakt.sdk.android.common.model.Config
import io.kontakt.installer_app.installer.beam.BeamHeaderDetailsProvider
import io.kontakt.installer_app.installer.common.model.ReconfigurationItem

interface PortalBeamReconfigurationController : BeamHeaderDetailsProvider {
    val isConfirmed: Boolean
    fun start()
    val changes: List<ReconfigurationItem>
    var config: Config
    fun isValid(): Boolean
}
