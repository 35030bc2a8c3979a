// Stand-in for the bug-reporting SDK: told when a feature changed on its details screen.
package com.instabug.featuresrequest.ui.base.featureslist;

public interface FeatureChangeListener {
    void onFeatureUpdated();
}
