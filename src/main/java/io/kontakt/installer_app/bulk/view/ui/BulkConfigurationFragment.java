/*
 * Shows the bulk configuration screen: a device list fed by a cursor loader and by presenter
 * callbacks, several status panels, and the host's floating action button. The presenter drives
 * the screen through the BulkView methods. The fragment forwards lifecycle events, loader results,
 * activity results and clicks back to it. Work is gated on the subscription state: when
 * unsubscribed the presenter is reset and loader results and some view updates are dropped. A
 * local broadcast repeats this check whenever subscriptions change. Views are bound in
 * onViewCreated, while the adapter and presenter are set up in onActivityCreated, and the loader
 * starts one second later.
 */
package io.kontakt.installer_app.bulk.view.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.snackbar.Snackbar;
import com.kontakt.sdk.android.common.profile.RemoteBluetoothDevice;

import io.kontakt.installer_app.R;
import io.kontakt.installer_app.browser.CustomTabActivityHelper;
import io.kontakt.installer_app.browser.WebViewFallback;
import io.kontakt.installer_app.bulk.domain.cursor.BulkCursorLoader;
import io.kontakt.installer_app.bulk.model.BulkDevice;
import io.kontakt.installer_app.bulk.model.DeviceAcceptStatus;
import io.kontakt.installer_app.bulk.model.State;
import io.kontakt.installer_app.bulk.presenter.BulkConfigurationPresenter;
import io.kontakt.installer_app.bulk.view.BulkView;
import io.kontakt.installer_app.common.KontaktPair;
import io.kontakt.installer_app.common.LocationServicesHelper;
import io.kontakt.installer_app.common.PermissionChecker;
import io.kontakt.installer_app.common.delegates.BulkCursorDelegate;
import io.kontakt.installer_app.common.ui.BaseFragmentContract;
import io.kontakt.installer_app.common.ui.BaseMenuFragment;
import io.kontakt.installer_app.common.ui.decoration.DividerItemDecoration;
import io.kontakt.installer_app.common.utils.AppUtils;
import io.kontakt.installer_app.database.DatabaseManager;
import io.kontakt.installer_app.saas.SubscriptionChecker;
import io.kontakt.installer_app.saas.SubscriptionCheckerImpl;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class BulkConfigurationFragment extends BaseMenuFragment<BulkConfigurationFragment.Contract> implements
        LoaderManager.LoaderCallbacks<Cursor>, BulkView {
    /**
     * Returned from getFragmentTag, so the host can identify this fragment by its simple class
     * name.
     */
    public static final String TAG = BulkConfigurationFragment.class.getSimpleName();
    @Inject
    BulkConfigurationPresenter presenter;

    @Inject
    PermissionChecker permissionChecker;

    @Inject
    LocationServicesHelper locationServicesHelper;

    @Inject
    SubscriptionChecker subscriptionChecker;

    @Bind(R.id.progress)
    View progressView;

    @Bind(R.id.bulk_list)
    RecyclerView bulkList;

    @Bind(R.id.root)
    View rootView;

    @Bind(R.id.nothing_to_configure)
    LinearLayout nothingToConfigureView;

    @Bind(R.id.disabled_bluetooth)
    LinearLayout disabledBluetoothView;

    @Bind(R.id.start_bulk_config)
    LinearLayout startBulkConfigView;

    @Bind(R.id.searching_for_devices)
    LinearLayout lookingForDevicesView;

    @Bind(R.id.inactive_subscription)
    RelativeLayout inactiveSubscriptionView;

    /**
     * Created in setupRecyclerView and never reset to null. resetAdapter, showPlayButton and
     * addDevice dereference it without a check, so they rely on onActivityCreated having run.
     */
    private BulkConfigurationsAdapter adapter;
    /**
     * Taken from the host activity in onCreate, so the loader belongs to the activity rather than
     * to this fragment, which is why onDestroy destroys it explicitly.
     */
    private LoaderManager loaderManager;

    /**
     * Does the same subscribed/unsubscribed split as onActivityCreated. A subscribed user resumes
     * the presenter and gets a delayed loader start, while anything else resets the presenter.
     */
    private final BroadcastReceiver subscriptionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final boolean isUserSubscribed = intent.getExtras().getBoolean("is_user_subscribed");

            if (isUserSubscribed) {
                presenter.onResume();
                scheduleLoaderInit();
            } else {
                presenter.reset();
            }
        }
    };

    /**
     * Registered through LocalBroadcastManager in onCreate and unregistered in onDestroy, so only
     * in-process broadcasts reach the receiver while the fragment exists.
     */
    private final IntentFilter subscriptionFilter = new IntentFilter(SubscriptionCheckerImpl.SUBSCRIPTIONS_CHANGED_ACTION);
    /**
     * A no-argument Handler binds to the Looper of the thread that constructs the fragment, so the
     * delayed loader start runs on that thread.
     */
    private final Handler handler = new Handler();

    /**
     * Uses a vertical LinearLayoutManager with one divider decoration. setHasFixedSize lets the
     * list skip re-measuring itself when only item contents change.
     */
    private void setupRecyclerView() {
        bulkList.setHasFixedSize(true);
        adapter = new BulkConfigurationsAdapter(getContext());
        bulkList.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        bulkList.setLayoutManager(layoutManager);
        RecyclerView.ItemDecoration decoration = new DividerItemDecoration(getContext(), 1);
        bulkList.addItemDecoration(decoration);
    }

    public static BulkConfigurationFragment newInstance() {
        final Bundle args = new Bundle();
        final BulkConfigurationFragment fragment = new BulkConfigurationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The same loader id is used here and in destroyLoader. A first call creates the loader. A
     * later call restarts it so onCreateLoader builds a fresh query, because initLoader on an
     * existing id would reuse the old loader and its last cursor.
     */
    private void initLoader() {
        if (loaderManager.getLoader(7) == null)
            loaderManager.initLoader(7, null, this);
        else
            loaderManager.restartLoader(7, null, this);
    }

    private void destroyLoader() {
        loaderManager.destroyLoader(7);
    }

    private void scheduleLoaderInit() {
        // Starts the cursor loader after one second, if the fragment is still added by then.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isAdded()) {
                    initLoader();
                }
            }
        }, TimeUnit.SECONDS.toMillis(1));
    }

    @Override
    public void showInactiveSubscription() {
        inactiveSubscriptionView.setVisibility(View.VISIBLE);
    }

    /**
     * Returns null while the fragment is detached, because getContext would not yield a usable
     * context for the cursor loader.
     */
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        if (!isAdded()) return null;
        return new BulkCursorLoader().createLoader(getContext());
    }

    /**
     * Results are dropped when the fragment is detached, the cursor is null or there is no
     * subscription. Otherwise the cursor passes through DatabaseManager.orEmptyCursor and is
     * wrapped in a BulkCursorDelegate for the presenter. The presenter null check matters because
     * onDestroy nulls presenter.
     */
    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        if (!isAdded() || loader == null || cursor == null) return;

        if (!subscriptionChecker.isSubscribed()) return;

        final Cursor orEmptyCursor = DatabaseManager.orEmptyCursor(cursor);
        if (presenter != null)
            presenter.onCursorLoaded(new BulkCursorDelegate(orEmptyCursor));
    }

    /**
     * After a reset the previous cursor is no longer valid, so the presenter receives a delegate
     * over null, under the same detach and subscription guards as onLoadFinished.
     */
    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        if (!isAdded() || loader == null) return;

        if (!subscriptionChecker.isSubscribed()) return;

        if (presenter != null)
            presenter.onCursorLoaded(new BulkCursorDelegate(null));
    }

    @Override
    public void hideLookingForDevices() {
        lookingForDevicesView.setVisibility(View.GONE);
    }

    public void showDisabledBluetooth() {
        disabledBluetoothView.setVisibility(View.VISIBLE);
    }

    public void showStartBulkConfig() {
        startBulkConfigView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideStartBulkConfig() {
        startBulkConfigView.setVisibility(View.GONE);
    }

    @Override
    public void hideDisabledBluetooth() {
        disabledBluetoothView.setVisibility(View.GONE);
    }

    @Override
    public void setDevices(List<KontaktPair<RemoteBluetoothDevice, DeviceAcceptStatus>> devices) {
        if (adapter != null && devices != null)
            adapter.updateFromPairs(devices);
    }

    /**
     * With Bluetooth disabled, every other panel and the action button are hidden, the
     * disabled-Bluetooth panel is shown and the list is cleared. With Bluetooth enabled, a visible
     * searching panel hides the start panel. The method then stops early only when the state is
     * not INIT and a scan is running. For example, state INIT with scanning true still reaches
     * showPlayButton.
     */
    @Override
    public void updateViewState(boolean isBluetoothDisabled) {
        if (!subscriptionChecker.isSubscribed()) return;

        if (isBluetoothDisabled) {
            hideStartBulkConfig();
            hideLookingForDevices();
            hideNothingToConfigure();

            setActionButtonVisible(false);
            showDisabledBluetooth();
            resetAdapter();
        } else {
            hideDisabledBluetooth();

            if (lookingForDevicesView.getVisibility() == View.VISIBLE) {
                hideStartBulkConfig();
            }

            if(!(presenter.getState() == State.INIT) && presenter.isScanning())
                return;

            showPlayButton();
        }
    }

    /**
     * Hiding the button also removes its click listener. Nothing happens when no contract is
     * attached.
     */
    @Override
    public void setActionButtonVisible(boolean visible) {
        if (getContract() != null) {
            getContract().setFabVisibility(visible, null);
            getContract().setFabClickListener(visible ? actionButtonListener : null);
        }
    }

    @Override
    public void showProgress() {
        progressView.setVisibility(View.VISIBLE);
    }

    @Override
    public void resetAdapter() {
        adapter.clearDevices();
    }

    /**
     * Called with false, this still hides the searching and start panels but leaves nothing
     * visible among the three.
     */
    @Override
    public void showNothingToConfigure(boolean isScanFinished) {
        hideLookingForDevices();
        hideStartBulkConfig();
        nothingToConfigureView.setVisibility(isScanFinished
                ? View.VISIBLE
                : View.GONE);

        nothingToConfigureView.setOnClickListener(null);

    }

    /**
     * Skipped without a subscription. With 0 items the action button is hidden and the start panel
     * is shown instead. With, say, 3 items the button gets the play icon, becomes visible and the
     * start panel is hidden.
     */
    @Override
    public void showPlayButton() {
        if (!subscriptionChecker.isSubscribed()) return;

        if (adapter.getItemCount() == 0) {
            setActionButtonVisible(false);
            showStartBulkConfig();
        } else {
            setFabIcon2(R.drawable.ic_play_arrow_white_24dp);
            setActionButtonVisible(true);
            hideStartBulkConfig();
        }
    }

    @Override
    public String getFragmentTag() {
        return TAG;
    }

    @Override
    public void requestPermission(PermissionChecker.Callback callback) {
        permissionChecker.manageBluetoothPermissions(getActivity(), callback);
    }

    @Override
    public void hideProgress() {
        progressView.setVisibility(View.GONE);
    }

    /**
     * The first device that arrives while the searching panel is visible replaces that panel with
     * the list.
     */
    @Override
    public void addDevice(BulkDevice device) {
        adapter.addDevice(device);
        if (lookingForDevicesView.getVisibility() == View.VISIBLE)
            hideLookingForDevices();
    }

    @Override
    public void hideInactiveSubscription() {
        inactiveSubscriptionView.setVisibility(View.GONE);
    }

    @Override
    public void setFabIcon2(int drawableResId) {
        if (getContract() != null) getContract().setFabIcon(drawableResId);
    }

    @Override
    public void hideNothingToConfigure() {
        nothingToConfigureView.setVisibility(View.GONE);
    }

    /**
     * Depends on rootView being bound, so it can only be used between onViewCreated and
     * onDestroyView.
     */
    @Override
    public void showMessage(int messageResId) {
        Snackbar.make(rootView, messageResId, Snackbar.LENGTH_SHORT).show();
    }

    /**
     * Reached both from the start_scan view and from the floating action button. The presenter's
     * state is toggled only inside the Runnable handed to the location settings check.
     */
    @OnClick(R.id.start_scan)
    void onActionButtonClicked() {
        locationServicesHelper.checkLocationSettings(getActivity(), new Runnable() {
            @Override
            public void run() {
                presenter.toggleState();
            }
        });
    }

    /**
     * The adapter is created before presenter.reset or presenter.onResume run, because view
     * methods they can reach, such as resetAdapter and showPlayButton, dereference it. The title
     * is set and the action button is hidden first, so the button stays hidden until
     * updateViewState or showPlayButton enables it.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (getContract() != null) {
            getContract().setTitle(getString(R.string.drawer_menu_bulk_configs));
            getContract().setFabVisibility(false, null);
        }

        presenter.setView(this);
        setupRecyclerView();

        if (!subscriptionChecker.isSubscribed()) {
            presenter.reset();
        } else {
            presenter.onResume();
            scheduleLoaderInit();

        }
    }

    /**
     * For request code 192, RESULT_OK toggles the presenter state and any other result shows the
     * devices_enable_location message. For request code 1, only RESULT_OK refreshes the
     * presenter's Bluetooth state. Other codes are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 192:
                if (resultCode == Activity.RESULT_OK) {
                    presenter.toggleState();
                } else {
                    showMessage(R.string.devices_enable_location);
                }
                break;
            case 1:
                if (resultCode == Activity.RESULT_OK) presenter.updateBluetoothState();
                break;
        }

    }

    /**
     * Opens the sales page in a Custom Tab styled with the theme colour, title and slide
     * animations, passing a WebViewFallback to the helper.
     */
    @OnClick(R.id.contact_sales)
    public void onContactSalesUrlClicked() {
        final CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        builder.setToolbarColor(ContextCompat.getColor(getContext(), R.color.theme_green));
        builder.setShowTitle(true);
        builder.setStartAnimations(getContext(), R.anim.slide_in_right, R.anim.slide_out_left);
        builder.setExitAnimations(getContext(), android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        CustomTabActivityHelper.openCustomTab(getActivity(), builder.build(), Uri.parse("https://sales.example/#js-base-form-step-1"), new WebViewFallback());
    }

    /**
     * The broadcast receiver is registered here, not in onResume, so subscription changes are also
     * handled while the fragment is paused.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        loaderManager = getActivity().getSupportLoaderManager();
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(subscriptionReceiver, subscriptionFilter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_bulk_configuration, container, false);
    }

    /**
     * Teardown order: the host's action button is cleared, the receiver is unregistered, then the
     * presenter is destroyed and nulled, and finally the activity-scoped loader is destroyed.
     * Callbacks that run after this point see presenter as null.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (getContract() != null) {
            getContract().setFabVisibility(false, null);
            getContract().setFabClickListener(null);
        }

        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(subscriptionReceiver);
        presenter.destroy();
        presenter = null;
        permissionChecker = null;
        destroyLoader();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.enable_bluetooth)
    void onEnableBluetoothClicked() {
        final Contract contract = getContract();
        if (contract != null) contract.enableBluetooth();
    }

    /**
     * Mirrors onResume: the presenter is stopped and the location helper disconnected whenever the
     * fragment leaves the foreground.
     */
    @Override
    public void onPause() {
        super.onPause();
        presenter.onStop();
        locationServicesHelper.disconnect();
    }

    /**
     * Clearing the menu removes any items the host contributed, so this screen shows no options
     * menu entries.
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        menu.clear();
    }


    /**
     * Forwarded to the permission checker, which holds the callback passed in through
     * requestPermission.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        permissionChecker.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onStart();
        locationServicesHelper.connect();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
    }

    /**
     * On the main thread the adapter is updated directly. From other threads the update is posted
     * to the UI thread, where adapter and device are checked again before use.
     */
    @Override
    public void updateDevice(final BulkDevice device) {
        if (AppUtils.isMainThread()) {
            adapter.updateWorkStatus(device);
        } else {
            AppUtils.runOnUiThread(getActivity(), new Runnable() {
                @Override
                public void run() {
                    if (adapter != null && device != null) adapter.updateWorkStatus(device);
                }
            });
        }
    }

    @Override
    public void showLookingForDevices() {
        lookingForDevicesView.setVisibility(View.VISIBLE);
    }

    /**
     * Installed on the host's action button by setActionButtonVisible(true). It routes to the same
     * handler as the start_scan view, so both controls go through the location check.
     */
    private View.OnClickListener actionButtonListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onActionButtonClicked();
        }
    };

    /**
     * Host-side contract. Beyond the base fragment contract it only needs enableBluetooth, which
     * the enable_bluetooth click forwards to.
     */
    public interface Contract extends BaseFragmentContract {
        void enableBluetooth();
    }
}
