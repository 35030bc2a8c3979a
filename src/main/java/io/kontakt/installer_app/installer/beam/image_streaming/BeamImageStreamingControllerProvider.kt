/*
 * Navigation listener that also hands the image streaming step its controller.
 */
package io.kontakt.installer_app.installer.beam.image_streaming

import io.kontakt.installer_app.installer.common.listener.InstallerNavigationListener

internal interface BeamImageStreamingControllerProvider : InstallerNavigationListener {

    val imageStreamingController : BeamImageStreamingController
}
