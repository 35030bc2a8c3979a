/*
 * Abstract feature list with a page counter that starts at 1; subclasses store and read the
 * features, and nextPage only advances the counter.
 */
package com.instabug.featuresrequest.ui.base;

import java.util.List;

import com.instabug.featuresrequest.models.Feature2;

public abstract class PagedFeatures {

    // Pages are counted from 1
    protected int page = 1;

    protected abstract void setFeatures(List<Feature2> features);

    protected abstract List<Feature2> getFeatures();

    protected abstract Feature2 getFeatureAt(int position);

    protected abstract int getCount();

    protected abstract void reset();

    protected void nextPage() {
        page++;
    }
}
