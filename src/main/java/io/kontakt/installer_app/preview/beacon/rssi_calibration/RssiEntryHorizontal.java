/*
 * One calibration row: a power-level label beside an editable RSSI number. It remembers the
 * starting text, accepts that text unchanged, and otherwise requires a whole number from -127 to
 * 0. Every text change notifies the registered listener, which in this package revalidates all
 * rows.
 */
package io.kontakt.installer_app.preview.beacon.rssi_calibration;

import android.content.Context;
import android.text.Editable;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zendesk.sdk.ui.TextWatcherAdapter;

import io.kontakt.installer_app.R;
import io.kontakt.installer_app.common.utils.ViewUtils;
import io.kontakt.installer_app.preview.beacon.model.TxPowerValue;

public class RssiEntryHorizontal extends LinearLayout {
    @Bind(R.id.keyText) TextView keyText;
    @Bind(R.id.valueText) EditText valueText;

    private String originalValue;
    private RssiEntryHorizontal.OnChangeListener listener;

    public RssiEntryHorizontal(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        // The layout is inflated into this row itself, so bind can then find the two views among
        // its children.
        inflate(context, R.layout.entry_rssi_horizontal, this);
        ButterKnife.bind(this,this);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        ViewUtils.disableTextSelection(valueText);
    }

    private void notifyListener() {
        if (listener != null) {
            listener.onValueChanged();
        }
    }

    /**
     * Text is set before the watcher is added, so filling in the initial value does not notify
     * anyone. Each call adds another watcher, so calling it twice doubles the notifications.
     */
    public void setEntry(int txPower, int originalValue) {
        this.originalValue = String.valueOf(originalValue);
        // The power level must be 0 to 7, or TxPowerValue.fromValue throws.
        keyText.setText(TxPowerValue.fromValue(txPower).getDisplayValue());
        valueText.setText(this.originalValue);
        valueText.addTextChangedListener(new TextWatcherAdapter(){
            @Override
            public void afterTextChanged(Editable s) {
                notifyListener();
            }
        });
    }

    /**
     * Both texts turn red so the whole row reads as invalid; markValid restores the two default
     * colors.
     */
    public void markInvalid() {
        int color = ContextCompat.getColor(getContext(), R.color.red);
        keyText.setTextColor(color);
        valueText.setTextColor(color);
    }

    public void markValid() {
        keyText.setTextColor(ContextCompat.getColor(getContext(), R.color.text_dark_gray));
        valueText.setTextColor(ContextCompat.getColor(getContext(), R.color.text_default_dark));
    }

    // An unchanged value is always accepted; otherwise it must lie in [-127, 0].
    public boolean isValueAcceptable() {
        String currentValue = valueText.getText().toString();
        if (originalValue.equalsIgnoreCase(currentValue)) {
            return true;
        } else {
            // Examples: "-50" passes, "5" and "-128" fail, and an empty field or a lone "-" fails
            // before any parsing.
            if (!currentValue.isEmpty() && !"-".equalsIgnoreCase(currentValue)) {
                int value = Integer.parseInt(currentValue);
                return value >= -127 && value <= 0;
            } else {
                return false;
            }
        }
    }

    public int getValue() {
        // Parses the current text with no range check; callers rely on the row having passed
        // validation first.
        return Integer.parseInt(valueText.getText().toString());
    }

    public void setOnChangeListener(OnChangeListener listener) {
        this.listener = listener;
    }

    public interface OnChangeListener {
        void onValueChanged();
    }
}
