/*
 * Shows one scanned device as a two-tab pager. The settings tab holds a gateway or beacon settings
 * fragment, chosen by the device model, and the readings tab is keyed by the device's unique id.
 * The device arrives as the "device" parcelable extra set by createIntent, and onCreate reads it
 * before building the pager, which needs it. Through the delegate interface, hosted code can
 * enable Bluetooth, request permissions, show snackbars or dialogs, and register a one-shot
 * listener for the next activity result. Enabling Bluetooth keeps the caller's runnable in
 * pendingAction and posts it on the main looper only when the system prompt returns OK.
 */
package io.kontakt.installer_app.preview;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.kontakt.sdk.android.ble.util.DeviceUtils;

import dagger.android.support.DaggerAppCompatActivity;

import io.kontakt.installer_app.R;
import io.kontakt.installer_app.common.PermissionChecker;
import io.kontakt.installer_app.common.controller.AppController;
import io.kontakt.installer_app.common.interfaces.OnActivityResult;
import io.kontakt.installer_app.common.model.ScannedDevice;
import io.kontakt.installer_app.common.ui.dialogs.Dialogs;
import io.kontakt.installer_app.preview.beacon.BeaconSettingsFragment;
import io.kontakt.installer_app.preview.gateway.GatewaySettingsFragment;
import io.kontakt.installer_app.preview.readings.ReadingsFragment;

import javax.inject.Inject;

public class DevicePreviewActivity extends DaggerAppCompatActivity implements DevicePreviewActivityDelegate {

    /**
     * Also used as the fragment tag of the Bluetooth-off dialog.
     */
    private static final String TAG = DevicePreviewActivity.class.getSimpleName();
    /**
     * Matched in onActivityResult to resume after the system enable-Bluetooth prompt.
     */
    private static final int REQUEST_ENABLE_BLUETOOTH = 11;
    /**
     * Used by recreateActivity; onActivityResult has no case for it, so such a result falls to the
     * default branch.
     */
    private static final int REQUEST_DEVICE_PREVIEW = 13;
    /**
     * Restored after every result, so a registered listener fires at most once.
     */
    private static final OnActivityResult NO_OP_RESULT_LISTENER = (requestCode, resultCode, data) ->
            Log.d(TAG, "Noop on activity result");
    /**
     * The "device" key must match the one read in onCreate and recreateActivity.
     */
    public static Intent createIntent(Context context, ScannedDevice device) {
        Intent intent = new Intent(context, DevicePreviewActivity.class);
        intent.putExtra("device", device);
        return intent;
    }

