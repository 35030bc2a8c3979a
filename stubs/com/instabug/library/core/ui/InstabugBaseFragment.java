// Stand-in for the bug-reporting SDK: base fragment of the SDK's screens that have a presenter.
package com.instabug.library.core.ui;

public abstract class InstabugBaseFragment<P> extends BaseFragment {

    protected P presenter;
}
