/*
 * Shows device categories as two pages, gateways and beacons, in a tabbed ViewPager, with each
 * page a DeviceCategoryListFragment held in FragmentAdapter's array. Other parts of the fragment
 * reach the children through forEachCategory or that array. A content observer on the firmware URI
 * resets every child's lists, and activity and permission results are handed to each child.
 * Selecting a page refreshes the nearby list of the other page and all lists of the selected one.
 * Contract callbacks from the children are passed on to this fragment's own contract when one is
 * attached.
 */
package io.kontakt.installer_app.devices.fragment;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import io.kontakt.installer_app.R;
import io.kontakt.installer_app.common.PermissionChecker;
import io.kontakt.installer_app.common.controller.AppController;
import io.kontakt.installer_app.common.model.ScannedDevice;
import io.kontakt.installer_app.common.ui.BaseFragmentContract;
import io.kontakt.installer_app.common.ui.BaseMenuFragment;
import io.kontakt.installer_app.common.utils.DeviceUtilsWrapper;
import io.kontakt.installer_app.database.contract.FirmwareContract;
import io.kontakt.installer_app.devices.DeviceCategory;
import io.kontakt.installer_app.main.MainActivity;
import io.kontakt.installer_app.preview.DevicePreviewActivity;

import javax.inject.Inject;

