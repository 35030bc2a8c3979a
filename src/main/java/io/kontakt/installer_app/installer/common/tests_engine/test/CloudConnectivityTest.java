/*
 * Checks that the cloud holds telemetry for one device. start rejects the attempt at once when no
 * network is available; otherwise it fetches telemetry for deviceId over a date window on an IO
 * thread and handles the response on the main thread. The response goes to
 * NetworkUtils.handleResponse with onReportsReceived and reportError as its two outcomes. A
 * non-empty report list runs successAction, an empty one reports an error, and stop cancels the
 * pending request.
 */
package io.kontakt.installer_app.installer.common.tests_engine.test;

import android.content.Context;

import io.kontakt.installer_app.common.utils.DateUtils;
import io.kontakt.installer_app.common.utils.NetworkUtils;
import io.kontakt.installer_app.installer.api.AppsApiCloud;
import io.kontakt.installer_app.installer.api.model.TelemetryReport;
import io.kontakt.installer_app.installer.api.model.TelemetryReports;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;
import java.util.List;

import retrofit2.Response;

public class CloudConnectivityTest extends Test {

    /**
     * Must be set through setDeviceId before start, because fetchTelemetry sends it to the cloud
     * as it stands, null included.
     */
    private String deviceId;

    private final Context context;
    private final AppsApiCloud cloudApi;
    /**
     * Holds the in-flight request so stop can cancel it. Once a CompositeDisposable is disposed,
     * RxJava disposes anything added to it later at once, so this instance delivers no result
     * after stop.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public CloudConnectivityTest(Context context, AppsApiCloud cloudApi) {
        this.context = context;
        this.cloudApi = cloudApi;
    }

    private void startRequest() {
        // execute inside fetchTelemetry blocks, so it runs on the IO scheduler, while results come
        // back on the main thread. An exception thrown by fetchTelemetry, or by onResponse as a
        // consumer, reaches the error lambda and so reportError.
        disposables.add(Observable.fromCallable(this::fetchTelemetry)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::onResponse,
                        thr -> reportError(thr)
                ));
    }

    private void reportError(Throwable thr) {
        errorCallback.accept("Please check your internet connection and try again. In case it doesn't help please contact support@acme.example. Message from Acme cloud - " + thr.getMessage());
    }

    private Response fetchTelemetry() throws Exception {
        // DateUtils gives the start of the window relative to now, and the end is the current
        // time, so the window always ends at the moment of the request.
        String startDate = DateUtils.formatDate(DateUtils.getPastDate(5, 12));
        String endDate = DateUtils.formatDate(new Date());

        return cloudApi.roomsService.getTelemetry(deviceId, startDate, endDate).execute();
    }

    private void onReportsReceived(TelemetryReports it) {
        checkReports(it.getReports());
    }

    private void onResponse(Response response) throws Exception {
        NetworkUtils.handleResponse(response, this::onReportsReceived, this::reportError);
    }

    private void checkReports(List<TelemetryReport> reports) {
        // A single report of any kind is enough to pass; only an empty list fails.
        if (reports.isEmpty()){
            errorCallback.accept("Cannot find telemetry data from your device in the Cloud. " +
                    "Please, make sure you have Portal Lights or other compatible Access Points in the area. " +
                    "In case of trouble please contact support@acme.example");
        } else {
            successAction.run();
        }
    }

    @Override
    public void stop() {
        disposables.dispose();
    }

    @Override
    public void start() {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            errorCallback.accept("You should have internet turned on for this test");
        } else {
            startRequest();
        }
    }

    public CloudConnectivityTest setDeviceId(String deviceId) {
        this.deviceId = deviceId;
        return this;
    }

    @Override
    public String getName() {
        return "Cloud Connection Test";
    }

    @Override
    public boolean requiresBeacon() {
        return false;
    }
}
