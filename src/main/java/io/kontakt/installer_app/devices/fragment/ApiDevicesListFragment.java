/*
 * Shows the devices stored in the local database, filtered by a selection from the parent, as a
 * swipe-to-refresh list with full-text search. The parent fragment, through Contract, supplies the
 * SQL selection and decides whether reloads happen. onCreateLoader picks a plain cursor loader or
 * a full-text loader depending on the search text, and onLoadFinished swaps the cursor into the
 * injected adapter and updates the empty view and header hints. Two local broadcast receivers,
 * registered in onCreate and removed in onDestroy, follow sync state: a started sync turns on the
 * refresh indicator, a finished one reloads the list, and sync events are shown in the sync view.
 * Pulling down asks AppController for a sync.
 */
package io.kontakt.installer_app.devices.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import io.kontakt.installer_app.R;
import io.kontakt.installer_app.answers.logger.AnswersLogger;
import io.kontakt.installer_app.common.controller.AppController;
import io.kontakt.installer_app.common.model.ScannedDevice;
import io.kontakt.installer_app.common.ui.ContractFragment;
import io.kontakt.installer_app.common.ui.views.SyncView;
import io.kontakt.installer_app.common.ui.views.header.InfoFlipHeader;
import io.kontakt.installer_app.common.utils.NetworkUtils;
import io.kontakt.installer_app.database.DatabaseManager;
import io.kontakt.installer_app.database.loader.CursorLoader;
import io.kontakt.installer_app.database.loader.DeviceFtsLoader;
import io.kontakt.installer_app.devices.adapter.api.ApiDevicesAdapter;
import io.kontakt.installer_app.main.MainActivity;
import io.kontakt.installer_app.order.OrderActivity;
import io.kontakt.installer_app.sync.SyncAdapter;
import io.kontakt.installer_app.sync.SyncHelper;
import io.kontakt.installer_app.sync.notifier.SyncEvent;
import io.kontakt.installer_app.sync.notifier.SyncNotifier;

import javax.inject.Inject;

public class ApiDevicesListFragment extends ContractFragment<ApiDevicesListFragment.Contract> implements LoaderManager.LoaderCallbacks<Cursor>, SwipeRefreshLayout.OnRefreshListener {

    public static final String logTag = ApiDevicesListFragment.class.getSimpleName();

    @Inject AppController appController;
    @Inject ApiDevicesAdapter adapter;
    @Inject SyncHelper syncHelper;

    @Bind(R.id.swipe_refresh) SwipeRefreshLayout swipeRefreshLayout;
    @Bind(android.R.id.list) ListView listView;
    @Bind(R.id.empty) LinearLayout emptyView;
    @Bind(R.id.header) InfoFlipHeader header;
    @Bind(R.id.syncView) SyncView syncView;

