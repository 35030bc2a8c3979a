/*
 * Screen listing stored log events from a cursor loader, with a search box, a settings dialog and
 * a details dialog per row. The search text is kept in loaderArgs under extra_query, and each
 * change restarts loader 8. onCreateLoader then builds a new LogEventCursorLoader from the current
 * log settings, and its results are swapped into the LogEventAdapter. The settings dialog reports
 * back through request code 90, and an OK result restarts the loader so new severity or sort
 * settings apply.
 */
package io.kontakt.installer_app.logviewer.ui;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import io.kontakt.installer_app.R;
import io.kontakt.installer_app.answers.logger.AnswersLogger;
import io.kontakt.installer_app.common.ui.BaseFragmentContract;
import io.kontakt.installer_app.common.ui.BaseMenuFragment;
import io.kontakt.installer_app.database.ContentMapper;
import io.kontakt.installer_app.database.DatabaseManager;
import io.kontakt.installer_app.logviewer.domain.cursor.LogEventCursorLoader;
import io.kontakt.installer_app.logviewer.model.LogEvent;
import io.kontakt.installer_app.settings.ApplicationSettings;

import javax.inject.Inject;

public class LogFragment extends BaseMenuFragment<LogFragment.Contract> implements LoaderManager.LoaderCallbacks<Cursor>, SearchView.OnQueryTextListener {

    public static final String TAG = LogFragment.class.getSimpleName();
    @Inject
    ApplicationSettings settings;
    @Bind(R.id.log_list)
    ListView logList;
    @Bind(R.id.empty_view)
    TextView emptyView;
    private LogEventAdapter adapter;
    private SearchView searchView;
    private LogSettingsDialog settingsDialog;
    /**
     * Starts empty, so the first load runs with a null query and filters by severity only.
     */
    private Bundle loaderArgs = new Bundle();

    public static LogFragment newInstance() {
        Bundle args = new Bundle();

        LogFragment fragment = new LogFragment();
        fragment.setHasOptionsMenu(true);
        fragment.setArguments(args);
        return fragment;
    }

    private void onSettingsDialogResult(int resultCode) {
        if (Activity.RESULT_OK != resultCode)
            return;

        restartLoader();
    }

    private Loader<Cursor> restartLoader() {
        // Discards any running load for id 8 and starts a new one with the current arguments and
        // settings.
        return getLoaderManager().restartLoader(8, loaderArgs, this);
    }

    /**
     * Called after the new cursor is swapped in, so the adapter reflects the results just loaded.
     * For example, "ab12" with matches counts, while "ab1", or "ab12" with no rows, does not.
     */
    private boolean hasQueryWithResults() {
        String query = loaderArgs.getString("extra_query");
        if (TextUtils.isEmpty(query))
            return false;

        // only a complete four-character query that matched something counts
        return query.length() == 4 && !adapter.isEmpty();
    }

    private void showSettingsDialog() {
        settingsDialog = LogSettingsDialog.newInstance();
        // Request code 90 is matched in onActivityResult to route the dialog's result back here.
        settingsDialog.setTargetFragment(this, 90);
        settingsDialog.show(getActivity().getSupportFragmentManager(), "dialog");
    }

    private void setupList() {
        // The adapter starts without a cursor, and the empty view stays visible until
        // onLoadFinished supplies rows.
        adapter = new LogEventAdapter(getContext(), null);
        logList.setEmptyView(emptyView);
        logList.setAdapter(adapter);
    }

    private void logHistoryViewed() {
        AnswersLogger.logView("history_logs_list", "history");
    }

    private void logSearch() {
        String query = loaderArgs.getString("extra_query");
        AnswersLogger.logSearch(query);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        String query = args.getString("extra_query");
        return new LogEventCursorLoader(settings.getLogSettings())
                .createLoader(getContext(), query);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        Cursor wrapped = DatabaseManager.orEmptyCursor(data);
        // swapCursor, unlike changeCursor, does not close the previous cursor, which stays owned
        // by the loader.
        adapter.swapCursor(wrapped);

        if (hasQueryWithResults())
            logSearch();
    }

    @Override
    public String getFragmentTag() {
        return TAG;
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // Drops the adapter's reference to the cursor the loader is releasing.
        adapter.swapCursor(null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (getContract() != null)
            getContract().setTitle(getString(R.string.drawer_menu_history_viewer));

        // Binding happens here, not in onCreateView, so the view fields are ready only from this
        // point, and setupList depends on them.
        ButterKnife.bind(this, getView());
        setupList();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 90)
            onSettingsDialogResult(resultCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        restartLoader();
        logHistoryViewed();
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        inflater.inflate(R.menu.menu_log_fragment, menu);

        final MenuItem searchItem = menu.findItem(R.id.search);
        searchView = (SearchView) MenuItemCompat.getActionView(searchItem);
        searchView.setQueryHint(getString(R.string.log_event_search_hint));
        searchView.setOnQueryTextListener(this);
        // Losing focus collapses the search item and clears its text, so the next expansion starts
        // empty.
        searchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean focused) {
                if (!focused) {
                    searchItem.collapseActionView();
                    searchView.setQuery("", false);
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_log, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @OnItemClick(R.id.log_list)
    void onLogItemClick(int position) {
        Cursor cursor = adapter.getCursor();
        // Moves the adapter's own cursor to the clicked row, since the event is read from the
        // cursor's current row.
        cursor.moveToPosition(position);

        LogEvent event = ContentMapper.readLogEvent(cursor, true);
        LogEventDetailsDialog dialog = LogEventDetailsDialog.newInstance(event);
        dialog.show(getActivity().getSupportFragmentManager(), TAG);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != R.id.settings)
            return super.onOptionsItemSelected(item);

        showSettingsDialog();
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Every keystroke stores the text and restarts the loader, so the list filters as the user
        // types.
        loaderArgs.putString("extra_query", newText);

        restartLoader();
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submit handling to the SearchView; filtering has already happened
        // on each text change.
        return false;
    }

    public interface Contract extends BaseFragmentContract {

    }
}
