/*
 * Lists the Bluetooth devices found nearby and merges the live scan results with stored device
 * status read through a cursor loader; it also writes the phone's position to stored device
 * records. A refresh swipe runs `startScanFlow`, then the permission check, then the
 * location-settings check through `GoogleApiClient`, then `startScan`. `startScan` starts
 * proximity scanning, schedules a count report and fetches the last known location. Scan events
 * arrive in `onEvent` and are applied to the adapter on the UI thread. Bluetooth and scan
 * callbacks post a `State` that `applyState` maps to one of four view setups. `proximityWrapper`
 * can be nulled and then rebuilt, and `adapter` is nulled in `onDestroy`, so deferred work checks
 * both for null.
 */
package io.kontakt.installer_app.devices.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.database.Cursor;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.tasks.Task;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.kontakt.sdk.android.ble.discovery.BluetoothDeviceEvent;
import com.kontakt.sdk.android.ble.discovery.EventType;
import com.kontakt.sdk.android.ble.discovery.secure_profile.SecureProfileEvent;
import com.kontakt.sdk.android.ble.exception.ScanError;
import com.kontakt.sdk.android.ble.manager.listeners.InternalProximityListener;
import com.kontakt.sdk.android.ble.util.BluetoothUtils;
import com.kontakt.sdk.android.common.interfaces.SDKFunction;
import com.kontakt.sdk.android.common.model.Device;

import io.kontakt.installer_app.R;
import io.kontakt.installer_app.answers.event.NearbyDevicesScannedEvent;
import io.kontakt.installer_app.answers.logger.AnswersLogger;
import io.kontakt.installer_app.common.PermissionChecker;
import io.kontakt.installer_app.common.Transformations$ScannedDevices;
import io.kontakt.installer_app.common.ble.ProximityManagerFactory;
import io.kontakt.installer_app.common.ble.broadcast.BluetoothStateChangeListener;
import io.kontakt.installer_app.common.ble.scan.NearbyProximityWrapper;
import io.kontakt.installer_app.common.controller.AppController;
import io.kontakt.installer_app.common.model.DeviceWrapper;
import io.kontakt.installer_app.common.model.LocationSyncStatus;
import io.kontakt.installer_app.common.model.ScannedDevice;
import io.kontakt.installer_app.common.ui.ContractFragment;
import io.kontakt.installer_app.common.ui.dialogs.ScanSettingsDialogFragment;
import io.kontakt.installer_app.common.ui.views.header.InfoFlipHeader;
import io.kontakt.installer_app.common.utils.AppUtils;
import io.kontakt.installer_app.common.utils.DeviceUtilsWrapper;
import io.kontakt.installer_app.database.DatabaseManager;
import io.kontakt.installer_app.database.loader.TransformableCursorLoader;
import io.kontakt.installer_app.devices.adapter.nearby.NearbyDevicesAdapter;
import io.kontakt.installer_app.main.MainActivity;

import java.util.Collection;
import java.util.List;

import javax.inject.Inject;

