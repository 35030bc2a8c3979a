/*
 * Binds one feature row's views: counts, date, HTML description, status label and color, and the
 * vote button's look. Every view is looked up once in the constructor, and each setter skips its
 * work when the view it needs was not found in the inflated layout. bindVoteClick flips the
 * feature's voted flag and vote count in place, repaints the button through updateVoteColors and
 * then reports the change to the FeatureItemListener. The adapter reuses one holder per recycled
 * row, so each bind call overwrites whatever the previous feature left on the views.
 */
package com.instabug.featuresrequest.ui.base.featureslist;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;

import com.instabug.featuresrequest.R;
import com.instabug.featuresrequest.listeners.FeatureItemListener;
import com.instabug.featuresrequest.models.Feature2;
import com.instabug.featuresrequest.ui.custom.IbFrRippleView;
import com.instabug.featuresrequest.utils.DateFormatter;
import com.instabug.featuresrequest.utils.NumberFormatter;
import com.instabug.featuresrequest.utils.ViewUtils2;
import com.instabug.library.Instabug;
import com.instabug.library.InstabugColorTheme;
import com.instabug.library.util.AttrResolver;

public class FeatureViewHolder {
    private final ImageView iconView;
    private final TextView dateView;
    private final TextView commentsView;
    private final TextView votesView;
    private final TextView titleView;
    private final TextView descriptionView;
    private final TextView statusView;
    private final IbFrRippleView voteButton;
    private final View itemView;
    private final FeatureItemListener listener;

    /**
     * The holder is created only once per inflated row and is then kept in the view's tag, so
     * these lookups are not repeated when the row is recycled.
     */
    FeatureViewHolder(View itemView, FeatureItemListener listener) {
        this.itemView = itemView;
        this.listener = listener;
        titleView = (TextView) itemView.findViewById(R.id.l0);
        iconView = (ImageView) itemView.findViewById(R.id.k0);
        descriptionView = (TextView) itemView.findViewById(R.id.i0);
        commentsView = (TextView) itemView.findViewById(R.id.j0);
        votesView = (TextView) itemView.findViewById(R.id.f0);
        statusView = (TextView) itemView.findViewById(R.id.h0);
        dateView = (TextView) itemView.findViewById(R.id.g0);
        voteButton = (IbFrRippleView) itemView.findViewById(R.id.s);
    }

    public void setVotes(int count) {
        if (votesView != null) {
            // The count goes through String.valueOf first because NumberFormatter takes a string;
            // for example, 5 is passed on as "5".
            votesView.setText(NumberFormatter.formatNumber(String.valueOf(count)));
        }
    }

    public void setDate(long date) {
        if (dateView != null) {
            dateView.setText(DateFormatter.formatDate(itemView.getContext(), date));
        }
    }

    // Uses the feature's own color when it has one, otherwise the given color resource
    private void applyStatusColor(Feature2 feature, FeatureViewHolder holder, Context context, int res) {
        // Color.parseColor throws IllegalArgumentException when the code is not a color string it
        // accepts, so a malformed code from the feature fails here rather than falling back to the
        // resource color.
        if (feature.getColorCode() != null) {
            ViewUtils2.applyBackgroundColor(holder.statusView, Color.parseColor(feature.getColorCode()));

        } else {
            ViewUtils2.applyBackgroundColor(holder.statusView, ContextCompat.getColor(context, res));
        }
    }

    public void setStatus(Feature2 feature) {
        // Both views are needed below, so the row keeps its old status when either one is missing.
        if (statusView == null || voteButton == null)
            return;
        // Each known status sets its own label and default color; a status not listed falls to
        // default and leaves the previous row's label, color and button state in place.
        switch (feature.getStatus()) {
            case Planned:
                statusView.setText(R.string.I);
                applyStatusColor(feature, this, itemView.getContext(), R.color.f);
                voteButton.setEnabled(true);
                break;
            case InProgress:
                statusView.setText(R.string.F);
                applyStatusColor(feature, this, itemView.getContext(), R.color.c);
                voteButton.setEnabled(true);
                break;
            case Open:
                statusView.setText(R.string.H);
                applyStatusColor(feature, this, itemView.getContext(), R.color.e);
                voteButton.setEnabled(true);
                break;
            case MaybeLater:
                statusView.setText(R.string.G);
                applyStatusColor(feature, this, itemView.getContext(), R.color.d);
                voteButton.setEnabled(true);
                break;
            case Completed:
                statusView.setText(R.string.E);
                applyStatusColor(feature, this, itemView.getContext(), R.color.b);
                // Completed features can no longer be voted on
                voteButton.setEnabled(false);
                break;
            default:
                break;
        }
    }

