/*
 * Gives the main screen's pager exactly two pages and obtains each one from the
 * FeaturesPageProvider, so the provider decides which fragment backs which position.
 */
package com.instabug.featuresrequest.ui.featuresmain;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.instabug.featuresrequest.listeners.FeaturesPageProvider;

public class FeaturesMainPagerAdapter extends FragmentPagerAdapter {

    FeaturesPageProvider pageProvider;

    public FeaturesMainPagerAdapter(FragmentManager fm, FeaturesPageProvider pageProvider) {
        super(fm);
        this.pageProvider = pageProvider;
    }

    @Override
    public int getCount() {
        return 2;
    }

    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 1:
                return "My features";
            case 0:
                return "Features";
        }
        return "";
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when it holds no fragment for the position yet;
        // together with the provider's caching, each page stays one instance.
        return pageProvider.getPageFragment(position);
    }
}
