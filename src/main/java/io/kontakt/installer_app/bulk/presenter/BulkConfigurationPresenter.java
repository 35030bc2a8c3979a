/*
 * Runs a bulk configuration session: the scanner reports nearby beacons, the qualifier rates each,
 * devices rated ACCEPTABLE or WEAK_SIGNAL are shown in the view, and ACCEPTABLE ones go into a
 * priority queue ordered by signal strength. Every enqueue submits one task to a single-thread
 * executor, and each task updates the current queue head with an Updater and records the outcome.
 * Scanner callbacks run through the handler under scanLock, while queueLock guards every access to
 * the two id maps shared with the worker thread. setView must precede the lifecycle calls, and
 * onStart creates the location receiver that onStop removes.
 */
package io.kontakt.installer_app.bulk.presenter;

import android.content.IntentFilter;
import android.util.SparseArray;

import com.kontakt.sdk.android.ble.util.BluetoothUtils;
import com.kontakt.sdk.android.common.model.Device;
import com.kontakt.sdk.android.common.profile.RemoteBluetoothDevice;

import io.kontakt.installer_app.R;
import io.kontakt.installer_app.bulk.domain.bluetooth.BulkProximityScanner;
import io.kontakt.installer_app.bulk.domain.bluetooth.Updater;
import io.kontakt.installer_app.bulk.domain.queue.QueueQualifier;
import io.kontakt.installer_app.bulk.model.BulkDevice;
import io.kontakt.installer_app.bulk.model.DeviceAcceptStatus;
import io.kontakt.installer_app.bulk.model.QueueItem;
import io.kontakt.installer_app.bulk.model.State;
import io.kontakt.installer_app.bulk.model.WorkStatus;
import io.kontakt.installer_app.bulk.view.BulkView;
import io.kontakt.installer_app.common.KontaktPair;
import io.kontakt.installer_app.common.PermissionChecker;
import io.kontakt.installer_app.common.ble.SimpleBluetoothStateListener;
import io.kontakt.installer_app.common.controller.AppController;
import io.kontakt.installer_app.common.delegates.BulkCursorDelegate;
import io.kontakt.installer_app.common.delegates.HandlerDelegate;
import io.kontakt.installer_app.common.guava_extracted.ComparisonChain;
import io.kontakt.installer_app.common.location.LocationDisabledListener;
import io.kontakt.installer_app.common.location.LocationProviderChangedReceiver;
import io.kontakt.installer_app.common.utils.DeviceUtilsWrapper;
import io.kontakt.installer_app.dagger.Injector;
import io.kontakt.installer_app.database.DatabaseManager;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.PriorityBlockingQueue;

import javax.inject.Provider;

public class BulkConfigurationPresenter {

    // Strongest signal first
    private static final Comparator<QueueItem> PRIORITY_COMPARATOR = new Comparator<QueueItem>() {
        // Arguments are passed reversed, giving descending RSSI: for lhs -80 and rhs -50 the
        // comparison of -50 with -80 is positive, so the -50 item comes out first.
        @Override public int compare(QueueItem lhs, QueueItem rhs) {
            return ComparisonChain.start()
                    .compareDouble(rhs.getRssi2(), lhs.getRssi2())
                    .getResult();
        }
    };

    private final BulkProximityScanner scanner;
    private final AppController appController;
    private final Provider<Updater> updaterProvider;
    private ExecutorService executor;
    private final QueueQualifier qualifier;
    /**
     * Unbounded queue; the capacity of 10 given in the constructor is only the starting size.
     */
    private PriorityBlockingQueue<QueueItem> queue;
    /**
     * Held while scanner results are classified and turned into queue changes, so a discovery, a
     * list update and a loss for the same beacon do not interleave.
     */
    private final Object scanLock = new Object();
    private final Object queueLock = new Object();
    /**
     * Address hash to unique id of every device updated successfully in this session; enqueue
     * refuses any hash found here, so a configured beacon is not updated twice until stop clears
     * the map.
     */
    private SparseArray<String> uniqueIdsByHash;
    /**
     * Address hash to unique id of devices that have been queued; processQueueTask does not remove
     * entries, so a device whose update failed is not queued again until it is lost, turns
     * WEAK_SIGNAL, or stop runs.
     */
    private SparseArray<String> queuedUniqueIdsByHash;
    private BulkView view;
    private final DatabaseManager databaseManager;
    private LocationProviderChangedReceiver locationReceiver;
    private State state = State.INIT;
    private HandlerDelegate handler;

