/*
 * List adapter that gets its row count from the presenter and lets the presenter fill each row
 * through a FeatureViewHolder. A tap on a row is reported to the FeatureItemListener as a
 * position, and vote taps go to the same listener through the holder.
 */
package com.instabug.featuresrequest.ui.base.featureslist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.instabug.featuresrequest.R;
import com.instabug.featuresrequest.listeners.FeatureItemListener;

public class FeaturesListAdapter extends BaseAdapter {
    private FeaturesListPresenter presenter;
    private FeatureItemListener listener;

    FeaturesListAdapter(FeaturesListPresenter presenter, FeatureItemListener listener) {
        this.presenter = presenter;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return presenter.getFeaturesCount();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not a feature; callers must look the feature up through the
        // presenter.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        FeatureViewHolder holder;
        // A new row is inflated only when there is no view to recycle, and its holder is kept in
        // the tag for later reuse.
        if (view == null) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.b, parent, false);
            holder = new FeatureViewHolder(view, listener);
            view.setTag(holder);
        } else {
            holder = (FeatureViewHolder) view.getTag();
        }
        presenter.bindFeature(position, holder);
        // The click listener is set again on each bind because a recycled view would otherwise
        // report the position it had before.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onFeatureClicked(position);
            }
        });
        return view;
    }

}
