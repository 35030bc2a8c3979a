/*
 * Runs the controller's tests one after another and keeps one row per test, pushing all rows to
 * the view after each change. Each test gets a success action that saves its status, marks its row
 * done and starts the next index, and an error callback that marks it failed and shows the failure
 * state. The chain ends when the index reaches the list size. start must run first, once the view
 * is set, because it fetches the controller that the other methods use. Tests that require a
 * beacon start only after the Bluetooth check and the permission request succeed.
 */
package io.kontakt.installer_app.installer.common.tests_engine;

import android.util.Pair;

import com.annimon.stream.Stream;
import com.kontakt.sdk.android.ble.util.BluetoothUtils;

import io.kontakt.installer_app.common.PermissionChecker;
import io.kontakt.installer_app.common.interfaces.Consumer;
import io.kontakt.installer_app.common.mvp.BasePresenter;
import io.kontakt.installer_app.installer.common.tests_engine.status.TestItem;
import io.kontakt.installer_app.installer.common.tests_engine.status.TestState;
import io.kontakt.installer_app.installer.common.tests_engine.test.Test;

import java.util.ArrayList;
import java.util.List;

public class TestsEnginePresenter extends BasePresenter<TestsEngineView> {
    /**
     * Rows keyed by test name, in the controller's test order. updateItem rebuilds them in place,
     * and publishStates mirrors them to the view.
     */
    private final List<Pair<String, TestItem>> items = new ArrayList<>();
    private TestsEngineController controller;
    /**
     * The test that runTestAt started last. Abort, progress messages and the pass and fail
     * handlers all act on it.
     */
    private Test currentTest;

    public void start() {
        this.controller = view.getController();
        // The reset runs before the rows are built, so the rows reflect the state after reset.
        controller.reset();
        loadInitialItems();

        publishStates();

        // When nothing is left to run, the screen opens straight into the success state.
        if (controller.isAllPassed()) {
            showAllPassed();
        } else {
            showInitialState();
        }
    }

    void restartTests() {
        view.setTestsButtonVisible(false);
        view.setAbortVisible(true);
        view.hideLogView();
        view.setTutorialVisible(false);
        view.onTestsStarted();

        controller.reset();
        // Resumes at the first test not completed. With A done and B and C pending, the run starts
        // at index 1 and A is not run again.
        runTestAt(indexOfFirstFailing());
    }

    public void abortTests() {
        // The row is marked failed before the test is stopped. The failure state then offers
        // restart and skip.
        markFailed(currentTest.getName());
        currentTest.stop();

        showFailure("Test aborted by the user. You can always restart");
    }

    public void releaseTests() {
        for (final Test t: controller.getTests()) {
            t.stop();
        }
    }

    private void runTest(final Runnable onSuccess, final Consumer<String> onFail) {
        currentTest
                .setSuccessAction(onSuccess)
                .setErrorCallback(onFail)
                .setInfoCallback(m -> markProgress(m))
                .start();
    }

    private void notifyProceedEnabled() {
        view.enableProceed();
    }

    private void onTestPassed(final int index) {
        // Saves the status and marks the row, then starts index + 1; this is how the chain moves
        // forward.
        currentTest.saveStatus();
        markSucceeded(currentTest.getName());
        runTestAt(index + 1);
    }

    private void onTestFailed(final String msg) {
        markFailed(currentTest.getName());
        showFailure(msg);
    }

    private void markFailed(final String name) {
        updateItem(name, new TestItem(name + " has failed", TestState.FAILED));
    }

    private void markInProgress(final String name, final String msg) {
        updateItem(name, new TestItem(msg, TestState.IN_PROGRESS));
    }

    private void markSucceeded(final String name) {
        updateItem(name, new TestItem(name + " has succeeded", TestState.DONE));
    }

