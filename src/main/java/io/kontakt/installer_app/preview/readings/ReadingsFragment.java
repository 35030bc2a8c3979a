/*
 * Shows live telemetry readings for one device, chosen by the unique id given to newInstance, and
 * forwards lifecycle and visibility changes to a ReadingsPresenter. The presenter calls back
 * through the ReadingsView methods, and most of them post their UI work to a main-looper Handler
 * so calls from scan callbacks land on the UI thread. A Bluetooth-state receiver and a content
 * observer on the device data are registered in onCreate and unregistered in onDestroy, and the
 * observer reloads the device on every change. The host activity must implement
 * DevicePreviewActivityDelegate, which handles dialogs, permission requests and back navigation.
 */
package io.kontakt.installer_app.preview.readings;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.kontakt.sdk.android.common.model.Device;

import dagger.android.support.DaggerFragment;

import io.kontakt.installer_app.R;
import io.kontakt.installer_app.common.PermissionChecker;
import io.kontakt.installer_app.common.model.DeviceWrapper;
import io.kontakt.installer_app.common.ui.decoration.GridSpacingItemDecoration;
import io.kontakt.installer_app.database.contract.DeviceContract;
import io.kontakt.installer_app.preview.DevicePreviewActivityDelegate;
import io.kontakt.installer_app.preview.beacon.model.DetailsState;
import io.kontakt.installer_app.preview.common.ui.DeviceHeaderView;
import io.kontakt.installer_app.preview.readings.adapter.TelemetryReadingsAdapter;
import io.kontakt.installer_app.preview.readings.model.TelemetryReadings;

import javax.inject.Inject;

public class ReadingsFragment extends DaggerFragment implements ReadingsView {

    public static final String TAG = ReadingsFragment.class.getSimpleName();

    /**
     * These fields are filled by ButterKnife.bind in onViewCreated and are null before that; they
     * are package-visible so the generated binder can assign them.
     */
    @SuppressLint("NonConstantResourceId")
    @Bind(R.id.root_view)
    View rootView;
    @SuppressLint("NonConstantResourceId")
    @Bind(R.id.device_header)
    DeviceHeaderView deviceHeader;
    @SuppressLint("NonConstantResourceId")
    @Bind(R.id.enable_kontakt_tlm_view)
    View enableKontaktTlmView;
    @SuppressLint("NonConstantResourceId")
    @Bind(R.id.enable_kontakt_tlm_message)
    TextView enableKontaktTlmMessage;
    @SuppressLint("NonConstantResourceId")
    @Bind(R.id.device_readings_recycler)
    RecyclerView deviceReadingsRecycler;
    @SuppressLint("NonConstantResourceId")
    @Bind(R.id.notes_view)
    View notesView;
    @SuppressLint("NonConstantResourceId")
    @Bind(R.id.notes_field)
    TextView notesField;

    /**
     * Package-visible so the generated members injector can assign them; DaggerFragment injects
     * during onAttach, before onCreate registers the observer that calls the presenter.
     */
    @Inject
    ReadingsPresenter presenter;
    @Inject
    PermissionChecker permissionChecker;
    /**
     * Created in setupRecycler, so updateReadings only works once onViewCreated has run.
     */
    private TelemetryReadingsAdapter adapter;

    /**
     * Host activity, cast in onAttach; the Bluetooth receiver, permission requests and the home
     * button all go through it.
     */
    private DevicePreviewActivityDelegate delegate;
    /**
     * Bound to the main looper so posted view updates run on the UI thread whatever thread the
     * presenter calls from; pending posts are cleared in onStop and onDestroy.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private final BroadcastReceiver bluetoothReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Reacts only to a change to STATE_OFF; the -1 default means an intent without the
            // state extra is ignored.
            if (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1) == BluetoothAdapter.STATE_OFF) {
                Log.d(TAG,"BT OFF ");
                delegate.showBluetoothOffDialog();
            }
        }
    };

    /**
     * Both onChange overloads reload the device from the repository, and because the observer runs
     * on the main-looper handler, the resulting header and notes updates happen on the UI thread.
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

    /**
     * Stores the id under "unique_id", the key onViewCreated reads back through requireArguments,
     * so the fragment has to be created through this method.
     */
    public static ReadingsFragment newInstance(String uniqueId) {
        ReadingsFragment fragment = new ReadingsFragment();
        Bundle args = new Bundle();
        args.putString("unique_id", uniqueId);
        fragment.setArguments(args);
        return fragment;
    }

