/*
 * Static helpers that manage the branding banner inside any root view. applyBannerState does
 * nothing when the layout has no branding container, hides it when white labeling is enabled, and
 * otherwise calls showBanner. showBanner makes the container visible, paints it with the context's
 * resolved background color, and sets the logo and the localized message. It tints the icon and
 * text white on the dark theme, or survey_branding_tint otherwise.
 */
package com.instabug.survey.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.instabug.library.Feature;
import com.instabug.library.InstabugColorTheme;
import com.instabug.library.core.InstabugCore;
import com.instabug.library.util.AttrResolver;
import com.instabug.library.util.LocaleUtils;
import com.instabug.survey.R;

public class WelcomeBannerUtils {
    /**
     * Unlike showBanner and hideBanner, this dereferences rootView without a null check.
     */
    public static void applyBannerState(Activity context, View rootView) {
        if (rootView.findViewById(R.id.survey_branding_container) == null) {
            return;
        }
        if (InstabugCore.getFeatureState(Feature.WHITE_LABELING) == Feature.State.ENABLED) {
            hideBanner(rootView);
        } else {
            showBanner(context, rootView);
        }
    }

    public static void showBanner(Context context, View rootView) {
        if (rootView != null && rootView.findViewById(R.id.survey_branding_container) != null) {
            rootView.findViewById(R.id.survey_branding_container).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.survey_branding_container).setBackgroundColor(AttrResolver.getBackgroundColor(context));
            TextView titleText = rootView.findViewById(R.id.survey_branding_text);
            ImageView imageView = rootView.findViewById(R.id.survey_branding_icon);

            // The container is already visible and colored even if the icon or the text is missing
            // here.
            if (imageView == null || titleText == null) {
                return;
            }

            imageView.setImageResource(R.drawable.survey_branding_logo);
            // The message is resolved for the locale that InstabugCore.getLocale returns for this
            // context.
            titleText.setText(LocaleUtils.getLocaleStringResource(InstabugCore.getLocale(context), R.string.survey_branding_message, context));
            int textColor;
            if (InstabugCore.getTheme() == InstabugColorTheme.InstabugColorThemeDark) {
                imageView.setColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.SRC_ATOP);
                textColor = ContextCompat.getColor(context, android.R.color.white);
            } else {
                imageView.setColorFilter(ContextCompat.getColor(context, R.color.survey_branding_tint), PorterDuff.Mode.SRC_ATOP);
                textColor = ContextCompat.getColor(context, R.color.survey_branding_tint);
            }
            titleText.setTextColor(textColor);

        }
    }

    /**
     * Accepts a null root or a missing container; GONE also frees the banner's layout space.
     */
    public static void hideBanner(View rootView) {
        if (rootView != null) {
            View banner = rootView.findViewById(R.id.survey_branding_container);
            if (banner != null) {
                banner.setVisibility(View.GONE);
            }
        }
    }

}
