/*
 * Lists what the location presenter needs from its screen: loading state, errors, the
 * delete-and-assign prompt, test status and failure dialogs, the header id, and the location
 * controller it reads at initialization.
 */
package io.kontakt.installer_app.installer.portal_light.bulk_install.location;

import io.kontakt.installer_app.common.mvp.MvpView;

interface PortalLightLocationView extends MvpView {

    void showTestingStatus();

    void showError(String errMsg);

    void showBulkTestFailed();

    void setTestRunning(boolean running);

    void showDeleteAndAssignPrompt(String deviceName, Runnable assignCallback);

    void showUniqueId(String uniqueId);

    PortalLightLocationController getLocationController();

    void setLoading(boolean loading);

}
