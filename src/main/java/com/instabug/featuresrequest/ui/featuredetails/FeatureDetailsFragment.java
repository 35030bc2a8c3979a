/*
 * Shows one feature request's details screen and lets the user vote on it, comment on it and see
 * its timeline. onCreate reads the feature from the arguments and creates the presenter. initViews
 * then finds the views, binds the feature and asks the presenter to load the timeline; it only
 * does so when onCreate has already set both. The presenter answers through the FeatureDetailsView
 * callbacks: showTimelineItems, updateVoteBar, showLoading, and showFeature after a vote toggle. A
 * vote click also sets needsRefresh, which onDestroy reports to the FeatureChangeListener passed
 * to newInstance.
 */
package com.instabug.featuresrequest.ui.featuredetails;

import android.annotation.SuppressLint;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.instabug.featuresrequest.R;
import com.instabug.featuresrequest.models.Comment;
import com.instabug.featuresrequest.models.Feature2;
import com.instabug.featuresrequest.models.TimelineItem;
import com.instabug.featuresrequest.models.TimelineResponse;
import com.instabug.featuresrequest.ui.addcomment.AddCommentFragment;
import com.instabug.featuresrequest.ui.base.featureslist.FeatureChangeListener;
import com.instabug.featuresrequest.ui.custom.BaseFeatureFragment;
import com.instabug.featuresrequest.ui.custom.ToolbarAction;
import com.instabug.featuresrequest.utils.AuthorViewBinder;
import com.instabug.featuresrequest.utils.DateFormatter;
import com.instabug.featuresrequest.utils.ExpandableTextHelper;
import com.instabug.featuresrequest.utils.ListViewHelper;
import com.instabug.library.Instabug;
import com.instabug.library.InstabugColorTheme;
import com.instabug.library.util.AttrResolver;
import com.instabug.library.view.ViewUtils;

import java.util.ArrayList;

@SuppressLint("ERADICATE_FIELD_NOT_INITIALIZED")
public class FeatureDetailsFragment extends BaseFeatureFragment<FeatureDetailsPresenter> implements FeatureDetailsView {
    private TextView descriptionView;
    private TextView commentCountView;
    private TextView dateView;
    private TextView emailView;
    private Feature2 feature;
    private LinearLayout progressContainer;
    private ListView listView;
    private TextView titleView;
    private TextView statusView;
    private ImageView voteIconView;
    private TextView voteCountView;
    private LinearLayout voteContainer;
    private LinearLayout voteBar;
    /**
     * Remembers whether the description is expanded; bindFeature passes its negation to
     * ExpandableTextHelper and the toggle callback flips it, so rebinding (for example from
     * incrementCount) keeps the user's choice.
     */
    private boolean expanded = false;
    private FeatureTimelineAdapter adapter;
    /**
     * Shared with the adapter, and read by updateVoteBar to find the first Comment;
     * showTimelineItems swaps it for a new list, so it always points at the list the current
     * adapter shows.
     */
    private ArrayList<TimelineItem> timelineItems = new ArrayList<>();
    private FeatureChangeListener listener;
    /**
     * Set on any vote click, even when the presenter or feature is missing, and read only in
     * onDestroy.
     */
    private boolean needsRefresh = false;

    /**
     * Runs from the VOTE toolbar action registered in addActions; the presenter updates the
     * feature and calls back showFeature.
     */
    private void onVoteClicked() {
        needsRefresh = true;
        if (presenter != null && feature != null) {
            presenter.toggleVote(feature);
        }
    }

    private void onCloseClicked() {
        if (presenter != null) {
            presenter.dismiss();
        }
    }

