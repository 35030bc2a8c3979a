/*
 * Shows the location step for one Portal Light and forwards user actions to an injected presenter.
 * The step has a header with the device's MAC address, a nested location picker, a progress bar
 * and several dialogs. In onViewCreated it fetches the dialog view models, attaches and
 * initializes the presenter, then links topology both ways with the nested picker. Each view
 * method posts its work through runOnUiThread before touching widgets or dialogs, so the
 * presenter's listener callbacks can call it directly.
 */
package io.kontakt.installer_app.installer.portal_light.bulk_install.location;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import butterknife.Bind;
import butterknife.ButterKnife;

import io.kontakt.installer_app.R;
import io.kontakt.installer_app.common.interfaces.Producer;
import io.kontakt.installer_app.installer.common.fragment.InstallerSetupTabFragment;
import io.kontakt.installer_app.installer.common.location.InstallerLocationFragment;
import io.kontakt.installer_app.installer.common.location.model.Topology;
import io.kontakt.installer_app.installer.dialog.DeleteAndAssignDevicePromptDialogFactory;
import io.kontakt.installer_app.installer.dialog.MessageDialogKt;
import io.kontakt.installer_app.installer.dialog.MessageDialogViewModel;
import io.kontakt.installer_app.installer.dialog.PortalLightBulkTestFailedDialogKt;
import io.kontakt.installer_app.installer.dialog.PortalLightBulkTestFailedViewModel;
import io.kontakt.installer_app.installer.dialog.PortalLightTestStatusDialog;
import io.kontakt.installer_app.installer.dialog.PortalLightTestStatusViewModel;

import javax.inject.Inject;