import se.emilsjolander.stickylistheaders.ExpandableStickyListHeadersListView;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class NearbyDevicesFragment extends ContractFragment<NearbyDevicesFragment.Contract>
        implements LoaderManager.LoaderCallbacks<NearbyDevicesAdapter.DeviceStatusHolder>, BluetoothStateChangeListener, InternalProximityListener,
        SwipeRefreshLayout.OnRefreshListener, ScanSettingsDialogFragment.OnScanSettingsSavedListener, AdapterView.OnItemClickListener {

    public final static String TAG2 = NearbyDevicesFragment.class.getSimpleName();
    @Bind(R.id.fab)
    FloatingActionButton fab;
    @Bind(R.id.buttonFilter)
    ImageButton filterButton;
    @Bind(R.id.leDeviceListHeader)
    InfoFlipHeader header;
    @Bind(R.id.leDeviceList)
    ExpandableStickyListHeadersListView listView;
    @Bind(R.id.enable_bluetooth)
    LinearLayout enableBluetoothView;
    @Bind(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.root)
    View rootView;
    @Inject
    DatabaseManager databaseManager;
    @Inject
    NearbyDevicesAdapter adapter;
    @Inject
    ProximityManagerFactory proximityManagerFactory;
    @Inject
    PermissionChecker permissionChecker;
    @Inject
    AppController appController;
    /**
     * Created in `onCreate` and nulled by `stopProximityScan`; `startScan` recreates it when
     * needed, so most other users check it for null first.
     */
    private NearbyProximityWrapper proximityWrapper;
    /**
     * Created lazily by `getScanSettingsDialog`. It is kept across recreation under the key
     * "dialog", and its listener is detached in `onDestroy`.
     */
    private ScanSettingsDialogFragment scanSettingsDialog;
    /**
     * Set only by `onLocationReceived` when the fix is successful and non-null. Until then
     * `updateDeviceLocation` writes nothing.
     */
    private Location lastLocation;
    private GoogleApiClient googleApiClient;
    private FusedLocationProviderClient locationClient;
    private ContentResolver contentResolver;
    /**
     * Passed to the loader as its transformer, so `onLoadFinished` receives a ready
     * `DeviceStatusHolder` rather than a raw cursor.
     */
    private SDKFunction<Cursor, NearbyDevicesAdapter.DeviceStatusHolder> cursorMapper = (cursor) -> NearbyDevicesAdapter.buildStatusHolder(cursor);

    /**
     * The floating button is shown only while scanning, and pressing it stops the scan and
     * restores the idle header.
     */
    private void onFabClick(View view) {
        resetScanUi();
    }

    /**
     * When Bluetooth is off, the enable prompt replaces the header and filter button; when it is
     * on, the header and filter button are shown and the prompt is hidden.
     */
    private void refreshBluetoothState() {
        boolean bluetoothEnabled = BluetoothUtils.isBluetoothEnabled();
        enableBluetoothView.setVisibility(bluetoothEnabled ? View.GONE : View.VISIBLE);
        setHeaderAndFilterVisibility(bluetoothEnabled ? View.VISIBLE : View.GONE);
    }

    /**
     * Runs 5 s after a scan starts (see `scheduleScanCountReport`) to log how many entries the
     * adapter holds.
     */
    private Runnable createScanCountTask() {
        return () -> NearbyDevicesFragment.this.reportScannedCount();
    }

    /**
     * Delegates to `manageBluetoothPermissions`. A grant continues the chain with the
     * location-settings check. A denial stops scanning and tells the user why.
     */
    private void requestLocationPermission() {
        permissionChecker.manageBluetoothPermissions(getActivity(), new PermissionChecker.Callback() {
            @Override
            public void onGranted(PermissionChecker.Type type) {
                checkLocationSettings();
            }

            @Override
            public void onDenied(PermissionChecker.Type type) {
                resetScanUi();
                ((MainActivity) getActivity()).showSnackbar(getString(R.string.scan_permissions_request_rejected));
            }
        });
    }

    /**
     * UI modes that `applyState` switches between; each value maps to exactly one `show*State`
     * method.
     */
    private enum State {SCAN_START, SCAN_STOP, BLUETOOTH_DISABLED, BLUETOOTH_ENABLED}

    /**
     * `handleState` changes views, so it is always routed through `AppUtils.runOnUiThread`,
     * whatever thread the Bluetooth or scan callback came from.
     */
    private void postState(final State state) {
        AppUtils.runOnUiThread(getActivity(), () -> handleState(state));
    }

    /**
     * If the Google client has not finished connecting, the settings check is skipped and scanning
     * starts directly. Otherwise a default `LocationRequest` is checked asynchronously, and
     * `setAlwaysShow(true)` is passed along with it.
     */
    private void checkLocationSettings() {
        if (!googleApiClient.isConnected()) {
            startScan();

            return;
        }

        LocationRequest locationRequest = new LocationRequest();

        LocationSettingsRequest locationSettingsRequest = new LocationSettingsRequest.Builder()
                .addLocationRequest(locationRequest)
                .setAlwaysShow(true)
                .build();

        PendingResult<LocationSettingsResult> result =
                LocationServices.SettingsApi.checkLocationSettings(googleApiClient, locationSettingsRequest);

        result.setResultCallback(locationSettingsResult -> onLocationSettingsResult(locationSettingsResult));
    }

    /**
     * Notifies at once on the main thread; from any other thread the notification is posted to the
     * UI thread instead.
     */
    private void refreshAdapter() {
        if (AppUtils.isMainThread()) {
            adapter.notifyDataSetChanged();
        } else {
            AppUtils.runOnUiThread(getActivity(), () -> notifyAdapterChanged());
        }
    }

    /**
     * Implemented by the parent fragment, which `refreshContract` casts; it supplies the loader
     * query, the location request code and the navigation actions.
     */
    interface Contract {
        void onDeviceSelected(ScannedDevice device);

        int getLocationRequestCode();

        void openBluetoothSettings();

        Pair<String, String[]> getDeviceQuery();

        boolean shouldRefresh();
    }

    /**
     * Instead of clearing adapter data, a reset only asks the proximity wrapper to refresh, when
     * one exists.
     */
    @Override
    public void onLoaderReset(Loader<NearbyDevicesAdapter.DeviceStatusHolder> loader) {
        if (proximityWrapper != null) {
            proximityWrapper.refresh();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        restoreScanSettingsDialog(savedInstanceState);
        if (!BluetoothUtils.isBluetoothEnabled()) {
            postState(State.BLUETOOTH_DISABLED);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG2, "onResultReceived()");

        // Two request codes share the same handling. For the location request code, `RESULT_OK`
        // reruns the whole flow, including the permission check, rather than calling `startScan`
        // directly.
        if (requestCode == 13 || requestCode == 99) {
            // Device screen closed with an ignore or add result
            if (resultCode == 16 || resultCode == 100) {
                resetScanUi();
                adapter.clearDevices();
            }
        } else if (requestCode == getContract().getLocationRequestCode()) {
            if (resultCode == Activity.RESULT_OK) {
                startScanFlow();
            } else {
                resetScanUi();
                ((MainActivity) getActivity())
                        .showSnackbar(getString(R.string.devices_enable_location));
            }
        }
    }

    @Override
    public void onBluetoothConnected() {
        postState(State.BLUETOOTH_ENABLED);
    }

    /**
     * Maps "connecting" to `SCAN_STOP`, which clears and hides the list until
     * `onBluetoothConnected` arrives.
     */
    @Override
    public void onBluetoothConnecting() {
        postState(State.SCAN_STOP);
    }

    /**
     * The wrapper is disconnected but not nulled, so `startScan` can reuse it later.
     */
    @Override
    public void onBluetoothDisconnected() {
        if (proximityWrapper != null) {
            proximityWrapper.disconnect();
        }

        postState(State.BLUETOOTH_DISABLED);
    }

    /**
     * The null check is needed because `stopScan` dereferences `proximityWrapper` without checking
     * it.
     */
    @Override
    public void onBluetoothDisconnecting() {
        if (proximityWrapper != null) {
            stopScan();
        }

        postState(State.SCAN_STOP);
    }

    /**
     * The order matters: `registerBluetoothListener` adds this fragment to the wrapper, so the
     * wrapper must be created first.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        proximityWrapper = proximityManagerFactory.createNearbyWrapper();
        registerBluetoothListener();
        initGoogleClients();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_nearby_devices, container, false);
    }

    /**
     * Teardown order is: remove the listener, release, stop scanning, disconnect, then null the
     * field last, because `stopScan` still needs the wrapper.
     */
    private void stopProximityScan() {
        if (proximityWrapper != null) {
            proximityWrapper.removeStateListener(this);
            proximityWrapper.release();
            stopScan();
            proximityWrapper.disconnect();
            proximityWrapper = null;
        }
    }

    /**
     * Loader id 6 matches the one used in `initLoader`. Nulling `adapter` makes late scan events,
     * loader results and the delayed count report return early through their null checks.
     */
    @Override
    public void onDestroy() {
        LoaderManager.getInstance(this).destroyLoader(6);

        if (proximityWrapper != null) {
            proximityWrapper.removeStateListener(this);
            stopProximityScan();
        }

        if (scanSettingsDialog != null) {
            scanSettingsDialog.setListener(null);
            scanSettingsDialog = null;
        }

        adapter = null;
        googleApiClient.disconnect();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Each event's device list is converted to `ScannedDevice` objects with battery levels
     * applied. Secure-profile events also get the names the adapter has stored. Event types other
     * than the three handled below are ignored.
     */
    @Override
    public void onEvent(final BluetoothDeviceEvent deviceEvent) {
        if (adapter == null) {
            return;
        }

        EventType eventType = deviceEvent.getEventType();

        final List<ScannedDevice> eventDevices = Transformations$ScannedDevices.applyBatteryLevels(deviceEvent,
                Transformations$ScannedDevices.fromRemoteDevices(deviceEvent.getDeviceList()));

        if (deviceEvent instanceof SecureProfileEvent) {
            adapter.applyStoredNames(eventDevices);
        }

        if (eventType == EventType.DEVICE_DISCOVERED) {
            // Only the first device of a discovery event is used. Its location update runs on the
            // calling thread, including the database read and write.
            onDeviceDiscovered(eventDevices.get(0));
            updateDeviceLocation(eventDevices.get(0));
        } else if (eventType == EventType.DEVICE_LOST) {
            removeDevices(eventDevices);
        } else if (eventType == EventType.DEVICES_UPDATE) {
            updateDevices(eventDevices);
        }
    }

    /**
     * Devices whose model is in the Nano series cannot be opened and only trigger a snackbar. For
     * other devices the scan is stopped before the parent is told which device was selected.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ScannedDevice device = adapter.getDeviceAt(position);

        if (DeviceUtilsWrapper.isNanoSeries(device.getModel())) {
            ((MainActivity) getActivity())
                    .showSnackbar(getString(R.string.devices_preview_banned));

            return;
        }

        Contract contract = getContract();

        if (contract != null) {
            resetScanUi();
            contract.onDeviceSelected(device);
        }

    }

    @Override
    public void onMonitoringCycleStart() {

    }

    @Override
    public void onMonitoringCycleStop() {

    }

    /**
     * Forwarding the result here is what makes the callback registered in
     * `requestLocationPermission` fire.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        permissionChecker.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * The loader is reloaded only when the parent asks for it, and then after a 200 ms delay; the
     * Bluetooth views are synced on every resume.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (contract.shouldRefresh()) {
            scheduleInitialLoad();
        }

        refreshBluetoothState();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        saveScanSettingsDialog(outState);
    }

    @Override
    public void onScanError(ScanError scanError) {

    }

    /**
     * Every new scan starts with an empty list, because clearing happens on each scan-start
     * callback.
     */
    @Override
    public void onScanStart() {
        AppUtils.runOnUiThread(getActivity(), () -> clearAdapter());
    }

    /**
     * Only the refresh spinner is turned off; the list keeps what the scan found.
     */
    @Override
    public void onScanStop() {
        AppUtils.runOnUiThread(getActivity(), () -> hideRefreshing());
    }

    /**
     * Binding has to happen before `setupViews`, which uses every bound field.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, getView());

        setupViews();
    }

    /**
     * The contract is taken from the parent fragment, not the activity; a parent that does not
     * implement `Contract` fails this cast.
     */
    @Override
    public void refreshContract(Context context) {
        contract = (Contract) getParentFragment();
    }

    /**
     * Calls that arrive before the fragment is added are ignored. Becoming hidden stops any
     * running scan.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (!isAdded()) {
            return;
        }

        if (isVisibleToUser) {
            refreshBluetoothState();
        } else {
            resetScanUi();
        }
    }

    /**
     * A swipe empties the list first; results then refill it as the scan flow proceeds.
     */
    @Override
    public void onRefresh() {
        adapter.clearDevices();
        startScanFlow();
    }

    /**
     * The selection comes from the parent, while the URI and projection come from the adapter, so
     * the parent decides which stored devices supply status.
     */
    @Override
    public Loader<NearbyDevicesAdapter.DeviceStatusHolder> onCreateLoader(int id, Bundle args) {
        Contract contract = getContract();
        Pair<String, String[]> query = contract.getDeviceQuery();
        String selection = query.first;
        String[] selectionArgs = query.second;

        return new TransformableCursorLoader.Builder<NearbyDevicesAdapter.DeviceStatusHolder>(getActivity())
                .setUri(NearbyDevicesAdapter.getDevicesUri())
                .setProjection(NearbyDevicesAdapter.getProjection())
                .setSelection(selection)
                .setSelectionArgs(selectionArgs)
                .setTransformer(cursorMapper).build();
    }

    @Override
    public void onSettingsSaved() {
        adapter.reloadSettings();
    }

    /**
     * Skips results that arrive after `onDestroy` has nulled the adapter.
     */
    @Override
    public void onLoadFinished(Loader<NearbyDevicesAdapter.DeviceStatusHolder> loader, NearbyDevicesAdapter.DeviceStatusHolder data) {
        if (adapter != null) {
            adapter.setStatusHolder(data);
        }
    }

    void setFilter(final String filter) {
        adapter.setMatchString(filter);
    }

    /**
     * Posts to the main looper whichever thread calls it; `initLoader` then runs 200 ms later.
     */
    void scheduleInitialLoad() {
        new Handler(Looper.getMainLooper()).postDelayed(() -> NearbyDevicesFragment.this.initLoader(), 200);
    }

    void resetAdapterState() {
        adapter.reloadFirmwares();
    }

    /**
     * The common "idle" reset used by clicks, denials and visibility changes. It stops scanning
     * when a wrapper exists, turns off the spinner, shows the first header page and hides the
     * floating button.
     */
    void resetScanUi() {
        if (proximityWrapper != null) {
            stopScan();
        }

        setRefreshing(false);
        setHeaderShown(true);
        hideFab();
    }

    /**
     * Nothing past this point runs while Bluetooth is off; the user sees the enable prompt
     * instead.
     */
    private void startScanFlow() {
        if (BluetoothUtils.isBluetoothEnabled()) {
            requestLocationPermission();
        } else {
            postState(State.BLUETOOTH_DISABLED);
        }
    }

    /**
     * Off the main thread the work is posted to `replaceDevices`, which also only removes devices
     * but additionally checks `adapter` for null.
     */
    private void removeDevices(final Collection<ScannedDevice> devices) {
        if (AppUtils.isMainThread()) {
            adapter.removeDevices(devices);
            refreshAdapter();
        } else {
            AppUtils.runOnUiThread(getActivity(), () -> replaceDevices(devices));
        }
    }

    /**
     * The null checks matter because this runs later on the UI thread, possibly after `onDestroy`.
     */
    private void addDeviceToAdapter(ScannedDevice scannedDevice) {
        if (adapter != null && scannedDevice != null) {
            adapter.addDevice(scannedDevice);
            refreshAdapter();
        }
    }

    /**
     * Recovers the dialog instance that `saveScanSettingsDialog` stored under "dialog" and
     * registers this fragment as its listener again.
     */
    private void restoreScanSettingsDialog(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return;
        }

        scanSettingsDialog = (ScanSettingsDialogFragment) getChildFragmentManager()
                .getFragment(savedInstanceState, "dialog");

        if (scanSettingsDialog != null) {
            scanSettingsDialog.setListener(this);
        }
    }

    /**
     * `putFragment` throws `IllegalStateException` when the dialog is not currently in the child
     * manager; that exception is swallowed, and the state is saved without the dialog.
     */
    private void saveScanSettingsDialog(Bundle outState) {
        if (scanSettingsDialog != null) {
            try {
                getChildFragmentManager().putFragment(outState, "dialog", scanSettingsDialog);
            } catch (IllegalStateException ignore) {
            }
        }
    }

    /**
     * The no-argument `Handler` uses the current thread's looper, so the report runs on the thread
     * that started the scan.
     */
    private void scheduleScanCountReport() {
        new Handler().postDelayed(createScanCountTask(), 5000);
    }

    /**
     * `true` shows the first header page, used when idle; `false` shows the second page, used
     * while scanning.
     */
    private void setHeaderShown(boolean show) {
        if (show) {
            header.showFirstPage();
        } else {
            header.showSecondPage();
        }
    }

    private void setHeaderAndFilterVisibility(int visibility) {
        header.setVisibility(visibility);
        filterButton.setVisibility(visibility);
    }

    private void setRefreshing(boolean refreshing) {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(refreshing);
        }
    }

    /**
     * Requires `proximityWrapper` to be non-null, which `onCreate` ensures by creating it first.
     */
    private void registerBluetoothListener() {
        proximityWrapper.addStateListener(this);
    }

    private void setupViews() {
        swipeRefreshLayout.setOnRefreshListener(this);
        filterButton.setOnClickListener((view) -> onFilterButtonClick(view));
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        // A header click flips that section's collapse state in the list view and passes the
        // matching flag to the adapter.
        listView.setOnHeaderClickListener(new StickyListHeadersListView.OnHeaderClickListener() {
            @Override public void onHeaderClick(
                    StickyListHeadersListView stickyListHeadersListView,
                    View view, int i, long id, boolean currentlySticky) {
                if (listView.isHeaderCollapsed(id)) {
                    adapter.setHeaderExpanded(false);
                    listView.expand(id);
                } else {
                    adapter.setHeaderExpanded(true);
                    listView.collapse(id);
                }
            }
        });

        // Runs after the listeners are attached, so a disabled adapter immediately posts the
        // disabled state.
        checkBluetoothState();
        fab.setOnClickListener((view) -> onFabClick(view));
    }

    /**
     * Null checks cover the deferred call from `updateDevices` after `onDestroy`.
     */
    private void addDevices(Collection devices) {
        if (adapter != null && devices != null) {
            adapter.addDevices(devices);
            refreshAdapter();
        }
    }

    private void checkBluetoothState() {
        if (!BluetoothUtils.isBluetoothEnabled()) {
            postState(State.BLUETOOTH_DISABLED);
        }
    }

    /**
     * Also reached through the debounced listener that the view binder attaches to the same id.
     */
    @OnClick(2131363059)
    void enableBluetooth() {
        Contract contract = getContract();

        if (contract != null) {
            contract.openBluetoothSettings();
        }
    }

    @SuppressLint("RestrictedApi")
    private void showFab() {
        fab.setVisibility(View.VISIBLE);
    }

    @SuppressLint("RestrictedApi")
    private void hideFab() {
        fab.setVisibility(View.GONE);
    }

    /**
     * The dialog instance is reused, and nothing happens if its dialog is already showing, so
     * repeated taps never stack copies.
     */
    private void showScanSettingsDialog() {
        DialogFragment dialog = getScanSettingsDialog();

        if (dialog.getDialog() != null && dialog.getDialog().isShowing()) {
            return;
        }

        dialog.show(getChildFragmentManager(), "dialog");
    }

    /**
     * The scanning UI is posted first. The wrapper is rebuilt if `stopProximityScan` nulled it.
     * Then scanning starts, the 5 s count report is scheduled and the last location is fetched.
     */
    private void startScan() {
        postState(State.SCAN_START);

        if (proximityWrapper == null) {
            proximityWrapper = proximityManagerFactory.createNearbyWrapper();
        }

        proximityWrapper.startScanning(this);
        scheduleScanCountReport();
        requestLastLocation();
    }

    /**
     * Callers must make sure the wrapper is non-null.
     */
    private void stopScan() {
        proximityWrapper.stopScanning(this);
    }

    /**
     * The lookup is asynchronous, so the first discoveries can arrive before `lastLocation` is
     * set; in that case they update nothing.
     */
    @SuppressLint("MissingPermission")
    private void requestLastLocation() {
        locationClient
                .getLastLocation()
                .addOnCompleteListener(task -> onLocationReceived(task));
    }

    /**
     * The method returns without writing when the device has no unique id, has no stored record,
     * or there is no phone location yet. Missing stored coordinates, or a status that is already
     * `SYNC_NEEDED`, keep the status at `SYNC_NEEDED`.
     */
    private void updateDeviceLocation(ScannedDevice device) {
        String deviceId = device.getUniqueId();

        if (deviceId == null) {
            return;
        }

        DeviceWrapper deviceWrapper = databaseManager.getDevice(contentResolver, deviceId);

        if (deviceWrapper == null) {
            return;
        }

        Device kontaktDevice = deviceWrapper.getDevice();
        LocationSyncStatus syncStatus = deviceWrapper.getLocationSyncStatus();
        String lastKnownLatitude = kontaktDevice.getLatitude();
        String lastKnownLongitude = kontaktDevice.getLongitude();

        if (lastLocation == null) {
            return;
        }

        if (lastKnownLatitude == null
                || lastKnownLongitude == null
                || syncStatus == LocationSyncStatus.SYNC_NEEDED) {
            syncStatus = LocationSyncStatus.SYNC_NEEDED;
        } else {
            Location kontaktLocation = new Location("");
            // `Double.valueOf` throws `NumberFormatException` if the stored coordinate strings are
            // not numeric.
            kontaktLocation.setLatitude(Double.valueOf(lastKnownLatitude));
            kontaktLocation.setLongitude(Double.valueOf(lastKnownLongitude));
            // Straight-line distance in metres; for example, 320.0 m gives `SYNC_NOT_NEED` and
            // 500.0 m gives `SYNC_NEEDED`.
            float distance = lastLocation.distanceTo(kontaktLocation);

            // A sync is needed once the device is 500 m or more from its stored position
            syncStatus = distance >= 500
                    ? LocationSyncStatus.SYNC_NEEDED : LocationSyncStatus.SYNC_NOT_NEED;
        }

        // Every path that reaches this line stores the phone's current position for the device,
        // whatever sync status was chosen.
        databaseManager.updateLocation(contentResolver, deviceId, lastLocation, syncStatus);
    }

    /**
     * Only `SUCCESS` starts a scan. `RESOLUTION_REQUIRED` opens the system dialog with request
     * code 22 and does not scan from here. `SETTINGS_CHANGE_UNAVAILABLE` only logs, leaving no
     * scan and no UI change.
     */
    private void onLocationSettingsResult(LocationSettingsResult locationSettingsResult) {
        final Status status = locationSettingsResult.getStatus();

        switch (status.getStatusCode()) {
            case LocationSettingsStatusCodes.SUCCESS:
                startScan();

                break;
            case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                Log.d(TAG2, "Location settings are not satisfied. Show the user a dialog to " +
                        "upgrade location settings");

                try {
                    status.startResolutionForResult(getActivity(), 22);
                } catch (IntentSender.SendIntentException e) {
                    Log.i(TAG2, "PendingIntent unable to execute request.");
                }

                break;

            case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                Log.d(TAG2, "Location settings are inadequate, and cannot be fixed here. Dialog " +
                        "not created.");
        }
    }

    /**
     * Failed tasks and null results leave any earlier `lastLocation` in place.
     */
    private void onLocationReceived(final Task task) {
        Location result = task.isSuccessful() ? (Location) task.getResult() : null;

        if (task.isSuccessful() && result != null) {
            lastLocation = result;
            Log.d(
                    TAG2,
                    String.format(
                            "Location received: %f, %f",
                            result.getLatitude(),
                            result.getLongitude()
                    )
            );
        }
    }

    /**
     * `connect()` is asynchronous; until it finishes, `checkLocationSettings` falls back to
     * scanning without the settings check. The content resolver is cached for the database calls
     * in `updateDeviceLocation`.
     */
    private void initGoogleClients() {
        googleApiClient = new GoogleApiClient.Builder(getContext())
                .addApi(LocationServices.API)
                .addOnConnectionFailedListener(connectionResult ->
                        Log.e(
                                TAG2,
                                "Google API Client connection FAILED: "
                                        + connectionResult.getErrorCode()))
                .build();

        googleApiClient.connect();
        locationClient = LocationServices.getFusedLocationProviderClient(getActivity());
        contentResolver = getContext().getContentResolver();

    }

    private ScanSettingsDialogFragment getScanSettingsDialog() {
        if (scanSettingsDialog == null) {
            scanSettingsDialog = ScanSettingsDialogFragment.newInstance();

            scanSettingsDialog.setListener(this);
        }

        return scanSettingsDialog;
    }

    /**
     * Returns early if the adapter was nulled during the 5 s delay.
     */
    private void reportScannedCount() {
        if (adapter == null) {
            return;
        }

        int count = adapter.getCount();
        AnswersLogger.logEvent(
                new NearbyDevicesScannedEvent(count)
        );
    }

    private void onFilterButtonClick(View view) {
        showScanSettingsDialog();
    }

    private void handleState(final State state) {
        applyState(state);

    }

    private void notifyAdapterChanged() {
        adapter.notifyDataSetChanged();
    }

    /**
     * Same main-thread split as `removeDevices`; the posted path goes through `addDeviceToAdapter`
     * for its null checks.
     */
    private void onDeviceDiscovered(final ScannedDevice device) {
        if (AppUtils.isMainThread()) {
            adapter.addDevice(device);
            refreshAdapter();
        } else {
            AppUtils.runOnUiThread(getActivity(), () -> addDeviceToAdapter(device));
        }
    }

    private void clearAdapter() {
        adapter.clearDevices();
    }

    private void hideRefreshing() {
        setRefreshing(false);
    }

    /**
     * The first call creates loader 6. Later calls restart it, which runs `onCreateLoader` again,
     * so a changed query from the parent takes effect.
     */
    private void initLoader() {
        LoaderManager loaderManager = LoaderManager.getInstance(this);

        if (loaderManager.getLoader(6) == null) {
            loaderManager.initLoader(6, null, this);
        } else {
            loaderManager.restartLoader(6, null, this);
        }
    }

    /**
     * Update events are passed to `adapter.addDevices`, the same call used for batch additions.
     */
    private void updateDevices(final Collection<ScannedDevice> devices) {
        if (AppUtils.isMainThread()) {
            adapter.addDevices(devices);
            refreshAdapter();
        } else {
            AppUtils.runOnUiThread(getActivity(), () -> addDevices(devices));
        }
    }

    /**
     * Only removes the given devices and refreshes; nothing is added back.
     */
    private void replaceDevices(Collection devices) {
        if (adapter != null) {
            adapter.removeDevices(devices);
            refreshAdapter();
        }
    }

    private void applyState(State state) {
        switch (state) {
            case SCAN_START:
                showScanningState();

                break;
            case SCAN_STOP:
                showScanStoppedState();

                break;
            case BLUETOOTH_DISABLED:
                showBluetoothDisabledState();

                break;
            case BLUETOOTH_ENABLED:
                showBluetoothEnabledState();

                break;
        }
    }

    /**
     * The list is emptied and hidden, and the enable prompt replaces the header and filter button.
     */
    private void showBluetoothDisabledState() {
        adapter.clearDevices();
        listView.setVisibility(View.GONE);
        setHeaderShown(true);
        setRefreshing(false);
        enableBluetoothView.setVisibility(View.VISIBLE);
        setHeaderAndFilterVisibility(View.GONE);
        hideFab();
    }

    /**
     * No scan is started here; the list and header are only made visible, ready for a refresh.
     */
    private void showBluetoothEnabledState() {
        setHeaderAndFilterVisibility(View.VISIBLE);
        setHeaderShown(true);
        setRefreshing(false);
        enableBluetoothView.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
    }

    /**
     * The second header page, the spinner and the floating button together mark an active scan;
     * the button stops the scan through `onFabClick`.
     */
    private void showScanningState() {
        listView.setVisibility(View.VISIBLE);
        setHeaderShown(false);
        setRefreshing(true);
        showFab();
    }

    /**
     * Unlike the disabled state, this hides both the list and the enable prompt, leaving only the
     * header.
     */
    private void showScanStoppedState() {
        adapter.clearDevices();
        listView.setVisibility(View.GONE);
        enableBluetoothView.setVisibility(View.GONE);

        setHeaderShown(true);
        setRefreshing(false);
        hideFab();
    }
}
