// Stand-in for the bug-reporting SDK: base of the feature-request screens: a toolbar (leading action,
// title, actions) above the screen's layout, with initViews called once both exist.
package com.instabug.featuresrequest.ui.custom;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.instabug.library.core.InstabugCore;
import com.instabug.library.core.ui.BaseContract;
import com.instabug.library.util.LocaleUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public abstract class BaseFeatureFragment<P> extends Fragment implements View.OnClickListener, BaseContract.View<Fragment> {

    protected P presenter;
    protected RelativeLayout toolbar;
    protected final ArrayList<ToolbarAction> toolbarActions = new ArrayList<>();

    private View rootView;
    private View contentView;
    private final Map<Integer, View> actionViews = new HashMap<>();

    protected abstract int getLayoutId();

    protected abstract String getTitle();

    protected abstract void initViews(View view, Bundle savedInstanceState);

    /** The leading action; by default the back action. */
    protected ToolbarAction createToolbarAction() {
        return getBackAction();
    }

    protected ToolbarAction getBackAction() {
        return null;
    }

    /** An action shown before the others, or null. */
    protected ToolbarAction getPrimaryToolbarItem() {
        return null;
    }

    protected void addMenuItems() {
    }

    protected void addActions() {
    }

    protected void addToolbarActions() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        toolbar = new RelativeLayout(context);
        LinearLayout bar = ToolbarAction.bar(toolbar);
        actionViews.clear();
        ToolbarAction leading = createToolbarAction();
        if (leading != null) addActionView(bar, leading);
        ToolbarAction.title(bar, getTitle());
        toolbarActions.clear();
        ToolbarAction primary = getPrimaryToolbarItem();
        if (primary != null) toolbarActions.add(primary);
        addMenuItems();
        addActions();
        addToolbarActions();
        for (ToolbarAction action : toolbarActions) addActionView(bar, action);
        root.addView(toolbar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        contentView = inflater.inflate(getLayoutId(), root, false);
        root.addView(contentView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        rootView = root;
        return root;
    }

    private void addActionView(LinearLayout bar, ToolbarAction action) {
        String text = action.title != -1 ? getLocalizedString(action.title) : null;
        View view = ToolbarAction.action(bar, action.icon, action.title, text, action.type.name(), () -> {
            if (action.listener != null) action.listener.onActionClicked();
        });
        if (action.title != -1) actionViews.put(action.title, view);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(contentView, savedInstanceState);
    }

    /** The view with that id in the toolbar or the layout, or null. */
    public View findViewById(int id) {
        return rootView == null ? null : rootView.findViewById(id);
    }

    /** The view of the toolbar action titled with that string, or null. */
    protected View findToolbarActionView(int titleRes) {
        return actionViews.get(titleRes);
    }

    protected String getLocalizedString(int resId) {
        Context context = getContext();
        if (context == null) return "";
        return LocaleUtils.getLocaleStringResource(InstabugCore.getLocale(context), resId, context);
    }

    protected String getLocalizedString(int resId, Object... args) {
        Context context = getContext();
        if (context == null) return "";
        return String.format(InstabugCore.getLocale(context), getLocalizedString(resId), args);
    }

    public FragmentActivity getHostActivity() {
        return getActivity();
    }

    /** Builds the screen's views again. */
    protected void reload() {
        if (!isAdded()) return;
        FragmentManager manager = getParentFragmentManager();
        manager.beginTransaction().detach(this).commitNowAllowingStateLoss();
        manager.beginTransaction().attach(this).commitNowAllowingStateLoss();
    }

    @Override
    public Fragment getViewContext() {
        return this;
    }
}