public class PortalLightLocationFragment extends InstallerSetupTabFragment<PortalLightLocationControllerProvider>
        implements PortalLightLocationView {

    @SuppressLint("NonConstantResourceId")
    @Bind(R.id.header_image)
    ImageView headerImage;

    @SuppressLint("NonConstantResourceId")
    @Bind(R.id.header_title)
    TextView uniqueIdTextView;

    @SuppressLint("NonConstantResourceId")
    @Bind(R.id.header_subtitle)
    TextView modelTextView;

    @SuppressLint("NonConstantResourceId")
    @Bind(R.id.progress)
    ProgressBar progress;

    @Inject
    PortalLightLocationPresenter presenter;

    /**
     * Each dialog kind keeps its current instance in one field, which is reassigned only through
     * its replace method; the progress and success test dialogs share statusDialog, so showing
     * either one replaces the other.
     */
    private MessageDialogKt messageDialog;
    private PortalLightTestStatusDialog statusDialog;
    private PortalLightBulkTestFailedDialogKt bulkTestFailedDialog;

    /**
     * These view models are scoped to this fragment and are only set in onViewCreated, so no
     * dialog factory may run before that.
     */
    private PortalLightTestStatusViewModel statusViewModel;
    private MessageDialogViewModel messageViewModel;

    /**
     * assignCallback comes from the room assigner through the presenter and is passed to the
     * prompt unchanged, so confirming the prompt continues that assignment.
     */
    private MessageDialogKt createDeleteAndAssignPrompt(String gatewayName, Runnable assignCallback) {
        return DeleteAndAssignDevicePromptDialogFactory.Companion.createDialog(
                gatewayName,
                this,
                messageViewModel,
                assignCallback
        );
    }

    private MessageDialogKt createErrorDialog(String text) {
        return MessageDialogKt.Companion.createOkDialog("Error", text, this, messageViewModel);
    }

    /**
     * Shown after a passing test; its callback is goNext on the navigation listener.
     */
    private PortalLightTestStatusDialog createTestingStatusDialog() {
        return PortalLightTestStatusDialog.Companion.newSuccessInstance(
                        this,
                        statusViewModel,
                        navigationListener::goNext
                );
    }

    /**
     * The progress dialog's cancel action calls cancelTelemetry, which drops a test start that is
     * still waiting on the one-second delay and stops a test that is already running.
     */
    private PortalLightTestStatusDialog createStatusDialog() {
        return PortalLightTestStatusDialog.Companion.newProgressInstance(
                        this,
                        statusViewModel,
                        presenter::cancelTelemetry
                );
    }

    /**
     * A Producer is passed rather than a dialog so that replaceDialog can decide when to build the
     * new instance.
     */
    private void replaceMessageDialog(Producer<MessageDialogKt> dialogProducer) {
        messageDialog = replaceDialog(messageDialog, dialogProducer);
    }

    private void replaceStatusDialog(Producer<PortalLightTestStatusDialog> dialogProducer) {
        statusDialog = replaceDialog(statusDialog, dialogProducer);
    }

    private void replaceBulkTestDialog(Producer<PortalLightBulkTestFailedDialogKt> dialogProducer) {
        bulkTestFailedDialog = replaceDialog(bulkTestFailedDialog, dialogProducer);
    }

    private void showTestingStatusDialog() {
        replaceStatusDialog(this::createTestingStatusDialog);
    }

    /**
     * The presenter's success path calls setTestRunning(false) and then showTestingStatus. Both
     * are posted to the UI thread in that order, so the progress dialog is dismissed before the
     * success dialog takes the same slot.
     */
    private void updateStatusDialog(boolean running) {
        if (running) {
            replaceStatusDialog(this::createStatusDialog);
        } else {
            dismissDialog(statusDialog);
        }
    }

    private void showBulkTestFailedDialog() {
        replaceBulkTestDialog(PortalLightBulkTestFailedDialogKt.Companion::newInstance);
    }

    private void setProgressVisible(boolean visible) {
        progress.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * initController passes the MAC address here, so the title shows that value, while the
     * subtitle and image are fixed resources.
     */
    private void updateUniqueId(String uniqueId) {
        uniqueIdTextView.setText(uniqueId);
        modelTextView.setText(R.string.portal_mac_address);
        headerImage.setImageResource(R.drawable.portallight);
    }

    /**
     * The retry trigger comes from the failed-test dialog through a view model scoped to this
     * fragment. Observing it with the view lifecycle owner stops delivery once the view is
     * destroyed.
     */
    private void observeBulkTestFailed() {
        new ViewModelProvider(this)
                .get(PortalLightBulkTestFailedViewModel.class)
                .getRetryTrigger()
                .observe(getViewLifecycleOwner(), this::onRetry);
    }

    private void onRetry(Void any) {
        presenter.retry();
    }

    /**
     * Next becomes available only after a topology has been picked.
     */
    private void onTopologySelected(Topology topology) {
        presenter.applyTopology(topology);
        navigationListener.setNextEnabled(true);
    }

    /**
     * Receives the topology the nested InstallerLocationFragment publishes when the user picks
     * one; each pick stores it in the controller and enables Next.
     */
    private void observeTopology() {
        final ViewModelProvider provider = new ViewModelProvider(this);
        final InstallerLocationFragment.InstallerLocationListenerViewModel vm = provider.get(
                InstallerLocationFragment.InstallerLocationListenerViewModel.class
        );
        vm.topologyLive.observe(getViewLifecycleOwner(), this::onTopologySelected);
    }

    /**
     * Seeds the nested picker with the controller's current topology. This needs initController to
     * have run first, because presenter.getTopology reads the controller that initController sets.
     */
    private void sendTopologyToUpdater() {
        final ViewModelProvider provider = new ViewModelProvider(this);
        final InstallerLocationFragment.InstallerLocationUpdaterViewModel vm = provider.get(
                InstallerLocationFragment.InstallerLocationUpdaterViewModel.class
        );

        vm.topologyLive.setValue(presenter.getTopology());
    }

    /**
     * replace, rather than add, keeps a single picker in the container if this runs again for a
     * new view.
     */
    private void addLocationFragment() {
        final InstallerLocationFragment fragment = InstallerLocationFragment.newInstance();
        getChildFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, fragment)
                .commit();
    }

    // PortalLightLocationView implementation

    @Override
    public PortalLightLocationController getLocationController() {
        return navigationListener.getLocationController();
    }

    @Override
    public void showUniqueId(String uniqueId) {
        requireActivity().runOnUiThread(() -> updateUniqueId(uniqueId));
    }

    @Override
    public void setLoading(boolean loading) {
        requireActivity().runOnUiThread(() -> setProgressVisible(loading));
    }

    @Override
    public void showTestingStatus() {
        requireActivity().runOnUiThread(this::showTestingStatusDialog);
    }

    /**
     * Starts the full chain: fetch the unique id, assign the gateway, then run the delayed
     * telemetry test. Only the success dialog's callback actually advances navigation.
     */
    @Override
    public void goNext() {
        presenter.goNext();
    }

    @Override
    public void showError(String text) {
        // The outer lambda moves the work to the UI thread; the inner one delays building the
        // dialog until replaceDialog asks for it.
        requireActivity().runOnUiThread(() -> replaceMessageDialog(() -> createErrorDialog(text)));
    }

    @Override
    public void showBulkTestFailed() {
        requireActivity().runOnUiThread(this::showBulkTestFailedDialog);
    }

    // Presenter callbacks
    @Override
    public void setTestRunning(boolean running) {
        requireActivity().runOnUiThread(() -> updateStatusDialog(running));
    }

    @Override
    public void showDeleteAndAssignPrompt(String gatewayName, Runnable assignCallback) {
        requireActivity().runOnUiThread(
                () -> replaceMessageDialog(() -> createDeleteAndAssignPrompt(gatewayName, assignCallback))
        );
    }

    public static PortalLightLocationFragment newInstance() {
        return new PortalLightLocationFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(
                R.layout.fragment_portal_light_location,
                container,
                false
        );

        // Fills the four widget fields through the generated binder; they stay null until this
        // runs.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Both view models are created before the presenter is attached, because presenter
        // callbacks can build dialogs that need them.
        messageViewModel = new ViewModelProvider(this)
                .get(MessageDialogViewModel.class);

        statusViewModel = new ViewModelProvider(this)
                .get(PortalLightTestStatusViewModel.class);

        observeBulkTestFailed();

        // setView must come before initController, which calls view.getLocationController and
        // view.showUniqueId.
        presenter.setView(this);
        presenter.initController();

        addLocationFragment();
        observeTopology();
        // Runs after observeTopology, so the picker is linked both ways before its starting
        // topology is sent.
        sendTopologyToUpdater();
    }

    @Override
    public void onDestroy() {
        // Clears pending delayed starts and stops the test before detaching, so a queued
        // runTelemetryTest does not call into a view that is gone.
        presenter.stopTelemetry();
        presenter.detachView();
        super.onDestroy();
    }

}
