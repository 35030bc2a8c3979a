// Stand-in for the bug-reporting SDK: pages through a paged features source.
package com.instabug.featuresrequest.ui.base;

import java.util.List;

public class b {

    private final a source;
    private boolean hasMore = true;

    public b(a source) {
        this.source = source;
    }

    public com.instabug.featuresrequest.models.b getFeatureAt(int index) {
        return source.a(index);
    }

    public void reset() {
        source.b();
        source.page = 1;
    }

    public void setFeatures(List<com.instabug.featuresrequest.models.b> features) {
        source.c(features);
    }

    public List<com.instabug.featuresrequest.models.b> getFeatures() {
        return source.d();
    }

    public int getCount() {
        return source.e();
    }

    public int getPage() {
        return source.page;
    }

    public void nextPage() {
        source.page++;
    }

    public boolean hasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }
}
