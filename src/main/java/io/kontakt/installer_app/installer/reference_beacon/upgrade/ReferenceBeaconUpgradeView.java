package io.kontakt.installer_app.installer.reference_beacon.upgrade;

import android.content.Context;

import io.kontakt.installer_app.common.PermissionChecker;
import io.kontakt.installer_app.common.mvp.MvpView;

/**
 * Methods the presenter calls to drive the upgrade screen; the presenter also pulls its controller
 * and host context through this view.
 */
interface ReferenceBeaconUpgradeView extends MvpView {

    void showOldFirmware(final String firmwareVersion);

    void updateProgress(final int progress);

    void showSuccessMessage(final String value);

    /**
     * In the fragment, this only hides the back button.
     */
    void hideLoading();

    void requestPermissions(final PermissionChecker.Callback callback);

    ReferenceBeaconUpgradeController getController();

    void showError(final String errorMessage);

    void onUpToDate();

    Context getHostContext();
}
