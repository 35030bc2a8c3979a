/*
 * An edit text that checks its content with an optional Validator. It shows a failure by tinting
 * its background, recolouring its text and drawing an error message at the field's right end. Once
 * a validator is set, every text change re-runs validate. validate switches drawError through
 * setDrawError, which refreshes the tint, the text colour and the drawing. The background tint
 * uses the error colour first, then the focus colour, then the normal colour, and a focus listener
 * keeps it current. In the layout editor the error state is always shown, so the error styling can
 * be previewed.
 */
package io.kontakt.installer_app.common.ui.views.text;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.kontakt.sdk.android.common.util.SDKPreconditions;

import io.kontakt.installer_app.R;
import io.kontakt.installer_app.preview.domain.validation.Validator;

public class KontaktEditText extends AppCompatEditText {

    /**
     * Default error text size when the layout sets none; getDimension returns a default as is, so
     * this value is not scaled.
     */
    private static final float ERROR_TEXT_SIZE = 15;

    private int normalColor;
    private int focusColor;
    private int errorColor;
    private int textColor;

    private String errorText;
    private boolean drawError;
    private boolean singleLine;

    private Paint paint;
    private Validator validator;

    public KontaktEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs, 0, 0);
    }

    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);

        // initAttributes later replaces this colour and size with the styled values.
        setupPaint(Color.RED, 14);
    }

    private void initAttributes(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        initPaint();

        // Makes sure onDraw is called, so the error text is painted.
        setWillNotDraw(false);

        // The indices 0 to 5 used below must follow the attribute order of the KontaktEditText
        // styleable.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.KontaktEditText, defStyleAttr, defStyleRes);

        normalColor = a.getColor(5, ContextCompat.getColor(context, R.color.theme_green));
        focusColor = a.getColor(3, ContextCompat.getColor(context, R.color.theme_kontakt_blue));
        errorColor = a.getColor(0, ContextCompat.getColor(context, R.color.red));
        singleLine = a.getBoolean(4, true);

        // The text colour is fixed here and is not read from the layout.
        textColor = ContextCompat.getColor(context, R.color.theme_kontakt_blue);

        float textSize = a.getDimension(2, ERROR_TEXT_SIZE);

        errorText = a.getString(1);

        a.recycle();

        setupPaint(errorColor, textSize);
        // Sets the first tint, which needs errorColor, focusColor and normalColor to be read
        // above.
        setupFocusListener();
        setSingleLine(singleLine);
        setTextColor(textColor);
    }

    private void updateTextColor() {
        if (isErrorState()) {
            setTextColor(errorColor);
        } else {
            setTextColor(textColor);
        }
    }

    private void updateColorFilter(boolean hasFocus) {
        if (isErrorState()) {
            setColorFilter(errorColor);
        } else if (hasFocus) {
            setColorFilter(focusColor);
        } else {
            setColorFilter(normalColor);
        }
    }

    private boolean isErrorState() {
        // isInEditMode makes the designer preview always show the error state.
        return isInEditMode() || drawError;
    }

    private void setupPaint(int errorColor, float textSize) {
        paint.setTextSize(textSize);
        paint.setColor(errorColor);
    }

    private void setColorFilter(int color) {
        // SRC_ATOP keeps the background's shape and alpha and replaces its colour; the view must
        // have a background drawable.
        getBackground().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
    }

    public void disableTextSelection() {
        // Returning false from onCreateActionMode stops the selection action mode from appearing.
        setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                menu.close();
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) { }
        });
        setLongClickable(false);
        setTextIsSelectable(false);
    }

    public void setupFocusListener() {
        setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                updateColorFilter(hasFocus);
            }
        });
        // Applies the tint for the current focus at once, because the listener only fires on a
        // later change.
        updateColorFilter(hasFocus());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawErrorTextIfNeeded(canvas);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Without a validator, text changes do not validate, since validate would throw on a null
        // validator.
        if (validator != null) {
            validate();
        }
    }

    private void drawErrorTextIfNeeded(Canvas canvas) {
        if (errorText != null && isErrorState()) {
            float textWidth = paint.measureText(errorText);
            // Right-aligns the text inside the end padding: a width of 300, a text width of 80 and
            // a padding of 16 give x = 204. The y value of half the height is the baseline, so the
            // text sits just above the middle.
            float x = getWidth() - textWidth - getPaddingEnd();
            canvas.drawText(errorText, x, getHeight() / 2, paint);
        }
    }

    public boolean validate() {
        // A disabled field always passes and clears any error shown.
        if (isEnabled()) {
            SDKPreconditions.checkNotNull(validator,"Validator is null");
            String input = getText().toString();
            boolean isValid = validator.isValid(input);
            if (!isValid) {
                setDrawError(true);
                setColorFilter(errorColor);
                return false;
            }
        }
        setDrawError(false);
        return true;
    }

    public void setDrawError(boolean drawError) {
        this.drawError = drawError;
        updateColorFilter(hasFocus());
        updateTextColor();
        // postInvalidate schedules a redraw and may be called from any thread.
        postInvalidate();
    }

    public void setErrorString(String errorString) {
        errorText = errorString;
    }

    public void setValidator(Validator validator) {
        this.validator = validator;
    }
}
