// Stand-in for the bug-reporting SDK: a small snackbar (a bar with text view t0 and an optional icon)
// shown at the bottom of a container for a while.
package com.instabug.featuresrequest.ui.custom;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.instabug.featuresrequest.R;
import com.instabug.library.view.ViewUtils;

public class d {

    private final ViewGroup parent;
    private final LinearLayout view;
    private final TextView text;
    private int duration = 1500;

    private d(ViewGroup parent, String message) {
        this.parent = parent;
        Context context = parent.getContext();
        view = new LinearLayout(context);
        view.setGravity(Gravity.CENTER_VERTICAL);
        int padding = ViewUtils.convertDpToPx(context, 12);
        view.setPadding(padding, padding, padding, padding);
        text = new TextView(context);
        text.setId(R.id.t0);
        text.setText(message);
        view.addView(text);
    }

    /** A snackbar over the given container (which must be a ViewGroup). */
    public static d g(View parent, String message, int duration) {
        return new d((ViewGroup) parent, message);
    }

    /** Text colour. */
    public d w(int color) {
        text.setTextColor(color);
        return this;
    }

    private Drawable icon(int drawableRes, int sizeDp) {
        Drawable drawable = view.getContext().getDrawable(drawableRes);
        if (drawable != null) {
            int size = ViewUtils.convertDpToPx(view.getContext(), sizeDp);
            drawable.setBounds(0, 0, size, size);
        }
        return drawable;
    }

    /** Icon on the right of the text. */
    public d f(int drawableRes, int sizeDp) {
        text.setCompoundDrawables(null, null, icon(drawableRes, sizeDp), null);
        return this;
    }

    /** Icon on the left of the text. */
    public d l(int drawableRes, int sizeDp) {
        text.setCompoundDrawables(icon(drawableRes, sizeDp), null, null, null);
        return this;
    }

    /** How long it stays, in ms. */
    public d A(int durationMillis) {
        duration = durationMillis;
        return this;
    }

    /** The snackbar's view. */
    public View t() {
        return view;
    }

    /** Shows it at the bottom of the container, then removes it. */
    public void B() {
        ViewGroup.LayoutParams params;
        if (parent instanceof RelativeLayout) {
            RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            p.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params = p;
        } else if (parent instanceof FrameLayout) {
            params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        } else {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        parent.addView(view, params);
        view.postDelayed(() -> parent.removeView(view), duration);
    }
}
