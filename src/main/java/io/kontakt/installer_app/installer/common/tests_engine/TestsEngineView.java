/*
 * Calls the presenter makes on the tests screen: row states, button, log and tutorial visibility,
 * and the signals for proceed, skip and running. It also covers the permission request and
 * supplies the controller whose tests are run.
 */
package io.kontakt.installer_app.installer.common.tests_engine;

import io.kontakt.installer_app.common.PermissionChecker;
import io.kontakt.installer_app.common.mvp.MvpView;
import io.kontakt.installer_app.installer.common.tests_engine.status.TestItem;

import java.util.List;

interface TestsEngineView extends MvpView {
    void showStates(List<TestItem> items);
    void setAbortVisible(boolean isVisible);
    void requestPermissions(PermissionChecker.Callback callback);
    void showInfo(String msg);
    void setTutorialVisible(boolean isVisible);
    void setRestartLabel();
    void showError(String msg);
    void setTestsButtonVisible(boolean isVisible);
    void onTestsStarted();
    void enableProceed();
    void enableSkip();
    void setTestsEnabled(boolean isEnabled);
    void proceedToNext();
    void hideLogView();
    TestsEngineController getController();
}
