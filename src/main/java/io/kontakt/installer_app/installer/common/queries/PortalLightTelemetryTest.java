/*
 * Checks in one background run that the cloud holds recent telemetry reports for a portal light.
 * start replaces any earlier run with a fresh single-thread executor and submits a blocking fetch.
 * The listener gets onError for failures or an empty report list, and onSuccess otherwise.
 */
package io.kontakt.installer_app.installer.common.queries;

import android.util.Log;

import io.kontakt.installer_app.common.utils.DateUtils;
import io.kontakt.installer_app.common.utils.NetworkUtils;
import io.kontakt.installer_app.installer.api.AppsApiCloud;
import io.kontakt.installer_app.installer.api.model.GatewayTelemetryReports;

import java.util.Date;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PortalLightTelemetryTest {
    private static final String logTag = PortalLightTelemetryTest.class.getSimpleName();
    private final AppsApiCloud api;
    private TelemetryTestListener listener;
    private ExecutorService executor;
    private Thread fetchThread;

    public PortalLightTelemetryTest(AppsApiCloud api) {
        this.api = api;
    }

    private void runFetchTask(String plUniqueId) {
        fetchReports(plUniqueId);
    }

    private void onFetchError(Throwable error) {
        currentListener().onError(error.getMessage());
    }

    /**
     * Callbacks from any thread other than the latest worker get a no-op listener, so a run
     * replaced by a newer start cannot reach the new listener.
     */
    private synchronized TelemetryTestListener currentListener() {
        if (Thread.currentThread() == fetchThread) {
            return listener;
        }
        return new TelemetryTestListener() {
            @Override
            public void onError(String message) {
            }

            @Override
            public void onSuccess() {
            }
        };
    }

    /**
     * executor is null before the first start and after a stop; the NullPointerException is caught
     * and logged. shutdownNow interrupts the running fetch.
     */
    private void cancelTask() {
        try {
            executor.shutdownNow();
            executor = null;
        }
        catch (NullPointerException ignore) {
            Log.d(logTag, "Tried to cancel scheduled task, but it was null");
        }
    }

    public static interface TelemetryTestListener {
        void onError(String message);
        void onSuccess();
    }

    private void onReports(GatewayTelemetryReports reports) {
        if (reports.getReports().isEmpty()) {
            currentListener().onError("PL telemetry reports are empty");
        }
        else {
            currentListener().onSuccess();
        }
    }


    /**
     * Blocks on Retrofit's execute for a window running from a DateUtils past date to now;
     * exceptions from building or executing the call end in onError.
     */
    private void fetchReports(String plUniqueId) {
        try {
            NetworkUtils.handleResponse(api.roomsService.getLatestTelemetry(plUniqueId,
                    DateUtils.formatDate(DateUtils.getPastDate(5, 12)),
                    DateUtils.formatDate(new Date())).execute(), reports -> onReports(reports), error -> onFetchError(error));
        }
        catch (Exception e) {
            currentListener().onError(e.getMessage());
        }
    }

    public void stop() {
        cancelTask();
    }

    public synchronized void start(TelemetryTestListener listener, String plUniqueId) {
        cancelTask();
        this.listener = listener;
        // The thread factory stores each new thread in fetchThread before it runs, so the worker
        // is known when the task starts.
        executor = Executors.newSingleThreadExecutor(runnable -> fetchThread = new Thread(runnable));
        executor.submit(() -> runFetchTask(plUniqueId));
    }
}
