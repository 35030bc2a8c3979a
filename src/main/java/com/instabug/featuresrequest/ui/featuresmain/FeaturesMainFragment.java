/*
 * Shows the feature requests screen as two tabbed pages, AllFeaturesFragment at position 0 and
 * MyFeaturesFragment at position 1, with a sort toggle and toolbar refresh and search actions.
 * onCreate loads the saved sort option, where 0 means myFeaturesSelected, and creates the listener
 * list; initViews then builds the pager adapter and wires tabs, toggle and theme colors in that
 * order. The pager asks getPageFragment for its pages, which creates each page fragment once and
 * registers it as a sort listener. Picking a sort from the popup updates the toggle label, saves
 * the option and passes the new choice to every registered page, while toolbar clicks reach
 * openSearch or onRefresh through the presenter.
 */
package com.instabug.featuresrequest.ui.featuresmain;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.instabug.featuresrequest.R;
import com.instabug.featuresrequest.listeners.FeaturesPageProvider;
import com.instabug.featuresrequest.listeners.MyFeaturesListener;
import com.instabug.featuresrequest.settings.FeaturesSettings;
import com.instabug.featuresrequest.ui.custom.BaseFeatureFragment;
import com.instabug.featuresrequest.ui.custom.ToolbarAction;
import com.instabug.featuresrequest.ui.featuresmain.mainallfeatures.AllFeaturesFragment;
import com.instabug.featuresrequest.ui.featuresmain.mainmyfeatures.MyFeaturesFragment;
import com.instabug.featuresrequest.ui.newfeature.NewFeatureFragment;
import com.instabug.featuresrequest.utils.ButtonTextUtils;
import com.instabug.library.Instabug;
import com.instabug.library.InstabugColorTheme;
import com.instabug.library.InstabugCustomTextPlaceHolder;
import com.instabug.library.util.PlaceHolderUtils;

import java.util.ArrayList;

