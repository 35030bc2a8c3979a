package io.kontakt.installer_app.main;

import android.os.Bundle;
import android.util.SparseArray;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import io.kontakt.installer_app.R;
import io.kontakt.installer_app.bulk.view.ui.BulkConfigurationFragment;
import io.kontakt.installer_app.common.ui.BaseMenuFragment;
import io.kontakt.installer_app.devices.fragment.DevicesFragment;
import io.kontakt.installer_app.logviewer.ui.LogFragment;
import io.kontakt.installer_app.settings.SettingsFragment;

/**
 * Gives MainActivity the fragment of each menu item and remembers which item is current. Menu
 * items are the ids the bottom menu reports: scan shows the devices, favs the saved bulk
 * configurations, log the log viewer, settings the settings. Each item's
 * fragment is created once and then reused, so results and permission answers reach the instance
 * on screen.
 */
public class MenuFragmentFactory {

    public static final int MENU_DEVICES = R.id.bottom_menu_scan;
    public static final int MENU_BULK = R.id.bottom_menu_favs;
    public static final int MENU_LOG = R.id.bottom_menu_log;
    public static final int MENU_SETTINGS = R.id.bottom_menu_settings;

    private final SparseArray<BaseMenuFragment> fragments = new SparseArray<>();
    private int currentMenuItem = MENU_DEVICES;

    /**
     * Starts from the devices item. On recreation (a saved state is given) the menu fragment that
     * the fragment manager restored into R.id.content is taken over together with its item.
     */
    public void init(Bundle savedInstanceState, FragmentManager fragmentManager) {
        fragments.clear();
        currentMenuItem = MENU_DEVICES;
        if (savedInstanceState == null) {
            return;
        }
        Fragment restored = fragmentManager.findFragmentById(R.id.content);
        if (!(restored instanceof BaseMenuFragment)) {
            return;
        }
        BaseMenuFragment menuFragment = (BaseMenuFragment) restored;
        int menuItem = menuItemOf(menuFragment);
        if (menuItem != 0) {
            fragments.put(menuItem, menuFragment);
            currentMenuItem = menuItem;
        }
    }

    /**
     * The fragment of the item, created on first request; null for an id that is no menu item.
     */
    public BaseMenuFragment getFragment(int menuItem) {
        BaseMenuFragment fragment = fragments.get(menuItem);
        if (fragment == null) {
            fragment = createFragment(menuItem);
            if (fragment != null) {
                fragments.put(menuItem, fragment);
            }
        }
        return fragment;
    }

    public int getCurrentMenuItem() {
        return currentMenuItem;
    }

    public void setCurrentMenuItem(int menuItem) {
        currentMenuItem = menuItem;
    }

    /**
     * Passes a permission answer to the fragment of the current item.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        BaseMenuFragment fragment = getFragment(currentMenuItem);
        if (fragment != null) {
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    private static BaseMenuFragment createFragment(int menuItem) {
        if (menuItem == MENU_DEVICES) {
            return DevicesFragment.newInstance();
        } else if (menuItem == MENU_BULK) {
            return BulkConfigurationFragment.newInstance();
        } else if (menuItem == MENU_LOG) {
            return LogFragment.newInstance();
        } else if (menuItem == MENU_SETTINGS) {
            return SettingsFragment.newInstance();
        }
        return null;
    }

    /**
     * The item whose fragment has the given fragment's tag, or 0 for none.
     */
    private static int menuItemOf(BaseMenuFragment fragment) {
        String tag = fragment.getFragmentTag();
        if (DevicesFragment.TAG.equals(tag)) {
            return MENU_DEVICES;
        } else if (BulkConfigurationFragment.TAG.equals(tag)) {
            return MENU_BULK;
        } else if (LogFragment.TAG.equals(tag)) {
            return MENU_LOG;
        } else if (SettingsFragment.TAG.equals(tag)) {
            return MENU_SETTINGS;
        }
        return 0;
    }
}
