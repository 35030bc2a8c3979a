/*
 * Wraps a PagedFeatures source and passes every list read and write straight through to it. It
 * adds a hasMore flag, which starts true and changes only when a caller sets it, so nothing here
 * ties it to the page number.
 */
package com.instabug.featuresrequest.ui.base;

import java.util.List;

import com.instabug.featuresrequest.models.Feature2;

public class PagedFeaturesController {
    private PagedFeatures source;
    private boolean hasMore = true;

    public PagedFeaturesController(PagedFeatures source) {
        this.source = source;
    }

    public Feature2 getFeatureAt(int index) {
        return source.getFeatureAt(index);
    }

    public void reset() {
        source.reset();
        // Rewinds the counter after the source clears its list, so the next load asks for page 1
        // again.
        source.page = 1;
    }

    public void setFeatures(List<Feature2> features) {
        source.setFeatures(features);
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public List<Feature2> getFeatures() {
        return source.getFeatures();
    }

    public int getCount() {
        return source.getCount();
    }

    public int getPage() {
        return source.page;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public void nextPage() {
        source.nextPage();
    }
}
