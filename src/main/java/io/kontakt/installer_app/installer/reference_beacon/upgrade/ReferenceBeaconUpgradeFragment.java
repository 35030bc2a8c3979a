/*
 * Screen that drives a reference beacon's firmware upgrade as the view half of a presenter pair.
 * onViewCreated registers a Bluetooth-state receiver, shows the header, hides back and next,
 * attaches itself to the presenter and asks it to load device info. The presenter answers through
 * the view methods, which post their work with runOnUiThread because they may be called off the
 * main thread. These methods switch between the old-firmware notice and the progress, success and
 * error containers. onDestroy undoes the setup in order: receiver, presenter streams, then the
 * view link.
 */
package io.kontakt.installer_app.installer.reference_beacon.upgrade;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import io.kontakt.installer_app.R;
import io.kontakt.installer_app.common.PermissionChecker;
import io.kontakt.installer_app.common.utils.ViewUtils;
import io.kontakt.installer_app.installer.common.constants.ReferenceBeaconConstants;
import io.kontakt.installer_app.installer.common.fragment.InstallerSetupTabFragment;
import io.kontakt.installer_app.installer.reference_beacon.common.fragment.ReferenceBeaconBaseHeaderFragment;
import io.kontakt.installer_app.main.MainActivity;

import java.util.Locale;

import javax.inject.Inject;

public class ReferenceBeaconUpgradeFragment extends InstallerSetupTabFragment<ReferenceBeaconUpgradeControllerProvider> implements ReferenceBeaconUpgradeView {

    /**
     * Both injected fields are written from outside the class, so they can't be private.
     */
    @Inject ReferenceBeaconUpgradePresenter presenter;
    @Inject PermissionChecker permissionChecker;

    @SuppressLint("NonConstantResourceId") @Bind(R.id.progress_container) View progressContainer;
    @SuppressLint("NonConstantResourceId") @Bind(R.id.success_container) View successContainer;
    @SuppressLint("NonConstantResourceId") @Bind(R.id.error_container) View errorContainer;
    @SuppressLint("NonConstantResourceId") @Bind(R.id.error_label) TextView errorTextView;
    @SuppressLint("NonConstantResourceId") @Bind(R.id.upgrade_progress_bar) ProgressBar progressBar;
    @SuppressLint("NonConstantResourceId") @Bind(R.id.upgrade_progress_text) TextView percentageProgressText;
    @SuppressLint("NonConstantResourceId") @Bind(R.id.success_new_sysver_app_version) TextView newSystemVersionText;
    @SuppressLint("NonConstantResourceId") @Bind(R.id.old_fw_notice_container) View oldFwNoticeContainer;
    @SuppressLint("NonConstantResourceId") @Bind(R.id.upgrade_progress_container) View upgradeProgressContainer;
    @SuppressLint("NonConstantResourceId") @Bind(R.id.old_fw_message) TextView oldFwMessage;
    @SuppressLint("NonConstantResourceId") @Bind(R.id.success_icon) TextView successIcon;
    @SuppressLint("NonConstantResourceId") @Bind(R.id.error_icon) TextView errorIcon;

    public ReferenceBeaconUpgradeFragment() {
        // Required empty constructor
    }

    public static ReferenceBeaconUpgradeFragment newInstance() {
        return new ReferenceBeaconUpgradeFragment();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_reference_beacon_uprade, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy; the two calls must stay paired, because
        // unregistering a receiver that was never registered throws.
        registerBluetoothReceiver();
        showHeaderFragment();
        navigationListener.setBackVisible(false);
        navigationListener.setNextVisible(false);
        // setView must come before loadDeviceInfo, which reaches the controller through this view.
        presenter.setView(this);
        presenter.loadDeviceInfo();
    }

