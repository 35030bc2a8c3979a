// Stand-in for the bug-reporting SDK: base of the new-feature screen, under its short names: E3()
// layout, F3() title, G3() leading action, v() adds actions to k, L3() binds the views; h_2 is the
// presenter, j_2 the root view.
package com.instabug.featuresrequest.ui.custom;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.instabug.library.core.InstabugCore;
import com.instabug.library.core.ui.BaseContract;
import com.instabug.library.util.LocaleUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public abstract class c<P> extends Fragment implements View.OnClickListener, BaseContract.View<Fragment> {

    protected P h_2;
    protected View j_2;
    protected final ArrayList<g> k = new ArrayList<>();

    private View contentView;
    private final Map<Integer, View> actionViews = new HashMap<>();

    /** Layout. */
    protected abstract int E3();

    /** Title. */
    protected abstract String F3();

    /** Leading action, or null. */
    protected g G3() {
        return null;
    }

    /** Binds the views of the layout. */
    protected abstract void L3(View view, Bundle savedInstanceState);

    /** Adds the trailing actions to k. */
    protected void v() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        RelativeLayout toolbar = new RelativeLayout(context);
        LinearLayout bar = ToolbarAction.bar(toolbar);
        actionViews.clear();
        g leading = G3();
        if (leading != null) addActionView(bar, leading);
        ToolbarAction.title(bar, F3());
        k.clear();
        v();
        for (g action : k) addActionView(bar, action);
        root.addView(toolbar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        contentView = inflater.inflate(E3(), root, false);
        root.addView(contentView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        j_2 = root;
        return root;
    }

    private void addActionView(LinearLayout bar, g action) {
        String text = action.title != -1 ? N(action.title) : null;
        View view = ToolbarAction.action(bar, action.icon, action.title, text, action.type.name(), () -> {
            if (action.listener != null) action.listener.a();
        });
        if (action.title != -1) actionViews.put(action.title, view);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        L3(contentView, savedInstanceState);
    }

    /** The string in the SDK's locale. */
    protected String N(int resId) {
        Context context = getContext();
        if (context == null) return "";
        return LocaleUtils.getLocaleStringResource(InstabugCore.getLocale(context), resId, context);
    }

    /** The view of the toolbar action titled with that string, or null. */
    protected View Y3(int titleRes) {
        return actionViews.get(titleRes);
    }

    @Override
    public Fragment getViewContext() {
        return this;
    }
}
