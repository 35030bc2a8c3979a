/*
 * Sealed root of the change kinds that preparers emit and consumers match.
 */
package io.kontakt.installer_app.installer.beam.flow_strategy.reconfiguration

sealed class BeamReconfigurationChange