    private void runTestAt(final int index) {
        final List<Test> tests = controller.getTests();

        // An index equal to the list size means the rest of the tests passed. With three tests,
        // passing index 2 calls runTestAt(3), which lands here.
        if (tests.size() == index) {
            // Proceed is enabled first, and the success state then also moves the host flow on.
            runSafely(this::notifyProceedEnabled);
            showAllPassed();
        } else {
            currentTest = tests.get(index);
            markInProgress(currentTest.getName(), "Starting test");

            final Runnable onSuccessAction = () -> onTestPassed(index);
            final Consumer<String> onErrorAction = this::onTestFailed;

            final Runnable runTest = () -> runTest(onSuccessAction, onErrorAction);
            // A beacon test waits for Bluetooth and permission. A denial takes the same error path
            // as a test failure.
            if (currentTest.requiresBeacon()) {
                checkBluetoothAndPermission(currentTest.getName(), runTest, onErrorAction);
            } else {
                runTest.run();
            }
        }
    }

    private void checkBluetoothAndPermission(final String testName, final Runnable onGranted, final Consumer<String> onDenied) {
        // With Bluetooth off, no permission is requested and the test fails at once with this
        // message.
        if (!BluetoothUtils.isBluetoothEnabled()) {
            onDenied.accept("You should have your Bluetooth turned on before proceeding");
            return;
        }

        markInProgress(testName, "Asking for location permissions");
        view.requestPermissions(new PermissionChecker.Callback() {
            @Override
            public void onGranted(final PermissionChecker.Type permission) {
                onGranted.run();
            }

            @Override
            public void onDenied(final PermissionChecker.Type permission) {
                onDenied.accept("You need to grant location permission to perform bluetooth scan");
            }
        });
    }

    private void updateItem(final String name, final TestItem newItem) {
        final TestItem oldItem = findItem(name);
        // Rows are matched by identity with the found item, so only that row is replaced and the
        // order is kept.
        final List<Pair<String, TestItem>> newItems = Stream.of(items)
                .map(i -> i.second == oldItem ? new Pair<>(name, newItem) : i)
                .toList();

        items.clear();
        items.addAll(newItems);

        publishStates();
    }

    private void publishStates() {
        // Only the TestItem values are passed to the view, in row order.
        final List<TestItem> states = Stream.of(items).map(it -> it.second).toList();
        runSafely(() -> pushStates(states));
    }

    private void showFailure(final String error) {
        runSafely(() -> showFailureState(error));
    }

    private void showInitialState() {
        view.setTestsButtonVisible(true);
        view.setAbortVisible(false);
        view.setTestsEnabled(true);
        view.hideLogView();
        view.setTutorialVisible(true);
    }

    private void showAllPassed() {
        runSafely(() -> showSuccessState());
    }

    private TestItem findItem(final String name) {
        // Returns the row of the first entry whose name matches.
        return Stream.of(items).filter(it -> it.first.equals(name)).findFirst().get().second;
    }

    private int indexOfFirstFailing() {
        final Test failing = Stream.of(controller.getTests()).filter(it -> !it.isCompleted()).findFirst().get();
        return controller.getTests().indexOf(failing);
    }

    private void loadInitialItems() {
        items.addAll(
                Stream.of(controller.getTests())
                        .map(it -> new Pair<>(it.getName(), new TestItem(it.getName(), it.isCompleted() ? TestState.DONE : TestState.PENDING)))
                        .toList()
        );
    }

    private void pushStates(final List<TestItem> states) {
        view.showStates(states);
    }

    private void showFailureState(final String error) {
        view.setTestsButtonVisible(true);
        view.setAbortVisible(false);
        view.setTestsEnabled(true);
        view.setRestartLabel();
        view.showError(error);
        view.setTutorialVisible(false);
        view.enableSkip();
    }

    /**
     * Unlike the failure state, success disables the tests button and moves the flow on instead of
     * offering skip.
     */
    private void showSuccessState() {
        view.setTestsButtonVisible(true);
        view.setAbortVisible(false);
        view.setTestsEnabled(false);
        view.showInfo("Great! Everything works, so you can proceed to the next screen.");
        view.proceedToNext();
        view.setTutorialVisible(false);
    }

    private void markProgress(final String msg) {
        // Progress messages from the running test replace its row text and keep the row
        // IN_PROGRESS.
        markInProgress(currentTest.getName(), msg);
    }
}
