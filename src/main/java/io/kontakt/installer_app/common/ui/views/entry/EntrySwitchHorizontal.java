/*
 * A row that pairs a key label with a KontaktSwitch, inflated from entry_switch_horizontal.
 * setItem copies a boolean view-model item's title resource and value into the label and the
 * switch. setEnabled keeps the switch's touch handling in step with the row's enabled state, and
 * checked-change listeners go straight to the inner switch.
 */
package io.kontakt.installer_app.common.ui.views.entry;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import io.kontakt.installer_app.R;
import io.kontakt.installer_app.preview.common.viewmodel.BooleanViewModelItem;

public class EntrySwitchHorizontal extends LinearLayout {
    @Bind(R.id.entry_key)
    TextView key;

    @Bind(R.id.captioned_switch)
    KontaktSwitch aSwitch;

    public EntrySwitchHorizontal(Context context) {
        super(context);
        initView(context, null, 0, 0);
    }

    private void initView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {

        // Passing true attaches the inflated children to this view, which is where
        // ButterKnife.bind then looks for them.
        LayoutInflater.from(context).inflate(R.layout.entry_switch_horizontal, this, true);
        ButterKnife.bind(this, this);

        if(attrs != null) {
            configureLayout();
        }
    }

    private void configureLayout() {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    public void setItem(BooleanViewModelItem item) {
        key.setText(item.getTitleRes());
        aSwitch.setChecked(item.getValue());
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Disabling the row also stops touches from toggling the switch, but setChecked can still
        // change it from code.
        aSwitch.setSwitchingEnabled(enabled);
    }

    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        aSwitch.setOnCheckedChangeListener(listener);
    }
}
