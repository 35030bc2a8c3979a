/*
 * Shows an alert dialog for editing the light-sensor part of a device's power saving settings.
 * setItem stores the item's PowerSaving, onCreateDialog inflates and binds the layout, and
 * onActivityCreated fills the views from that value, so setItem has to run before the
 * activity-created callback. The switch shows or hides the seekbar and caption, and seekbar
 * progress maps to a threshold as progress * 10 + 10. OK rebuilds a PowerSaving from the views,
 * stores it on the item and notifies the change callback, while Cancel leaves the item untouched.
 */
package io.kontakt.installer_app.preview.common.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.AppCompatSeekBar;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kontakt.sdk.android.common.model.PowerSaving;
import com.kontakt.sdk.android.common.model.PowerSavingFeature;

import io.kontakt.installer_app.R;
import io.kontakt.installer_app.common.ui.views.entry.KontaktSwitch;
import io.kontakt.installer_app.preview.common.viewmodel.BaseViewModelItem;
import io.kontakt.installer_app.preview.common.viewmodel.PowerSavingProViewModelItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Dialog which appears as a result of editing power saving properties of a device.
 */
public class PowerSavingChoiceDialogFragment extends BaseEditDialogFragment implements DialogInterface.OnClickListener {

    @Bind(R.id.dialog_title) TextView title;

    @Bind(R.id.switch_brightness) KontaktSwitch brightnessSwitch;
    @Bind(R.id.seekbar_brightness) AppCompatSeekBar brightnessSeekbar;
    @Bind(R.id.text_brightness_seekbar_caption) TextView brightnessSeekbarCaption;

    /**
     * Value taken from the item in setItem; it sets the initial view state and supplies the
     * feature list kept on OK.
     */
    private PowerSaving powerSaving;

    /**
     * Creates new dialog instance.
     */
    public static PowerSavingChoiceDialogFragment newInstance() {
        // The arguments bundle is empty, so all state arrives later through setItem.
        final Bundle args = new Bundle();
        final PowerSavingChoiceDialogFragment fragment = new PowerSavingChoiceDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void populateViews() {
        // Views start at threshold 50 with progress 4, which matches 4 * 10 + 10 = 50; these stay
        // in place when the loaded value lacks LIGHT_SENSOR.
        int defaultLevel = 50;
        brightnessSeekbarCaption.setText(getString(
                R.string.brightness_power_level_caption, defaultLevel)
        );
        brightnessSeekbar.setProgress(4);
        if (powerSaving.getFeatures().contains(PowerSavingFeature.LIGHT_SENSOR)) {
            brightnessSwitch.setChecked(true);
            setBrightnessVisible(true);
            int brightness = powerSaving.getLightSensorThreshold();
            // This inverts progress * 10 + 10 with integer division: a threshold of 50 gives
            // progress 4, and 55 also gives 4, although the caption below shows the exact 55.
            brightnessSeekbar.setProgress((brightness - 10) / 10);
            brightnessSeekbarCaption.setText(getString(R.string.brightness_power_level_caption, brightness));
        }
    }

    private void setBrightnessVisible(boolean visible) {
        brightnessSeekbar.setVisibility(visible ? View.VISIBLE : View.GONE);
        brightnessSeekbarCaption.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.switch_brightness)
    public void onLightSensorSwitched(KontaktSwitch brightnessSwitch) {
        setBrightnessVisible(brightnessSwitch.isChecked());
    }

    private SeekBar.OnSeekBarChangeListener createSeekBarListener() {
        return new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The caption uses the same mapping as the saved threshold, so progress 0 reads 10
                // and progress 4 reads 50.
                brightnessSeekbarCaption.setText(getString(
                        R.string.brightness_power_level_caption, progress * 10 + 10));
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // do nothing
            }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // do nothing
            }
        };
    }

    @Override
    public AppCompatDialog onCreateDialog(Bundle savedInstanceState) {
        View dialogLayoutView = View.inflate(getContext(), R.layout.dialog_power_saving_choice, null);
        // Fields are bound to the inflated layout before the title is set and before
        // onActivityCreated touches the views.
        ButterKnife.bind(this, dialogLayoutView);
        title.setText(R.string.devices_power_saving);
        return new AlertDialog.Builder(getContext(), getTheme())
                .setPositiveButton(R.string.ok, this)
                .setNegativeButton(R.string.cancel, this)
                .setView(dialogLayoutView)
                .create();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        populateViews();
        // The listener is attached after populateViews, so the progress changes made there do not
        // pass through it.
        brightnessSeekbar.setOnSeekBarChangeListener(createSeekBarListener());
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only the positive button writes back. The item held by the base class is cast to
        // PowerSavingProViewModelItem, the item type whose createDialog builds this dialog.
        if (DialogInterface.BUTTON_POSITIVE == which) {
            ((PowerSavingProViewModelItem) item).setValue(buildPowerSaving());
            changeCallback.onChanged();
        }
    }

    @Override
    public void onDestroyView() {
        ButterKnife.unbind(this);
        super.onDestroyView();
    }

    private PowerSaving buildPowerSaving() {
        final PowerSaving.Builder psBuilder = new PowerSaving.Builder();
        List<PowerSavingFeature> features = new ArrayList<>();
        // Starts from the loaded features, or from an empty list when they are null.
        List<PowerSavingFeature> supportedFeatures = powerSaving.getFeatures();
        if (null != supportedFeatures) {
            features.addAll(supportedFeatures);
        }
        if (brightnessSwitch.isChecked()) {
            // Adding the feature only when it is missing keeps LIGHT_SENSOR from appearing twice.
            if (!features.contains(PowerSavingFeature.LIGHT_SENSOR)) {
                features.add(PowerSavingFeature.LIGHT_SENSOR);
            }
            // Example: progress 2 saves a threshold of 30.
            psBuilder.lightSensorThreshold(brightnessSeekbar.getProgress() * 10 + 10);
        } else {
            // With the switch off, the feature is dropped and no threshold is set. Only the
            // feature list and this threshold go onto the builder.
            features.remove(PowerSavingFeature.LIGHT_SENSOR);
        }
        psBuilder.features(features);
        return psBuilder.build();
    }

    @Override
    public void setItem(BaseViewModelItem<?> item, boolean shuffleSwitchEnabled) {
        super.setItem(item, shuffleSwitchEnabled);
        // The item's current or default value is cast to PowerSaving and kept for populateViews
        // and buildPowerSaving.
        powerSaving = (PowerSaving) item.getValue();
    }
}