    @Override
    protected long getTimeoutSeconds() {
        // Returns the largest value a long can hold instead of a finite number of seconds.
        return Long.MAX_VALUE;
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions,
                                           final int[] grantResults) {
        permissionChecker.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onDestroy() {
        // The receiver goes first so that no later Bluetooth-off broadcast reaches
        // presenter.onBluetoothDisabled. release then stops the presenter's streams, scan and
        // connection before the view is detached.
        unregisterBluetoothReceiver();
        presenter.release();
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public ReferenceBeaconUpgradeController getController() {
        // The controller comes from the host navigation listener, the same object
        // showHeaderFragment passes to the header fragment.
        return navigationListener.getUpgradeController();
    }

    @Override
    public void showError(final String errorMessage) {
        // Both steps are posted to the UI thread in this order, so the error container is made
        // visible before its icon and text are filled.
        setStateOnUiThread(R.id.error_container);
        requireActivity().runOnUiThread(() -> showErrorMessage(errorMessage));
    }

    @Override
    public void onUpToDate() {
        // Reached when the firmware is not older than the required version: the screen is passed
        // over by repeating the last navigation move.
        requireActivity().runOnUiThread(this::navigateNext);
    }

    @Override
    public Context getHostContext() {
        return getContext();
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick(R.id.done_button)
    void onDoneClicked() {
        navigationListener.goNext();
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick(R.id.error_skip_button)
    void onExitClicked() {
        // Exit leaves the installer flow: it starts the main activity and finishes the current
        // one.
        requireActivity().startActivity(MainActivity.createIntent(requireActivity()));
        requireActivity().finish();
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick(R.id.error_retry_button)
    void onRetryClicked() {
        presenter.startUpgrade();
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick(R.id.btn_start_upgrade)
    public void onStartUpgradeClicked() {
        presenter.startUpgrade();
    }

    @Override
    public void showOldFirmware(final String firmwareVersion) {
        requireActivity().runOnUiThread(() -> showOldFirmwareNotice(firmwareVersion));
    }

    @Override
    public void updateProgress(final int progress) {
        // Any progress update, including the 0 sent when an upgrade starts, first switches to the
        // progress container.
        setStateOnUiThread(R.id.progress_container);
        requireActivity().runOnUiThread(() -> showProgressPercentage(progress));
    }

    @Override
    public void showSuccessMessage(final String firmwareVersion) {
        setStateOnUiThread(R.id.success_container);
        requireActivity().runOnUiThread(() -> showNewVersionSuccess(firmwareVersion));
    }

    @Override
    public void hideLoading() {
        // Only hides the back button on the UI thread; the state containers are left as they are.
        requireActivity().runOnUiThread(this::closeFragment);
    }

    @Override
    public void requestPermissions(final PermissionChecker.Callback callback) {
        // The callback's onGranted or onDenied decides whether the presenter continues with the
        // firmware flow.
        permissionChecker.manageBluetoothPermissions(requireActivity(), callback);
    }

    private void showOldFirmwareNotice(final String firmwareVersion) {
        oldFwNoticeContainer.setVisibility(View.VISIBLE);
        upgradeProgressContainer.setVisibility(View.GONE);
        // Fills the notice from the string resource, with the current firmware version and the
        // required version constant as its two format arguments.
        oldFwMessage.setText(getResources().getString(
                R.string.reference_old_fw_message,
                firmwareVersion,
                ReferenceBeaconConstants.VERSION)
        );
    }

    private void navigateNext() {
        navigationListener.repeatLastMove();
    }

    private void closeFragment() {
        navigationListener.setBackVisible(false);
    }

    private void showErrorMessage(String errorMessage) {
        ViewUtils.setIconText(requireContext(), errorIcon, R.string.error_cross_circle_font);
        errorTextView.setText(errorMessage);
    }

    /**
     * Shows exactly one of the three state containers, the one whose id equals state, and always
     * swaps the old-firmware notice for the progress area. Passing any other id hides all three.
     */
    private void showUpgradeState(final int state) {
        oldFwNoticeContainer.setVisibility(View.GONE);
        upgradeProgressContainer.setVisibility(View.VISIBLE);
        progressContainer.setVisibility(state == R.id.progress_container ? View.VISIBLE : View.GONE);
        successContainer.setVisibility(state == R.id.success_container ? View.VISIBLE : View.GONE);
        errorContainer.setVisibility(state == R.id.error_container ? View.VISIBLE : View.GONE);
    }

    private void showProgressPercentage(final int progress) {
        progressBar.setProgress(progress);
        // Locale.ENGLISH keeps the digits ASCII in every locale; a progress of 42 shows as "42%",
        // where the doubled percent sign yields the literal one.
        percentageProgressText.setText(String.format(Locale.ENGLISH, "%d%%", progress));
    }

    private void showNewVersionSuccess(String version) {
        ViewUtils.setIconText(requireContext(), successIcon, R.string.success_check_font);
        newSystemVersionText.setText(version);
    }

    private void setStateOnUiThread(final int state) {
        requireActivity().runOnUiThread(() -> showUpgradeState(state));
    }

    private void registerBluetoothReceiver() {
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        requireContext().registerReceiver(bluetoothStateReceiver, intentFilter);
    }

    private void unregisterBluetoothReceiver() {
        requireContext().unregisterReceiver(bluetoothStateReceiver);
    }

    private void showHeaderFragment() {
        ReferenceBeaconBaseHeaderFragment.showFragment(getChildFragmentManager(), R.id.upgrade_header_fragment, navigationListener.getUpgradeController());
    }

    private final BroadcastReceiver bluetoothStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            // -1 is the fallback when the extra is missing, so such an intent matches no state and
            // is ignored. Only the final STATE_OFF reports a failure, not the turning-off step
            // before it.
            final int extraState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1);
            if (extraState == BluetoothAdapter.STATE_OFF) {
                presenter.onBluetoothDisabled();
            }
        }
    };
}
