/*
 * Shows a dialog listing the inherited item's choices, highlights the one matching its current
 * value, and writes the chosen value back to the item when OK is pressed. onCreateDialog inflates
 * the layout and binds title and listView, onActivityCreated fills them and builds the adapter,
 * and onClick reads the adapter's selected position. The adapter holds the only selection state:
 * taps move it and redraw the list, but the item changes only on OK, so Cancel leaves it
 * untouched.
 */
package io.kontakt.installer_app.preview.common.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;
import androidx.core.content.ContextCompat;

import butterknife.Bind;
import butterknife.ButterKnife;

import io.kontakt.installer_app.R;
import io.kontakt.installer_app.preview.common.viewmodel.BaseViewModelItem;
import io.kontakt.installer_app.preview.common.viewmodel.ChoiceAdapterItem;

import java.util.List;

public class EditChoiceDialogFragment extends BaseEditDialogFragment implements
    DialogInterface.OnClickListener {

  @Bind(R.id.title) TextView title;
  @Bind(android.R.id.list) ListView listView;

  private EditChoiceAdapter adapter;

  public static EditChoiceDialogFragment newInstance() {
    Bundle bundle = new Bundle();
    EditChoiceDialogFragment fragment = new EditChoiceDialogFragment();
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override public AppCompatDialog onCreateDialog(Bundle savedInstanceState) {
    View customView = View.inflate(getContext(), R.layout.dialog_edit_choice_details, null);
    // Binding here makes title and listView available to onActivityCreated, which fills them later
    // in the lifecycle.
    ButterKnife.bind(this, customView);

    return new AlertDialog.Builder(getContext(), getTheme())
        .setPositiveButton(R.string.ok, this)
        .setNegativeButton(R.string.cancel, this)
        .setView(customView)
        .create();
  }

  @Override public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    title.setText(item.getTitleRes());

    final List<ChoiceAdapterItem> choices = item.getChoices();
    // With no choices the adapter stays null, so the list stays empty and onClick ignores OK.
    if ((choices == null) || choices.isEmpty()) {
      return;
    }

    // Falls back to the first row when no choice equals the current value; for example, choices A,
    // B, C with current value B give 1.
    int selectedPosition = 0;
    for (int i = 0; i < choices.size(); i++) {
      ChoiceAdapterItem choice = choices.get(i);
      // Calls equals on each choice's value, so values are compared by their own equals rather
      // than by identity.
      if (choice.getValue().equals(item.getValue())) {
        selectedPosition = i;
        break;
      }
    }

    adapter = new EditChoiceAdapter(getContext(), choices);
    adapter.setSelectedPosition(selectedPosition);
    listView.setAdapter(adapter);
    // Scroll to selected value on show
    final int scrollPosition = selectedPosition;
    // The delay lets the list lay out before it scrolls; scrollPosition is a final copy so the
    // Runnable can capture it.
    listView.postDelayed(new Runnable() {
      @Override public void run() {
        listView.smoothScrollToPosition(scrollPosition);
      }
    }, 250);

    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        adapter.setSelectedPosition(position);
        // Redrawing makes getView recolor both the previously selected row and the newly tapped
        // one.
        adapter.notifyDataSetChanged();
      }
    });
  }

  @Override public void onClick(DialogInterface dialogInterface, int which) {
    if (DialogInterface.BUTTON_POSITIVE == which) {

      // adapter is null when onActivityCreated returned early for an empty choice list.
      if (adapter == null) {
        return;
      }

      // The cast requires the edited item to be a BaseViewModelItem.
      BaseViewModelItem changeItem = (BaseViewModelItem) item;
      final Object value = adapter.getSelectedItem().getValue();
      changeItem.setValue(value);
      changeCallback.onChanged();
    }
  }

  public static class EditChoiceAdapter extends ArrayAdapter<ChoiceAdapterItem> {

    /**
     * Starts at 0 and is not range-checked; getSelectedItem passes it straight to getItem.
     */
    private int selectedPosition;

    public EditChoiceAdapter(Context context, List<ChoiceAdapterItem> choices) {
      super(context, R.layout.edit_choice_adapter_item, choices);
    }

    public ChoiceAdapterItem getSelectedItem() {
      return getItem(selectedPosition);
    }

    public void setSelectedPosition(int selectedPosition) {
      this.selectedPosition = selectedPosition;
    }

    @Override public View getView(int position, View convertView, ViewGroup parent) {
      // Rows are recycled, so only new views are inflated and tagged with a ViewHolder, while
      // reused ones keep their existing tag.
      if (convertView == null) {
        convertView = LayoutInflater.from(getContext())
            .inflate(R.layout.edit_choice_adapter_item, parent, false);
        convertView.setTag(new ViewHolder(convertView));
      }
      ViewHolder holder = (ViewHolder) convertView.getTag();

      holder.label.setText(getItem(position).getLabel());

      // Both branches set a color because a recycled row may still show the highlight from the
      // position it had before.
      if (selectedPosition == position) {
        holder.label.setTextColor(ContextCompat.getColor(getContext(), R.color.theme_green));
      } else {
        holder.label.setTextColor(ContextCompat.getColor(getContext(), R.color.text_default_dark));
      }

      return convertView;
    }

    public static class ViewHolder {

      @Bind(R.id.label) TextView label;

      public ViewHolder(View view) {
        ButterKnife.bind(this, view);
      }
    }
  }
}
