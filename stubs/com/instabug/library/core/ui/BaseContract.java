// Stand-in for the bug-reporting SDK: the presenter/view contract of the SDK's screens.
package com.instabug.library.core.ui;

public interface BaseContract {

    interface Presenter {
    }

    interface View<V> {
        /** The screen's host (a Fragment for fragment screens). */
        V getViewContext();
    }
}
