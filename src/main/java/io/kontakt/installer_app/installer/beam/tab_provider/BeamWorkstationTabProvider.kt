/*
 * Provides the three workstation-setup tabs: height input, image streaming, then workstation. Each
 * factory builds a new fragment through newInstance only when invoked.
 */
package io.kontakt.installer_app.installer.beam.tab_provider

import io.kontakt.installer_app.installer.beam.height_input.BeamHeightInputFragment
import io.kontakt.installer_app.installer.beam.image_streaming.BeamImageStreamingFragment
import io.kontakt.installer_app.installer.beam.workstation.BeamWorkstationFragment
import io.kontakt.installer_app.installer.common.BaseInstallerSetupNavigationActivity.TabFactory
import io.kontakt.installer_app.installer.common.fragment.InstallerSetupTabFragment

class BeamWorkstationTabProvider : BeamFlowTabProvider {

    private fun heightInputTab(): InstallerSetupTabFragment<*> =
            BeamHeightInputFragment.newInstance()

    private fun imageStreamingTab(): InstallerSetupTabFragment<*> =
            BeamImageStreamingFragment.newInstance()

    private fun workstationTab(): InstallerSetupTabFragment<*> =
            BeamWorkstationFragment.newInstance()


    /**
     * Compared with the room flow, this one leaves out distance information and exclusion areas
     * and ends with the workstation tab; the array order is the tab order.
     */
    override fun createTabFactories(): Array<TabFactory?> {
        return arrayOf(
            TabFactory { heightInputTab() },
            TabFactory { imageStreamingTab() },
            TabFactory { workstationTab() },
        )
    }
}
