/*
 * Screen callbacks the location presenter drives: picker, room list, applied topology, errors and
 * loading state.
 */
package io.kontakt.installer_app.installer.common.location;

import io.kontakt.installer_app.common.mvp.MvpView;

interface InstallerLocationView extends MvpView {
    void showLocationPicker();
    void showRoomChoice();
    void onTopologyApplied();
    void showError(String error);
    void setLoading(boolean isLoading);
}
