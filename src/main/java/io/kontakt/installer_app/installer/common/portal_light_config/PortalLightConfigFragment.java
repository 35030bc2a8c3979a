/*
 * Hosts the Portal Light configuration screen: it inflates and binds the layout, then lets a
 * subclass-supplied presenter drive it through the PortalLightConfigView methods. Each of those
 * methods moves its work onto the UI thread before touching views, since presenter callbacks may
 * arrive off the main thread. The device controller, permission checker and Next control all come
 * from the navigation listener held by the base class. Lifecycle order matters: the dialog view
 * model is created on attach, views are bound on create, the presenter starts once the view
 * exists, and it is released and detached on destroy.
 */
package io.kontakt.installer_app.installer.common.portal_light_config;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import io.kontakt.installer_app.R;
import io.kontakt.installer_app.common.PermissionChecker;
import io.kontakt.installer_app.common.utils.ViewUtils;
import io.kontakt.installer_app.installer.common.fragment.InstallerSetupTabFragment;
import io.kontakt.installer_app.installer.dialog.MessageDialogKt;
import io.kontakt.installer_app.installer.dialog.MessageDialogViewModel;

public abstract class PortalLightConfigFragment<Controller extends PortalLightConfigController, ConfigView extends PortalLightConfigView<Controller>,
        Presenter extends PortalLightConfigPresenter<Controller, ConfigView>>
        extends InstallerSetupTabFragment<PortalLightConfigControllerProvider<Controller>>
        implements PortalLightConfigView<Controller> {

    @SuppressLint("NonConstantResourceId")
    @Bind(R.id.device_header)
    ImageView headerImage;
    @SuppressLint("NonConstantResourceId")
    @Bind(R.id.device_mac_address)
    TextView macTextView;
    @SuppressLint("NonConstantResourceId")
    @Bind(R.id.device_name)
    TextView modelTextView;

    @SuppressLint("NonConstantResourceId")
    @Bind(R.id.progress_image)
    ImageView progressImage2;
    @SuppressLint("NonConstantResourceId")
    @Bind(R.id.progress_text)
    TextView progressText;
    @SuppressLint("NonConstantResourceId")
    @Bind(R.id.retry_button)
    Button retryButton;
    // TextView for error visibility
    @SuppressLint("NonConstantResourceId")
    @Bind(R.id.troubleshooting_text)
    TextView troubleShootingText;
    /**
     * The current message dialog, handed to replaceDialog each time a new message is shown.
     */
    private MessageDialogKt messageDialog;
    /**
     * Created in onAttach and passed to every dialog this fragment builds.
     */
    private MessageDialogViewModel messageDialogViewModel;

    private void setMacText(String macAddress) {
        macTextView.setText(macAddress);
    }

    /**
     * Delegates to the permission checker's Bluetooth permission handling for the host activity;
     * the callback is told whether the request was granted or denied.
     */
    private void requestLocationPermission(PermissionChecker.Callback callback) {
        navigationListener.getPermissionChecker().manageBluetoothPermissions(requireActivity(), callback);
    }

    /**
     * Already running on the UI thread via onConfigSuccess, so the nested runOnUiThread in
     * showMessage runs at once; re-enabling Next lets the user move on.
     */
    private void showConfigSuccess() {
        showMessage("Congratulations!", "Successful configuration of your Portal Light device!");

        setControllerEnabled(true);
    }

    private void setControllerEnabled(boolean enabled) {
        navigationListener.setNextEnabled(enabled);
    }

    private MessageDialogKt createMessageDialog(String title, String message) {
        return MessageDialogKt.Companion.createOkDialog(title, message, this, messageDialogViewModel);
    }

    /**
     * replaceDialog receives the previous dialog and a factory for the new one, and its return
     * value becomes the current dialog.
     */
    private void showMessageDialog(String title, String message) {
        messageDialog = replaceDialog(messageDialog, () -> createMessageDialog(title, message));
    }

    /**
     * GONE rather than INVISIBLE, so hidden progress views take up no layout space.
     */
    private void setProgressVisible(boolean visible) {
        int visibility = visible ? View.VISIBLE : View.GONE;

        progressText.setVisibility(visibility);
        progressImage2.setVisibility(visibility);
    }

    /**
     * The troubleshooting text and retry button always show and hide together, so retry is offered
     * only alongside an error.
     */
    private void setTroubleshootingVisible(boolean visible) {
        troubleShootingText.setVisibility(visible ? View.VISIBLE : View.GONE);
        retryButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void sendSupportEmail() {
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("mailto:")); // only email apps should handle this
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@company.example"});
        intent.putExtra(Intent.EXTRA_SUBJECT, "App support");
        // resolveActivity returns null when no installed app handles the intent; checking first
        // avoids the ActivityNotFoundException that startActivity would throw.
        if (intent.resolveActivity(requireActivity().getPackageManager()) != null) {
            startActivity(intent);
        }
    }

    private void setupSupportLink() {
        final String prePart = "Check the device is plugged and the red light is on or ";

        // ViewUtils receives the lead-in sentence, the link text and the click callback, which
        // opens the support email.
        ViewUtils.setClickableLinkText(troubleShootingText, prePart, "email us", () -> sendSupportEmail());
    }

    @Override
    public void setMacAddress(String macAddress) {
        // As with every view method here, runOnUiThread runs the work immediately when already on
        // the UI thread and queues it otherwise; requireActivity throws if the fragment is
        // detached.
        requireActivity().runOnUiThread(() -> setMacText(macAddress));
    }

    @Override
    public void setErrorVisible(boolean visible) {
        requireActivity().runOnUiThread(() -> setTroubleshootingVisible(visible));
    }

    @Override
    public void setConfigEnabled(boolean enabled) {
        requireActivity().runOnUiThread(() -> setControllerEnabled(enabled));
    }

    @Override
    public void requestPermission(PermissionChecker.Callback callback) {
        requireActivity().runOnUiThread(() -> requestLocationPermission(callback));
    }

    @Override
    public void showMessage(String title, String message) {
        requireActivity().runOnUiThread(() -> showMessageDialog(title, message));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Scoped to this fragment, so dialogs share one view model that survives configuration
        // changes; it must exist before any message dialog is built.
        messageDialogViewModel = new ViewModelProvider(this).get(MessageDialogViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_portal_light_config, container, false);
        // Binding must come before the next lines, which use the bound fields.
        ButterKnife.bind(this, view);

        headerImage.setImageResource(R.drawable.portallight);
        modelTextView.setText(R.string.portal_mac_address);

        setupSupportLink();
        return view;
    }

    @Override
    public void onDestroy() {
        // Releasing before detaching stops the scan, cancels the pending timeout and closes any
        // open connection while the presenter still holds its view.
        getPresenter().release();
        getPresenter().detachView();
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        // Results go to the permission checker so it can finish the request that requestPermission
        // started.
        navigationListener.getPermissionChecker().onRequestPermissionsResult(
                requestCode, permissions, grantResults);
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick(R.id.retry_button)
    void onRetryClicked() {
        // Restarts the whole attempt: Bluetooth and network checks, permission, then a fresh scan.
        getPresenter().retry();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Subclass views are set up before start, because start immediately pushes the MAC address
        // and may begin configuring.
        initViews();
        getPresenter().start();
    }

    protected abstract void initViews();

    /**
     * start, retry, release and detachView are each called on whatever this returns, so it should
     * return the same presenter every time.
     */
    protected abstract Presenter getPresenter();

    @Override
    public Controller getController() {
        // Read from the navigation listener on each call rather than cached.
        return navigationListener.getConfigController();
    }

    @Override
    public void onConfigSuccess() {
        requireActivity().runOnUiThread(this::showConfigSuccess);
    }

    @Override
    public void setProgressShown(boolean shown) {
        requireActivity().runOnUiThread(() -> setProgressVisible(shown));
    }

    @Override
    public Context getViewContext() {
        // getContext returns null once the fragment is detached; the presenter passes this value
        // to NetworkUtils and DeviceConnection.
        return getContext();
    }
}
