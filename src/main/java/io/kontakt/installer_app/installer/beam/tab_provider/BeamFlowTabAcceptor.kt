/*
 * Receives the tab provider that decides which setup tabs appear.
 */
package io.kontakt.installer_app.installer.beam.tab_provider

interface BeamFlowTabAcceptor {
    fun setTabProvider(tabProvider: BeamFlowTabProvider)
}
