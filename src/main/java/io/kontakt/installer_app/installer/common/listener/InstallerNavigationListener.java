package io.kontakt.installer_app.installer.common.listener;

/**
 * Callbacks a step uses to drive the shared installer navigation controls.
 */
public interface InstallerNavigationListener {

    void setNextEnabled(boolean enabled);

    void setBackVisible(boolean visible);

    void setCancelEnabled(boolean enabled);

    void setLoading(boolean loading);

    void showError(String message);

    void onFinished();

    void navigateTo(String route);

    void goBack();

    void goNext();

}