    private BulkProximityScanner.Callback scannerCallback = new BulkProximityScanner.Callback() {
        @Override public void onDeviceDiscovered(final RemoteBluetoothDevice device) {
            handler.post(new Runnable() {
                @Override public void run() {
                    // Devices rated neither ACCEPTABLE nor WEAK_SIGNAL are dropped before any
                    // database lookup or view change.
                    DeviceAcceptStatus targetStatus = qualifier.getAcceptStatus(device);
                    if (DeviceAcceptStatus.ACCEPTABLE != targetStatus
                            && DeviceAcceptStatus.WEAK_SIGNAL != targetStatus) {
                        return;
                    }

                    synchronized (scanLock) {
                        BulkDevice bulkDevice =
                                createBulkDevice(targetStatus, device, WorkStatus.PENDING);
                        // WEAK_SIGNAL devices are listed so the user sees them, but only
                        // ACCEPTABLE ones are queued for update.
                        view.addDevice(bulkDevice);
                        if (DeviceAcceptStatus.ACCEPTABLE == targetStatus) {
                            enqueue(bulkDevice, bulkDevice.getRemoteDevice().getUniqueId(),
                                    bulkDevice.getRemoteDevice().getAddress().hashCode());
                        }
                    }
                }
            });
        }

        @Override public void onDevicesUpdated(final List<RemoteBluetoothDevice> devices) {
            handler.post(new Runnable() {
                @Override public void run() {
                    List<KontaktPair<RemoteBluetoothDevice, DeviceAcceptStatus>> elgibleDevices =
                            new ArrayList<>();

                    for (RemoteBluetoothDevice device : devices) {
                        DeviceAcceptStatus deviceAcceptStatus = qualifier.getAcceptStatus(device);
                        if (deviceAcceptStatus == DeviceAcceptStatus.ACCEPTABLE || deviceAcceptStatus == DeviceAcceptStatus.WEAK_SIGNAL) {
                            // Only eligible devices are kept, so the later setDevices call
                            // replaces the list with exactly the beacons currently worth showing.
                            elgibleDevices.add(new KontaktPair<>(device, deviceAcceptStatus));
                        }
                    }

                    synchronized (scanLock) {
                        enqueueAccepted(elgibleDevices);
                    }

                    view.setDevices(elgibleDevices);
                }
            });
        }

        @Override public void onScanStarted() {
            handler.post(new Runnable() {
                @Override public void run() {
                    view.setFabIcon2(R.drawable.ic_stop_white_24dp);
                    view.setActionButtonVisible(true);
                    view.hideStartBulkConfig();
                    view.showLookingForDevices();
                }
            });
        }

        @Override public void onDeviceLost(final RemoteBluetoothDevice device) {
            handler.post(new Runnable() {
                @Override public void run() {
                    DeviceAcceptStatus targetStatus = qualifier.getAcceptStatus(device);
                    if (DeviceAcceptStatus.ACCEPTABLE != targetStatus
                            && DeviceAcceptStatus.WEAK_SIGNAL != targetStatus) {
                        return;
                    }

                    synchronized (scanLock) {
                        // The BulkDevice serves only as a removal key: QueueItem matches by
                        // address, so the WEAK_SIGNAL status given here does not affect which item
                        // is removed.
                        BulkDevice bulkDevice = createBulkDevice(DeviceAcceptStatus.WEAK_SIGNAL,
                                device, WorkStatus.PENDING);
                        removeFromQueue(bulkDevice, device.getAddress().hashCode());
                    }
                }
            });
        }
    };

