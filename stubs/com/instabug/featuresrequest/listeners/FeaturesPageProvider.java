// Stand-in for the bug-reporting SDK: supplies the pages of the features pager.
package com.instabug.featuresrequest.listeners;

import androidx.fragment.app.Fragment;

public interface FeaturesPageProvider {
    Fragment getPageFragment(int position);
}
