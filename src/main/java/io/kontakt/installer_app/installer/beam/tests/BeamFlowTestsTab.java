/*
 * Beam setup tab that runs the device tests. It shows a Beam header and embeds
 * TestsEngineFragment, and both take their data from the host. Next moves on at once when
 * isAllPassed reports true. Otherwise it asks for confirmation in a message dialog, whose action
 * also calls the host's goNext. The dialog's ViewModel is created in onAttach, so it exists before
 * onViewCreated observes it and before goNext can show the dialog.
 */
package io.kontakt.installer_app.installer.beam.tests;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import butterknife.ButterKnife;

import io.kontakt.installer_app.R;
import io.kontakt.installer_app.installer.beam.common.fragment.BeamHeaderFragment;
import io.kontakt.installer_app.installer.common.fragment.InstallerSetupTabFragment;
import io.kontakt.installer_app.installer.common.tests_engine.TestsEngineFragment;
import io.kontakt.installer_app.installer.dialog.MessageDialogKt;
import io.kontakt.installer_app.installer.dialog.MessageDialogViewModel;

import java.util.ArrayList;

public class BeamFlowTestsTab extends InstallerSetupTabFragment<BeamFlowTestsTabControllerProvider> {

    private final static String TAG = BeamFlowTestsTab.class.getSimpleName();

    /**
     * Scoped to this fragment and handed to the dialog, so this tab can observe the option the
     * user selects.
     */
    private MessageDialogViewModel dialogViewModel;

    private void attachHeader() {
        BeamHeaderFragment.show(
                getChildFragmentManager(),
                R.id.beam_header_frame_layout,
                navigationListener.getTestsEngineController());
    }

    private void attachTestsEngine() {
        // Scoped to this fragment, so the state of the tests phase survives view recreation.
        final TestsEngineFragment.TestsPhaseViewModel viewModel = new ViewModelProvider(this)
                .get(TestsEngineFragment.TestsPhaseViewModel.class);

        TestsEngineFragment.attach(
                viewModel,
                this, getChildFragmentManager(),
                R.id.tests_engine_layout,
                navigationListener);
    }

    @Override
    public void goNext() {
        final boolean isAllPassed = navigationListener.getTestsEngineController().isAllPassed();

        if (isAllPassed) {
            navigationListener.goNext();
        } else {
            // The dialog shares the fragment-scoped dialogViewModel created in onAttach and gets
            // goNext as its action.
            MessageDialogKt.Companion.create(
                    "Warning",
                    "You have not performed all tests. Are you sure you want to proceed?",
                    new ArrayList<String>() {{
                        add("Yes, skip the tests");
                        add("No, stay");
                    }},
                    this,
                    dialogViewModel,
                    navigationListener::goNext)
                    .show(getChildFragmentManager(), TAG);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Created here rather than in onViewCreated, so both goNext and the observer in
        // onViewCreated find it already set.
        dialogViewModel = new ViewModelProvider(this).get(MessageDialogViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_beam_flow_tests_tab, container, false);
        ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Requires the child attached by attachTestsEngine to already be in the tests engine
        // container.
        final TestsEngineFragment fragment = (TestsEngineFragment) getChildFragmentManager().findFragmentById(R.id.tests_engine_layout);

        fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Next is enabled on entry here, whereas the location step waits for a topology.
        navigationListener.setNextEnabled(true);
        attachHeader();

        // Only logs the choice; moving on is done by the action given to the dialog in goNext.
        dialogViewModel.getOptionLiveData().observe(getViewLifecycleOwner(),
                option -> Log.d(TAG, "selected option: " + option));

        attachTestsEngine();
    }

    public static BeamFlowTestsTab newInstance() {
        return new BeamFlowTestsTab();
    }
}
