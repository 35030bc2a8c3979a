/*
 * A labelled CheckBox row that can show one optional action layout, inflated into either a left or
 * a right ViewStub slot. Text and checked state go straight to the bound CheckBox. getActionLayout
 * returns whatever view the most recent slot inflation produced.
 */
package io.kontakt.installer_app.common.ui.views.material;

import android.view.View;
import android.view.ViewStub;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.Bind;

import io.kontakt.installer_app.R;

public class CaptionedCheckBox extends LinearLayout {

    @Bind(R.id.caption_checkbox_left_action_layout)
    ViewStub leftActionLayout;
    @Bind(R.id.caption_checkbox_right_action_layout)
    ViewStub rightActionLayout;
    @Bind(R.id.caption_checkbox)
    CheckBox checkBox;
    /**
     * Holds the view returned by the latest stub inflation and stays null until one of the private
     * slot setters runs.
     */
    private View actionLayout;

    protected CaptionedCheckBox() {
        super(null);
    }

    private OnCheckedChangedListener listener;

    private void setLeftActionLayout(int layoutId) {
        leftActionLayout.setLayoutResource(layoutId);
        // ViewStub.inflate works only once per stub, because the stub replaces itself in its
        // parent with the inflated view.
        actionLayout = leftActionLayout.inflate();
    }

    private void setRightActionLayout(int layoutId) {
        rightActionLayout.setLayoutResource(layoutId);
        actionLayout = rightActionLayout.inflate();
    }

    public View getActionLayout() {
        return actionLayout;
    }

    public void setChecked(boolean checked) {
        checkBox.setChecked(checked);
    }

    public void setCheckedImmediately(boolean checked) {
        checkBox.setChecked(checked);
    }

    public void setOnCheckedChangedListener(OnCheckedChangedListener listener) {
        this.listener = listener;
    }

    public void setText(String text) {
        checkBox.setText(text);
    }

    public void setText(int resId) {
        checkBox.setText(resId);
    }

    public interface OnCheckedChangedListener {
    }
}
