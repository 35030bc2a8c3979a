// Stand-in for the bug-reporting SDK: told when the features sort changes.
package com.instabug.featuresrequest.listeners;

public interface MyFeaturesListener {
    void onSortChanged(boolean sortByTopVoted);
}