public class DevicesFragment extends BaseMenuFragment<DevicesFragment.Contract>
        implements DeviceCategoryListFragment.Contract {

    /**
     * Serves as the fragment tag returned by getFragmentTag and as the log tag in forEachCategory.
     */
    public static final String TAG = DevicesFragment.class.getSimpleName();

    @Inject AppController appController;
    @Inject PermissionChecker permissionChecker;

    /**
     * Bound to the main looper, so observer callbacks run on the UI thread where the child
     * fragments are touched.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Both onChange overloads do the same reset, whether or not the platform supplies the changed
     * URI.
     */
    private final ContentObserver contentObserver = new ContentObserver(handler) {
        @Override
        public void onChange(boolean selfChange) {
            refreshCategories();
        }

        @Override
        public void onChange(boolean selfChange, Uri uri) {
            refreshCategories();
        }
    };

    /**
     * The arguments bundle is empty, so every instance starts with no configuration.
     */
    public static DevicesFragment newInstance() {
        DevicesFragment devicesFragment = new DevicesFragment();
        Bundle arguments = new Bundle();
        devicesFragment.setArguments(arguments);
        return devicesFragment;
    }

    /**
     * Resets lists only on children already held in the adapter's array; empty slots are skipped
     * by forEachCategory.
     */
    private void refreshCategories() {
        forEachCategory(deviceCategoryListFragment -> deviceCategoryListFragment.resetAllLists());
    }

    /**
     * The true flag also reports changes to URIs below the firmware content URI. Registration
     * happens in onCreate and is paired with onDestroy, so it spans the fragment's life rather
     * than its view's.
     */
    private void registerObserver() {
        getContext().getContentResolver().registerContentObserver(FirmwareContract.contentUri, true, contentObserver);
    }

    private void unregisterObserver() {
        getContext().getContentResolver().unregisterContentObserver(contentObserver);
    }

    /**
     * Filled by ButterKnife.bind in onViewCreated and cleared by ButterKnife.unbind in
     * onDestroyView.
     */
    @Bind(R.id.viewpager) ViewPager viewPager;
    @Bind(R.id.sliding_tabs) TabLayout tabLayout;

    /**
     * Recreated with each view in onViewCreated; its fragments array is the list that
     * forEachCategory and the page listener walk.
     */
    private FragmentAdapter adapter;
    private ViewPager.SimpleOnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            refreshPage(position);
        }

        // The other pages get refreshNearbyList before the selected page gets refreshAllLists. For
        // example, selecting page 1 refreshes nearby on page 0, then all lists on page 1. Null
        // slots are skipped.
        private void refreshPage(int selectedPageIndex) {
            if (adapter == null) {
                return;
            }

            for (int i = 0; i < adapter.fragments.length; i++) {
                if (i != selectedPageIndex) {
                    DeviceCategoryListFragment fragment = (DeviceCategoryListFragment) adapter.fragments[i];
                    if (fragment != null) {
                        fragment.refreshNearbyList();
                    }
                }
            }

            for (int i = 0; i < adapter.fragments.length; i++) {
                if (i == selectedPageIndex) {
                    DeviceCategoryListFragment fragment = (DeviceCategoryListFragment) adapter.fragments[selectedPageIndex];
                    if (fragment != null) {
                        fragment.refreshAllLists();
                    }
                }
            }
        }
    };

    /* Contract */

    @Override
    public void setTitle(String title) {
        // With no contract attached, the call is silently dropped; the same holds for the three
        // methods below.
        if (getContract() != null) {
            getContract().setTitle(title);
        }
    }

    @Override
    public void setFabVisibility(boolean visible, FloatingActionButton.OnVisibilityChangedListener listener) {
        if (getContract() != null) {
            getContract().setFabVisibility(visible, listener);
        }
    }

    @Override
    public void setFabIcon(int resourceId) {
        if (getContract() != null) {
            getContract().setFabIcon(resourceId);
        }
    }

    @Override
    public void setFabClickListener(View.OnClickListener listener) {
        if (getContract() != null) {
            getContract().setFabClickListener(listener);
        }
    }

    @Override
    public String getFragmentTag() {
        return TAG;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getContract() == null) {
            return;
        }
        // The title is set only when a contract exists, as checked just above.
        getContract().setTitle(getString(R.string.drawer_menu_devices));
    }

    /**
     * Works only while the view is bound, since it reads tabLayout and adapter. positionOf maps
     * GATEWAY to 0 and any other category to 1.
     */
    @Override
    public boolean isCategoryActive(DeviceCategory category) {
        return tabLayout.getSelectedTabPosition() == adapter.positionOf(category);
    }

    @Override
    public void onDeviceSelected(ScannedDevice scannedDevice) {
        // Nano-series models and an active sync each show a snackbar instead of opening the
        // preview. Both branches cast the host to MainActivity.
        if (DeviceUtilsWrapper.isNanoSeries(scannedDevice.getModel())) {
            ((MainActivity) getActivity()).showSnackbar(getString(R.string.devices_preview_banned));
        } else if (appController.isSyncActive()) {
            ((MainActivity) getActivity()).showSnackbar(getString(R.string.devices_wait_until_sync_end));
        } else {
            // The result for request code 13 comes back through onActivityResult, which hands it
            // to every child.
            startActivityForResult(DevicePreviewActivity.createIntent(getContext(), scannedDevice), 13);
            // Called right after starting the activity so the slide animations replace the default
            // transition.
            getActivity().overridePendingTransition(R.anim.slide_in_right_fast, R.anim.slide_out_left_with_fade);
        }
    }

    @Override
    public void onCategorySelected(int requestCode) {
        // The requestCode comes from the child, so the enable-Bluetooth result, handed to every
        // child in onActivityResult, can be recognised by the child that asked.
        permissionChecker.checkBluetoothPermissions(requireActivity(), new PermissionChecker.Callback() {
                @Override
                public void onGranted(PermissionChecker.Type type) {
                    Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    startActivityForResult(intent, requestCode);
                }

                @Override
                public void onDenied(PermissionChecker.Type type) {
                    Toast.makeText(requireActivity(), "Cannot ask about bluetooth", Toast.LENGTH_LONG).show();
                }
            });
    }

    /* Contract end */

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Children get every result before super runs, whatever the request code.
        forEachCategory(fragment -> fragment.onActivityResult(requestCode, resultCode, data));
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerObserver();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return LayoutInflater.from(getActivity()).inflate(R.layout.fragment_devices, container, false);
    }

    @Override
    public void onDestroy() {
        // Unregistered before super so the observer stops firing before the fragment is torn down.
        unregisterObserver();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Runs the ViewBinder's unbind, nulling viewPager and tabLayout.
        ButterKnife.unbind(this);
        super.onDestroyView();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the children receive the permission result; super is not called.
        forEachCategory(fragment -> fragment.onRequestPermissionsResult(requestCode, permissions, grantResults));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come first, because the lines below use viewPager and tabLayout.
        ButterKnife.bind(this, view);
        adapter = new FragmentAdapter(getChildFragmentManager(), savedInstanceState);
        // The listener is added before setAdapter, and onPageSelected(0) is then called by hand
        // because the first page is shown without a selection event. Pages whose fragments are not
        // yet in the array are skipped.
        viewPager.addOnPageChangeListener(pageChangeListener);
        viewPager.setAdapter(adapter);
        pageChangeListener.onPageSelected(0);
        // Builds one tab per page from getPageTitle and keeps tab selection in step with the
        // pager.
        tabLayout.setupWithViewPager(viewPager);

    }

    /**
     * Each call to the task runs in its own try, so an exception from one child does not stop the
     * rest. The method reads adapter, so it needs onViewCreated to have run.
     */
    private void forEachCategory(CategoryFragmentTask task) {
        for (int i = 0, len = adapter.fragments.length; i < len; ++i) {
            DeviceCategoryListFragment fragment = (DeviceCategoryListFragment) adapter.fragments[i];
            if (fragment != null) {
                try {
                    task.apply(fragment);
                } catch (Exception e) {
                    // a failing category is logged and the others still run
                    Log.w(TAG, "Caught Exception");
                }
            }
        }
    }

    /**
     * Has two fixed slots, gateways at 0 and beacons at 1. Slots fill lazily through
     * getOrCreateFragment or from instantiateItem.
     */
    private class FragmentAdapter extends FragmentPagerAdapter {

        private Fragment[] fragments;
        private String[] titles;

        FragmentAdapter(FragmentManager fragmentManager, Bundle savedInstanceState) {
            super(fragmentManager);
            fragments = new Fragment[2];
            titles = new String[fragments.length];
            titles[0] = getString(R.string.devices_gateways);
            titles[1] = getString(R.string.devices_beacons);

            // Restores children stored under keys made from logTag, "_" and the category. A
            // missing entry leaves the slot null, to be created later.
            if (savedInstanceState != null) {
                fragments[0] = fragmentManager.getFragment(
                                savedInstanceState, DeviceCategoryListFragment.logTag + "_" + DeviceCategory.GATEWAY);
                fragments[1] = fragmentManager.getFragment(
                                savedInstanceState, DeviceCategoryListFragment.logTag + "_" + DeviceCategory.BEACON);
            }
        }

        /**
         * Any page number other than 0 or 1 throws IllegalArgumentException.
         */
        private Fragment createFragment(int pageNumber) {
            switch (pageNumber) {
                case 0:
                    return DeviceCategoryListFragment.newInstance(DeviceCategory.GATEWAY);
                case 1:
                    return DeviceCategoryListFragment.newInstance(DeviceCategory.BEACON);
            }
            throw new IllegalArgumentException("Unsupported position: " + pageNumber);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // A position outside 0..1 throws ArrayIndexOutOfBoundsException.
            return titles[position];
        }

        @Override
        public Fragment getItem(int pageNumber) {
            return getOrCreateFragment(pageNumber);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // An existing child fragment is reused without getItem, so keep the one actually shown.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            // After view recreation the manager returns its existing child, which replaces any
            // instance created or restored earlier in the array.
            fragments[position] = fragment;
            return fragment;
        }

        /**
         * Used only by isCategoryActive; a category other than GATEWAY maps to 1.
         */
        int positionOf(DeviceCategory category) {
            return category == DeviceCategory.GATEWAY ? 0 : 1;
        }

        /**
         * Creates a fragment only for an empty slot and caches it, so repeated calls return the
         * same instance.
         */
        Fragment getOrCreateFragment(int position) {
            Fragment fragment = fragments[position];
            if (fragment == null) {
                fragment = createFragment(position);
                fragments[position] = fragment;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            // The page count follows the array size, 2, which matches the titles array.
            return fragments.length;
        }
    }

    /**
     * Lambda target for forEachCategory; apply may throw, and forEachCategory catches it.
     */
    private interface CategoryFragmentTask {
        void apply(DeviceCategoryListFragment fragment);
    }

    /**
     * Adds nothing to BaseFragmentContract; it only fixes the type that getContract returns for
     * this fragment.
     */
    public interface Contract extends BaseFragmentContract {

    }
}