    /**
     * This receiver lives from onCreate to onDestroy, so it may fire while no view is bound, which
     * is why setSwipeRefreshing checks for a null layout.
     */
    private final IntentFilter syncBroadcastFilter = new IntentFilter(SyncAdapter.ACTION_SYNC_STATE_CHANGED);
    private BroadcastReceiver syncBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle extras = intent.getExtras();
            if (extras == null) {
                return;
            }
            // Any other value, including a missing key read as 0, is ignored.
            final int syncState = extras.getInt("sync_broadcast");
            // 2147483646 marks a started sync, Integer.MAX_VALUE a finished one
            if (syncState == 2147483646) {
                setSwipeRefreshing(true);
            } else if (syncState == Integer.MAX_VALUE) {
                setSwipeRefreshing(false);
                // The reload after a finished sync happens only when the parent's shouldRefresh
                // allows it, and it runs 200 ms later.
                if (contract.shouldRefresh()) {
                    loadDevicesDelayed();
                }
            }
        }
    };

    private final IntentFilter syncEventFilter = new IntentFilter(SyncNotifier.syncEventAction);
    private BroadcastReceiver syncEventReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Events arrive as a parcelable under "sync_event"; intents without one are dropped.
            SyncEvent syncEvent = intent.getParcelableExtra("sync_event");
            if (syncEvent != null) {
                postSyncEvent(syncEvent);
            }
        }
    };

    /**
     * handler is bound to the looper of the thread that constructs the fragment and runs the
     * delayed loader restart; mainHandler moves sync event display onto the main thread.
     */
    private final Handler handler = new Handler();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Both are created in onCreate. queryArgs is the one Bundle passed to every loader init and
     * restart, and setQuery writes the search text into it under "extra_query".
     */
    private LoaderManager loaderManager;
    private Bundle queryArgs;
    /**
     * True from onCreateLoader until the load finishes or resets. While it is set,
     * updateEmptyState keeps the empty view hidden, so an unfinished load is not shown as an empty
     * list.
     */
    private boolean loading;

    public ApiDevicesListFragment() {
    }

    /**
     * The sync view is hidden on every call. During a load or a search the empty view stays hidden
     * and the header is shown; otherwise the empty view is shown exactly when the adapter has no
     * rows, and the header takes the opposite state.
     */
    private void updateEmptyState() {
        syncView.setVisibility(View.GONE);
        if (loading || hasQueryArgument()) {
            emptyView.setVisibility(View.GONE);
            header.setVisibility(View.VISIBLE);
            return;
        }
        boolean empty = adapter.isEmpty();
        emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        header.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    private boolean hasQueryArgument() {
        // Example: no query stored gives false, "" gives false, and "abc" gives true.
        return !queryArgs.isEmpty() && !TextUtils.isEmpty(queryArgs.getString("extra_query"));
    }

    private void setRefreshingIndicator(@SuppressWarnings("SameParameterValue") boolean refreshing) {
        swipeRefreshLayout.setRefreshing(refreshing);
    }

    /**
     * Returns when the fragment is not attached, since the delayed post can run after it detaches.
     * Loader id 1 is created with initLoader the first time and restarted afterwards, both with
     * the current queryArgs.
     */
    private void restartLoader() {
        if (!isAdded()) {
            return;
        }
        Loader loader = loaderManager.getLoader(1);
        if (loader == null) {
            loaderManager.initLoader(1, queryArgs, this);
            return;
        }
        loaderManager.restartLoader(1, queryArgs, this);
    }

    /**
     * The first event after the sync view was hidden stops the refresh indicator and shows the
     * view; later events only rebind it. updateEmptyState hides it again after the next load.
     */
    private void showSyncEvent(SyncEvent syncEvent) {
        if (syncView == null) {
            return;
        }
        if (syncView.getVisibility() == View.GONE) {
            setSwipeRefreshing(false);
            syncView.setVisibility(View.VISIBLE);
        }
        syncView.bindEvent(syncEvent);
    }

    private void logSearchQuery() {
        AnswersLogger.logSearch(queryArgs.getString("extra_query"));
    }

    /**
     * Leaves the header alone while a refresh runs, so the text set by setSwipeRefreshing stays.
     */
    private void showSwipeHint() {
        if (!swipeRefreshLayout.isRefreshing()) {
            header.setFirstText(R.string.devices_swipe_down_to_synchronize);
        }
    }

    private void showLoadingHint() {
        if (swipeRefreshLayout != null && !swipeRefreshLayout.isRefreshing()) {
            header.setFirstText(R.string.devices_loading_from_db);
        }
    }

    private void registerSyncEventReceiver() {
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(syncEventReceiver, syncEventFilter);
    }

    private void registerSyncReceiver() {
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(syncBroadcastReceiver, syncBroadcastFilter);
    }

    /**
     * Unlike restartLoader, no loader is created here. When the loader was destroyed because the
     * list is hidden, only the stored query changes, and it is used at the next load.
     */
    private void restartLoaderIfActive() {
        Loader loader = loaderManager.getLoader(1);
        if (loader != null) {
            loaderManager.restartLoader(1, queryArgs, this);
        }
    }

    /**
     * True only for a search text of exactly 4 characters that matched rows. For example, "ab12"
     * with results is logged, but "ab1" or "ab123" is not.
     */
    private boolean isShortQueryWithResults() {
        if (queryArgs.isEmpty()) {
            return false;
        }
        String query = queryArgs.getString("extra_query");
        if (TextUtils.isEmpty(query)) {
            return false;
        }
        return query.length() == 4 && !adapter.isEmpty();
    }

    /**
     * The indicator change is posted to the layout's queue rather than set directly. The header
     * shows the swiped-down text while refreshing and the swipe hint otherwise.
     */
    private void setSwipeRefreshing(@SuppressWarnings("SameParameterValue") final boolean refreshing) {
        if (swipeRefreshLayout == null) {
            return;
        }
        swipeRefreshLayout.post(() -> setRefreshingIndicator(refreshing));
        if (refreshing) {
            header.setSecondText(R.string.devices_swiped_down);
        } else {
            header.setFirstText(R.string.devices_swipe_down_to_synchronize);
        }
    }

    private void syncSwipeState() {
        boolean syncActive = appController.isSyncActive();
        setSwipeRefreshing(syncActive);
    }

    /**
     * Shows the loading hint at once, then restarts or first creates the loader 200 ms later
     * through handler.
     */
    private void loadDevicesDelayed() {
        showLoadingHint();
        handler.postDelayed(this::restartLoader, 200);
    }

    private void destroyLoader() {
        loaderManager.destroyLoader(1);
    }

    /**
     * Any exception raised while unregistering is dropped, so onDestroy goes on to destroy the
     * loader and release the adapter.
     */
    private void unregisterSyncEventReceiver() {
        try {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(syncEventReceiver);
        } catch (Exception e) {
            //ignored
        }
    }

    private void unregisterSyncReceiver() {
        try {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(syncBroadcastReceiver);
        } catch (Exception e) {
            //ignored
        }
    }

    private void postSyncEvent(final SyncEvent syncEvent) {
        mainHandler.post(() -> showSyncEvent(syncEvent));
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Set before building, so the empty state stays hidden until onLoadFinished or
        // onLoaderReset clears it.
        loading = true;
        String queryArgument = args.getString("extra_query");

        // The parent's selection is applied in both branches, so a search only narrows the
        // parent's set of devices.
        Pair<String, String[]> query = getContract().getDeviceQuery();
        String selection = query.first;
        String[] selectionArgs = query.second;

        // With no search text, this is a plain cursor over the adapter's URI, projection and sort
        // order; with text, DeviceFtsLoader runs the full-text search under the same selection.
        if (TextUtils.isEmpty(queryArgument)) {
            return new CursorLoader.Builder(getActivity())
                    .setUri(ApiDevicesAdapter.getUri())
                    .setProjection(ApiDevicesAdapter.getProjection())
                    .setSortOrder(ApiDevicesAdapter.getSortOrder())
                    .setSelection(selection)
                    .setSelectionArgs(selectionArgs)
                    .build();
        }
        return new DeviceFtsLoader(queryArgument, selection, selectionArgs, getActivity());
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        // Results that arrive after detaching, or with a null loader or cursor, are dropped and
        // leave loading set.
        if (!isAdded() || loader == null || cursor == null) {
            return;
        }
        showSwipeHint();
        loading = false;
        cursor = DatabaseManager.orEmptyCursor(cursor);
        if (adapter != null) {
            adapter.swapCursor(cursor);
            if (isShortQueryWithResults()) {
                logSearchQuery();
            }
        }
        // The empty state is updated only once syncHelper reports that a sync has been performed;
        // before that, the views keep their current visibility.
        if (syncHelper.isSyncPerformed()) {
            updateEmptyState();
        }
    }

    /**
     * Called by the parent on each change of the search text. "" clears the search, since
     * hasQueryArgument and onCreateLoader treat empty text as no query.
     */
    void setQuery(String query) {
        queryArgs.putString("extra_query", query);
        restartLoaderIfActive();
    }

    void refreshDevices() {
        loadDevicesDelayed();
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // Clears the adapter's cursor when the loader is reset, for example after destroyLoader,
        // so the list stops showing the old data.
        if (!isAdded() || loader == null) {
            return;
        }
        showSwipeHint();
        loading = false;
        if (adapter != null) {
            adapter.swapCursor(null);
        }
    }

    void resetAdapter() {
        adapter.refreshFirmwares();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Views are bound here rather than in onCreateView, so the bound fields stay null until
        // the activity is created; the injected adapter is attached to the list at that point.
        super.onActivityCreated(savedInstanceState);
        ButterKnife.bind(this, this.getView());
        swipeRefreshLayout.setOnRefreshListener(this);
        listView.setAdapter(adapter);
    }

    @OnClick(R.id.addBeaconsButton)
    void onAddBeaconsButtonClick() {
        startActivity(OrderActivity.createIntent(getContext()));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The loader manager and query Bundle are created before the receivers are registered, so
        // a broadcast arriving early finds them in place.
        super.onCreate(savedInstanceState);
        loaderManager = LoaderManager.getInstance(this);
        queryArgs = new Bundle();
        registerSyncReceiver();
        registerSyncEventReceiver();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_api_devices, container, false);
    }

    @Override
    public void onDestroy() {
        // Receivers are removed first so that no broadcast starts a load after the loader is
        // destroyed. The adapter is then released and set to null, which is why the loader
        // callbacks check it.
        unregisterSyncReceiver();
        unregisterSyncEventReceiver();
        destroyLoader();
        if (adapter != null) {
            adapter.swapCursor(null);
            adapter = null;
        }
        super.onDestroy();
    }

    @OnItemClick(android.R.id.list)
    void onListItemClick(int position) {
        ScannedDevice device = adapter.getScannedDevice(position);
        Contract contract = getContract();
        // When there is no contract, the tap is ignored after the device is looked up.
        if (contract != null) {
            contract.onDeviceSelected(device);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads only when the parent allows it, then matches the refresh indicator to whether a
        // sync is running now.
        if (contract.shouldRefresh()) {
            refreshDevices();
        }
        syncSwipeState();
    }

    @Override
    public void refreshContract(Context context) {
        // The contract is the parent fragment, not the activity, so this fragment must be nested
        // in a fragment that implements Contract.
        contract = (Contract) getParentFragment();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before the view exists, only the hint is recorded. Afterwards, hiding destroys the
        // loader and showing starts a delayed load, so only a visible list keeps a query running.
        if (getView() == null) {
            return;
        }
        if (!isVisibleToUser) {
            destroyLoader();
        } else {
            loadDevicesDelayed();
        }
    }

    @Override
    public void onRefresh() {
        // Every path that does not start a sync turns the indicator off: not resumed, no network
        // (with a snackbar, which needs the activity to be a MainActivity), or AppController
        // refusing the request. On success the indicator stays on until the sync broadcast reports
        // the end.
        if (!isResumed()) {
            setSwipeRefreshing(false);
            return;
        }
        boolean networkAvailable = NetworkUtils.isNetworkAvailable(getActivity());
        if (!networkAvailable) {
            setSwipeRefreshing(false);
            ((MainActivity) getActivity()).showSnackbar(getString(R.string.the_device_is_offline));
            return;
        }
        boolean requestSync = appController.requestSyncWithMode(1);
        if (!requestSync) {
            setSwipeRefreshing(false);
        }
    }

    /**
     * Implemented by the parent fragment. getDeviceQuery returns an SQL selection with its
     * arguments, and shouldRefresh gates reloads on resume and after a finished sync.
     */
    public interface Contract {

        void onDeviceSelected(ScannedDevice device);

        Pair<String, String[]> getDeviceQuery();

        boolean shouldRefresh();
    }

}
