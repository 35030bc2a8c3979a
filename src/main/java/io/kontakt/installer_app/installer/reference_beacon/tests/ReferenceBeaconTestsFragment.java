/*
 * A setup-tab fragment that embeds TestsEngineFragment in R.id.test and the full header in
 * R.id.header, both fed from the navigation listener. Next is always enabled. goNext checks the
 * controller's isAllPassed and either assigns the room at once or first shows a warning dialog
 * whose action is the same assignment. Assignment goes through BeaconRoomAssigner with a listener
 * that reads the sensor and room ID from the controller. Loading changes are moved to the UI
 * thread to toggle the layout and progress bar, errors swap in an error dialog, and success
 * forwards navigation.
 */
package io.kontakt.installer_app.installer.reference_beacon.tests;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.lifecycle.ViewModelProvider;

import butterknife.Bind;
import butterknife.ButterKnife;

import io.kontakt.installer_app.R;
import io.kontakt.installer_app.common.utils.ViewUtils;
import io.kontakt.installer_app.installer.api.model.Sensor;
import io.kontakt.installer_app.installer.common.fragment.InstallerSetupTabFragment;
import io.kontakt.installer_app.installer.common.queries.AssignerListener;
import io.kontakt.installer_app.installer.common.queries.BeaconRoomAssigner;
import io.kontakt.installer_app.installer.common.tests_engine.TestsEngineFragment;
import io.kontakt.installer_app.installer.dialog.MessageDialogKt;
import io.kontakt.installer_app.installer.dialog.MessageDialogViewModel;
import io.kontakt.installer_app.installer.reference_beacon.common.fragment.ReferenceBeaconFullHeaderFragment;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Test step for the reference beacon. Proceeding assigns the beacon's sensor to a room and then
 * moves on to the next step.
 */
public class ReferenceBeaconTestsFragment extends InstallerSetupTabFragment<ReferenceBeaconTestsTabControllerProvider> {
    /**
     * Used both as the log tag and as the tag of the warning dialog fragment.
     */
    private static final String TAG = ReferenceBeaconTestsFragment.class.getSimpleName();

    @SuppressLint("NonConstantResourceId")
    @Bind(R.id.progress_bar)
    ProgressBar progressBar;

    @SuppressLint("NonConstantResourceId")
    @Bind(R.id.root_layout)
    View rootView;

    @Inject BeaconRoomAssigner roomAssigner;

    /**
     * Read from the navigation listener in onViewCreated; goNext and the assigner listener both
     * depend on it being set.
     */
    private ReferenceBeaconTestsTabController controller;
    private MessageDialogViewModel dialogViewModel;

    /**
     * Holds whatever replaceDialog returns on each assignment error, so the next error passes the
     * previous dialog back in.
     */
    private MessageDialogKt dialog;

    public static ReferenceBeaconTestsFragment newInstance() {
        return new ReferenceBeaconTestsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_reference_beacon_tests, container, false);
        ButterKnife.bind(this, inflate);

        return inflate;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        controller = (navigationListener).getController();
        dialogViewModel = new ViewModelProvider(this).get(MessageDialogViewModel.class);
        attachEngineFragment();
        addHeaderFragment();

        // Next is enabled whatever the test results are; goNext handles the case where tests have
        // not all passed.
        navigationListener.setNextEnabled(true);
    }

    private void attachEngineFragment() {
        TestsEngineFragment.attach(
                new ViewModelProvider(this).get(TestsEngineFragment.TestsPhaseViewModel.class),
                this,
                getChildFragmentManager(),
                R.id.test,
                navigationListener
        );
    }

    @Override
    public void goNext() {
        if (controller.isAllPassed()) {
            assignRoom();
        } else {
            // The dialog is given assignRoom as its action, so proceeding despite unpassed tests
            // runs the same assignment as the passed path.
            MessageDialogKt.Companion.create(
                            "Warning",
                            "You have not performed all tests. Are you sure you want to proceed?",
                            new ArrayList<String>() {{
                                add("Yes, skip the tests");
                                add("No, stay");
                            }},
                            this,
                            dialogViewModel,
                            this::assignRoom
                    )
                    .show(getChildFragmentManager(), TAG);
        }
    }

    private void addHeaderFragment() {
        ReferenceBeaconFullHeaderFragment.showFragment(getChildFragmentManager(),
                R.id.header,
                navigationListener.getController());
    }

    private void assignRoom() {
        // The second argument receives loading changes, which may arrive on any thread, so they
        // are posted through postLoadingState.
        roomAssigner.assign(assignerListener(), this::postLoadingState);
    }

    private void postLoadingState(boolean loading) {
        // Views may only be touched on the UI thread; requireActivity throws if the fragment is no
        // longer attached when a callback arrives.
        requireActivity().runOnUiThread(() -> setLoadingState(loading));
    }

    private void setLoadingState(boolean loading) {
        // Disabling the whole view tree while loading blocks further input, such as a second Next,
        // during assignment.
        ViewUtils.setEnabledRecursive(rootView, !loading);
        progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    // Permission results are handled by the embedded tests engine.
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        ((TestsEngineFragment) getChildFragmentManager().findFragmentById(R.id.test))
                .onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private AssignerListener<Sensor> assignerListener() {
        return new AssignerListener<Sensor>() {
            @Override
            public void onError(Throwable throwable) {
                // The error dialog is built and swapped in on the UI thread, and the field is
                // updated there too.
                requireActivity().runOnUiThread(
                        () -> dialog = replaceDialog(dialog, () -> createErrorDialog(throwable)));
            }

            @Override
            public void onAssigned(List<Sensor> result) {
                // Success moves the flow on without reading the returned sensor list.
                navigationListener.goNext();
            }

            @Override
            public String getRoomId() {
                // The room ID given to the assigner is the controller's getMac value.
                return controller.getMac();
            }

            @Override
            public void showPrompt(String message, Runnable confirm) {
                // No prompt reaches the user: the message is only logged and confirm runs at once,
                // so the assigner carries on without waiting.
                Log.e(TAG, "Failed to assign a room: " + message + " deleting and retrying");
                confirm.run();
            }

            @Override
            public Sensor getItem() {
                return controller.getSensor();
            }
        };
    }

    private MessageDialogKt createErrorDialog(Throwable throwable) {
        // If the throwable has no message, string concatenation puts the text "null" at the end.
        return MessageDialogKt.Companion
                .createOkDialog(
                        "Error",
                        "Cannot sync scanned device: " + throwable.getMessage(),
                        ReferenceBeaconTestsFragment.this,
                        dialogViewModel
                );
    }
}
