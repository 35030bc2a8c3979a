// Stand-in for the bug-reporting SDK: a toolbar action of the feature-request screens (icon, title
// string, listener, kind); it also builds the screens' toolbar bar and action views.
package com.instabug.featuresrequest.ui.custom;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.instabug.featuresrequest.R;
import com.instabug.library.Instabug;
import com.instabug.library.view.ViewUtils;

public class ToolbarAction {

    public enum ActionType {
        ICON,
        TEXT,
        VOTE
    }

    public interface ToolbarActionListener {
        void onActionClicked();
    }

    final int icon;
    final int title;
    final ToolbarActionListener listener;
    final ActionType type;

    /** icon and title are resource ids, -1 for none. */
    public ToolbarAction(int icon, int title, ToolbarActionListener listener, ActionType type) {
        this.icon = icon;
        this.title = title;
        this.listener = listener;
        this.type = type;
    }

    // Toolbar building shared by BaseFeatureFragment and c.



    static LinearLayout bar(RelativeLayout toolbar) {
        Context context = toolbar.getContext();
        toolbar.setBackgroundColor(Instabug.getPrimaryColor());
        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        int padding = ViewUtils.convertDpToPx(context, 8);
        bar.setPadding(padding, padding, padding, padding);
        toolbar.addView(bar, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return bar;
    }

    static void title(LinearLayout bar, String title) {
        TextView view = new TextView(bar.getContext());
        view.setText(title);
        view.setTextColor(Color.WHITE);
        view.setTextSize(18);
        bar.addView(view, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
    }

    /** An icon, a text, or the vote box (id w with icon G and count F on a GradientDrawable). */
    static View action(LinearLayout bar, int icon, int title, String titleText, String kind, Runnable onClick) {
        Context context = bar.getContext();
        View view;
        if ("VOTE".equals(kind)) {
            LinearLayout box = new LinearLayout(context);
            box.setId(R.id.w);
            box.setOrientation(LinearLayout.HORIZONTAL);
            box.setGravity(Gravity.CENTER_VERTICAL);
            GradientDrawable background = new GradientDrawable();
            background.setCornerRadius(ViewUtils.convertDpToPx(context, 4));
            background.setStroke(ViewUtils.convertDpToPx(context, 2), Color.WHITE);
            box.setBackground(background);
            ImageView voteIcon = new ImageView(context);
            voteIcon.setId(R.id.G);
            voteIcon.setImageResource(R.drawable.j);
            box.addView(voteIcon);
            TextView count = new TextView(context);
            count.setId(R.id.F);
            count.setTextColor(Color.WHITE);
            box.addView(count);
            view = box;
        } else if ("TEXT".equals(kind)) {
            TextView text = new TextView(context);
            text.setText(titleText);
            text.setTextColor(Color.WHITE);
            view = text;
        } else {
            ImageView image = new ImageView(context);
            if (icon != -1) image.setImageResource(icon);
            if (titleText != null) image.setContentDescription(titleText);
            view = image;
        }
        int margin = ViewUtils.convertDpToPx(context, 8);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(margin, 0, margin, 0);
        view.setOnClickListener(v -> onClick.run());
        bar.addView(view, params);
        return view;
    }
}
