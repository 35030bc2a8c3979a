/*
 * Shows a dialog where the user picks the log sort order and which event severities (error,
 * warning, info) to include. onActivityCreated loads settings from the injected store and seeds
 * the spinner and check boxes from them. Their listeners then edit the in-memory LogSettings
 * object and the severities set. Only the positive button writes the severities into the settings,
 * saves them and reports RESULT_OK to the target fragment, while the negative button only
 * dismisses.
 */
package io.kontakt.installer_app.logviewer.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;

import butterknife.Bind;
import butterknife.ButterKnife;

import io.kontakt.installer_app.R;
import io.kontakt.installer_app.common.ui.dialogs.BaseDialogFragment;
import io.kontakt.installer_app.logviewer.model.LogEvent;
import io.kontakt.installer_app.settings.ApplicationSettings;
import io.kontakt.installer_app.settings.LogSettings;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

import javax.inject.Inject;

public class LogSettingsDialog extends BaseDialogFragment implements DialogInterface.OnClickListener {

  private static final String ARG_LOG_SETTINGS = "log_settings";

  @Bind(R.id.spn_sort) Spinner sortSpinner;

  @Bind(R.id.chk_log_error) CheckBox errorCheckBox;
  @Bind(R.id.chk_log_warning) CheckBox warningCheckBox;
  @Bind(R.id.chk_log_info) CheckBox infoCheckBox;

  /**
   * Working copy that the spinner listener edits. onCreate may restore it, but onActivityCreated
   * runs later and reloads it from the store.
   */
  private LogSettings logSettings;
  /**
   * setupSeverityCheckBoxes replaces this default with the set returned by logSettings, and the
   * check box listener adds entries to whichever set is current or removes them.
   */
  private EnumSet<LogEvent.Severity> severities = LogSettings.DEFAULT_SEVERITIES;

  @Inject ApplicationSettings applicationSettings;