    /**
     * The feature goes into the arguments Bundle as a Serializable so onCreate can read it back,
     * while the listener is held only in a field and is not part of the arguments.
     */
    public static FeatureDetailsFragment newInstance(Feature2 feature, FeatureChangeListener listener) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("key_feature", feature);
        FeatureDetailsFragment fragment = new FeatureDetailsFragment();
        fragment.setListener(listener);
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * Posting to voteContainer runs the styling on its UI thread after pending work, so the
     * fragment is checked again inside the runnable in case it was detached meanwhile. Four styles
     * result. Light theme, voted: white fill, primary-colored text and icon. Light theme, not
     * voted: transparent fill, white text and icon. Any other theme, voted: primary fill, white
     * text and icon. Any other theme, not voted: transparent fill, primary text and icon. The
     * stroke is always 2dp converted to pixels.
     */
    private void updateVoteView(final Feature2 feature) {

        if (voteContainer != null) {
            voteContainer.post(new Runnable() {
                @SuppressLint("ERADICATE_NULLABLE_DEREFERENCE")
                @Override
                public void run() {
                    if (isAdded() && !isRemoving() && getContext() != null) {
                        final TextView votesView = voteCountView;
                        final ImageView voteIcon = voteIconView;
                        if (voteIcon == null || votesView == null) {
                            return;
                        }
                        voteIcon.setImageResource(R.drawable.j);
                        // The cast requires the container's background to be a GradientDrawable;
                        // any other drawable type throws ClassCastException here.
                        GradientDrawable background = (GradientDrawable) voteContainer.getBackground();

                        votesView.setText(getLocalizedString(R.string.s, feature.getVoteCount()));
                        if (Instabug.getTheme() == InstabugColorTheme.InstabugColorThemeLight) {
                            if (feature.isVoted()) {
                                background.setStroke(ViewUtils.convertDpToPx(getContext(), 2.0f), ContextCompat.getColor(getContext(), android.R.color.white));
                                background.setColor(ContextCompat.getColor(getContext(), android.R.color.white));
                                votesView.setTextColor(Instabug.getPrimaryColor());
                                DrawableCompat.setTint(voteIcon.getDrawable(), Instabug.getPrimaryColor());
                            } else {
                                background.setStroke(ViewUtils.convertDpToPx(getContext(), 2.0f), ContextCompat.getColor(getContext(), R.color.l));
                                background.setColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
                                votesView.setTextColor(ContextCompat.getColor(getContext(), android.R.color.white));
                                DrawableCompat.setTint(voteIcon.getDrawable(), ContextCompat.getColor(getContext(), android.R.color.white));
                            }
                        } else {
                            if (feature.isVoted()) {
                                background.setStroke(ViewUtils.convertDpToPx(getContext(), 2.0f), Instabug.getPrimaryColor());
                                background.setColor(Instabug.getPrimaryColor());
                                votesView.setTextColor(ContextCompat.getColor(getContext(), android.R.color.white));
                                DrawableCompat.setTint(voteIcon.getDrawable(), ContextCompat.getColor(getContext(), android.R.color.white));
                            } else {
                                background.setStroke(ViewUtils.convertDpToPx(getContext(), 2.0f), Instabug.getPrimaryColor());
                                background.setColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
                                votesView.setTextColor(Instabug.getPrimaryColor());
                                DrawableCompat.setTint(voteIcon.getDrawable(), Instabug.getPrimaryColor());
                            }
                        }
                        voteCountView = votesView;
                        if (voteContainer != null) {
                            // setBackground exists only from API 16 (JELLY_BEAN), so older devices
                            // use setBackgroundDrawable.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                voteContainer.setBackground(background);
                            } else {
                                voteContainer.setBackgroundDrawable(background);
                            }
                        }


                    }
                }
            });
        }
    }

    private void setListener(FeatureChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.c;
    }

    @Override
    protected String getTitle() {
        return getLocalizedString(R.string.t);
    }

    @Override
    protected ToolbarAction getBackAction() {
        return new ToolbarAction(
                R.drawable.b,
                R.string.f,
                this::onCloseClicked, ToolbarAction.ActionType.ICON
        );
    }

    /**
     * Each view is null-checked, so calling this before initViews only stores the feature. Without
     * a context it returns early and leaves email, comment count, author, date and votes
     * unchanged.
     */
    public void bindFeature(Feature2 feature) {
        this.feature = feature;
        if (titleView != null) {
            titleView.setText(feature.getTitle());
        }

        if (descriptionView != null) {
            // A null description, the literal text "null" in any letter case, and an empty string
            // all count as missing and hide the view.
            if (feature.getDescription() != null && !feature.getDescription().equalsIgnoreCase("null") && !TextUtils.isEmpty(feature.getDescription())) {
                descriptionView.setVisibility(View.VISIBLE);
                ExpandableTextHelper.setup(
                        descriptionView,
                        feature.getDescription(),
                        getLocalizedString(R.string.p),
                        getLocalizedString(R.string.o),
                        !expanded,
                        new Runnable() {
                            @Override
                            public void run() {
                                expanded = !expanded;
                            }
                        }
                );
            } else {
                descriptionView.setVisibility(View.GONE);
            }
        }

        // A closed feature hides the vote bar and disables the vote container. updateVoteBar may
        // later override this from the timeline.
        if (voteBar != null && voteContainer != null) {
            if (feature.isClosed()) {
                voteBar.setVisibility(View.GONE);
                voteContainer.setEnabled(false);
            } else {
                voteBar.setVisibility(View.VISIBLE);
                voteContainer.setEnabled(true);
            }
        }

        if (getContext() == null) {
            return;
        }
        if (emailView != null) {
            // The same null, "null" and empty checks pick between the two localized strings.
            emailView.setText(
                    (feature.getEmail() != null && !feature.getEmail().equalsIgnoreCase("null")) && !TextUtils.isEmpty(feature.getEmail()) ?
                            getLocalizedString(R.string.g, feature.getEmail()) :
                            getLocalizedString(R.string.h));
        }

        if (commentCountView != null) {
            commentCountView.setText(getLocalizedString(R.string.e, feature.getCommentCount()));
        }

        // The author name and avatar are bound into statusView.
        AuthorViewBinder.bind(
                feature.getAuthorName(),
                feature.getAuthorAvatar(),
                statusView,
                getContext()
        );

        if (dateView != null) {
            dateView.setText(DateFormatter.format(getContext(), feature.getCreatedAt()));
        }

        updateVoteView(feature);
    }

    /**
     * Reached on the main thread from the presenter's onResponse. A fresh list and adapter are
     * built on every call and the items are added after setAdapter, so notifyDataSetChanged is
     * needed to show them. Because the field now holds the new list, updateVoteBar sees these
     * items.
     */
    @Override
    public void showTimelineItems(TimelineResponse timelineResponse) {
        if (listView != null) {
            timelineItems = new ArrayList<>();
            adapter = new FeatureTimelineAdapter(timelineItems, this);
            listView.setAdapter(adapter);
            timelineItems.addAll(timelineResponse.getItems());
            adapter.notifyDataSetChanged();
            if (progressContainer != null) {
                progressContainer.setVisibility(View.GONE);
            }
            listView.invalidate();
            // Recomputes the list's height once the new rows are in place.
            ListViewHelper.adjustHeight(listView);
        }
    }

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
        // Local copies of the inherited toolbar and presenter fields are checked for null once and
        // then used below.
        RelativeLayout toolbar = this.toolbar;
        FeatureDetailsPresenter presenter = this.presenter;
        // The vote views belong to the toolbar, not to rootView. Without a toolbar they stay null
        // and updateVoteView and the vote-bar logic skip them.
        if (toolbar != null) {
            voteContainer = (LinearLayout) toolbar.findViewById(R.id.w);
            voteCountView = (TextView) toolbar.findViewById(R.id.F);
            voteIconView = (ImageView) toolbar.findViewById(R.id.G);
        }

        descriptionView = (TextView) rootView.findViewById(R.id.C);
        titleView = (TextView) rootView.findViewById(R.id.A);
        statusView = (TextView) rootView.findViewById(R.id.h0);
        dateView = (TextView) rootView.findViewById(R.id.H);
        emailView = (TextView) rootView.findViewById(R.id.I);
        TextView addCommentButton = (TextView) rootView.findViewById(R.id.D0);
        commentCountView = (TextView) rootView.findViewById(R.id.x);
        progressContainer = (LinearLayout) rootView.findViewById(R.id.z);
        ImageView addCommentIcon = (ImageView) rootView.findViewById(R.id.y);
        listView = (ListView) rootView.findViewById(R.id.T);
        voteBar = (LinearLayout) rootView.findViewById(R.id.a);

        if (addCommentIcon != null && getContext() != null) {
            addCommentIcon.setColorFilter(
                    AttrResolver.resolveAttributeColor(getContext(), R.attr.b)
            );
        }

        if (addCommentButton != null) {
            // Clicks go to this fragment's onClick, which opens the add-comment screen.
            addCommentButton.setOnClickListener(this);
        }
        // The adapter starts on the still-empty list until showTimelineItems replaces both.
        adapter = new FeatureTimelineAdapter(timelineItems, this);
        if (listView != null) {
            listView.setAdapter(adapter);
        }

        // Binding and the timeline load both need the feature and presenter from onCreate; if
        // either is missing, the screen stays empty.
        if (presenter != null && feature != null) {
            bindFeature(feature);
            presenter.voteFeature(feature.getId());

            this.presenter = presenter;
        }
    }

    @Override
    public void refreshList() {
        ListViewHelper.adjustHeight(listView);
    }

    @Override
    public void showFeature(Feature2 feature2) {
        // Called by the presenter after toggleVote has already changed the voted flag and count,
        // so only the vote styling is redrawn.
        updateVoteView(feature2);
    }

    @Override
    public void showLoading() {
        // The presenter calls this when a response has no items, so the progress container stays
        // visible instead of showing an empty list.
        if (progressContainer != null) {
            progressContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void goBack() {
        if (getHostActivity() != null) {
            getHostActivity().onBackPressed();
        }
    }

    /**
     * Only a Comment with status Completed hides the bar. For example, with items [non-comment,
     * Comment(Completed), Comment(other)] the loop skips the first item, hides the bar and
     * disables voting on the second, and stops there.
     */
    @Override
    public void updateVoteBar() {

        // The first comment found decides whether voting is still possible
        if (timelineItems.size() > 0) {
            for (int i = 0; i < timelineItems.size(); i++) {
                TimelineItem item = timelineItems.get(i);
                if (item instanceof Comment) {
                    if (voteBar != null && voteContainer != null) {
                        if (((Comment) item).getStatus() == Feature2.FeatureStatus.Completed) {
                            voteBar.setVisibility(View.GONE);
                            voteContainer.setEnabled(false);
                        } else {
                            voteBar.setVisibility(View.VISIBLE);
                            voteContainer.setEnabled(true);
                        }

                        break;
                    }
                }
            }
        }
    }

    /**
     * Raises the local comment count by one (4 becomes 5), rebinds the views and reloads the
     * timeline so the new comment appears. Nothing changes without a presenter.
     */
    public void incrementCount() {
        if (feature == null) {
            return;
        }

        if (presenter != null) {
            feature.setCommentCount(feature.getCommentCount() + 1);
            bindFeature(feature);
            presenter.voteFeature(feature.getId());
        }

    }

    /**
     * AddCommentFragment is added on top of this one, not replacing it, under the back-stack name
     * "add_comment", so going back returns to this screen with its state intact.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.D0) {
            if (getHostActivity() != null && feature != null) {
                getHostActivity().getSupportFragmentManager().beginTransaction()
                        .add(R.id.b0, AddCommentFragment.newInstance(feature.getId()))
                        .addToBackStack("add_comment")
                        .commit();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Must run before initViews, which binds only when feature is non-null.
            feature = (Feature2) getArguments().getSerializable("key_feature");
        }

        // The presenter is created here on every onCreate, so initViews finds it.
        presenter = new FeatureDetailsPresenter(this);
    }

    @Override
    protected void addActions() {
        // A -1 icon with the VOTE type; clicks go to onVoteClicked.
        toolbarActions.add(
                new ToolbarAction(
                        -1,
                        R.string.J,
                        this::onVoteClicked, ToolbarAction.ActionType.VOTE
                )
        );
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Tells the listener only if a vote was clicked while this screen was open.
        if (listener != null && needsRefresh) {
            listener.onFeatureUpdated();
        }
    }
}
