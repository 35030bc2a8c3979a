/*
 * Runs the gateway settings screen and acts as the view for GatewaySettingsPresenter. It reads the
 * scanned device from its arguments and hands it to the presenter once the layout is bound. It
 * turns the presenter's callbacks into header status text, snackbars, a network list and a success
 * dialog, and most callbacks are pushed onto the UI thread through runOnUi. From onCreate to
 * onDestroy it listens for Bluetooth switching off and for changes under the device content URI,
 * which reload the device. Back steps the configuration view back a page, or leaves the screen
 * from the first page.
 */
package io.kontakt.installer_app.preview.gateway;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.snackbar.Snackbar;
import com.kontakt.sdk.android.common.model.Network;
import com.kontakt.sdk.android.common.model.Specification;

import dagger.android.support.DaggerFragment;

import io.kontakt.installer_app.R;
import io.kontakt.installer_app.common.PermissionChecker;
import io.kontakt.installer_app.common.model.DeviceWrapper;
import io.kontakt.installer_app.common.model.ScannedDevice;
import io.kontakt.installer_app.common.ui.dialogs.Dialogs;
import io.kontakt.installer_app.common.ui.dialogs.PortalLightWifiInput;
import io.kontakt.installer_app.common.ui.views.text.KontaktEditText;
import io.kontakt.installer_app.common.utils.UiUtils;
import io.kontakt.installer_app.database.contract.DeviceContract;
import io.kontakt.installer_app.preview.DevicePreviewActivityDelegate;
import io.kontakt.installer_app.preview.common.ui.DeviceHeaderView;
import io.kontakt.installer_app.preview.gateway.network.NetworkConfigurationView;

import java.util.EnumSet;
import java.util.List;

import javax.inject.Inject;

public class GatewaySettingsFragment extends DaggerFragment implements GatewaySettingsView {

    public final static String TAG = GatewaySettingsFragment.class.getSimpleName();
    @Inject GatewaySettingsPresenter presenter;
    @Inject PermissionChecker permissionChecker;
    @Bind(R.id.root_layout) FrameLayout rootLayout;
    @Bind(R.id.header) DeviceHeaderView headerView;
    @Bind(R.id.network_configuration_view) NetworkConfigurationView configurationView;
    @Bind(R.id.input_password) KontaktEditText passwordInput;
    @Bind(R.id.input_login) KontaktEditText loginInput;

    /**
     * Main-looper handler on which contentObserver's callbacks run; onDestroy drops its pending
     * messages before unregistering.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The presenter keeps this same object and writes a scanned Bluetooth address onto it.
     */
    private ScannedDevice device;
    private DevicePreviewActivityDelegate delegate;
    /**
     * Last snackbar from showSnackbar, kept so a second one is not stacked on it and so it can be
     * dismissed when the page is hidden.
     */
    private Snackbar snackbar;

    /**
     * Use this rather than the constructor, because onCreate reads the device back from the
     * "device" argument.
     */
    public static GatewaySettingsFragment newInstance(ScannedDevice device) {
        GatewaySettingsFragment f = new GatewaySettingsFragment();
        Bundle args = new Bundle();
        args.putParcelable("device", device);
        f.setArguments(args);
        return f;
    }

