/*
 * Inflates view_bottom_menu into itself, binds its four item groups through Butter Knife and
 * registers itself as their click listener. Scan starts highlighted. A click sends the item's id
 * to the listener, then resets every item to the default colour and tints the clicked one. The
 * highlight moves only while a listener is set, so without one a click changes nothing.
 */
package io.kontakt.installer_app.common.ui.views;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Bind;
import butterknife.ButterKnife;

import io.kontakt.installer_app.R;

/**
 * Four-item bar where the selected item is tinted theme_green and the others text_default_dark.
 */
public class BottomMenu extends LinearLayout implements View.OnClickListener {

    @Bind({R.id.bottom_menu_scan, R.id.bottom_menu_favs, R.id.bottom_menu_log, R.id.bottom_menu_settings}) ViewGroup[] menuItems;

    private OnMenuItemSelectedListener listener;

    public BottomMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void resetItemColors() {
        for (ViewGroup menuItem : menuItems) {
            tintItem(menuItem.getId(), R.color.text_default_dark);
        }
    }

    private void initView(Context context) {
        LayoutInflater li = LayoutInflater.from(context);
        li.inflate(R.layout.view_bottom_menu, this);
        // Binding fills menuItems, which the click-listener loop below needs. tintItem looks up
        // its group by id instead.
        ButterKnife.bind(this, this);
        tintItem(R.id.bottom_menu_scan, R.color.theme_green);
        for (ViewGroup menuItem : menuItems) {
            menuItem.setOnClickListener(this);
        }
    }

    /**
     * Tints only the direct children of the group with the given id: ImageViews through an SRC_IN
     * colour filter and TextViews through their text colour. Other children keep their colours.
     * The id must name a ViewGroup inside this view.
     */
    public void tintItem(int id, int tintColor) {
        ViewGroup group = (ViewGroup) findViewById(id);
        for (int i = 0; i < group.getChildCount(); i++) {
            View view = group.getChildAt(i);
            int color = ContextCompat.getColor(getContext(), tintColor);
            if (view instanceof ImageView) {
                ImageView imageView = (ImageView) view;
                imageView.setColorFilter(color, PorterDuff.Mode.SRC_IN);
            } else if (view instanceof TextView) {
                TextView textView = (TextView) view;
                textView.setTextColor(color);
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (null != listener) {
            listener.onItemSelected(view.getId());
            // All four items are reset first because the previously selected item is not tracked.
            resetItemColors();
            tintItem(view.getId(), R.color.theme_green);
        }
    }

    public void setOnMenuItemSelectedListener(OnMenuItemSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnMenuItemSelectedListener {

        void onItemSelected(int itemId);
    }
}
