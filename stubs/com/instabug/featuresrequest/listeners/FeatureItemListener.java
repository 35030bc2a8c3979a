// Stand-in for the bug-reporting SDK: taps on a features-list row.
package com.instabug.featuresrequest.listeners;

import com.instabug.featuresrequest.models.Feature2;

public interface FeatureItemListener {

    void onFeatureClicked(int position);

    void onFeatureVoted(Feature2 feature);

    void onFeatureUnvoted(Feature2 feature);
}