    /**
     * Sets the icon, button background and text colors from the voted state. A voted row gets the
     * app's primary color with white text, and an unvoted row gets a white button whose icon and
     * text colors depend on the light or dark theme.
     */
    public void updateVoteColors(Boolean hasVoted) {
        if (iconView == null || titleView == null || commentsView == null)
            return;
        // The drawable is set again on every call, so the color filter below always applies to a
        // fresh icon.
        iconView.setImageDrawable(AppCompatResources.getDrawable(itemView.getContext(), R.drawable.i));
        if (hasVoted) {
            iconView.setColorFilter(ContextCompat.getColor(itemView.getContext(), R.color.n));
            ViewUtils2.applyBackgroundColor(voteButton, Instabug.getPrimaryColor());
            commentsView.setTextColor(ContextCompat.getColor(itemView.getContext(), android.R.color.white));
            titleView.setTextColor(ContextCompat.getColor(itemView.getContext(), android.R.color.white));
        } else {

            ViewUtils2.applyBackgroundColor(voteButton, ContextCompat.getColor(itemView.getContext(), android.R.color.white));

            // Only the light theme uses fixed color resources for the text; any other theme reads
            // the text color from a theme attribute.
            if (Instabug.getTheme() == InstabugColorTheme.InstabugColorThemeLight) {
                iconView.setColorFilter(ContextCompat.getColor(itemView.getContext(), R.color.g));

                commentsView.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.g));
                titleView.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.g));
            } else {
                iconView.setColorFilter(ContextCompat.getColor(itemView.getContext(), R.color.m));

                commentsView.setTextColor(AttrResolver.resolveAttributeColor(itemView.getContext(), R.attr.c));
                titleView.setTextColor(AttrResolver.resolveAttributeColor(itemView.getContext(), R.attr.c));
            }
        }
    }

    public void setDescription(String description) {
        if (descriptionView != null) {
            // FROM_HTML_MODE_COMPACT exists only from API 24 (N); older devices use the
            // single-argument fromHtml.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                descriptionView.setText(Html.fromHtml(description, Html.FROM_HTML_MODE_COMPACT));
            } else {
                descriptionView.setText(Html.fromHtml(description));
            }
        }
    }

    public void setCommentsCount(int commentsCount) {
        if (commentsView != null)
            commentsView.setText(NumberFormatter.formatNumber(String.valueOf(commentsCount)));

    }

    /**
     * The listener captures this feature, so binding the holder to another feature replaces it and
     * later clicks act on the new one.
     */
    public void bindVoteClick(final Feature2 feature) {
        if (voteButton != null) {
            voteButton.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("STARVATION")
                @Override
                public void onClick(View v) {
                    // The change is made to the feature object before the listener is told, so the
                    // model already holds the new count and flag when the listener reads it; the
                    // votes text on this row is not rewritten here.
                    if (feature.isVoted()) {
                        feature.setVotesCount(feature.getVotesCount() - 1);
                        feature.setVoted(false);
                        // updateVoteColors runs after the flag is flipped, so it paints the new
                        // state; for example, unvoting a feature with 10 votes leaves 9 votes and
                        // the unvoted colors.
                        updateVoteColors(feature.isVoted());
                        ((IbFrRippleView) v).setRippleColor(Color.parseColor("#888888"));
                        listener.onFeatureUnvoted(feature);
                    } else {
                        feature.setVoted(true);
                        feature.setVotesCount(feature.getVotesCount() + 1);
                        ((IbFrRippleView) v).setRippleColor(Color.parseColor("#ffffff"));
                        updateVoteColors(feature.isVoted());
                        listener.onFeatureVoted(feature);
                    }
                }
            });
        }
    }
}
