/*
 * A TextInputLayout that validates its inner edit text with a String Validator and shows the
 * validator's message as the layout error when the input fails. When the error or the counter is
 * turned off, it reads the layout's private mIndicatorArea field by reflection. If that view group
 * has no children, it sets the field to null. The edit-text helpers all call getEditText, so the
 * layout must already contain an edit text.
 */
package io.kontakt.installer_app.common.ui.views.text;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.google.android.material.textfield.TextInputLayout;
import com.kontakt.sdk.android.common.util.SDKPreconditions;

import io.kontakt.installer_app.common.utils.ViewUtils;
import io.kontakt.installer_app.preview.domain.validation.Validator;

import java.lang.reflect.Field;

public class KontaktTextInput extends TextInputLayout {

    /**
     * Looked up once for the class; it stays null if the field does not exist in the material
     * library in use, and then the clearing is skipped.
     */
    private static final Field indicatorAreaField;

    private Validator<String> validator;

    static {
        Field indicatorArea = null;
        try {
            indicatorArea = TextInputLayout.class.getDeclaredField("mIndicatorArea");
            // setAccessible lets the get and set calls below reach the private field.
            indicatorArea.setAccessible(true);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        indicatorAreaField = indicatorArea;
    }

    public KontaktTextInput(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Resets the layout's indicator area through reflection once it holds no children
    private void clearEmptyIndicatorArea() {
        if (indicatorAreaField == null) {
            return;
        }
        try {
            Object o = indicatorAreaField.get(this);
            if (!(o instanceof ViewGroup)) {
                return;
            }
            ViewGroup indicatorArea = (ViewGroup) o;
            if (indicatorArea.getChildCount() == 0) {
                indicatorAreaField.set(this, null);
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    public void clearEditText() {
        ViewUtils.clearText(getEditText());
    }

    public boolean validate() {
        // Throws when setValidator has not been called; unlike KontaktEditText, there is no check
        // for an enabled field.
        SDKPreconditions.checkNotNull(validator,"Validator is null");
        String input = getEditText().getText().toString();
        boolean isValid = validator.isValid(input);
        if (!isValid) {
            // The error is enabled before setError so the message has an area to show in.
            setErrorEnabled(true);
            setError(validator.getErrorMessage());
            return false;
        }
        // Disabling the error also runs the override below, which may drop the empty indicator
        // area.
        setErrorEnabled(false);
        return true;
    }

    public String getText() {
        return getEditText().getText().toString();
    }

    @Override
    public void setCounterEnabled(boolean enabled) {
        super.setCounterEnabled(enabled);
        if (!enabled) {
            clearEmptyIndicatorArea();
        }
    }

    @Override
    public void setErrorEnabled(boolean enabled) {
        super.setErrorEnabled(enabled);
        if (!enabled) {
            clearEmptyIndicatorArea();
        }
    }

    public void setText(String text) {
        getEditText().setText(text);
    }

    /**
     * Moves the focus into the text field, with the cursor after any text already there.
     */
    public void requestInputFocus() {
        getEditText().requestFocus();
        getEditText().setSelection(getEditText().length());
    }

    public void setValidator(Validator<String> validator) {
        this.validator = validator;
    }
}
