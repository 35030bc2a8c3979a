/*
 * Supplies tab factories for a setup flow; EMPTY returns an empty array, so a flow given it has no
 * tabs.
 */
package io.kontakt.installer_app.installer.beam.tab_provider

import io.kontakt.installer_app.installer.common.BaseInstallerSetupNavigationActivity.TabFactory

interface BeamFlowTabProvider {
    companion object {
        val EMPTY: BeamFlowTabProvider = object : BeamFlowTabProvider {
            override fun createTabFactories(): Array<TabFactory?> = arrayOf()
        }
    }

    fun createTabFactories(): Array<TabFactory?>
}