  /**
   * Runs only for the positive button. It stores severities into logSettings, persists them, then
   * calls the target fragment's onActivityResult with RESULT_OK and no data, so whoever shows the
   * dialog must set a target fragment.
   */
  private void applySettings() {
    logSettings.setLogEventSeverities(severities);
    applicationSettings.saveLogSettings(logSettings);
    getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, null);
  }

  private void setupSortSpinner() {

    // This list fixes the spinner positions: 0 is DATE_DESC and 1 is DATE_ASC, and onItemSelected
    // maps a position back through the same list.
    final List<LogSettings.LogSortOrder> sortOrders = new ArrayList<>();
    sortOrders.add(LogSettings.LogSortOrder.DATE_DESC);
    sortOrders.add(LogSettings.LogSortOrder.DATE_ASC);

    LogSettings.LogSortOrder sortOrder = logSettings.getLogSortOrder();
    final SortSpinnerAdapter adapter = new SortSpinnerAdapter(getActivity(), sortOrders, sortOrder);

    // A selection only changes the in-memory settings, and nothing is persisted until OK is
    // pressed.
    sortSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

      @Override
      public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        LogSettings.LogSortOrder order = sortOrders.get(position);
        logSettings.setLogSortOrder(order);
      }

      @Override
      public void onNothingSelected(AdapterView<?> parent) {
        // Don't care
      }
    });

    sortSpinner.setAdapter(adapter);
    // Setting the adapter resets the selection, so select the saved order again.
    adapter.selectOrder(sortOrder);
  }

  /**
   * The boxes are checked from the saved set before any listener is attached, so this seeding does
   * not feed back into the set. Nothing here unchecks a box, so a severity missing from the set
   * leaves its box as the layout has it.
   */
  private void setupSeverityCheckBoxes() {
    severities = logSettings.getLogEventSeverities();


    for (LogEvent.Severity severity : severities) {
      if (LogEvent.Severity.ERROR == severity) {
        errorCheckBox.setChecked(true);
      }
      if (LogEvent.Severity.WARNING == severity) {
        warningCheckBox.setChecked(true);
      }
      if (LogEvent.Severity.INFO == severity) {
        infoCheckBox.setChecked(true);
      }
    }

    errorCheckBox.setOnCheckedChangeListener(new InternalSeverityLevelChangeListener());
    warningCheckBox.setOnCheckedChangeListener(new InternalSeverityLevelChangeListener());
    infoCheckBox.setOnCheckedChangeListener(new InternalSeverityLevelChangeListener());
  }

  /**
   * Arguments start empty and the instance is retained, so the fragment object survives
   * configuration changes.
   */
  public static LogSettingsDialog newInstance() {
    Bundle args = new Bundle();
    LogSettingsDialog d = new LogSettingsDialog();
    d.setRetainInstance(true);
    d.setArguments(args);

    return d;
  }

  @Override
  public AppCompatDialog onCreateDialog(Bundle savedInstanceState) {
    // Inflating and binding here, before the dialog exists, ensures the bound fields are set when
    // onActivityCreated seeds them.
    View view = View.inflate(getContext(), R.layout.dialog_log_settings, null);
    ButterKnife.bind(this, view);

    return new AlertDialog.Builder(getContext(), getTheme()) //
            .setView(view) //
            .setPositiveButton(R.string.ok, this) //
            .setNegativeButton(R.string.cancel, this) //
            .create();
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    logSettings = applicationSettings.getLogSettings();
    setupSortSpinner();
    setupSeverityCheckBoxes();
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    if (DialogInterface.BUTTON_NEGATIVE == which) {
      dismiss();
    } else if (DialogInterface.BUTTON_POSITIVE == which) {
      applySettings();
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // On a first creation the bundle is null, so logSettings stays unset until onActivityCreated.
    if (savedInstanceState != null) {
      logSettings = savedInstanceState.getParcelable(ARG_LOG_SETTINGS);
    }
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Saves the working copy, including any spinner changes made since it was loaded.
    outState.putParcelable(ARG_LOG_SETTINGS, logSettings);
  }

  @SuppressLint("RestrictedApi")
  @Override
  public void setupDialog(Dialog dialog, int style) {
    // The cast works because the AlertDialog built in onCreateDialog is an AppCompatDialog.
    super.setupDialog(dialog, style);
    ((AppCompatDialog) dialog).supportRequestWindowFeature(1);
  }

  private class SortSpinnerAdapter extends ArrayAdapter<LogSettings.LogSortOrder> {

    private List<LogSettings.LogSortOrder> sortOrders;

    public SortSpinnerAdapter(Context context, List<LogSettings.LogSortOrder> sortOrders,
        LogSettings.LogSortOrder selectedSortOrder) {
      super(context, R.layout.row_spn, sortOrders);
      this.sortOrders = sortOrders;
      setDropDownViewResource(R.layout.row_spn);
      selectOrder(selectedSortOrder);
    }

    /**
     * Linear search for the order. If it is not in the list, for example when it is null, position
     * stays 0 and DATE_DESC is selected. It acts on the outer sortSpinner field, so the views must
     * be bound first.
     */
    private void selectOrder(LogSettings.LogSortOrder selectedSort) {
      int position = 0;

      for (int i = 0; i < sortOrders.size(); i++) {
        if (sortOrders.get(i) == selectedSort) {
          position = i;
          break;
        }
      }
      sortSpinner.setSelection(position);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
      // Drop-down rows are inflated fresh on every call and convertView is never reused, unlike in
      // getView.
      View view =
          LayoutInflater.from(getActivity()).inflate(R.layout.row_spn, parent, false);

      TextView title = (TextView) view.findViewById(R.id.title);
      title.setText(getItem(position).getDisplayText());

      return view;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

      // A new row gets a ViewHolder stored as its tag, and a recycled row reuses that tag, so the
      // title lookup happens once per row view.
      if (convertView == null) {
        convertView = LayoutInflater.from(parent.getContext()) //
                .inflate(R.layout.row_spn, parent, false);
        ViewHolder viewHolder = new ViewHolder(convertView);
        convertView.setTag(viewHolder);
      }

      ViewHolder holder = (ViewHolder) convertView.getTag();

      LogSettings.LogSortOrder sortOrder = getItem(position);
      holder.title.setText(sortOrder.getDisplayText());

      return convertView;
    }
  }

  /**
   * One stateless class serves all three boxes. It picks the severity from the button's id, then
   * adds it when checked or removes it when unchecked. Adding a value already present, or removing
   * one that is absent, leaves the EnumSet unchanged.
   */
  private class InternalSeverityLevelChangeListener implements CompoundButton.OnCheckedChangeListener {

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
      if (R.id.chk_log_error == buttonView.getId()) {
        if (isChecked) {
          severities.add(LogEvent.Severity.ERROR);
        } else {
          severities.remove(LogEvent.Severity.ERROR);
        }
      }

      if (R.id.chk_log_warning == buttonView.getId()) {
        if (isChecked) {
          severities.add(LogEvent.Severity.WARNING);
        } else {
          severities.remove(LogEvent.Severity.WARNING);
        }
      }

      if (R.id.chk_log_info == buttonView.getId()) {
        if (isChecked) {
          severities.add(LogEvent.Severity.INFO);
        } else {
          severities.remove(LogEvent.Severity.INFO);
        }
      }
    }
  }

  static class ViewHolder {
    @Bind(R.id.title) TextView title;

    public ViewHolder(View view) {
      ButterKnife.bind(this, view);
    }
  }
}