    private final SimpleBluetoothStateListener bluetoothStateListener =
            new SimpleBluetoothStateListener() {
                @Override public void onBleStatusChanged(BleStatus status) {
                    if (BleStatus.DISABLED == status) {
                        showMessage(R.string.ble_turned_off);
                    } else {
                        showMessage(R.string.ble_turned_on);
                    }
                    // Runs on both transitions, so the view's disabled-Bluetooth state follows the
                    // adapter each time it changes.
                    updateBluetoothState();
                }
            };

    private final Runnable processQueueTask = new Runnable() {
        @Override public void run() {

            // Peek rather than poll keeps the item queued during the update, so a concurrent
            // removeFromQueue can still find it; the later remove is then a no-op. The head may be
            // a different device from the one whose enqueue submitted this task.
            QueueItem queueItem = queue.peek();
            if (queueItem == null) {
                return;
            }
            BulkDevice bulkDevice = queueItem.getBulkDevice();
            if (bulkDevice == null) {
                return;
            }

            bulkDevice.setWorkStatus(WorkStatus.IN_PROGRESS);
            view.updateDevice(bulkDevice);

            // An Updater is requested from the provider for every run, and update() is expected to
            // block until the result is known, which keeps updates strictly one at a time on the
            // single worker thread.
            Updater updater = updaterProvider.get();
            updater.setBulkDevice(bulkDevice);

            boolean updateResult = updater.update();
            queue.remove(queueItem);
            if (updateResult) {
                synchronized (queueLock) {
                    // Recording success here makes enqueue reject this address until stop clears
                    // the map, even if the beacon is later reported again.
                    uniqueIdsByHash.put(bulkDevice.getRemoteDevice().getAddress().hashCode(),
                            bulkDevice.getRemoteDevice().getUniqueId());
                }
                bulkDevice.setWorkStatus(WorkStatus.DONE);
            } else {
                bulkDevice.setWorkStatus(WorkStatus.FAILED);
            }
            view.updateDevice(bulkDevice);

            // Each time the queue drains, all ids updated so far are sent for a forced sync;
            // releaseUniqueIds does not clear the map, so later drains send the same ids again.
            if (queue.isEmpty()) {
                synchronized (queueLock) {
                    releaseUniqueIds();
                }
            }
        }
    };

    public BulkConfigurationPresenter(BulkProximityScanner scanner, QueueQualifier qualifier,
            DatabaseManager databaseManager, AppController appController,
            Provider<Updater> updaterProvider) {
        this.scanner = scanner;

        this.qualifier = qualifier;
        this.databaseManager = databaseManager;
        this.appController = appController;
        this.updaterProvider = updaterProvider;
        queue = new PriorityBlockingQueue<>(10, PRIORITY_COMPARATOR);
        uniqueIdsByHash = new SparseArray<>();
        queuedUniqueIdsByHash = new SparseArray<>();
        // One worker thread, so tasks from scheduleProcessing run in order and never update two
        // devices at once.
        executor = Executors.newSingleThreadExecutor();
        handler = new HandlerDelegate();
    }

    /**
     * Sets STOP directly without the toggle message, unlike toggleState.
     */
    private void pause() {
        scanner.onPause();
        state = State.STOP;
        stop();
    }

