/*
 * Provides the three traffic-setup tabs: traffic selection, height input, then the traffic screen.
 * Each factory's lambda builds its fragment lazily, creating a new one per call.
 */
package io.kontakt.installer_app.installer.beam.tab_provider

import io.kontakt.installer_app.installer.beam.height_input.BeamHeightInputFragment
import io.kontakt.installer_app.installer.beam.traffic.BeamTrafficFragment
import io.kontakt.installer_app.installer.beam.traffic_selection.TrafficSelectionFragment
import io.kontakt.installer_app.installer.common.BaseInstallerSetupNavigationActivity.TabFactory
import io.kontakt.installer_app.installer.common.fragment.InstallerSetupTabFragment

class BeamTrafficTabProvider : BeamFlowTabProvider {

    private fun trafficSelectionTab(): InstallerSetupTabFragment<*> =
            TrafficSelectionFragment.newInstance()

    private fun heightInputTab(): InstallerSetupTabFragment<*> =
            BeamHeightInputFragment.newInstance()

    private fun trafficTab(): InstallerSetupTabFragment<*> =
            BeamTrafficFragment.newInstance()


    /**
     * Height input is the same fragment type used in the room and workstation flows; the array
     * order fixes the tab order.
     */
    override fun createTabFactories(): Array<TabFactory?> {
        return arrayOf(
            TabFactory { trafficSelectionTab() },
            TabFactory { heightInputTab() },
            TabFactory { trafficTab() }
        )
    }
}
