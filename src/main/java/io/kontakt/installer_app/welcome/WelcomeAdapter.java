/*
 * Gives the welcome pager five WelcomePage views, all built in the constructor, each with its
 * index set before its content is bound. The pager adds and removes these same view objects as
 * pages come and go, so a page keeps its state instead of being rebuilt.
 */
package io.kontakt.installer_app.welcome;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

class WelcomeAdapter extends PagerAdapter {

    private final List<View> pages = new ArrayList<>(5);

    WelcomeAdapter(Context context) {
        final Resources resources = context.getResources();
        for (int i = 0; i < 5; i++) {
            WelcomePage welcomePage = new WelcomePage(context);
            welcomePage.setIndex(i);
            welcomePage.bindContent(context, resources);
            pages.add(welcomePage);
        }
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = pages.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // This works because instantiateItem returns the view itself as the page key.
        return view == object;
    }
}
