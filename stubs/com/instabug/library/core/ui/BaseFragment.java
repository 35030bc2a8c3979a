// Stand-in for the bug-reporting SDK: base fragment of the SDK's screens (what InstabugBaseFragment
// does apart from holding the presenter, kept out of the generic class so that subclasses naming it
// raw keep findViewById generic). It inflates getLayoutResId(), then configureView (by default
// setupViews) once the view exists.
package com.instabug.library.core.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.instabug.library.core.InstabugCore;
import com.instabug.library.util.LocaleUtils;

public abstract class BaseFragment extends Fragment implements BaseContract.View<Fragment> {

    protected View rootView;

    protected abstract int getLayoutResId();

    protected void configureView(View view, Bundle savedInstanceState) {
        setupViews(view, savedInstanceState);
    }

    protected void setupViews(View view, Bundle savedInstanceState) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutResId(), container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        configureView(view, savedInstanceState);
    }

    /** The view with that id in this screen's layout, or null. */
    public <T extends View> T findViewById(int id) {
        return rootView == null ? null : rootView.findViewById(id);
    }

    public FragmentActivity getHostActivity() {
        return getActivity();
    }

    /** The string in the SDK's locale. */
    public String getLocalizedString(int resId) {
        Context context = getContext();
        if (context == null) return "";
        return LocaleUtils.getLocaleStringResource(InstabugCore.getLocale(context), resId, context);
    }

    @Override
    public Fragment getViewContext() {
        return this;
    }
}
