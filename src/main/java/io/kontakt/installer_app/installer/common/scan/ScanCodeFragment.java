/*
 * Base screen for a setup tab that gets a device code either from the camera scanner or from a
 * typed id, and then looks up the device. onCreateView inflates the layout, binds the view fields,
 * runs the subclass's initScanner, sets the device image and disables Next. onViewCreated then
 * asks for camera permission, starting continuous decoding only if it is granted, and wires the
 * manual-entry link. Accepted scans go to onCodeAccepted. A typed id opens a non-cancelable
 * searching dialog and calls fetchDevice one second later, on a timer held in a
 * CompositeDisposable that onDestroy disposes. Subclasses report outcomes through
 * showDeviceFoundDialog, showDeviceNotFoundDialog and showError.
 */
package io.kontakt.installer_app.installer.common.scan;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.zxing.ResultPoint;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.CompoundBarcodeView;

import io.kontakt.installer_app.R;
import io.kontakt.installer_app.common.PermissionChecker;
import io.kontakt.installer_app.common.ui.dialogs.Dialogs;
import io.kontakt.installer_app.common.utils.FragmentExtensionsKt;
import io.kontakt.installer_app.installer.common.fragment.InstallerSetupTabFragment;
import io.kontakt.installer_app.installer.dialog.MessageDialogKt;
import io.kontakt.installer_app.installer.dialog.MessageDialogViewModel;
import io.kontakt.installer_app.preview.domain.validation.TextValidator;
import io.kontakt.installer_app.preview.domain.validation.ValidatorsFactory;
import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The bound T adds getPermissionChecker to the navigation listener contract; both the camera
 * request and the forwarded permission results go through that checker.
 */
public abstract class ScanCodeFragment<T extends ScanQrController> extends InstallerSetupTabFragment<T> {

    private static final String logTag = ScanCodeFragment.class.getSimpleName();

    /**
     * This field and the four below stay null until ButterKnife.bind runs in onCreateView.
     */
    @SuppressLint("NonConstantResourceId")
    @Bind(R.id.barcode_scanner_view)
    CompoundBarcodeView barcodeView;

    @SuppressLint("NonConstantResourceId")
    @Bind(R.id.qr_scan_device_image)
    ImageView qrScanDeviceImage;

    @SuppressLint("NonConstantResourceId")
    @Bind(R.id.details_text)
    TextView detailsText;

    @SuppressLint("NonConstantResourceId")
    @Bind(R.id.header_text)
    TextView headerText;

    @SuppressLint("NonConstantResourceId")
    @Bind(R.id.enter_id_manually_text)
    TextView enterIdManuallyText;

    /**
     * Kept so that at most one message dialog is tracked at a time and so the scan callback can
     * tell whether one is showing; it is null before the first dialog and after a successful
     * dismissMessageDialog.
     */
    private MessageDialogKt messageDialog;
    private MessageDialogViewModel messageDialogViewModel;
    /**
     * Kept so the found and not-found dialogs can close it; null when no searching dialog is
     * tracked.
     */
    private DialogFragment searchingDialog;
    /**
     * Holds the pending one-second fetch timers; disposing it in onDestroy stops a scheduled fetch
     * from running after the fragment is gone.
     */
    private final CompositeDisposable disposables2 = new CompositeDisposable();

    @SuppressLint("InflateParams")
    private void initManualEntry() {
        enterIdManuallyText.setOnClickListener(this::showManualIdDialog );
        // The label comes from the subclass's chosen option; for example, UniqueIdWithMac shows
        // "Enter device's MAC / Unique Id manually".
        enterIdManuallyText.setText(getManualInputOptions().featureLabel);
    }

    private void initController() {
        // Next starts disabled whenever the view is created, and nothing in this class enables it.
        navigationListener.setNextEnabled(false);
    }

    private void requestCameraPermission() {
        navigationListener.getPermissionChecker()
                .checkPermissions(requireActivity(), PermissionChecker.Type.CAMERA, new PermissionChecker.Callback() {
                    // Scanning starts only from this granted callback; when permission is denied
                    // the scanner is never started, and the manual-entry link is still available.
                    @Override
                    public void onGranted(PermissionChecker.Type type) {
                        startBarcodeScanning();
                    }

                    @Override
                    public void onDenied(PermissionChecker.Type type) {
                    }
                });
    }

    private void updateDeviceImage() {
        qrScanDeviceImage.setImageResource(getDeviceImageRes());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_scan_code, container, false);

        // Scoped to this fragment and passed to every OK dialog that showMessageDialog creates.
        messageDialogViewModel = new ViewModelProvider(this).get(MessageDialogViewModel.class);

