/*
 * Provides the four room-setup tabs in order: distance information, height input, image streaming
 * and exclusion areas. Each factory wraps a lambda, so a fragment is built through newInstance
 * only when the factory is invoked, and every invocation yields a fresh instance.
 */
package io.kontakt.installer_app.installer.beam.tab_provider

import io.kontakt.installer_app.installer.beam.distance_information.BeamDistanceInformationFragment
import io.kontakt.installer_app.installer.beam.exclusion_areas.BeamExclusionAreasFragment
import io.kontakt.installer_app.installer.beam.height_input.BeamHeightInputFragment
import io.kontakt.installer_app.installer.beam.image_streaming.BeamImageStreamingFragment
import io.kontakt.installer_app.installer.common.BaseInstallerSetupNavigationActivity.TabFactory
import io.kontakt.installer_app.installer.common.fragment.InstallerSetupTabFragment

class BeamRoomTabProvider : BeamFlowTabProvider {

    private fun distanceInformationTab(): InstallerSetupTabFragment<*> =
        BeamDistanceInformationFragment.newInstance()

    private fun heightInputTab(): InstallerSetupTabFragment<*> =
        BeamHeightInputFragment.newInstance()

    private fun imageStreamingTab(): InstallerSetupTabFragment<*> =
        BeamImageStreamingFragment.newInstance()

    private fun exclusionAreasTab(): InstallerSetupTabFragment<*> =
        BeamExclusionAreasFragment.newInstance()

    /**
     * Array order is the tab order; the element type is nullable to match the interface, though no
     * entry here is null.
     */
    override fun createTabFactories(): Array<TabFactory?> {
        return arrayOf(
            TabFactory { distanceInformationTab() },
            TabFactory { heightInputTab() },
            TabFactory { imageStreamingTab() },
            TabFactory { exclusionAreasTab() },
        )
    }
}
