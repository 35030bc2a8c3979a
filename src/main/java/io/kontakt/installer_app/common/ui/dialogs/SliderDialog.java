/*
 * Shows a modal slider for picking a dBm value and reports the confirmed value to a registered
 * listener. newInstance packs the starting, min and max values and the type into the fragment
 * arguments. onCreate unpacks them, preferring a value saved across recreation, and onCreateDialog
 * builds the slider from those fields. Slider progress counts downward from minValue, so
 * progressToValue converts it back for the live label, the OK callback and the saved state. RSSI
 * is the only type, and readValue throws for any other.
 */
package io.kontakt.installer_app.common.ui.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import io.kontakt.installer_app.R;

public class SliderDialog extends AppCompatDialogFragment {

    private int defaultValue;
    private int minValue;
    private int maxValue;
    private Type type;
    private ValueChangeListener listener;
    private SeekBar seekBar;

    /**
     * Builds the dialog's custom title. The int is a string resource id passed to setText, shown
     * bold in montserrat_light at 18 sp, centred, in theme_kontakt_blue.
     */
    private TextView createValueView(int valueString) {
        TextView titleView = new TextView(getContext());
        Typeface typeface = ResourcesCompat.getFont(getContext(), R.font.montserrat_light);
        titleView.setText(valueString);
        titleView.setTextSize(18);
        titleView.setTextColor(ContextCompat.getColor(getContext(), R.color.theme_kontakt_blue));
        titleView.setPadding(15, 15, 15, 15);
        titleView.setGravity(Gravity.CENTER_HORIZONTAL);
        titleView.setTypeface(typeface, Typeface.BOLD);
        return titleView;
    }

    private int readValue(SeekBar seekBar) {
        int value = seekBar.getProgress();
        if (type != Type.RSSI) {
            throw new IllegalArgumentException("Not supported type");
        }
        return progressToValue(value);
    }

    public interface ValueChangeListener {

        void onRssiChanged(int newRssi);
    }



    /**
     * The values go into a Bundle so the framework can hand them back when it recreates the
     * fragment. The listener is not among them and must be set again on a recreated dialog.
     */
    public static SliderDialog newInstance(int valueInDbm, int minDbm, int maxDbm, Type type) {
        Bundle bundle = new Bundle();
        bundle.putInt("default_value", valueInDbm);
        bundle.putInt("min_value", minDbm);
        bundle.putInt("max_value", maxDbm);
        bundle.putSerializable("type", type);
        SliderDialog sliderDialog = new SliderDialog();
        sliderDialog.setArguments(bundle);
        return sliderDialog;
    }

    private void setupSlider(final TextView label, SeekBar seekBar) {
        updateLabel(label, defaultValue);
        // Progress 0 stands for minValue and each step is one dBm lower, so the default comes back
        // when minValue is at or above it. For example, min −30, max −100 and default −60 give max
        // 70 and progress 30, and progressToValue(30) returns −30 − 30 = −60.
        int range = Math.abs(maxValue - minValue) / 1;
        int positive = Math.abs(defaultValue - minValue);
        int negative = Math.abs(maxValue - defaultValue);
        seekBar.setMax(range);
        seekBar.setProgress(positive);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags refresh the label. The setProgress call above is not from the
                // user, which is why updateLabel sets the starting text directly.
                if (fromUser) {
                    handleProgressChange(progress, label);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    private void updateLabel(TextView label, int dBm) {
        if (type == Type.RSSI) {
            label.setText(getString(R.string.strings_settings_dbm_format, dBm));
        }
    }

    private int progressToValue(int progress) {
        return minValue - progress;
    }

    private void updateLabelFromProgress(int progress, TextView label) {
        progress = progressToValue(progress);
        updateLabel(label, progress);
    }

    private void handleProgressChange(int progress, TextView label) {
        if (type == Type.RSSI) {
            updateLabelFromProgress(progress, label);
        }
    }

    public enum Type {
        RSSI;
    }

    public void setValueChangeListener(ValueChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle args = getArguments();
        defaultValue = args.getInt("default_value");
        minValue = args.getInt("min_value");
        maxValue = args.getInt("max_value");
        type = (Type) args.getSerializable("type");
        // Saved state replaces the argument default with the value the slider last held. Because
        // onCreate runs before onCreateDialog, setupSlider then starts from that value.
        if (null != savedInstanceState) {
            defaultValue = savedInstanceState.getInt("saved_value_key");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final View v = View.inflate(getContext(), R.layout.dialog_slider, null);
        TextView title = (TextView) v.findViewById(R.id.slider_value);
        seekBar = (SeekBar) v.findViewById(R.id.seek_bar);
        setupSlider(title, seekBar);
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // With no listener, pressing OK only dismisses the dialog and the chosen value is
                // dropped.
                if (listener != null) {
                    final int value = readValue(seekBar);
                    switch (type) {
                        case RSSI:
                            listener.onRssiChanged(value);
                            break;
                    }
                }
            }
        });
        // The empty handler still adds a Cancel button, which dismisses the dialog without
        // notifying the listener.
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.setView(v);
        int title2 = 0;
        switch (type) {
            case RSSI:
                title2 = R.string.strings_settings_dbm_low_pass_filter_dialog_title;
                break;
        }
        builder.setCustomTitle(createValueView(title2));
        return builder.create();

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the converted dBm value, not the raw progress, so onCreate can use it directly as
        // defaultValue.
        outState.putInt("saved_value_key", readValue(seekBar));
    }
}