    private void registerBluetoothReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        requireContext().registerReceiver(bluetoothReceiver, filter);
    }

    private void registerDeviceObserver() {
        // notifyForDescendants is true, so changes to child URIs of the device content URI also
        // trigger a reload.
        requireContext().getContentResolver().registerContentObserver(DeviceContract.contentUri, true, contentObserver);
    }

    private void setHeaderProgressVisible(boolean visible) {
        deviceHeader.setProgressBarVisible(visible);
    }

    private void setupRecycler() {
        adapter = new TelemetryReadingsAdapter(requireContext());

        deviceReadingsRecycler.setHasFixedSize(true);
        deviceReadingsRecycler.setNestedScrollingEnabled(false);
        deviceReadingsRecycler.setAdapter(adapter);

        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        deviceReadingsRecycler.setLayoutManager(layoutManager);

        GridSpacingItemDecoration gridSpacingItemDecoration =
                new GridSpacingItemDecoration(2, 4, false, 0);
        deviceReadingsRecycler.addItemDecoration(gridSpacingItemDecoration);
    }

    private void unregisterBluetoothReceiver() {
        requireContext().unregisterReceiver(bluetoothReceiver);
    }

    private void unregisterDeviceObserver() {
        requireContext().getContentResolver().unregisterContentObserver(contentObserver);
    }

    /**
     * Takes a string resource id, resolves it and shows the banner; hideEnableKontaktTlmView only
     * reverses the visibility and leaves the text as it was.
     */
    private void setEnableKontaktTlmText(int message) {
        enableKontaktTlmMessage.setText(getString(message));
        enableKontaktTlmView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showReadings(TelemetryReadings readings) {
        handler.post(() -> updateReadings(readings));
    }

    private void updateReadings(TelemetryReadings readings) {
        adapter.updateReadings(readings);
    }

    @Override
    public void showNoAlias() {
        handler.post(this::hideNotes);
    }

    @Override
    public void showDetailsState(DetailsState state) {
        handler.post(() -> updateDetailsState(state));
    }

    private void updateDetailsState(DetailsState state) {
        deviceHeader.setStateMessage(state);
    }

    /**
     * Unlike most view callbacks this one is not posted, so it runs on the caller's thread: the
     * main thread from onViewCreated and from the observer's handler.
     */
    @Override
    public void showDevice(DeviceWrapper deviceWrapper) {
        Device device = deviceWrapper.getDevice();
        DeviceHeaderView.DeviceHeaderModel headerModel = new DeviceHeaderView.DeviceHeaderModel(device.getUniqueId(),
                device.getModel(),
                device.getSpecification());
        deviceHeader.setDeviceHeaderModel(headerModel);
    }

    @Override
    public void requestPermission(PermissionChecker.Callback callback) {
        delegate.requestPermission(callback);
    }

    /**
     * Also not posted; rootView anchors the bar, so the views must already be bound. The second
     * argument is a resource applied as the bar's background, and the text is always set to white.
     */
    @Override
    public void showSnackbar(int messageId, int backgroundResId) {
        Snackbar bar = Snackbar.make(rootView, messageId, Snackbar.LENGTH_LONG);
        bar.setTextColor(ContextCompat.getColor(requireContext(), R.color.white));
        bar.getView().setBackgroundResource(backgroundResId);
        bar.show();
    }

    @Override
    public void showEnableKontaktTlmMessage(int message) {
        handler.post(() -> setEnableKontaktTlmText(message));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            delegate = (DevicePreviewActivityDelegate) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement DevicePreviewActivityDelegate");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        registerBluetoothReceiver();
        registerDeviceObserver();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_readings, container, false);
    }

    @Override
    public void onDestroy() {
        unregisterBluetoothReceiver();
        unregisterDeviceObserver();
        handler.removeCallbacksAndMessages(null);
        presenter.destroy();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home/up item is handled as back navigation through the delegate.
        if (item.getItemId() == android.R.id.home) {
            delegate.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStop() {
        // Only pending view updates are discarded here; the scan itself stops only through
        // presenter.pause or presenter.destroy.
        handler.removeCallbacksAndMessages(null);
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: views are bound before setupRecycler uses the recycler, and the presenter
        // receives its view before load calls back into it.
        ButterKnife.bind(this, view);
        setupRecycler();
        presenter.setView(this);
        Bundle arguments = requireArguments();
        final String uniqueId = arguments.getString("unique_id");
        presenter.load(uniqueId);
    }

    @Override
    public void setProgressVisible(boolean visible) {
        handler.post(() -> setHeaderProgressVisible(visible));
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getView() == null) {
            return;
        }
        if (isVisibleToUser) {
            presenter.resume();
        } else {
            presenter.pause();
        }
    }

    @Override
    public void hideEnableKontaktTlmMessage() {
        handler.post(this::hideEnableKontaktTlmView);
    }

    private void hideEnableKontaktTlmView() {
        enableKontaktTlmView.setVisibility(View.GONE);
    }

    @Override
    public void showAlias(String alias) {
        handler.post(() -> showNotes(alias));
    }

    /**
     * Shows the alias in the notes section; showNoAlias hides the whole section and leaves the
     * text unchanged.
     */
    private void showNotes(String alias) {
        notesField.setText(alias);
        notesView.setVisibility(View.VISIBLE);
    }

    private void hideNotes() {
        notesView.setVisibility(View.GONE);
    }

}
