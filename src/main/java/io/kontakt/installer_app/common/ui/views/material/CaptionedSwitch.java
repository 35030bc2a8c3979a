/*
 * A switch with a text caption that can keep its checked state across an instance-state save and
 * restore. Saving and restoring stop at this view, so the inner SwitchCompat keeps no state of its
 * own. The checked flag travels only in this view's SavedState, and only after setSaveState(true).
 * On restore, the wrapped parent state goes up first and the flag is then reapplied through
 * setChecked.
 */
package io.kontakt.installer_app.common.ui.views.material;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Bind;

import io.kontakt.installer_app.R;

public class CaptionedSwitch extends LinearLayout {

    @Bind(R.id.captioned_switch)
    SwitchCompat aSwitch;
    @Bind(R.id.captioned_switch_text)
    TextView text;
    private OnCheckedChangeListener listener;
    /**
     * False by default, in which case onSaveInstanceState returns the plain parent state and the
     * checked flag is lost.
     */
    private boolean saveState;

    protected CaptionedSwitch() {
        super(null);
    }

    public boolean isChecked() {
        return aSwitch.isChecked();
    }

    @Override
    protected void dispatchRestoreInstanceState(SparseArray<Parcelable> container) {
        // Only this view's own entry is read from the container, and the children get no restore
        // call.
        dispatchThawSelfOnly(container);
    }

    @Override
    protected void dispatchSaveInstanceState(SparseArray<Parcelable> container) {
        dispatchFreezeSelfOnly(container);
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // Any other state type goes to LinearLayout unchanged, for example the plain parent state
        // saved while saveState was false.
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }

        if (state == null) {
            return;
        }

        SavedState ss = (SavedState) state;

        super.onRestoreInstanceState(ss.getSuperState());
        //noinspection ConstantConditions
        setChecked(ss.checked);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();

        if (!saveState) {
            return superState;
        }

        // Wraps the parent's state so that the flag travels with it. For example, a checked switch
        // is written as 1 and comes back as true.
        return new SavedState(superState, isChecked());
    }

    public void setChecked(boolean checked) {
        aSwitch.setChecked(checked);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    public void setSaveState(boolean saveState) {
        this.saveState = saveState;
    }

    public void setText(@StringRes int resId) {
        setText(getContext().getString(resId));
    }

    public void setText(String text_) {
        text.setText(text_);
    }

    public interface OnCheckedChangeListener {
    }

    private static class SavedState extends View.BaseSavedState {

        /**
         * Parcelable requires this field so the framework can rebuild a SavedState from a Parcel
         * through the private constructor.
         */
        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };

        private final boolean checked;

        public SavedState(Parcelable superState, boolean checked) {
            super(superState);
            this.checked = checked;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            // The flag is written as an int, 1 for true and 0 for false, after the parent's
            // fields. The Parcel constructor reads it back from the same position.
            dest.writeInt((this.checked ? 1 : 0));
        }

        private SavedState(Parcel in) {
            super(in);
            this.checked = in.readInt() != 0;
        }
    }
}