    /**
     * Filled by ButterKnife.bind in onCreate; rootView anchors snackbars and the tab strip is
     * wired to the pager in setupViewPager.
     */
    @Bind(R.id.device_root_layout)
    View rootView;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.viewpager)
    ViewPager viewPager;
    @Bind(R.id.tabs)
    TabLayout tabLayout;
    /**
     * DaggerAppCompatActivity injects these in its onCreate, before setupViewPager attaches touch
     * listeners that read appController.
     */
    @Inject
    PermissionChecker permissionChecker;
    @Inject
    AppController appController;
    private ScannedDevice device;
    /**
     * A listener with no overrides; setupViewPager calls onPageSelected(0) on it directly for the
     * first page.
     */
    private ViewPager.SimpleOnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener();
    private OnActivityResult activityResultListener = NO_OP_RESULT_LISTENER;
    private final Handler handler = new Handler();
    /**
     * Runs pendingAction on the main thread once Bluetooth has been turned on.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Set by enableBluetooth and run only after RESULT_OK for REQUEST_ENABLE_BLUETOOTH; a later
     * enableBluetooth call replaces it.
     */
    private Runnable pendingAction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_preview);
        // Binding must come before setupToolbar and setupViewPager, which use the bound views, and
        // device must be read before the adapter builds fragments from it.
        ButterKnife.bind(this);
        device = getIntent().getParcelableExtra("device");
        setupToolbar();
        setupViewPager(savedInstanceState);

    }

    /**
     * Only the next onActivityResult call sees this listener; it is then reset to the no-op.
     */
    @Override
    public void setActivityResultListener(OnActivityResult listener) {
        this.activityResultListener = listener;
    }

    private void finishOnDialogDismiss(DialogInterface dialog, int which) {
        finish();
    }

    /**
     * Does nothing while no action bar is set, so setupToolbar installs the toolbar first.
     */
    private void setActionBarTitle(String title) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(title);
        }
    }

    /**
     * Hands the saved state to the adapter so it can reuse restored fragments. The page listener
     * is attached before the adapter, and onPageSelected(0) is fired by hand for the initial page.
     */
    private void setupViewPager(Bundle savedInstanceState) {
        final FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager(), savedInstanceState);
        viewPager.addOnPageChangeListener(pageChangeListener);
        viewPager.setAdapter(adapter);
        pageChangeListener.onPageSelected(0);
        // Builds one tab per adapter page, titled from getPageTitle, so the tab views exist for
        // the loop below.
        tabLayout.setupWithViewPager(viewPager);
        // The TabLayout's first child is the tab strip, and each of its children is one tab view.
        LinearLayout linearLayout = (LinearLayout) tabLayout.getChildAt(0);
        // Tabs swallow touches while a firmware update is running
        for (int i = 0; i < linearLayout.getChildCount(); i++) {
            linearLayout.getChildAt(i).setOnTouchListener(new View.OnTouchListener() {
                @Override public boolean onTouch(View v, MotionEvent event) {
                    // Returning true consumes the event so the tab cannot be selected; otherwise
                    // the tab view handles the touch itself.
                    return appController.isFirmwareUpdateInProgress() || v.onTouchEvent(event);
                }
            });
        }
    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);
        setActionBarTitle(getString(R.string.device_preview));
        if (getSupportActionBar() != null) getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * On grant, launches the system enable prompt, and the stored action runs later from
     * onActivityResult. On denial, only a toast appears and the stored action never runs.
     */
    @Override public void enableBluetooth(final Runnable enabled) {
        pendingAction = enabled;
        permissionChecker.checkBluetoothPermissions(this, new PermissionChecker.Callback() {
            @Override public void onGranted(PermissionChecker.Type granted) {
                Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                startActivityForResult(intent, REQUEST_ENABLE_BLUETOOTH);
            }

            @Override public void onDenied(PermissionChecker.Type requested) {
                Toast.makeText(DevicePreviewActivity.this, "Cannot ask about bluetooth", Toast.LENGTH_LONG)
                        .show();
            }
        });
    }

    /**
     * Not cancelable, so the OK button is the only way out, and it closes the activity.
     */
    @Override public void showBluetoothOffDialog() {
        Dialogs.Builder builder = new Dialogs.Builder(Dialogs.Type.KONTAKT_MESSAGE);
        builder.setTitle(getString(R.string.ble_turned_off));
        builder.setMessage(getString(R.string.bluetooth_turned_off));
        builder.setOkText(getString(R.string.ok));
        builder.setImageResId(R.drawable.image_bluetooth);
        builder.setCancelable(false);
        builder.setPositiveListener((dialog, which) -> finishOnDialogDismiss(dialog, which));
        builder.show(getSupportFragmentManager(), TAG);
    }

    @Override public void requestPermission(PermissionChecker.Callback callback) {
        permissionChecker.manageBluetoothPermissions(this, callback);
    }

    /**
     * Forwards every permission result, whatever its request code, to the permission checker.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        permissionChecker.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Both arguments are resource ids: a string for the text and a resource applied as the
     * snackbar view's background; the text is always white.
     */
    @Override public void showSnackbar(int message, int background) {
        final Snackbar snackbar = Snackbar.make(rootView, message, Snackbar.LENGTH_LONG);
        snackbar.setTextColor(ContextCompat.getColor(this, R.color.white));
        snackbar.getView()
                .setBackgroundResource(background);
        snackbar.show();
    }

    /**
     * The registered listener sees every result first and is then reset. For example, declining
     * the prompt arrives as requestCode 11 without RESULT_OK, which shows the Bluetooth-off dialog
     * that finishes the activity.
     */
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "On Activity Result, req: " + requestCode + " res: " + resultCode + " data: " + data);
        activityResultListener.onResult(requestCode, resultCode, data);
        activityResultListener = NO_OP_RESULT_LISTENER;
        switch (requestCode) {
            case REQUEST_ENABLE_BLUETOOTH:
                if (resultCode == RESULT_OK) {
                    mainHandler.post(pendingAction);
                } else {
                    Log.d(TAG, "BT OFF ");
                    showBluetoothOffDialog();
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    /**
     * Finishes without calling super and plays a slide-from-left, slide-out-right transition.
     */
    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.slide_in_left_with_fade, R.anim.slide_out_right_fast);
    }

    /**
     * Relaunches this screen with the same device extra and finishes the current instance with no
     * animation; a missing bundle or device makes it a no-op.
     */
    @Override
    public void recreateActivity() {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) return;
        ScannedDevice device = bundle.getParcelable("device");
        if (device == null) return;

        startActivityForResult(
                DevicePreviewActivity.createIntent(this, device),
                REQUEST_DEVICE_PREVIEW);
        finish();
        overridePendingTransition(0, 0);
    }


    /**
     * Serves the two pages and caches their fragments in an array, so each position yields one
     * instance. After restoration, the cache is seeded from the fragments kept in the saved-state
     * bundle.
     */
    private class FragmentAdapter extends FragmentPagerAdapter {

        /**
         * Indexes match page positions: 0 is settings, 1 is overview.
         */
        private String[] titles = new String[2];
        private Fragment[] fragments = new Fragment[2];

        FragmentAdapter(FragmentManager fm, Bundle savedInstanceState) {
            super(fm);
            titles[0] = getString(R.string.device_settings);
            titles[1] = getString(R.string.device_overview);
            // Without saved state the slots stay null, and getOrCreateFragment builds fresh
            // fragments on demand.
            if (savedInstanceState == null) return;
            // The lookup key follows the same model test as createFragment, so a gateway is
            // restored under the gateway tag and a beacon under the beacon tag.
            fragments[0] = DeviceUtils.isGateway(device.getModel())
                    ? fm.getFragment(savedInstanceState, GatewaySettingsFragment.TAG)
                    : fm.getFragment(savedInstanceState, BeaconSettingsFragment.TAG);
            fragments[1] = fm.getFragment(savedInstanceState, ReadingsFragment.TAG);
        }

        /**
         * Position 0 gives gateway or beacon settings by model, and position 1 gives readings for
         * the unique id; any other position throws.
         */
        private Fragment createFragment(int position) {
            switch (position) {
                case 0:
                    return DeviceUtils.isGateway(device.getModel())
                            ? GatewaySettingsFragment.newInstance(device)
                            : BeaconSettingsFragment.newInstance(device);
                case 1:
                    return ReadingsFragment.newInstance(device.getUniqueId());
                default: throw new IllegalArgumentException("Unsupported position: " + position);
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Positions outside 0..1 throw ArrayIndexOutOfBoundsException.
            return titles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return getOrCreateFragment(position);
        }

        /**
         * Fills a cache slot lazily. For example, the first call for position 1 creates a
         * ReadingsFragment and stores it, and later calls return that same instance.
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
            return 2;
        }

    }

}
