/*
 * Builds a clickable sign-in button from the social_button layout, reading its image, brand name
 * and background colour from the SocialButton styleable attributes. Both constructors lead to
 * initView, which inflates, binds and then applies the attributes. It does so through the same
 * public setters callers can use later.
 */
package io.kontakt.installer_app.common.ui.views.button;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Bind;
import butterknife.ButterKnife;

import io.kontakt.installer_app.R;

public class SocialButton extends LinearLayout {

    @Bind(R.id.brand_image) ImageView brandImage;

    @Bind(R.id.brand_name) TextView brandName;

    @Bind(R.id.card) CardView buttonContainer;

    public SocialButton(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SocialButton(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr, 0);
    }

    private void initView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        LayoutInflater li = LayoutInflater.from(context);
        li.inflate(R.layout.social_button, this);
        setClickable(true);
        // Binding must come before the setters below, since each one writes to a bound view.
        ButterKnife.bind(this, this);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SocialButton, defStyleAttr, defStyleRes);
        // attribute indices: 0 = background color, 1 = image, 2 = brand name
        Drawable imageDrawable = ta.getDrawable(1);
        String brandNameText = ta.getString(2);
        // An unset background colour falls back to opaque white.
        int cardBackgroundColor = ta.getColor(0,
                Color.argb(255, 255, 255, 255));
        setImageDrawable(imageDrawable);
        setBrandName(brandNameText);
        setBrandColor(cardBackgroundColor);
        // The TypedArray is recycled only after all three values are read.
        ta.recycle();
    }

    public void setBrandColor(int brandColor) {
        buttonContainer.setCardBackgroundColor(brandColor);
    }

    public void setBrandName(String brandNameText) {
        // The name follows a fixed English prefix. If the brand name attribute is missing, the
        // argument is null and String.format prints it as "null".
        brandName.setText(String.format("Sign in with %s", brandNameText));
    }

    public void setImageDrawable(Drawable brandImageId) {
        brandImage.setImageDrawable(brandImageId);
    }
}
