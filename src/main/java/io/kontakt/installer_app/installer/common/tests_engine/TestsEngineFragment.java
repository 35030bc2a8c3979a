/*
 * Screen that runs a setup step's device tests and shows their progress as a list of rows plus a
 * log line. The presenter drives it through TestsEngineView. Each such call is posted to the main
 * thread before it touches views or the phase LiveData. The phase (proceed, skip or in progress)
 * is written into a shared view model. The observer that attach or attachWithConsumer installs
 * turns each phase into the host's Next and Back state. The controller comes from the attaching
 * context, and the presenter starts only once the views, the list and the view model are ready.
 */
package io.kontakt.installer_app.installer.common.tests_engine;

import static android.graphics.Color.GREEN;
import static android.graphics.Color.RED;
import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import dagger.android.support.DaggerFragment;

import io.kontakt.installer_app.R;
import io.kontakt.installer_app.common.PermissionChecker;
import io.kontakt.installer_app.common.interfaces.Consumer;
import io.kontakt.installer_app.common.utils.FragmentExtensionsKt;
import io.kontakt.installer_app.installer.common.fragment.InstallerSetupTabFragment;
import io.kontakt.installer_app.installer.common.listener.InstallerNavigationListener;
import io.kontakt.installer_app.installer.common.tests_engine.status.TestItem;

import java.util.List;

import javax.inject.Inject;

public class TestsEngineFragment extends DaggerFragment implements TestsEngineView {
    /**
     * Filled by ButterKnife.bind in onCreateView; valid only while the view exists.
     */
    @Bind(R.id.rootView)            View rootView;
    @Bind(R.id.plus_header_tests)   Button testsButton;
    @Bind(R.id.plus_header_abort)   Button abortButton;
    @Bind(R.id.recycler_view)       RecyclerView testsStateRecycler;
    @Bind(R.id.log_text)            TextView logText;
    @Bind(R.id.tutorial_info_text)  TextView tutorialInfoText;

    /**
     * Taken from the attaching context in onAttach, and handed to the presenter through
     * getController; it is null before attach.
     */
    private TestsEngineController controller;
    /**
     * Created in onViewCreated. The applyInProgress, applyProceed and applySkip methods write the
     * phase into it.
     */
    private TestsPhaseViewModel viewModel;

    @Inject TestsEnginePresenter presenter;
    @Inject PermissionChecker permissionChecker;

    /**
     * CAN_PROCEED is set after all tests pass, SKIP_AVAILABLE after a failure or an abort, and
     * IN_PROGRESS when a run starts.
     */
    public enum TestsPhase {
        CAN_PROCEED,
        SKIP_AVAILABLE,
        IN_PROGRESS
    }

    /**
     * Holds the current phase so that the host and this fragment can share it through one view
     * model.
     */
    public static class TestsPhaseViewModel extends ViewModel {
        MutableLiveData<TestsPhase> phase = new MutableLiveData<>();