        // Binding has to come before updateDeviceImage, because that method writes to
        // qrScanDeviceImage, which is null until bound.
        ButterKnife.bind(this, view);
        initScanner();
        updateDeviceImage();

        initController();

        return view;
    }

    @Override
    public void onDestroy() {
        // Disposing before super.onDestroy cancels any pending fetchDevice timer while the
        // fragment is still in a valid state.
        disposables2.dispose();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the camera preview while the fragment is not in the foreground; onResume starts
        // it again.
        barcodeView.pause();
    }

    private void showMessageDialog(String title, String message) {
        // Any previous message dialog is closed first, so messageDialog always refers to the one
        // currently on screen.
        dismissMessageDialog();

        messageDialog = MessageDialogKt.Companion.createOkDialog(title, message, this, messageDialogViewModel);
        messageDialog.show(getChildFragmentManager(), logTag);
    }

    private void showSearchingDialog() {
        final Dialogs.Builder builder = new Dialogs.Builder(Dialogs.Type.KONTAKT_MESSAGE);
        builder.setImageResId(R.drawable.image_beacon_search);
        builder.setTitle("Looking for your device");
        builder.setMessage("Looking for your device now. This may take a moment.");
        builder.setCancelable(false);
        // The returned dialog is kept so that dismissSearchingDialog can close it later.
        this.searchingDialog = builder.show(getChildFragmentManager(), logTag);
    }

    private void startBarcodeScanning() {
        barcodeView.setStatusText("");

        // Continuous decoding calls barcodeResult for every decoded frame, so the same code can
        // arrive many times; only isValidCode and the dialog check filter these calls.
        barcodeView.decodeContinuous(new BarcodeCallback() {
            @Override
            public synchronized void barcodeResult(BarcodeResult result) {
                try {
                    // Surrounding whitespace is trimmed before validation, so " ABC12 " is checked
                    // as "ABC12".
                    final String lastCode = result.getText().trim();

                    // Scanned codes are ignored while a message dialog is shown
                    if ((messageDialog == null || messageDialog.getDismissed()) && isValidCode(lastCode)) {
                        onCodeAccepted(lastCode);
                    }
                } catch (Exception e) {
                    Log.e(logTag, "Failed to handle scanned code", e);
                }
            }

            @Override
            public void possibleResultPoints(List<ResultPoint> possibleResultPoints) { }
        });
    }

    private void scheduleDeviceFetch(String uniqueId) {
        // Observable.timer emits one value after a second on RxJava's computation scheduler, so
        // fetchDevice runs off the main thread; adding the subscription to disposables2 lets
        // onDestroy cancel it.
        disposables2.add(Observable.timer(1L, TimeUnit.SECONDS)
                .subscribe(aLong -> fetchDeviceAfterDelay(uniqueId, aLong)));
    }

    private void dismissSearchingDialog() {
        // The null check makes repeated calls harmless, and resetting the field stops a later call
        // from dismissing the same dialog again.
        if (this.searchingDialog != null) {
            this.searchingDialog.dismiss();
            this.searchingDialog = null;
        }
    }

    /**
     * Adapts the timer's emitted Long, which is not used, to a call to fetchDevice.
     */
    private void fetchDeviceAfterDelay(String uniqueId, Long ignored) throws Exception {
        fetchDevice(uniqueId);
    }

    /**
     * Runs with the id entered in the not-found dialog and repeats the same search-then-fetch
     * sequence as a first manual entry.
     */
    private void retrySearch(String uniqueId) {
        showSearchingDialog();
        scheduleDeviceFetch(uniqueId);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Passes the system's permission result on to the checker that made the camera request.
        navigationListener.getPermissionChecker().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        barcodeView.resume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The check runs on every view creation, so coming back to this tab checks camera
        // permission again.
        requestCameraPermission();
        initManualEntry();
    }

    private void showScannedHeaders() {
        // The keyboard may still be open from an id input dialog, so it is hidden before the
        // after-scan texts appear.
        FragmentExtensionsKt.hideKeyboard(this);
        headerText.setText(R.string.scan_qr_header_after_scanned);
        detailsText.setText(R.string.scan_qr_details_after_scanned);
    }

    private void showBeforeScanHeaders() {
        headerText.setText(R.string.scan_qr_header_before_scanned);
        detailsText.setText(R.string.scan_qr_details_before_scanned);
    }

    private void showManualIdDialog( View view ) {

        // Rejects an empty id with the message "The input cannot be empty!".
        final TextValidator validator = ValidatorsFactory.createNonEmptyTextValidator("The input cannot be empty!", false);

        final Dialogs.Builder builder = new Dialogs.Builder(Dialogs.Type.KONTAKT_INPUT)
                .setTitle("Id input")
                .setMessage(getManualInputOptions().startingMessage)
                .setSecondaryText(getManualInputOptions().hint)
                .setCancelText("Cancel")
                .setOkText("Ok")
                .setImageResId(R.drawable.image_beacon_search)
                .setValidator(validator)
                .setInputListener(this::startManualSearch);

        builder.show(getChildFragmentManager(), logTag);

    }

    private void startManualSearch(String uniqueId) {
        showSearchingDialog();
        scheduleDeviceFetch(uniqueId);
    }

    protected void showError(String message) {
        // Shows an OK dialog titled "Error" in place of any message dialog that is currently open.
        showMessageDialog("Error", message);
    }

    protected void showDeviceNotFoundDialog() {
        // Closes the searching dialog first, so only the retry input dialog is left on screen.
        dismissSearchingDialog();

        TextValidator validator =ValidatorsFactory.createNonEmptyTextValidator("The input cannot be empty!", false);

        final Dialogs.Builder builder = new Dialogs.Builder(Dialogs.Type.KONTAKT_INPUT)
                .setTitle("Oh! We could not find your device.")
                .setMessage(getManualInputOptions().failureMessage)
                .setCancelText("Cancel")
                .setOkText("Ok")
                .setFontIcon(R.string.error_cross_circle_font, R.color.red)
                .setValidator(validator)
                .setSecondaryText(getManualInputOptions().hint)
                .setInputListener(this::retrySearch);

        builder.show(getChildFragmentManager(), logTag);
    }

    private void dismissMessageDialog() {
        try {
            // When no message dialog is tracked, this call throws; the exception is caught and
            // logged, and the field stays null.
            messageDialog.dismiss();
            messageDialog = null;
        } catch (NullPointerException e) {
            Log.d(logTag, "Tried to close message dialog, but it was already closed");
        }
    }

    protected void showDeviceFoundDialog() {
        // Closes the searching dialog before the success message is shown.
        dismissSearchingDialog();

        final Dialogs.Builder builder = new Dialogs.Builder(Dialogs.Type.KONTAKT_MESSAGE)
                .setFontIcon(R.string.success_check_font, R.color.theme_green)
                .setTitle("Great!")
                .setMessage("We found your device. Now you can go to the next step.")
                .setOkText("Ok")
                .setCancelText("Cancel");

        builder.show(getChildFragmentManager(), logTag);
    }

    protected void onDeviceScanned() {
        // The change is posted with runOnUiThread, so callers on any thread, such as code run from
        // the one-second timer, can use it.
        requireActivity().runOnUiThread(this::showScannedHeaders);
    }

    protected void resetHeaders() {
        // Also posted to the UI thread, so it is safe to call from the timer's thread.
        requireActivity().runOnUiThread(this::showBeforeScanHeaders);
    }

    /**
     * Called from onCreateView after binding, and before the device image is set and Next is
     * disabled.
     */
    protected abstract void initScanner();

    /**
     * Receives the trimmed scan text; returning false drops that scan without any feedback.
     */
    protected abstract boolean isValidCode(String lastCode);

    /**
     * Read each time it is needed, for the link label, the dialog prompt, the input hint and the
     * failure text.
     */
    protected abstract ManualInputPossibleOptions getManualInputOptions();

    protected abstract int getDeviceImageRes();

    /**
     * Called on the timer's thread one second after an id is entered manually or as a retry.
     */
    protected abstract void fetchDevice(String uniqueId);

    /**
     * Called only for a code that passed isValidCode, and only while no message dialog is showing.
     */
    protected abstract void onCodeAccepted(String lastCode);

    /**
     * Texts for each manual-entry mode: the link label, the input hint, the prompt shown when
     * entering an id, and the message shown after a failed search.
     */
    public enum ManualInputPossibleOptions {

        UniqueIdWithMac("Enter device's MAC / Unique Id manually", "Mac or UniqueId",
                "Enter the mac address or the unique id of your device",
                "Please check MAC / UID and try again. Also, check if your Internet connection is stable."),

        MacOnly("Enter device's MAC manually", "Mac",
                "Enter the mac address of your device",
                "Please check MAC and try again. Also, check if your Internet connection is stable.");

        private final String featureLabel;
        private final String hint;
        private final String startingMessage;
        private final String failureMessage;

        ManualInputPossibleOptions(String featureLabel, String hint, String startingMessage, String failureMessage) {
            this.featureLabel = featureLabel;
            this.hint = hint;
            this.startingMessage = startingMessage;
            this.failureMessage = failureMessage;
        }
    }
}