@SuppressLint("ERADICATE_FIELD_NOT_INITIALIZED")
public class FeaturesMainFragment extends BaseFeatureFragment<FeaturesMainPresenter>
        implements FeaturesMainView, FeaturesPageProvider {

    /**
     * Created in initViews before setupTabs attaches it to the pager; refreshFeatures also fetches
     * the two pages through it.
     */
    private FeaturesMainPagerAdapter pagerAdapter;
    private Button toggleButton;
    private LinearLayout tabContainer;
    private ViewPager viewPager;
    TabLayout tabLayout;

    /**
     * Page fragments told about sort changes; it is created in onCreate, so getPageFragment must
     * not run before that, and it is set to null in onDestroy.
     */
    private ArrayList<MyFeaturesListener> myFeaturesListeners;
    /**
     * True exactly when sortOption is 0, after both onCreate and a menu choice; given to new page
     * fragments and to onSortChanged.
     */
    protected Boolean myFeaturesSelected = false;
    private AllFeaturesFragment allFeaturesFragment;
    private MyFeaturesFragment myFeaturesFragment;

    /**
     * Index of the checked sort menu item, 0 for the first option and 1 for the second; onCreate
     * replaces this initial 1 with the saved value.
     */
    private int sortOption = 1;

    /**
     * Runs after setupTabs and replaces the primary color it applied: the light theme keeps the
     * primary color on both the container and the tab bar, any other theme uses the dark tab
     * background; does nothing if setupTabs stored no views.
     */
    private void applyThemeColors() {
        TabLayout tabLayout = this.tabLayout;
        if (tabLayout == null || tabContainer == null || tabLayout == null) return;
        int color;
        if (Instabug.getTheme() == InstabugColorTheme.InstabugColorThemeLight) {
            tabContainer.setBackgroundColor(Instabug.getPrimaryColor());
            color = Instabug.getPrimaryColor();
        } else {
            tabContainer.setBackgroundColor(getResources().getColor(R.color.features_tabs_dark_background));
            color = getResources().getColor(R.color.features_tabs_dark_background);
        }
        tabLayout.setBackgroundColor(color);
        this.tabLayout = tabLayout;
    }

    private void setupToggleButton() {
        if (getContext() == null) return;
        LinearLayout toggleButtonContainer = (LinearLayout) findViewById(R.id.sort_toggle_container);
        ImageView spinnerArrow = (ImageView) findViewById(R.id.sort_arrow);
        if (spinnerArrow != null) {
            spinnerArrow.setImageDrawable(AppCompatResources.getDrawable(getContext(), R.drawable.ic_sort_arrow));
        }
        toggleButton = (Button) findViewById(R.id.sort_button);
        // The whole container, not only the button, opens the sort menu through onClick.
        if (toggleButtonContainer != null) toggleButtonContainer.setOnClickListener(this);

        if (toggleButton == null) return;
        // The label shows the first option when myFeaturesSelected, i.e. saved sortOption 0, so it
        // agrees with the item showSortMenu checks.
        if (myFeaturesSelected) {
            toggleButton.setText(ButtonTextUtils.format(getLocalizedString(R.string.sort_first_option)));
        } else {
            toggleButton.setText(ButtonTextUtils.format(getLocalizedString(R.string.sort_second_option)));
        }
    }

    private void setupTabs() {
        TabLayout tabLayout = (TabLayout) findViewById(R.id.features_tab_layout);
        LinearLayout tabContainer = (LinearLayout) findViewById(R.id.features_tab_container);
        ViewPager viewPager = (ViewPager) findViewById(R.id.features_view_pager);

        // The fields are assigned only at the end, so if any of the three views is missing none is
        // stored and later steps that need them return early.
        if (tabLayout == null || tabContainer == null || viewPager == null) return;
        tabLayout.addTab(tabLayout.newTab()
                .setText(getLocalizedString(R.string.features_tab_title)));
        tabLayout.addTab(tabLayout.newTab()
                .setText(getLocalizedString(R.string.my_features_tab_title)));
        tabLayout.setBackgroundColor(Instabug.getPrimaryColor());
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);

        tabContainer.setBackgroundColor(Instabug.getPrimaryColor());

        viewPager.setAdapter(pagerAdapter);
        // Two-way sync: swiping the pager selects the matching tab and selecting a tab moves the
        // pager; positions line up because the tabs are added in page order.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.BaseOnTabSelectedListener<TabLayout.Tab>() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (viewPager != null)
                    viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }
        });
        this.tabLayout = tabLayout;
        this.tabContainer = tabContainer;
        this.viewPager = viewPager;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_features_main;
    }

    @Override
    protected String getTitle() {
        return PlaceHolderUtils.getPlaceHolder(InstabugCustomTextPlaceHolder.Key.FEATURES_REQUEST, getLocalizedString(R.string.features_request_title));
    }

    @Override
    protected ToolbarAction getPrimaryToolbarItem() {
        // The primary toolbar icon triggers a refresh through the presenter, which calls back
        // onRefresh.
        return new ToolbarAction(R.drawable.ic_toolbar_primary, R.string.toolbar_primary_description,
                new ToolbarAction.ToolbarActionListener() {
                    @Override
                    public void onActionClicked() {
                        if (presenter != null)
                            presenter.onRefreshClicked();
                    }
                }, ToolbarAction.ActionType.ICON);
    }

    @Override
    protected void addToolbarActions() {
        toolbarActions.add(new ToolbarAction(R.drawable.ic_toolbar_search, -1,
                new ToolbarAction.ToolbarActionListener() {
                    @Override
                    public void onActionClicked() {
                        if (presenter != null)
                            presenter.onSearchClicked();
                    }
                }, ToolbarAction.ActionType.ICON));
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        // The adapter must exist before setupTabs puts it on the pager, and applyThemeColors must
        // follow setupTabs so it finds the stored views and overrides their colors.
        pagerAdapter = new FeaturesMainPagerAdapter(getChildFragmentManager(), this);
        setupTabs();
        setupToggleButton();
        applyThemeColors();
    }

    @Override
    public Fragment getPageFragment(int position) {
        switch (position) {
            case 1:
                // Each page fragment is built once with the sort state of that moment and added to
                // the listeners once, so later calls from the pager or refreshFeatures return the
                // same instance and add no duplicate listener.
                if (myFeaturesFragment == null) {
                    myFeaturesFragment = MyFeaturesFragment.newInstance(myFeaturesSelected);
                    myFeaturesListeners.add(myFeaturesFragment);
                }
                return myFeaturesFragment;
            // Any position other than 1, including 0, yields the all-features page.
            default:
                if (allFeaturesFragment == null) {
                    allFeaturesFragment = AllFeaturesFragment.newInstance(myFeaturesSelected);
                    myFeaturesListeners.add(allFeaturesFragment);
                }
                return allFeaturesFragment;
        }
    }

    @Override
    public void openSearch() {
        if (getHostActivity() == null) return;

        // Adds the new fragment on top in the host's container under a back-stack name, so Back
        // removes it and returns to this screen.
        getHostActivity().getSupportFragmentManager().beginTransaction()
                .add(R.id.features_fragment_container, new NewFeatureFragment())
                .addToBackStack("search_features")
                .commit();
    }

    @Override
    public void onRefresh() {
        reload();
    }

    public void refreshFeatures() {
        // Switches to page 1 and reloads both pages; the casts hold because getPageFragment maps
        // position 0 and 1 to exactly these two classes.
        if (viewPager != null) viewPager.setCurrentItem(1);
        ((AllFeaturesFragment) pagerAdapter.getItem(0)).reloadFeatures();
        ((MyFeaturesFragment) pagerAdapter.getItem(1)).reloadFeatures();
    }

    @SuppressLint("STARVATION")
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.sort_toggle_container) {
            showSortMenu(v);
            return;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps the presenter, the cached pages and the sort state across
        // configuration changes instead of recreating the fragment.
        setRetainInstance(true);
        presenter = new FeaturesMainPresenter(this);
        myFeaturesListeners = new ArrayList<>();

        // Example: a saved option 0 sets myFeaturesSelected to true, a saved 1 sets it to false.
        sortOption = FeaturesSettings.getSortOption();
        myFeaturesSelected = sortOption == 0;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        myFeaturesListeners = null;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void showSortMenu(View v) {
        if (getContext() == null) return;
        ContextThemeWrapper ctw;
        if (Instabug.getTheme() == InstabugColorTheme.InstabugColorThemeLight) {
            ctw = new ContextThemeWrapper(getContext(), R.style.SortPopupMenuLight);
        } else {
            ctw = new ContextThemeWrapper(getContext(), R.style.SortPopupMenuDark);
        }

        PopupMenu popup;
        // The constructor taking a gravity exists only from API 19, so earlier versions fall back
        // to the default anchoring.
        if (Build.VERSION.SDK_INT >= 19) {
            popup = new PopupMenu(ctw, v, Gravity.RIGHT);
        } else {
            popup = new PopupMenu(ctw, v);
        }

        popup.getMenuInflater().inflate(R.menu.sort_menu, popup.getMenu());
        // sortOption doubles as the menu item index, so it must be a valid index whose item is the
        // option it stands for.
        popup.getMenu().getItem(sortOption).setChecked(true);

        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Without the toggle button the choice is refused and nothing is saved or sent.
                if (toggleButton == null) return false;
                item.setChecked(true);
                int itemId = item.getItemId();
                if (itemId == R.id.sort_menu_first_option) {
                    toggleButton.setText(ButtonTextUtils.format(getLocalizedString(R.string.sort_first_option)));
                    myFeaturesSelected = true;
                    sortOption = 0;
                } else if (itemId == R.id.sort_menu_second_option) {
                    toggleButton.setText(ButtonTextUtils.format(getLocalizedString(R.string.sort_second_option)));
                    myFeaturesSelected = false;
                    sortOption = 1;
                } else {
                    return false;
                }
                // The option is saved first and then broadcast; an unknown item id has already
                // returned false and skips both.
                FeaturesSettings.setSortOption(sortOption);
                notifyFeatureListeners(myFeaturesSelected);
                return true;
            }
        });
        popup.show();
    }

    /**
     * Hands the same flag to every registered page; isMoreVotes receives myFeaturesSelected, which
     * is true for the first sort option.
     */
    void notifyFeatureListeners(boolean isMoreVotes) {
        for (MyFeaturesListener listener : myFeaturesListeners) {
            listener.onSortChanged(isMoreVotes);
        }
    }
}
