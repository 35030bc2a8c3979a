/*
 * Renders the feature details timeline in a list made of feature request rows, shown plain or
 * highlighted, and comment rows. getView picks a row type from each item's class and highlight
 * flag, inflates or reuses a layout whose ViewHolder caches its child views, and dispatches to
 * bindFeature, bindHighlightedFeature or bindComment. A feature with no local avatar starts a
 * download; its callback stores the resulting path on the model and calls notifyDataSetChanged so
 * the row is bound again from the file. The description's expanded state lives on the
 * FeatureRequest, and toggling it asks the FeatureDetailsView to refresh the list.
 */
package com.instabug.featuresrequest.ui.featuredetails;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

import com.instabug.featuresrequest.R;
import com.instabug.featuresrequest.models.Comment;
import com.instabug.featuresrequest.models.FeatureRequest;
import com.instabug.featuresrequest.models.TimelineItem;
import com.instabug.featuresrequest.utils.AuthorViewBinder;
import com.instabug.featuresrequest.utils.DateFormatter;
import com.instabug.featuresrequest.utils.ExpandableTextHelper;
import com.instabug.featuresrequest.utils.ViewUtils2;
import com.instabug.library.Instabug;
import com.instabug.library.InstabugColorTheme;
import com.instabug.library.core.InstabugCore;
import com.instabug.library.internal.storage.cache.AssetsCacheManager;
import com.instabug.library.model.AssetEntity;
import com.instabug.library.util.InstabugSDKLogger;
import com.instabug.library.util.LocaleUtils;
import com.instabug.library.util.threading.PoolProvider;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class FeatureTimelineAdapter extends BaseAdapter {

    /**
     * Backing list read directly by the count, lookup and type methods; the constructor keeps the
     * caller's list itself, so the owner's changes to it show once the adapter is told to redraw.
     */
    ArrayList<TimelineItem> items;
    /**
     * Called back to refresh the list whenever a feature description is expanded or collapsed.
     */
    FeatureDetailsView listener;

    public FeatureTimelineAdapter(ArrayList<TimelineItem> items, FeatureDetailsView listener) {
        this.items = items;
        this.listener = listener;
    }

    /**
     * this method used to handle highlighted feature logic
     * --> bind the feature as a normal feature
     * --> highlight the feature title using bold font
     * --> tint the container background
     */
    private void bindHighlightedFeature(final Context context, final ViewHolder holder, final FeatureRequest feature) {

        //set feature logic (title, avatar, date and description)
        bindFeature(context, holder, feature);
        //highlight title
        if (holder.titleView != null) {
            // Must run after bindFeature, which sets the title to NORMAL; in the reverse order the
            // highlighted title would end up unbolded.
            holder.titleView.setTypeface(null, Typeface.BOLD);
        }

        // set update the background with alpha ~5%
        if (holder.containerView != null) {
            holder.containerView.getBackground().setAlpha(13);
            // The light theme derives the tint from Instabug.getPrimaryColor(); every other theme uses white.
            if (Instabug.getTheme() == InstabugColorTheme.InstabugColorThemeLight) {
                // setAlphaComponent with 255 makes the primary color fully opaque whatever alpha
                // it carried, e.g. 0x80RRGGBB becomes 0xFFRRGGBB.
                ViewUtils2.applyBackgroundColor(holder.containerView, ColorUtils.setAlphaComponent(Instabug.getPrimaryColor(), 255));
            } else {
                ViewUtils2.applyBackgroundColor(holder.containerView, ContextCompat.getColor(context, android.R.color.white));
            }

        }
    }

    /**
     * this method used to handle comment logic
     * --> set comment date
     * --> set author and its role
     */
    private void bindComment(final Context context, ViewHolder holder, Comment comment) {

        // Comment rows need both the tag view and the body view; if either is absent from the
        // layout, nothing is bound.
        if (holder.tagView == null || holder.bodyView == null)
            return;
        holder.bodyView.setText(DateFormatter.format(context, comment.getDate()));
        AuthorViewBinder.bind(comment.getAuthorRole(), comment.getRoleColor(), holder.tagView, context);
        // Color.parseColor throws IllegalArgumentException on a string it cannot parse, so
        // getRoleColor must return a valid color string such as "#RRGGBB".
        holder.tagView.setTextColor(Color.parseColor(comment.getRoleColor()));
        // Prepends one space to the text the tag view holds at this point, which is whatever
        // AuthorViewBinder.bind left there.
        holder.tagView.setText(" " + holder.tagView.getText());
    }


    /**
     * this method used to handle feature logic
     * --> load feature title
     * --> load feature avatar
     * --> load feature date
     * --> load expandable feature description
     */
    protected void bindFeature(final Context context, ViewHolder holder, final FeatureRequest feature) {
        //remove highlighted
        if (holder.titleView != null) {
            // Reset to NORMAL so each bind starts from a plain title; bindHighlightedFeature
            // applies bold only after this call returns.
            holder.titleView.setTypeface(null, Typeface.NORMAL);

            //set feature title, falling back to the "no title" text
            String htmlTitle;
            // The fallback text is used for a null title, the literal word "null" in any letter
            // case, or a title made only of whitespace, e.g. "NULL" or "   ".
            if (feature.getTitle() != null && !feature.getTitle().equalsIgnoreCase("null") && !TextUtils.isEmpty(feature.getTitle().trim())) {
                htmlTitle = feature.getTitle();
            } else {
                htmlTitle = LocaleUtils.getLocaleStringResource(InstabugCore.getLocale(context), R.string.feature_no_title, context);
            }
            holder.titleView.setText(htmlTitle);
        }

        /***
         * if there is no local avatar path, download the image through the assets cache,
         * else, decode the image from the local path and set it to the view
         *
         */
        if (holder.avatarView != null) {
            // With no local path, the download is started and the placeholder drawable shown
            // meanwhile; once the download callback sets the path, the next bind takes the else
            // branch and reads the file.
            if (feature.getAvatarLocalPath() == null) {
                loadAvatar(context, feature, holder.avatarView);
                holder.avatarView.setImageResource(R.drawable.idt_flat_avatar);
            } else {
                try {
                    File file = new File(feature.getAvatarLocalPath());
                    InputStream is = new FileInputStream(file);
                    try {
                        // BitmapFactory.decodeStream returns null when the file is not a decodable
                        // image, and setting null leaves the view with no bitmap.
                        holder.avatarView.setImageBitmap(BitmapFactory.decodeStream(is));
                    } finally {
                        // The stream is closed whether or not decoding succeeds; an IOException
                        // while closing is ignored.
                        try {
                            is.close();
                        } catch (IOException ignored) {
                        }
                    }
                } catch (FileNotFoundException e) {
                    // A path that opens no readable file ends here: the error is only logged and
                    // the avatar view is left with the image it already had.
                    InstabugSDKLogger.d("TimelineAdapter", "Can't set avatar image in feature detail comments", e);
                }
            }
        }

        // The description view receives the formatted feature date; the description text itself
        // goes to voteView below.
        if (holder.descriptionView != null)
            holder.descriptionView.setText(DateFormatter.format(context, feature.getDate()));


        String moreText = LocaleUtils.getLocaleStringResource(InstabugCore.getLocale(context), R.string.show_more, context);
        String lessText = LocaleUtils.getLocaleStringResource(InstabugCore.getLocale(context), R.string.show_less, context);

        // The expandable description is set up only when both localized labels resolve to non-null
        // strings.
        if (holder.voteView != null && moreText != null && lessText != null) {
            ExpandableTextHelper.setup(holder.voteView, feature.getDescription(), lessText, moreText, feature.isExpanded(), new Runnable() {
                @Override
                public void run() {
                    // The expanded flag is kept on the model rather than on the view, so it
                    // follows the feature when rows are recycled; refreshList then redraws with
                    // the flipped state.
                    feature.setExpanded(!feature.isExpanded());
                    listener.refreshList();
                }
            });
        }
    }

    /**
     * this method used to download the avatar
     * using assets manager
     */
    private void loadAvatar(final Context context, final FeatureRequest feature, final ImageView avatarView) {
        // Success handling is posted to the main thread because it calls notifyDataSetChanged,
        // which must run on the UI thread.
        AssetsCacheManager.f(
                AssetsCacheManager.d(context, feature.getAvatarUrl(), AssetEntity.AssetType.IMAGE),
                new AssetsCacheManager.OnDownloadFinished() {
                    @Override
                    public void a(final AssetEntity asset) {
                        PoolProvider.postMainThreadTask(new Runnable() {
                            @Override
                            public void run() {
                                InstabugSDKLogger.b("TimelineAdapter", "Asset Entity downloaded: " + asset.a().getPath());
                                // The path is stored even when the file does not exist; the next
                                // bind then opens it, gets FileNotFoundException and logs it
                                // rather than starting a new download.
                                feature.setAvatarLocalPath(asset.a().getAbsolutePath());
                                if (!asset.a().exists()) {
                                    InstabugSDKLogger.l("TimelineAdapter", "Asset Entity downloading got FileNotFoundException error");
                                }
                                // Re-runs getView for the visible rows, so this feature's row is
                                // bound again and now reads the stored local path.
                                notifyDataSetChanged();
                            }
                        });
                    }

                    @Override
                    public void b(Throwable throwable) {
                        // On failure only a log is written; the local path stays null, so the next
                        // bind of this row starts another download.
                        InstabugSDKLogger.d("TimelineAdapter", "Asset Entity downloading got error", throwable);
                    }
                });
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are list positions, so they change when items are inserted or removed before a given
        // item.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Must match the distinct values getItemViewType returns (0, 1 and 2); ListView recycles
        // views per type and expects every type in the range 0 to count minus 1.
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is a plain feature, 1 a highlighted feature, and 2 any other item, which getView
        // then binds as a Comment.
        Object timelineItem = items.get(position);
        if (timelineItem instanceof FeatureRequest) {
            if (((FeatureRequest) timelineItem).isHighlighted()) {
                return 1;
            } else {
                return 0;
            }
        }
        return 2;
    }

    @Override
    public View getView(int position, View newView, ViewGroup parent) {
        int type = getItemViewType(position);
        ViewHolder holder;
        View view;
        // ListView hands back a recycled view only of the same view type, so its tagged holder
        // matches the layout this row needs.
        if (newView == null) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            int layout;
            switch (type) {
                case 0:
                    layout = R.layout.feature_timeline_item;
                    break;
                case 1:
                    layout = R.layout.highlighted_feature_timeline_item;
                    break;
                case 2:
                    layout = R.layout.comment_timeline_item;
                    break;
                default:
                    layout = R.layout.feature_timeline_item;
            }
            view = inflater.inflate(layout, parent, false);
            holder = new ViewHolder(view);
            // Keeping the holder as the view's tag lets reuse skip the findViewById calls.
            view.setTag(holder);
        } else {
            view = newView;
            holder = (ViewHolder) newView.getTag();
        }
        // Every item that is not a FeatureRequest must be a Comment, since type 2 rows are cast to
        // Comment and all others to FeatureRequest.
        switch (type) {
            case 1:
                bindHighlightedFeature(view.getContext(), holder, (FeatureRequest) getItem(position));
                break;
            case 2:
                bindComment(view.getContext(), holder, (Comment) getItem(position));
                break;
            default:
                bindFeature(view.getContext(), holder, (FeatureRequest) getItem(position));
                break;
        }
        return view;
    }

    /**
     * view holder class used to keep the views of a reusable
     * feature or comment row
     */
    public static class ViewHolder {
        public final TextView voteView;
        public final RelativeLayout containerView;
        public final TextView titleView;
        public final ImageView avatarView;
        public final TextView descriptionView;
        public final TextView bodyView;
        public final TextView tagView;

        /**
         * A field is null when the inflated layout has no view with that id, which is why each
         * bind method checks the views it uses.
         */
        ViewHolder(View view) {
            this.avatarView = view.findViewById(R.id.timeline_avatar);
            this.titleView = view.findViewById(R.id.timeline_title);
            this.descriptionView = view.findViewById(R.id.timeline_description);
            this.voteView = view.findViewById(R.id.timeline_vote);
            this.containerView = view.findViewById(R.id.timeline_container);
            this.tagView = view.findViewById(R.id.timeline_tag);
            this.bodyView = view.findViewById(R.id.timeline_body);
        }
    }
}