    private final BroadcastReceiver bluetoothReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra yields -1, which is not STATE_OFF, so such an intent does nothing.
            int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1);
            if (state == BluetoothAdapter.STATE_OFF) {
                Log.d(TAG, "BT OFF ");
                delegate.showBluetoothOffDialog();
            }
        }
    };

    private void registerBluetoothReceiver() {
        IntentFilter btFilter = new IntentFilter();
        btFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        // Registered in onCreate and unregistered in onDestroy, so the receiver stays active even
        // while the fragment's view is destroyed.
        getContext().registerReceiver(bluetoothReceiver, btFilter);
    }


    /**
     * Both onChange overloads reload the device, so every notification re-reads the record and
     * reruns the presenter's Bluetooth and permission check.
     */
    private final ContentObserver contentObserver = new ContentObserver(handler) {

        @Override
        public void onChange(boolean selfChange) {
            presenter.loadDevice();
        }

        @Override
        public void onChange(boolean selfChange, Uri uri) {
            presenter.loadDevice();
        }
    };

    private void registerContentObserver() {
        // true also delivers changes for any URI below DeviceContract.contentUri.
        getContext().getContentResolver().registerContentObserver(DeviceContract.contentUri, true, contentObserver);
    }

    @SuppressWarnings("ConstantConditions")
    private void applyNetwork(Network network) {
        presenter.saveConfig(network);
    }

    private void enableBackKeyListener() {
        View view = getView();
        if (view != null) {
            // The root view must be focusable and focused to get key events through its key
            // listener; onResume redoes this each time the screen returns.
            view.setFocusableInTouchMode(true);
            view.requestFocus();
            view.setOnKeyListener((view1, keyCode, keyEvent) -> onBackKey(view1, keyCode, keyEvent));
        }
    }

    private void runOnUi(Runnable run) {
        // runOnUiThread runs the task at once when already on the main thread and posts it
        // otherwise.
        getActivity().runOnUiThread(run);
    }

    private void resetConfigurationView() {
        configurationView.showPreviousPage();
    }

    private void bindHeader() {
        DeviceHeaderView.DeviceHeaderModel headerModel = new DeviceHeaderView.DeviceHeaderModel(device.getUniqueId(),
                device.getModel(), Specification.EXTERNAL);
        headerView.setDeviceHeaderModel(headerModel);
    }




    private void unregisterBluetoothReceiver() {
        getContext().unregisterReceiver(bluetoothReceiver);
    }

    private void unregisterContentObserver() {
        getContext().getContentResolver().unregisterContentObserver(contentObserver);
    }

    /**
     * Only the key-down of Back is consumed; its key-up and all other keys return false and go on
     * to normal handling.
     */
    private boolean onBackKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                handleBackPress();
                return true;
            }
        }
        return false;
    }

    private void setConfigurationEnabled(boolean enabled) {
        configurationView.setEnabled(enabled);
    }

    private void showHeaderError(int resId) {
        headerView.setStatus(getString(resId), R.color.red);
    }

    private void showFormattedError(int resId, int code) {
        headerView.setStatus(getString(resId, code), R.color.red);
    }

    private void showErrorText(String text) {
        headerView.setStatus(text, R.color.red);
    }

    private void setDeviceDetails(DeviceWrapper device) {
        configurationView.setDetails(device);
    }

    private void setNetworkList(List<Network> networks) {
        configurationView.setNetworks(networks);
    }

    private void setSuccessStatus(int resId) {
        headerView.setStatus(getString(resId), R.color.theme_green);
    }


    /**
     * While an earlier snackbar is still shown, the new request is dropped, not queued. Example:
     * if a disconnect snackbar is showing, a later connection error's retry snackbar does not
     * appear.
     */
    private void showSnackbar(int messageRes, int btnRes, Runnable clickAction, int bgColor) {
        if (snackbar != null && snackbar.isShown()) {
            return;
        }
        snackbar = Snackbar.make(rootLayout, messageRes, Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction(btnRes, v -> {
            // With a null clickAction the button only dismisses the snackbar.
            if (clickAction != null) {
                clickAction.run();
            }
        });
        snackbar.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        snackbar.getView().setBackgroundResource(bgColor);
        snackbar.show();
    }

    /**
     * On page 0, Back leaves through the delegate; on any later page it calls showPreviousPage on
     * the configuration view.
     */
    private void handleBackPress() {
        final int currentPage = configurationView.getCurrentPage();
        if (currentPage == 0) {
            finish();
        }
        else {
            resetConfigurationPage();
        }
    }

    /**
     * Not cancelable, so OK is the only way out, and it sets result 100 and closes the screen.
     */
    private void showSuccessDialog(int resImage, int resMsg) {
        new Dialogs.Builder(Dialogs.Type.KONTAKT_MESSAGE)
                .setImageResId(resImage)
                .setTitle(getString(R.string.header_gateway_configuration_success))
                .setMessage(getString(resMsg))
                .setOkText(getString(R.string.ok))
                .setPositiveListener((dialog1, which) -> onDialogConfirmed(dialog1, which))
                .setCancelable(false)
                .show(getFragmentManager(), "MESSAGE_DIALOG");
    }

    @SuppressWarnings("unused")
    private void onDialogConfirmed(DialogInterface dialog, int which) {
        setResult(100);
        finish();
    }

    private void setHeaderProgress(boolean show) {
        headerView.setProgressVisible(show);
    }

    /**
     * Goes through UiUtils, not the snackbar field, so it is neither blocked by the confirm
     * snackbar nor dismissed with it.
     */
    private void showInfoSnackbar(int message) {
        UiUtils.showSnackbar(rootLayout, message, R.color.theme_kontakt_blue, R.color.white,
                Snackbar.LENGTH_LONG);
    }


    @SuppressWarnings("unused")
    @OnClick(R.id.btn_portal_light_add)
    void onConfigurePortalLight(View view) {
        PortalLightWifiInput dialog = PortalLightWifiInput.newInstance();
        dialog.setListener(network -> applyNetwork(network));
        dialog.show(getFragmentManager(), TAG);
    }

    private void resetConfigurationProgress() {
        configurationView.resetPage();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must have been put there by newInstance; bindHeader in onViewCreated reads it.
        device = getArguments().getParcelable("device");
        setHasOptionsMenu(true);
        registerBluetoothReceiver();
        registerContentObserver();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_gateway_settings, container, false);
    }

    @Override
    public void onDestroy() {
        // Pending observer callbacks are cleared first, so none reaches the presenter after it is
        // released below.
        handler.removeCallbacksAndMessages(null);
        unregisterBluetoothReceiver();
        unregisterContentObserver();
        presenter.release();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar Up button acts like the Back key.
        if (item.getItemId() == android.R.id.home) {
            handleBackPress();
            return true;
        }
        else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        permissionChecker.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        enableBackKeyListener();
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.btn_save)
    void onSaveConfigButtonClicked() {
        // With no network selected nothing happens, and no message is shown.
        Network selectedNetwork = configurationView.getSelectedNetwork();
        if (selectedNetwork == null) {
            return;
        }
        String ssid = selectedNetwork.getName();
        // Login is trimmed but the password is not, so spaces in a password are kept.
        String login = loginInput.getText().toString().trim();
        String password = passwordInput.getText().toString();
        EnumSet<Network.Type> type = selectedNetwork.getType();
        // Checks run in order and only the first failure is shown. Example: a secure enterprise
        // network with empty login and password reports only the login. An open network with both
        // fields empty passes and is saved.
        if (TextUtils.isEmpty(ssid)) {
            UiUtils.showSnackbar(rootLayout, R.string.error_gateway_empty_ssid, R.color.red, R.color.white, Snackbar.LENGTH_SHORT);
        }
        else if (TextUtils.isEmpty(login) && selectedNetwork.isSecure() && selectedNetwork.isEnterprise()) {
            UiUtils.showSnackbar(rootLayout, R.string.error_gateway_empty_login, R.color.red, R.color.white, Snackbar.LENGTH_SHORT);
        }
        else if (TextUtils.isEmpty(password) && selectedNetwork.isSecure()) {
            UiUtils.showSnackbar(rootLayout, R.string.error_gateway_empty_password, R.color.red, R.color.white, Snackbar.LENGTH_SHORT);
        }
        else {
            // The type set comes from the selected list entry, so its security and enterprise
            // flags travel unchanged.
            Network network = new Network.Builder()
                    .name(ssid)
                    .login(login)
                    .password(password)
                    .type(type)
                    .build();
            presenter.saveConfig(network);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // The form starts disabled; the presenter enables it once networks are read or a portal
        // light is ready.
        setEnabled(false);
        bindHeader();
        clearInputs();
        // setView must come before setDevice, which calls view methods right away.
        presenter.setView(this);
        presenter.setDevice(device);
    }

    /**
     * Shows resId formatted with the number as red header text; the presenter passes connection
     * status codes here.
     */
    @Override
    public void showFirmware(int resId, int resource) {
        runOnUi(() -> showFormattedError(resId, resource));
    }

    @Override
    public void setDetails(DeviceWrapper deviceWrapper) {
        runOnUi(() -> setDeviceDetails(deviceWrapper));
    }

    @Override
    public void setEnabled(boolean enabled) {
        runOnUi(() -> setConfigurationEnabled(enabled));
    }

    public void setResult(int result) {
        getActivity().setResult(result);
    }

    /**
     * Ignored until the view exists.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getView() == null) {
            return;
        }
        if (isVisibleToUser) {
            // Becoming visible reruns the Bluetooth check, which may start a new connection.
            presenter.onResumeCheck();
        }
        else {
            // Becoming hidden drops the connection and the confirm snackbar, so its reconnect
            // action cannot fire for a page not shown.
            presenter.stopConnection();
            if (snackbar != null) {
                snackbar.dismiss();
                snackbar = null;
            }
        }
    }

    @Override
    public void setLoading(boolean loading) {
        runOnUi(() -> setHeaderProgress(loading));
    }

    /**
     * Shows the message as red header status text.
     */
    @Override
    public void setPage(int resId) {
        runOnUi(() -> showHeaderError(resId));
    }

    /**
     * Shows the message as green header status text; the presenter uses it for progress steps as
     * well as successes.
     */
    @Override
    public void showProgress(int resId) {
        runOnUi(() -> setSuccessStatus(resId));
    }

    @Override
    public void showNetworks(List<Network> networks) {
        runOnUi(() -> setNetworkList(networks));
    }

    /**
     * The arguments are swapped when passed on, because showSuccessDialog takes the image first.
     */
    @Override
    public void showProgressStep(int msgRes, int imageRes) {
        runOnUi(() -> showSuccessDialog(imageRes, msgRes));
    }

    @Override
    public void showError(String text) {
        runOnUi(() -> showErrorText(text));
    }

    /**
     * Shows a long blue info snackbar; the presenter uses it for Bluetooth-off and permission
     * notices.
     */
    @Override
    public void showSignalStrength(int messageResId) {
        runOnUi(() -> showInfoSnackbar(messageResId));
    }

    /**
     * Resets the configuration view's page progress; the header spinner is handled by setLoading.
     */
    @Override
    public void hideLoading() {
        runOnUi(() -> resetConfigurationProgress());
    }

    /**
     * Shows an indefinite snackbar with one action button, not a dialog.
     */
    @Override
    public void showConfirmDialog(int titleRes, int btnRes, int bgColor, Runnable clickAction) {
        runOnUi(() -> showSnackbar(titleRes, btnRes, clickAction, bgColor));
    }

    @Override
    public void requestPermission(PermissionChecker.Callback callback) {
        permissionChecker.manageBluetoothPermissions(getActivity(), callback);
    }

    /**
     * This one calls the view directly, without runOnUi; the presenter calls it from setDevice
     * during onViewCreated.
     */
    @Override
    public void showConfigureWiFi() {
        configurationView.showPortalLightButton();
    }

    @Override
    public void onAttach(Context context) {
        // The host activity must implement DevicePreviewActivityDelegate, since bluetoothReceiver
        // and finish call it.
        super.onAttach(context);
        try {
            delegate = (DevicePreviewActivityDelegate) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement DevicePreviewActivityDelegate");
        }
    }

    public void finish() {
        delegate.onBackPressed();
    }

    public void resetConfigurationPage() {
        runOnUi(() -> resetConfigurationView());
    }

    /**
     * Only calls disableTextSelection on the login and password inputs.
     */
    public void clearInputs() {
        loginInput.disableTextSelection();
        passwordInput.disableTextSelection();
    }
}
