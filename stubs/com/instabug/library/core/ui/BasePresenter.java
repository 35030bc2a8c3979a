// Stand-in for the bug-reporting SDK: a presenter holding its view weakly (viewReference).
package com.instabug.library.core.ui;

import java.lang.ref.WeakReference;

public class BasePresenter<V> implements BaseContract.Presenter {

    protected WeakReference<V> viewReference;

    public BasePresenter(V view) {
        this.viewReference = new WeakReference<>(view);
    }
}
