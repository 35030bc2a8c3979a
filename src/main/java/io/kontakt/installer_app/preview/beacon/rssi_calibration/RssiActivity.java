/*
 * Lets the user edit one RSSI calibration value per transmit power level for a single device and
 * returns the edited list as the activity result. createIntent packs the device, the calibration
 * type and the values. onCreate binds the views, reads those extras, titles the toolbar and adds
 * one RssiEntryHorizontal row per value, choosing the layout by device model. Each edit calls back
 * into onValueChanged, which revalidates every row and shows the save icon only when all rows
 * pass. Saving gathers the row values in order and returns them with RESULT_OK before closing.
 */
package io.kontakt.installer_app.preview.beacon.rssi_calibration;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import dagger.android.support.DaggerAppCompatActivity;

import io.kontakt.installer_app.R;
import io.kontakt.installer_app.common.model.DeviceWrapper;
import io.kontakt.installer_app.preview.common.viewmodel.RssiViewModelItem;

import java.util.ArrayList;
import java.util.List;

public class RssiActivity extends DaggerAppCompatActivity implements RssiEntryHorizontal.OnChangeListener {

    private static final String DEVICE_EXTRA = "deviceExtra";
    private static final String TYPE_EXTRA = "typeExtra";
    /**
     * This key is used for both the input list and the returned list, so the caller reads the
     * result under the same name.
     */
    private static final String TYPE_RSSI = "typeRssi";

    @Bind(R.id.container) LinearLayout container;
    @Bind(R.id.toolbar) Toolbar toolbar;
    @Bind(R.id.toolbar_title) TextView toolbarTitle;
    @Bind(R.id.description) TextView description;
    @Bind(R.id.saveIcon) ImageView saveIcon;

    private RssiViewModelItem.Type type;
    private DeviceWrapper device;
    /**
     * In the default and hidden-first layouts, position i holds the value for power level i. The
     * list length therefore cannot exceed 8, or TxPowerValue.fromValue throws when the rows are
     * built.
     */
    private List<Integer> rssiValues;

    public static Intent createIntent(Context context, DeviceWrapper deviceWrapper,
                                      RssiViewModelItem.Type type,
                                      List<Integer> rssiValues) {
        Intent intent = new Intent(context, RssiActivity.class);
        intent.putExtra(DEVICE_EXTRA, deviceWrapper);
        intent.putExtra(TYPE_EXTRA, type);
        // The cast requires the caller to pass an ArrayList; any other List type throws
        // ClassCastException here.
        intent.putIntegerArrayListExtra(TYPE_RSSI, (ArrayList<Integer>) rssiValues);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rssi);
        ButterKnife.bind(this);
        // Views must be bound before this point. Extras must be read before setupToolbar and
        // populateEntries, which use type and device.
        readIntentExtras();
        setupToolbar();
        populateEntries();
    }

    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.slide_in_left_with_fade, R.anim.slide_out_right_fast);
    }

    /**
     * Reads every row in container order, hidden ones included, so positions match the input list.
     * A hidden row is never edited and still returns its original number.
     */
    private ArrayList<Integer> collectValues() {
        ArrayList<Integer> values = new ArrayList<>();
        for (int i = 0; i < container.getChildCount(); i++) {
            RssiEntryHorizontal entry = (RssiEntryHorizontal) container.getChildAt(i);
            values.add(entry.getValue());
        }
        return values;
    }


    // Card beacons only calibrate tx power levels 1 and 6.
    private void addCardBeaconEntries() {
        RssiEntryHorizontal entryStyle = new RssiEntryHorizontal(this);
        // Index 0 feeds level 1 and index 1 feeds level 6, so this layout needs at least two
        // values and returns exactly two.
        entryStyle.setEntry(1,rssiValues.get(0));
        entryStyle.setOnChangeListener(RssiActivity.this);
        container.addView(entryStyle);

        RssiEntryHorizontal entryStyle1 = new RssiEntryHorizontal(this);
        entryStyle1.setEntry(6, rssiValues.get(1));
        entryStyle1.setOnChangeListener(RssiActivity.this);
        container.addView(entryStyle1);
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        type = (RssiViewModelItem.Type) intent.getSerializableExtra(TYPE_EXTRA);
        device = intent.getParcelableExtra(DEVICE_EXTRA);
        rssiValues = intent.getIntegerArrayListExtra(TYPE_RSSI);
    }

    private void addEntriesWithHiddenFirst() {
        for (int i = 0; i < rssiValues.size(); i++) {
            RssiEntryHorizontal entryHorizontal = new RssiEntryHorizontal(this);
            entryHorizontal.setEntry(i, rssiValues.get(i));
            entryHorizontal.setOnChangeListener(RssiActivity.this);
            // Level 0 gets a row but stays hidden, so it cannot be edited yet is still validated
            // and returned.
            entryHorizontal.setVisibility(i == 0 ? View.GONE : View.VISIBLE);
            container.addView(entryHorizontal);
        }
    }

    private void addEntries() {
        for (int i = 0; i < rssiValues.size(); i++) {
            RssiEntryHorizontal entryHorizontal = new RssiEntryHorizontal(this);
            entryHorizontal.setEntry(i, rssiValues.get(i));
            entryHorizontal.setOnChangeListener(RssiActivity.this);
            container.addView(entryHorizontal);
        }
    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);
        // The title and description are set only when the support action bar exists. Both are
        // formatted with the calibration type's value.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            toolbarTitle.setText(getString(R.string.activity_rssi_title, type.getValue()));
            description.setText(getString(R.string.activity_rssi_description, type.getValue()));
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toolbar arrow takes the same path as the back key: finish plus the slide
                // animation.
                onBackPressed();
            }
        });
    }

    private void populateEntries() {
        // Clearing first means a repeat call rebuilds the rows instead of appending duplicates.
        container.removeAllViews();
        switch (device.getDevice().getModel()) {
            case BEACON_PRO:
            case TAG_BEACON:
            case HEAVY_DUTY_BEACON:
            case SMART_BEACON_3:
            case CARD_BEACON_2:
                addEntriesWithHiddenFirst();
                break;
            case CARD_BEACON:
                addCardBeaconEntries();
                break;
            default:
                addEntries();
        }
    }

    @Override
    public void onValueChanged() {
        // The loop does not stop at the first failure, so every bad row is turned red. For
        // example, rows "-40" and "-" give one normal row, one red row, and a hidden save icon.
        boolean allValid = true;
        for (int i = 0; i < container.getChildCount(); i++) {
            RssiEntryHorizontal entry = (RssiEntryHorizontal) container.getChildAt(i);

            if (!entry.isValueAcceptable()) {
                entry.markInvalid();
                allValid = false;
            } else {
                entry.markValid();
            }
        }

        saveIcon.setVisibility(allValid ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.saveIcon)
    public void onSaveIconClicked() {
        Intent returnIntent = new Intent();
        // The values are parsed from row text. This is reached only through the save icon, which
        // is visible only after every row passes validation.
        returnIntent.putIntegerArrayListExtra(TYPE_RSSI, collectValues());

        setResult(Activity.RESULT_OK, returnIntent);
        onBackPressed();
    }
}
