/*
 * Controller contract for the Beam notes step: header details, the stored note text and the flow
 * strategy.
 */
package io.kontakt.installer_app.installer.beam.notes

import io.kontakt.installer_app.installer.beam.BeamHeaderDetailsProvider
import io.kontakt.installer_app.installer.beam.flow_strategy.BeamFlowStrategy

interface BeamNotesController : BeamHeaderDetailsProvider {

    val noteText: String?

    val flowStrategy: BeamFlowStrategy
}
