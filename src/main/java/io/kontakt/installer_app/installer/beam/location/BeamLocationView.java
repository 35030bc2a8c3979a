/*
 * Operations BeamLocationPresenter calls on its view: supplying the controller, showing identity,
 * progress and errors, locking next and finishing the step.
 */
package io.kontakt.installer_app.installer.beam.location;

import io.kontakt.installer_app.common.mvp.MvpView;

public interface BeamLocationView extends MvpView {
    void setNavigationEnabled(boolean enabled);

    BeamLocationController getController();

    void showDeviceInfo(String uniqueId);

    void showError(String message);

    void onSetupComplete();

    void showProgress(boolean visible);
}
