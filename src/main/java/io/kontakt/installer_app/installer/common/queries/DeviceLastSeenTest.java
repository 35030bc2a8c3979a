/*
 * Checks through the Kontakt cloud whether a device's lastSeen has moved on from a known value.
 * start waits 25 seconds and fetches the device once; if lastSeen is unchanged or -1, it then
 * polls every 5 seconds until the value changes. Completion calls onSuccess, and any exception
 * calls onError with its message. stop or a new start disposes the running chain.
 */
package io.kontakt.installer_app.installer.common.queries;

import android.util.Log;

import com.kontakt.sdk.android.cloud.KontaktCloud;
import com.kontakt.sdk.android.cloud.response.paginated.Devices;
import com.kontakt.sdk.android.common.model.Device;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

public class DeviceLastSeenTest {
    private static final String logTag = DeviceLastSeenTest.class.getSimpleName();
    private Disposable pollDisposable;
    private final KontaktCloud cloud;
    /**
     * Highest interval tick that still fetches; ticks count from 0, so polling makes 13 fetches
     * and tick 13 fails.
     */
    private int maxAttempts = 12;

    public DeviceLastSeenTest(KontaktCloud cloud) {
        this.cloud = cloud;
    }

    private Observable<Devices> deferFetch(String uniqueId) {
        return Observable.fromCallable(() -> fetchById(uniqueId));
    }

    /**
     * Each tick fetches the device and drops results whose lastSeen is still unchanged or -1.
     * firstElement completes on the first changed one and ends the interval, so no more requests
     * follow.
     */
    private Observable<Devices> pollUntilOnline(String uniqueId, long previousLastSeen) {
        return Observable.interval(5, TimeUnit.SECONDS)
                .flatMap(attemptMapper(uniqueId))
                .map(validateNonEmpty())
                .skipWhile(devices -> isOnlineMatch(previousLastSeen, devices))
                .firstElement()
                .toObservable();
    }

    private Function<Long, ObservableSource<Devices>> attemptMapper(String uniqueId) {
        return attemptNumber -> attemptFetch(uniqueId, attemptNumber);
    }

    private Devices fetchById(String uniqueId) throws Exception {
        return cloud
                .devices()
                .fetch()
                .withIds(uniqueId)
                .execute();
    }

    private boolean isOnlineMatch(long previousLastSeen, Devices devices) throws Exception {
        return isLastSeenEqual(devices, previousLastSeen);
    }

    private ObservableSource<Devices> attemptFetch(String uniqueId, Long attemptNumber)  throws Exception {
        System.out.println("Attempt: " + attemptNumber);
        // With maxAttempts 12, ticks 0 to 12 fetch; tick 13 fires about 70 seconds after polling
        // starts and errors the stream.
        if (attemptNumber > maxAttempts) {
            throw new Exception("Device is not online!");
        }
        return deferFetch(uniqueId);
    }

    private ObservableSource<Devices> fetchForAttempt(String uniqueId, Long attemptNumber) throws Exception {
        return deferFetch(uniqueId);
    }

    private Boolean checkLastSeen(long previousLastSeen, Devices devices) throws Exception {
        return isLastSeenEqual(devices, previousLastSeen);
    }

    private ObservableSource<Devices> pollIfOnline(String uniqueId, long previousLastSeen, Boolean isOnline) throws Exception {
        if (isOnline) {
            return pollUntilOnline(uniqueId, previousLastSeen);
        }
        else {
            return Observable.empty();
        }
    }

    /**
     * Before the first start pollDisposable is null, and the NullPointerException is caught and
     * logged instead.
     */
    private synchronized void cancelScheduled() {
        try {
            pollDisposable.dispose();
        }
        catch (NullPointerException ignore) {
            Log.d(logTag, "Tried to cancel scheduled task, but it was null");
        }
    }

    private Function<Devices, Devices> validateNonEmpty() {
        return DevicesContentValidator.INSTANCE;
    }

    private Function<Boolean, ObservableSource<Devices>> pollMapper(String deviceUniqueId, long previousLastSeen) {
        return isOnline -> pollIfOnline(deviceUniqueId, previousLastSeen, isOnline);
    }

    private boolean isLastSeenEqual(Devices devices, long previousLastSeen) {
        final long deviceLastSeen = devices.getContent().get(0).getLastSeen();
        System.out.println("LastSeen in api: "
                + deviceLastSeen + ", offline lastSeen: " + previousLastSeen);
        // -1 counts as no new value, so polling goes on as if lastSeen were unchanged; get(0)
        // relies on DevicesContentValidator having rejected empty content first.
        return deviceLastSeen == previousLastSeen || deviceLastSeen == -1;
    }

    public void stop() {
        cancelScheduled();
    }

    public static interface DevicesTestListener {
        void onError(String message);
        void onSuccess();
    }

    public void start(DevicesTestListener listener, String deviceUniqueId, long previousLastSeen) {
        cancelScheduled();
        // onNext results are ignored and success comes only from completion. Completion comes
        // either from the empty branch, when the first check already sees a changed lastSeen, or
        // from pollUntilOnline finding one.
        pollDisposable = Observable.timer(25, TimeUnit.SECONDS)
                    .flatMap(attemptNumber -> fetchForAttempt(deviceUniqueId, attemptNumber))
                    .map(validateNonEmpty())
                    .map(event -> checkLastSeen(previousLastSeen, event))
                    .flatMap(pollMapper(deviceUniqueId, previousLastSeen))
                    .subscribe(devices -> { }, e -> listener.onError(e.getMessage()), () -> listener.onSuccess());
    }


}
