/*
 * Lets the user edit scan settings: a sort order picked from a spinner and a minimum RSSI set with
 * a slider. Edits go into currentSettings, which starts from ApplicationSettings, or from the
 * saved instance state after re-creation. originalSettings is always read fresh from
 * ApplicationSettings and serves only to detect changes. onCreateDialog inflates and binds the
 * views, and onActivityCreated then wires the slider, loads the settings and fills the spinner and
 * RSSI display. Save writes currentSettings back and notifies an optional listener, but only when
 * something changed.
 */
package io.kontakt.installer_app.common.ui.dialogs;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.fragment.app.FragmentActivity;

import butterknife.Bind;
import butterknife.ButterKnife;

import io.kontakt.installer_app.R;
import io.kontakt.installer_app.answers.event.ScanSettingsChangedEvent;
import io.kontakt.installer_app.answers.logger.AnswersLogger;
import io.kontakt.installer_app.settings.ApplicationSettings;
import io.kontakt.installer_app.settings.ScanSettings;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

public class ScanSettingsDialogFragment extends BaseDialogFragment implements DialogInterface.OnClickListener {

    public interface OnScanSettingsSavedListener {
        void onSettingsSaved();
    }

    /**
     * Filled by the members injector, and must be set before onActivityCreated, which reads it
     * through loadSettings.
     */
    @Inject ApplicationSettings applicationSettings;
    @Bind(R.id.select_sort) Spinner sortSpinner;
    @Bind(R.id.rssi_slider) AppCompatSeekBar rssiSlider;
    @Bind(R.id.rssi_value) TextView rssiValue;

    private OnScanSettingsSavedListener savedListener;
    /**
     * Working copy that the spinner and slider listeners change directly; it stays null until
     * loadSettings runs.
     */
    private ScanSettings currentSettings;
    private ScanSettings originalSettings;

    /**
     * The parcel key must match the one written in onSaveInstanceState, or unsaved edits are lost
     * on re-creation.
     */
    private void loadSettings(Bundle savedInstanceState) {
        originalSettings = applicationSettings.getScanSettings();

        if (savedInstanceState == null) {
            currentSettings = applicationSettings.getScanSettings();
        } else {
            currentSettings = savedInstanceState.getParcelable("state_scan_settings");
        }
    }

    private void logSettingsChangedEvent() {
        AnswersLogger.logEvent(new ScanSettingsChangedEvent());
    }