        public void observePhase(LifecycleOwner owner, final Consumer<TestsPhase> consumer) {
            // Dropping the owner's earlier observers stops a repeated attach from stacking several
            // consumers on one phase.
            phase.removeObservers(owner);
            // LiveData hands a newly active observer its current value, so resetting first makes
            // the new consumer see CAN_PROCEED rather than a phase left from an earlier run.
            phase.setValue(TestsPhase.CAN_PROCEED);
            phase.observe(owner, consumer::accept);
        }
    }


    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);

        // A context that does not implement the provider ends in an IllegalStateException with a
        // readable message.
        try {
            controller = ((TestsEngineControllerProvider) context).getTestsEngineController();
        } catch (final ClassCastException e) {
            throw new IllegalStateException("Tests attacher must implement TestsEngineControllerProvider interface");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_tests, container, false);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onDestroy() {
        // Stops every test of the controller before the presenter lets go of this view.
        presenter.releaseTests();
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Order matters here. start publishes the row states at once, which reads the adapter that
        // initStatesList sets. The view model must exist before any phase is written.
        initViewModel();
        initStatesList();
        presenter.setView(this);
        presenter.start();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Permission results go to the checker that requestPermissions used.
        permissionChecker.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @OnClick(R.id.plus_header_abort)
    void onAbortClicked() {
        presenter.abortTests();
    }

    @OnClick(R.id.plus_header_tests)
    void onTestBeamClicked() {
        // The same button starts the first run and restarts after a failure. The presenter resumes
        // from the first test not completed.
        presenter.restartTests();
    }

    private void initStatesList() {
        testsStateRecycler.setLayoutManager(new LinearLayoutManager(requireActivity()));
        testsStateRecycler.setAdapter(new TestsEngineStatesAdapter(requireContext()));
    }

    @Override
    public void showStates(final List<TestItem> items) {
        // Every view method posts its work with runOnUiThread, so the presenter may call from any
        // thread; on the main thread the work runs at once.
        requireActivity().runOnUiThread(() -> applyStates(items));
    }

    @Override
    public void setAbortVisible(final boolean isVisible) {
        requireActivity().runOnUiThread(() -> applyAbortVisible(isVisible));
    }

    @Override
    public void hideLogView() {
        requireActivity().runOnUiThread(this::hideLog);
    }

    @Override
    public void showError(final String msg) {
        requireActivity().runOnUiThread(() -> applyError(msg));
    }

    @Override
    public void setTestsButtonVisible(final boolean isVisible) {
        requireActivity().runOnUiThread(() -> applyTestsVisible(isVisible));
    }

    @Override
    public TestsEngineController getController() {
        return controller;
    }

    @Override
    public void onTestsStarted() {
        requireActivity().runOnUiThread(this::applyInProgress);
    }

    private void applyInProgress() {
        // setValue is allowed only on the main thread, which the runOnUiThread in onTestsStarted
        // provides.
        viewModel.phase.setValue(TestsPhase.IN_PROGRESS);
    }

    @Override
    public void enableProceed() {
        requireActivity().runOnUiThread(this::applyProceed);
    }

    private void applyProceed() {
        viewModel.phase.setValue(TestsPhase.CAN_PROCEED);
    }

    @Override
    public void enableSkip() {
        requireActivity().runOnUiThread(this::applySkip);
    }

    private void applySkip() {
        viewModel.phase.setValue(TestsPhase.SKIP_AVAILABLE);
    }

    @Override
    public void setTestsEnabled(final boolean isEnabled) {
        requireActivity().runOnUiThread(() -> applyTestsEnabled(isEnabled));
    }

    @Override
    public void proceedToNext() {
        requireActivity().runOnUiThread(this::goToNext);
    }

    @Override
    public void showInfo(final String msg) {
        requireActivity().runOnUiThread(() -> applyInfoText(msg));
    }

    @Override
    public void setTutorialVisible(final boolean isVisible) {
        requireActivity().runOnUiThread(() -> applyTutorialVisible(isVisible));
    }

    @Override
    public void setRestartLabel() {
        requireActivity().runOnUiThread(this::applyRestartLabel);
    }

    @Override
    public void requestPermissions(final PermissionChecker.Callback callback) {
        this.permissionChecker.manageBluetoothPermissions(getActivity(), callback);
    }

    /**
     * The installer flow's tests tab holding this engine goes on as its Next button does (assigning
     * the device where its flow does). A host that is no installer tab, like the standalone tests
     * screen, keeps the screen as it is.
     */
    private void goToNext() {
        if (getParentFragment() instanceof InstallerSetupTabFragment) {
            ((InstallerSetupTabFragment<?>) getParentFragment()).goNext();
        }
    }

    private void hideLog() {
        // GONE rather than INVISIBLE, so the hidden log takes no space.
        logText.setVisibility(GONE);
    }

    private void applyAbortVisible(boolean isVisible) {
        abortButton.setVisibility(isVisible ? VISIBLE : GONE);
    }

    private void applyTestsEnabled(boolean isEnabled) {
        testsButton.setEnabled(isEnabled);
    }

    private void applyRestartLabel() {
        // Set on failure so the button reads as a restart; nothing in this fragment sets the label
        // back.
        testsButton.setText("Restart Tests");
    }

    private void applyInfoText(String txt) {
        // Info and error messages share one text view and differ by colour. Only errors get the
        // "Error: " prefix.
        logText.setTextColor(GREEN);
        logText.setText(txt);
        logText.setVisibility(VISIBLE);
    }

    private void applyError(String txt) {
        logText.setTextColor(RED);
        logText.setText("Error: " + txt);
        logText.setVisibility(VISIBLE);
    }

    private void applyTutorialVisible(boolean isVisible) {
        tutorialInfoText.setVisibility(isVisible ? VISIBLE : GONE);
    }

    private void applyTestsVisible(boolean isVisible) {
        testsButton.setVisibility(isVisible ? VISIBLE : GONE);
    }

    private void applyStates(List<TestItem> items) {
        ((TestsEngineStatesAdapter)testsStateRecycler.getAdapter()).setItems(items);
    }

    private void initViewModel() {
        // The owner comes from viewModelOwner. Phases written here reach the host's consumer only
        // if that owner yields the same TestsPhaseViewModel instance the host passed to attach.
        viewModel = new ViewModelProvider(FragmentExtensionsKt.viewModelOwner(this)).get(TestsPhaseViewModel.class);
    }

    /**
     * Registers the consumer on the given view model first, so it sees the CAN_PROCEED reset and
     * every later phase. Then it puts a new tests fragment into the container.
     */
    public static void attachWithConsumer(
            TestsPhaseViewModel viewModel,
            LifecycleOwner lifecycleOwner,
            FragmentManager fragmentManager,
            final int containerId,
            final Consumer<TestsPhase> consumer
    ) {
        viewModel.observePhase(lifecycleOwner, consumer);
        TestsEngineFragment fragment = new TestsEngineFragment();
        // replace removes whatever fragment the container held. The commit is asynchronous, so the
        // new fragment's lifecycle starts later.
        fragmentManager.beginTransaction().replace(containerId, fragment).commit();
    }

    /**
     * Works like attachWithConsumer, with a consumer that turns each phase into the host's
     * navigation button state.
     */
    public static void attach(
            TestsPhaseViewModel viewModel,
            LifecycleOwner lifecycleOwner,
            FragmentManager fragmentManager,
            final int containerId,
            final InstallerNavigationListener installerNavigationListener
    ) {
        // Maps phases to host navigation. Proceed and skip re-enable next and back and set the
        // main button text. A running test disables next and back.
        attachWithConsumer(
                viewModel,
                lifecycleOwner,
                fragmentManager,
                containerId,
                phase -> {
                    switch (phase) {
                        case CAN_PROCEED:
                            installerNavigationListener.setNextEnabled(true);
                            installerNavigationListener.setNextText("Next");
                            installerNavigationListener.setBackEnabled(true);
                            break;
                        case SKIP_AVAILABLE:
                            installerNavigationListener.setNextEnabled(true);
                            installerNavigationListener.setNextText("Skip");
                            installerNavigationListener.setBackEnabled(true);
                            break;
                        // The Next label is left as it was, so it keeps reading Next or Skip while
                        // disabled.
                        case IN_PROGRESS:
                            installerNavigationListener.setNextEnabled(false);
                            installerNavigationListener.setBackEnabled(false);
                            break;
                    }
                }
        );
    }
}
