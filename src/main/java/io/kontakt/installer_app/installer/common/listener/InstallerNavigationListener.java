/*
 * Callbacks through which a step page shows, hides, enables and relabels the installer's back and
 * next controls, and moves between steps.
 */
package io.kontakt.installer_app.installer.common.listener;

public interface InstallerNavigationListener {

    void setNextVisible(boolean visible);

    void setBackEnabled(boolean enabled);

    void setNextEnabled(boolean enabled);

    void setBackVisible(boolean visible);

    void setNextText(String text);

    void goBack();

    void setBackText(String text);

    void goNext();

    void repeatLastMove();

}
