// Stand-in for the bug-reporting SDK: a features list page (a ListView of titles). Its arguments
// "sort_by_top_voted" and "my_posts" choose what its presenter E3() loads.
package com.instabug.featuresrequest.ui.base.featureslist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.instabug.featuresrequest.listeners.MyFeaturesListener;

import java.util.ArrayList;
import java.util.List;

public abstract class d extends Fragment implements MyFeaturesListener {

    protected e presenter;
    private ArrayAdapter<String> adapter;

    public abstract e E3();

    private boolean sortByTopVoted() {
        return getArguments() != null && getArguments().getBoolean("sort_by_top_voted");
    }

    private boolean myPosts() {
        return getArguments() != null && getArguments().getBoolean("my_posts");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = E3();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView list = new ListView(inflater.getContext());
        adapter = new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1, new ArrayList<>());
        list.setAdapter(adapter);
        return list;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter.reload(sortByTopVoted(), myPosts());
    }

    void showFeatures(List<com.instabug.featuresrequest.models.b> features) {
        if (adapter == null) return;
        adapter.clear();
        for (com.instabug.featuresrequest.models.b feature : features) adapter.add(feature.getTitle());
        adapter.notifyDataSetChanged();
    }

    public void reloadFeatures() {
        if (presenter != null && getView() != null) presenter.reload(sortByTopVoted(), myPosts());
    }

    @Override
    public void onSortChanged(boolean sortByTopVoted) {
        if (getArguments() != null) getArguments().putBoolean("sort_by_top_voted", sortByTopVoted);
        reloadFeatures();
    }
}
