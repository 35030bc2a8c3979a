/*
 * Writes a presenter and an image container directly into the fields of an existing
 * BeamImageTroubleshootingActivity, with each static method setting exactly one field.
 */
package io.kontakt.installer_app.preview.troubleshooting.image_troubleshooting;

import io.kontakt.installer_app.image_streaming.ImageContainer;

public final class BeamImageTroubleshootingActivity_MembersInjector {
    public static void injectPresenter(BeamImageTroubleshootingActivity instance, BeamImageTroubleshootingPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectImageContainer(BeamImageTroubleshootingActivity instance, ImageContainer imageContainer) {
        instance.imageContainer = imageContainer;
    }
}
