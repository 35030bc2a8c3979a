// Stand-in for the bug-reporting SDK: a presenter holding its view weakly (the reference is reachable
// under three field names: viewReference, view and h_2).
package com.instabug.library.core.ui;

import java.lang.ref.WeakReference;

public class BasePresenter<V> implements BaseContract.Presenter {

    protected WeakReference<V> viewReference;
    protected WeakReference<V> view;
    protected WeakReference<V> h_2;

    public BasePresenter(V view) {
        this.viewReference = new WeakReference<>(view);
        this.view = viewReference;
        this.h_2 = viewReference;
    }
}