    public static ScanSettingsDialogFragment newInstance() {
        ScanSettingsDialogFragment fragment = new ScanSettingsDialogFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    private void saveSettings() {
        applicationSettings.saveScanSettings(currentSettings);
    }

    private void setupSortSpinner() {
        // The list order fixes the spinner positions, and onItemSelected maps a position back to
        // its sort order through this same list.
        final List<SpinnerSortItem> items = new ArrayList<>();
        items.add(SpinnerSortItem.of(ScanSettings.SortOrder.DISABLED, getString(R.string.device_filter_dialog_device_name_disabled)));
        items.add(SpinnerSortItem.of(ScanSettings.SortOrder.RSSI_ASC, getString(R.string.device_filter_dialog_rssi_asc)));
        items.add(SpinnerSortItem.of(ScanSettings.SortOrder.RSSI_DESC, getString(R.string.device_filter_dialog_rssi_desc)));
        items.add(SpinnerSortItem.of(ScanSettings.SortOrder.BATTERY_ASC, getString(R.string.device_filter_dialog_battery_level_asc)));
        items.add(SpinnerSortItem.of(ScanSettings.SortOrder.BATTERY_DESC, getString(R.string.device_filter_dialog_battery_level_desc)));
        items.add(SpinnerSortItem.of(ScanSettings.SortOrder.NAME_ASC, getString(R.string.device_filter_dialog_device_name_asc)));
        items.add(SpinnerSortItem.of(ScanSettings.SortOrder.NAME_DESC, getString(R.string.device_filter_dialog_device_name_desc)));
        items.add(SpinnerSortItem.of(ScanSettings.SortOrder.PENDING_CONFIG_ASC, getString(R.string.device_filter_dialog_config_asc)));

        ScanSettings.SortOrder selectedSort = currentSettings.getSortOrder();
        SortSpinnerAdapter adapter = new SortSpinnerAdapter(getActivity(), items);
        sortSpinner.setAdapter(adapter);
        // Only the working copy changes here; nothing is persisted until the positive button is
        // pressed.
        sortSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                SpinnerSortItem sortItem = items.get(position);
                currentSettings.setSortOrder(sortItem.sortOrder);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        // Preselects the stored order; an order that is missing from the list falls back to
        // position 0.
        adapter.selectSortOrder(selectedSort);
        adapter.notifyDataSetChanged();
    }

    /**
     * Relies on ScanSettings.equals. With no edits, Save just dismisses, as Cancel does.
     */
    private boolean hasChanges() {
        return !originalSettings.equals(currentSettings);
    }

    private void setupRssiSlider() {
        RssiSliderChangeListener changeListener = new RssiSliderChangeListener();
        // The listener is attached before updateRssiDisplay sets any progress, so that setProgress
        // call can also run onProgressChanged.
        rssiSlider.setOnSeekBarChangeListener(changeListener);
    }

    public void updateRssiDisplay() {
        int rssi = currentSettings.getRssi();
        // Inverse of the mapping in onProgressChanged: an RSSI of -70 dBm gives progress 60, which
        // maps back to -(60 + 10) = -70.
        rssiSlider.setProgress(-(rssi + 10));
        rssiValue.setText(String.format(Locale.ENGLISH, "> %d dBm", rssi));
    }

    @Override
    public AppCompatDialog onCreateDialog(Bundle savedInstanceState) {
        final FragmentActivity activity = this.getActivity();
        // Views are bound here, not in onViewCreated, because the dialog content is this inflated
        // view handed to the AlertDialog.
        final View dialogView = View.inflate(getContext(), R.layout.dialog_scan_settings, null);

        ButterKnife.bind(this, dialogView);

        // The fragment itself handles both buttons through its onClick.
        return new AlertDialog.Builder(activity, getTheme())
                .setPositiveButton(R.string.save, this)
                .setNegativeButton(R.string.cancel, this)
                .setView(dialogView)
                .create();
    }

    public void setListener(OnScanSettingsSavedListener savedListener) {
        this.savedListener = savedListener;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // loadSettings must run before the spinner and display setup, since both read
        // currentSettings.
        setupRssiSlider();
        loadSettings(savedInstanceState);
        setupSortSpinner();
        updateRssiDisplay();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Saves only for the positive button with real changes, notifying the listener if set. In every
        // other case the dialog is just dismissed.
        if (which == AlertDialog.BUTTON_POSITIVE && hasChanges()) {
            // The settings are persisted first, then the listener is notified, then the event is
            // logged.
            saveSettings();
            if (savedListener != null) {
                savedListener.onSettingsSaved();
            }
            logSettingsChangedEvent();
        } else {
            dialog.dismiss();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the edited copy, not the persisted settings, under the key that loadSettings
        // reads on re-creation.
        outState.putParcelable("state_scan_settings", currentSettings);
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        AppCompatDialog appCompatDialog = (AppCompatDialog) dialog;
        // The cast holds because onCreateDialog returns an androidx AlertDialog, which is an
        // AppCompatDialog; the window is then set to have no title bar.
        appCompatDialog.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    private final class RssiSliderChangeListener implements SeekBar.OnSeekBarChangeListener {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Slider progress counts down from an RSSI threshold of -10 dBm
            int rssi = -(progress + 10);
            // Writes straight into the working copy: a progress of 60 stores -70 and shows "> -70
            // dBm".
            currentSettings.setRssi(rssi);
            rssiValue.setText(String.format(Locale.ENGLISH, "> %d dBm", rssi));
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    }

    /**
     * Caches a row's title view; getView stores the holder in the row's tag.
     */
    static class ViewHolder {
        @Bind(R.id.title) TextView title;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    private static class SpinnerSortItem {
        private final ScanSettings.SortOrder sortOrder;
        private final String label;

        SpinnerSortItem(ScanSettings.SortOrder sortOrder, String label) {
            this.sortOrder = sortOrder;
            this.label = label;
        }

        public static SpinnerSortItem of(ScanSettings.SortOrder sortOrder, String label) {
            return new SpinnerSortItem(sortOrder, label);
        }

        /**
         * Returns the label, so any code that renders the item as text shows the label.
         */
        @Override
        public String toString() {
            return label;
        }
    }

    private final class SortSpinnerAdapter extends ArrayAdapter<SpinnerSortItem> {
        private List<SpinnerSortItem> items;

        SortSpinnerAdapter(Context context, List<SpinnerSortItem> items) {
            super(context, R.layout.row_spn, items);
            this.items = items;
            setDropDownViewResource(R.layout.row_spn);
        }

        /**
         * Scans the whole list without breaking early, so the last matching entry wins. With no
         * match, position stays 0 and the first entry is selected.
         */
        void selectSortOrder(ScanSettings.SortOrder sortOrder) {
            int position = 0;
            for (int i = 0; i < items.size(); ++i) {
                if (items.get(i).sortOrder == sortOrder) {
                    position = i;
                }
            }
            sortSpinner.setSelection(position);
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            // Unlike getView, a drop-down row is inflated fresh on every call and convertView is
            // ignored.
            convertView = LayoutInflater.from(getActivity()).inflate(R.layout.row_spn, parent, false);
            TextView tv = (TextView) convertView.findViewById(R.id.title);
            tv.setText(getItem(position).label);
            return convertView;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A new row gets a ViewHolder stored as its tag; a recycled row reuses that holder
            // instead of looking up the title again.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_spn, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            SpinnerSortItem item = getItem(position);
            holder.title.setText(item.label);

            return convertView;
        }
    }
}
