/*
 * A row view that inflates the entry_custom layout into itself and shows a single key label, which
 * can be set from a String or from a string resource.
 */
package io.kontakt.installer_app.common.ui.views.entry;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;

import butterknife.Bind;
import butterknife.ButterKnife;

import io.kontakt.installer_app.R;

public class CustomEntryHorizontal extends LinearLayout {
    /**
     * Assigned by ButterKnife.bind in initView from the views just inflated into this row.
     */
    @Bind(R.id.entry_custom_key) TextView key;

    public CustomEntryHorizontal(Context context) {
        super(context);
        initView(context, null, 0, 0);
    }

    private void initView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // Inflation has to come before ButterKnife.bind, because binding looks up entry_custom_key
        // among the children that this call adds.
        LayoutInflater.from(context).inflate(R.layout.entry_custom, this);
        ButterKnife.bind(this, this);

        if (attrs != null) {
            applyAttributes(context, attrs, defStyleAttr, defStyleRes);
        }
    }

    private void applyAttributes(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    public void setKey(String text) {
        key.setText(text);
    }

    public void setKey(@StringRes int stringId) {
        // Resolves the resource through the view's Context and hands the text to the String
        // overload.
        setKey(getContext().getString(stringId));
    }
}
