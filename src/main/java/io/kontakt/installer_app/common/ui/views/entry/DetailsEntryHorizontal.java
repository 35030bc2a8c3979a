/*
 * A horizontal key/value row that inflates entry_horizontal into itself and then offers setters
 * for both texts, the value's line limit and the value's text color. setItem fills the row from a
 * view-model item: the key comes from its title resource and the value from its display value. The
 * reset, highlight and editable helpers all go through setValueTextColor, so whichever color call
 * runs last decides the color.
 */
package io.kontakt.installer_app.common.ui.views.entry;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Bind;
import butterknife.ButterKnife;

import io.kontakt.installer_app.R;
import io.kontakt.installer_app.preview.common.viewmodel.BaseViewModelItem;

public class DetailsEntryHorizontal extends LinearLayout {
    @Bind(R.id.entry_key) TextView key;
    @Bind(R.id.entry_value) TextView value;

    public DetailsEntryHorizontal(Context context) {
        super(context);
        initView(context, null, 0, 0);
    }

    /**
     * The XML attributes reach LinearLayout through super; initView reads none of them.
     */
    public DetailsEntryHorizontal(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, 0, 0);
    }

    private void initView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        LayoutInflater.from(context).inflate(R.layout.entry_horizontal, this);
        ButterKnife.bind(this, this);

        // Orientation and gravity are set after the super constructor has applied any XML
        // attributes. These values therefore hold for both constructors and replace XML settings
        // for these two properties.
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    public void setItem(BaseViewModelItem item) {
        key.setText(item.getTitleRes());
        value.setText(item.getDisplayValue());
    }

    public void setTexts(String keyText, String valueText) {
        key.setText(keyText);
        value.setText(valueText);
    }

    public void setMultiLine(boolean multiLine) {
        // True allows up to six lines and false limits the value to one line.
        value.setMaxLines(multiLine ? 6 : 1);
    }

    public void resetValueTextColor() {
        setValueTextColor(Color.BLACK);
    }

    public void setValueHighlighted() {
        setValueTextColor(ContextCompat.getColor(getContext(), R.color.theme_green));
    }

    public void setEditable(boolean editable) {
        setValueTextColor(ContextCompat.getColor(getContext(), editable ? R.color.text_default_dark : R.color.gray));
    }

    public void setValue(String text) {
        value.setText(text);
    }

    public void setValueTextColor(int color) {
        value.setTextColor(color);
    }
}
