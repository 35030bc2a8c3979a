// Stand-in for the bug-reporting SDK: the loaded features of a paged list and its 1-based page.
package com.instabug.featuresrequest.ui.base;

import com.instabug.featuresrequest.models.b;

import java.util.List;

public abstract class a {

    protected int page = 1;

    /** The feature at that index. */
    protected abstract b a(int index);

    /** Forgets the loaded features. */
    protected abstract void b();

    /** Adds loaded features. */
    protected abstract void c(List<b> features);

    /** The loaded features. */
    public abstract List<b> d();

    /** How many are loaded. */
    protected abstract int e();
}
