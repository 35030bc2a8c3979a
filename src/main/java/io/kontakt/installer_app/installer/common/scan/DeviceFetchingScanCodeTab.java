/*
 * Scan screen base class that turns a scanned or manually entered code into a supported device.
 * Both paths load the device through the subclass's fetcher on the io scheduler and handle the
 * result on the main thread. Scanned codes answer with found or not-found dialogs and manual codes
 * with an error message; success enables the next button. inProgress and the last code filter out
 * repeated submissions.
 */
package io.kontakt.installer_app.installer.common.scan;

import android.text.TextUtils;

import com.kontakt.sdk.android.common.model.Device;
import com.kontakt.sdk.android.common.model.Model;

import io.kontakt.installer_app.common.interfaces.Function;
import io.kontakt.installer_app.installer.common.queries.SupportedBeaconDeviceInformationFetcher;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public abstract class DeviceFetchingScanCodeTab<T extends ScanQrController> extends ScanCodeFragment<T> {
    /**
     * Holds every fetch subscription so onDestroy can stop results arriving after the fragment is
     * destroyed.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private boolean inProgress = false;

    /**
     * subscriber picks the scan or manual result handlers; the returned Disposable is kept in
     * disposables.
     */
    private void fetchAndSubscribe(String code, Function<Observable<Device>, Disposable> subscriber) {
        disposables.add(subscriber.apply(Observable.fromCallable(() -> loadDevice(code))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())));
    }

    private Device loadDevice(String code) throws Exception {
        return getFetcher().fetchSupportedDevice(code, getSupportedModels());
    }

    private Disposable subscribeScanResult(Observable<Device> observable) {
        return observable.subscribe(this::onScanSuccess, this::onScanError);
    }

    private Disposable subscribeManualResult(Observable<Device> observable) {
        return observable.subscribe(this::onManualSuccess, this::onManualError);
    }

    private void onManualError(Throwable error) {
        hideLoading();
        showError(error.getMessage());
        inProgress = false;
        navigationListener.setNextEnabled(false);
        resetHeaders();
    }

    private void onScanError(Throwable error) {
        hideLoading();
        showDeviceNotFoundDialog();
        inProgress = false;
        navigationListener.setNextEnabled(false);
        resetHeaders();
    }

    /**
     * onDeviceFetched runs before onDeviceScanned, so the subclass has the device by then.
     */
    private void onManualSuccess(Device device) {
        onDeviceFetched(device);
        inProgress = false;
        navigationListener.setNextEnabled(true);
        onDeviceScanned();
    }

    private void onScanSuccess(Device device) {
        onDeviceFetched(device);
        showDeviceFoundDialog();
        inProgress = false;
        navigationListener.setNextEnabled(true);
        onDeviceScanned();
    }

    /**
     * Example: a last code of abc rejects abc but accepts xyz, and an empty or null last code
     * accepts anything. Any code is rejected while inProgress is set.
     */
    @Override
    protected boolean isValidCode(String code) {
        String lastCode = getLastCode();
        return (TextUtils.isEmpty(lastCode) || !lastCode.equals(code)) && !inProgress;
    }

    @Override
    protected ManualInputPossibleOptions getManualInputOptions() {
        return ManualInputPossibleOptions.UniqueIdWithMac;
    }

    @Override
    public void onDestroy() {
        disposables.dispose();
        super.onDestroy();
    }

    @Override
    protected void fetchDevice(String code) {
        fetchAndSubscribe(code, this::subscribeScanResult);
    }

    /**
     * inProgress is set before the request so a second manual entry is ignored until the success
     * or error handler clears it.
     */
    @Override
    protected void onCodeAccepted(String code) {
        if (inProgress) {
            return;
        }
        inProgress = true;
        fetchAndSubscribe(code, this::subscribeManualResult);
    }

    protected abstract SupportedBeaconDeviceInformationFetcher getFetcher();

    protected abstract List<Model> getSupportedModels();

    protected abstract String getLastCode();

    protected abstract void onDeviceFetched(Device device);

    protected abstract void hideLoading();


}