    private void registerLocationReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.location.PROVIDERS_CHANGED");
        // locationReceiver must already exist; onStart calls createLocationReceiver just before
        // this.
        Injector.getComponent().getContext().registerReceiver(locationReceiver, filter);
    }

    private void removeFromQueue(BulkDevice device, int hash) {
        synchronized (queueLock) {
            // A new QueueItem works as the key because equality is by address; dropping the hash
            // as well lets the device be queued again when it reappears as ACCEPTABLE.
            queue.remove(new QueueItem(device));
            queuedUniqueIdsByHash.remove(hash);
        }
    }

    private void releaseUniqueIds() {
        // A set collapses repeated unique ids, and the controller is not called at all when no
        // update has succeeded. Callers hold queueLock.
        Set<String> uniqueIds = new HashSet<>();
        for (int i = 0; i < uniqueIdsByHash.size(); i++) {
            int hash = uniqueIdsByHash.keyAt(i);
            uniqueIds.add(uniqueIdsByHash.get(hash));
        }
        if (!uniqueIds.isEmpty()) {
            appController.requestForcedSyncForSources(uniqueIds);
        }
    }

    private void scheduleProcessing() {
        executor.submit(processQueueTask);
    }

    private void showMessage(final int messageResId) {
        // The message is delayed 250 ms and read from the view at run time.
        handler.postDelayed(new Runnable() {
            @Override public void run() {
                view.showMessage(messageResId);
            }
        }, 250);
    }

    private void requestPermissionsAndScan() {
        view.requestPermission(new PermissionChecker.Callback() {
            @Override public void onGranted(PermissionChecker.Type type) {
                // Scanning starts only once permission is granted; a denial leaves the scanner
                // idle and shows a message.
                scanner.startScanning(scannerCallback);
            }

            @Override public void onDenied(PermissionChecker.Type type) {
                view.showMessage(R.string.scan_permissions_request_rejected);
            }
        });
    }

    private void unregisterLocationReceiver() {
        if (locationReceiver != null) {
            // Nulling the field makes a second onStop skip the unregister call.
            Injector.getComponent().getContext().unregisterReceiver(locationReceiver);
            locationReceiver = null;
        }
    }

    private void enqueueAccepted(
            List<KontaktPair<RemoteBluetoothDevice, DeviceAcceptStatus>> devices) {
        for (KontaktPair<RemoteBluetoothDevice, DeviceAcceptStatus> pair : devices) {
            final RemoteBluetoothDevice device = pair.first;
            final DeviceAcceptStatus acceptStatus = pair.second;

            final BulkDevice bulkDevice = createBulkDevice(acceptStatus, device, WorkStatus.PENDING);

            // Only two outcomes change anything: a queued device that turned WEAK_SIGNAL leaves
            // the queue, and an unqueued ACCEPTABLE device is queued and listed. A queued
            // ACCEPTABLE or an unqueued WEAK_SIGNAL device is left as it is.
            if (acceptStatus == DeviceAcceptStatus.ACCEPTABLE || acceptStatus == DeviceAcceptStatus.WEAK_SIGNAL) {
                int hash = device.getAddress().hashCode();
                String uniqueId = device.getUniqueId();

                boolean isAlreadyInQueue;
                synchronized (queueLock) {
                    // This check and enqueue take the lock separately; enqueue checks both maps
                    // again, so a device cannot be queued twice in between.
                    isAlreadyInQueue = queuedUniqueIdsByHash.get(hash) != null;
                }

                if (isAlreadyInQueue) {
                    if (acceptStatus == DeviceAcceptStatus.WEAK_SIGNAL) { // if is Weak (queued) then remove is run
                        removeFromQueue(bulkDevice, hash);
                    }
                } else if (acceptStatus == DeviceAcceptStatus.ACCEPTABLE) { // if is Acceptable (not queued) then enqueue is run
                    enqueue(bulkDevice, uniqueId, hash);
                    // The device is added to the view even when enqueue skips it because it was
                    // already updated in this session.
                    view.addDevice(bulkDevice);
                }
            }
        }
    }

    private void enqueue(final BulkDevice bulkDevice, final String uniqueId, final int hash) {
        synchronized (queueLock) {
            if (uniqueIdsByHash.get(hash) == null
                    && queuedUniqueIdsByHash.get(hash) == null) {
                // Marker, queue item and task submission happen under one lock, so each successful
                // enqueue schedules exactly one processing task.
                queuedUniqueIdsByHash.put(hash, uniqueId);
                queue.put(new QueueItem(bulkDevice));
                scheduleProcessing();
            }
        }
    }

    private BulkDevice createBulkDevice(DeviceAcceptStatus acceptStatus,
            RemoteBluetoothDevice remoteDevice, WorkStatus workStatus) {
        final String uniqueId = remoteDevice.getUniqueId();
        // Each call performs a database lookup by unique id, including calls that only build a
        // removal key.
        final Device device = databaseManager.getDevice(
                Injector.getComponent().getContext().getContentResolver(),
                uniqueId).getDevice();
        return new BulkDevice(acceptStatus, remoteDevice, device, workStatus);
    }

    private boolean startScanning() {
        // Returning false keeps toggleState from committing START, so the next toggle tries to
        // start again.
        if (!BluetoothUtils.isBluetoothEnabled()) {
            view.showMessage(R.string.ble_turned_off);
            return false;
        }

        view.resetAdapter();
        requestPermissionsAndScan();

        // True means the permission request was issued, not that scanning has begun; toggleState
        // commits START at this point.
        return true;
    }

    private boolean stop() {
        // View controls are only switched back while Bluetooth is on; with it off,
        // updateBluetoothState is left to drive the view.
        if (BluetoothUtils.isBluetoothEnabled()) {
            view.hideLookingForDevices();
            view.showPlayButton();
        }

        scanner.stopScanning();
        queue.clear();
        // Ids updated so far are synced before both maps are cleared, so the next session starts
        // with no updated or queued devices.
        synchronized (queueLock) {
            releaseUniqueIds();
            uniqueIdsByHash.clear();
            queuedUniqueIdsByHash.clear();
        }

        return true;
    }

    private void createLocationReceiver() {
        locationReceiver = new LocationProviderChangedReceiver(new LocationDisabledListener() {
            @Override public void onLocationDisabled() {
                // Disabling location stops an active scan through toggleState, which also shows
                // the stopped message.
                if (state == State.START) {
                    toggleState();
                }
            }
        });
    }

    public void destroy() {
        view = null;

        handler.release();
        handler = null;
        // shutdown refuses new tasks but lets already submitted ones run.
        executor.shutdown();
    }

    public void onStop() {
        pause();
        unregisterLocationReceiver();
    }

    public void onStart() {
        scanner.setBluetoothStateListener(bluetoothStateListener);
        qualifier.refresh();
        createLocationReceiver();
        registerLocationReceiver();
    }

    public void onResume() {
        view.hideInactiveSubscription();
        // The progress indicator stays until onCursorLoaded hides it.
        view.showProgress();
    }

    public void reset() {
        view.showInactiveSubscription();
        view.hideStartBulkConfig();
        view.hideLookingForDevices();
        view.hideNothingToConfigure();
        view.hideDisabledBluetooth();
        view.resetAdapter();
        if (isScanning()) {
            // pause only runs when the scanner reports scanning, so an idle presenter keeps its
            // current state.
            pause(); //pause state is set
            view.setActionButtonVisible(false);
        }
    }

    public void setView(BulkView view) {
        this.view = view;
    }

    public void toggleState() {
        // The switch needs no INIT case because next() never returns INIT. From INIT or STOP the
        // target is START; from START it is STOP, and stop always returns true.
        State next = state.next();
        boolean checkForLastEvent = false;

        switch (next) {
            case START:
                checkForLastEvent = startScanning();
                break;
            case STOP:
                checkForLastEvent = stop();
                break;
        }

        // The state changes and the message appears only when the chosen step succeeded.
        if (checkForLastEvent) {
            state = next;
            view.showMessage(state.getMessage());
        }
    }

    public void updateBluetoothState() {
        boolean isBluetoothEnabled = BluetoothUtils.isBluetoothEnabled();
        view.updateViewState(!isBluetoothEnabled);
    }

    public void onCursorLoaded(BulkCursorDelegate delegate) {
        // A destroyed presenter ignores late cursor results.
        if (view == null) {
            return;
        }

        view.hideProgress();
        // The qualifier is loaded before any counting, so ratings made after this call use the
        // loaded rows.
        qualifier.loadFromDelegate(delegate);
        boolean hasNoDevices = DeviceUtilsWrapper.countRows(delegate.getCursor()) == 0;
        view.showNothingToConfigure(hasNoDevices);

        // With no rows nothing can be configured, so any scan is stopped and the state is set to
        // STOP without the toggle message.
        if (hasNoDevices) {
            view.resetAdapter();
            state = State.STOP;
            stop();
        }

        updateBluetoothState();
    }

    public State getState() {
        return state;
    }

    public boolean isScanning() {
        return scanner.isScanning();
    }
}
