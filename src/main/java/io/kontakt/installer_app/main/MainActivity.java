/*
 * Hosts the main screen: a toolbar, a bottom menu that swaps content fragments, a floating action
 * button and a snackbar area. It also serves as the contract that the devices, bulk configuration,
 * log and settings fragments call back into. onCreate starts the token service and the location
 * alarm, then builds the Bluetooth receiver and proximity wrapper and initialises the fragment
 * factory. It then registers on the bus and both receivers, and finally shows the current
 * fragment. onDestroy undoes those registrations. Most settings getters and setters pass straight
 * through to ApplicationSettings.
 */
package io.kontakt.installer_app.main;

import android.app.AlarmManager;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.loader.app.LoaderManager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import dagger.android.support.DaggerAppCompatActivity;

import io.kontakt.installer_app.R;
import io.kontakt.installer_app.account.service.AccountRemoval;
import io.kontakt.installer_app.account.service.FirebaseTokenService;
import io.kontakt.installer_app.bulk.view.ui.BulkConfigurationFragment;
import io.kontakt.installer_app.common.PermissionChecker;
import io.kontakt.installer_app.common.ble.ProximityManagerFactory;
import io.kontakt.installer_app.common.ble.broadcast.BluetoothStateReceiver;
import io.kontakt.installer_app.common.ble.scan.NearbyProximityWrapper;
import io.kontakt.installer_app.common.controller.AppController;
import io.kontakt.installer_app.common.http.ApiClient;
import io.kontakt.installer_app.common.ui.BaseMenuFragment;
import io.kontakt.installer_app.common.ui.views.BottomMenu;
import io.kontakt.installer_app.common.utils.NetworkUtils;
import io.kontakt.installer_app.configuration.AppConfiguration;
import io.kontakt.installer_app.devices.fragment.DevicesFragment;
import io.kontakt.installer_app.devices.service.DevicesLocationUpdateService;
import io.kontakt.installer_app.logviewer.ui.LogFragment;
import io.kontakt.installer_app.saas.SubscriptionChecker;
import io.kontakt.installer_app.settings.ApplicationSettings;
import io.kontakt.installer_app.settings.BulkSettings;
import io.kontakt.installer_app.settings.ScanSettings;
import io.kontakt.installer_app.settings.SettingsFragment;
import io.kontakt.installer_app.sync.SyncAdapter;
import io.kontakt.installer_app.sync.SyncHelper;
import io.kontakt.installer_app.sync.model.ClearIgnoredEvent;

import javax.inject.Inject;

public class MainActivity extends DaggerAppCompatActivity
    implements DevicesFragment.Contract, BulkConfigurationFragment.Contract, LogFragment.Contract,
    SettingsFragment.Contract {

  private static final String TAG = MainActivity.class.getSimpleName();

  @Inject AppController appController;
  @Inject SyncHelper syncHelper;
  @Inject Bus eventBus;
  @Inject MenuFragmentFactory menuFragmentFactory;
  @Inject PackageManager packageManager;
  @Inject ApplicationSettings applicationSettings;
  @Inject AppConfiguration appConfiguration;
  @Inject ApiClient apiClient;
  @Inject SubscriptionChecker subscriptionChecker;
  @Inject PermissionChecker permissionChecker;
  @Inject ProximityManagerFactory proximityManagerFactory;
  @Inject AccountRemoval accountRemoval;

  @Bind(R.id.toolbar) Toolbar toolbar;
  @Bind(R.id.fab) FloatingActionButton floatingActionButton;
  @Bind(R.id.coordinator) CoordinatorLayout coordinatorLayout;
  @Bind(R.id.bottom_menu) BottomMenu bottomMenu;
  @Bind(R.id.snackbar) CoordinatorLayout snackbarLayout;

  private NearbyProximityWrapper proximityWrapper;

  private BluetoothStateReceiver bluetoothStateReceiver;
  private Handler handler = new Handler();

  private final IntentFilter syncIntentFilter = new IntentFilter(SyncAdapter.ACTION_SYNC_STATE_CHANGED);

  private final IntentFilter connectivityIntentFilter = new IntentFilter(
      ConnectivityManager.CONNECTIVITY_ACTION);

  public static Intent createIntent(Context context) {
    return new Intent(context, MainActivity.class);
  }

  /**
   * Destroys the loaders with ids 1, 6 and 7.
   */
  private void releaseLoaders() {
    LoaderManager l = getSupportLoaderManager();
    l.destroyLoader(1);
    l.destroyLoader(6);
    l.destroyLoader(7);
  }

  /**
   * Acts only on a fresh start (no saved state) and only when upgradeVersionCode reports an
   * upgrade. It then requests an immediate sync and replaces the stored scan settings with a
   * default ScanSettings.
   */
  private void checkAppUpdate(Bundle savedInstanceState) {
    if (savedInstanceState == null && appController.upgradeVersionCode()) {
      appController.requestImmediateSync();
      applicationSettings.saveScanSettings(new ScanSettings());
      Log.d(TAG,
          "App has been updated. New version: 1.0.57.1");
    }
  }

  private void setupBottomMenu() {
    // Returns early when the item already shown is selected again, so that fragment is not
    // replaced.
    bottomMenu.setOnMenuItemSelectedListener(new BottomMenu.OnMenuItemSelectedListener() {
      @Override
      public void onItemSelected(int menuItem) {
        if (menuFragmentFactory.getCurrentMenuItem() == menuItem) {
          return;
        }

        showFragment(menuItem);
      }
    });
  }

  private void setupToolbar() {
    setSupportActionBar(toolbar);
    setTitle(R.string.drawer_menu_devices);
  }

  /**
   * A menu item for which the factory returns null leaves the screen and the current item
   * unchanged. The current item is recorded before the replace, so onActivityResult and the
   * reselect check see the new fragment. commitAllowingStateLoss lets the replace run even after
   * state has been saved, and invalidateOptionsMenu rebuilds the toolbar menu for the new
   * fragment.
   */
  private void showFragment(int menuItem) {
    FragmentManager fragmentManager = getSupportFragmentManager();
    BaseMenuFragment fragment = menuFragmentFactory.getFragment(menuItem);

    if (fragment == null) {
      return;
    }

    menuFragmentFactory.setCurrentMenuItem(menuItem);

    fragmentManager.beginTransaction().replace(R.id.content, fragment).commitAllowingStateLoss();
    invalidateOptionsMenu();
  }

  private void registerBluetoothReceiver() {
    IntentFilter filter = new IntentFilter();
    filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
    // bluetoothStateReceiver must already exist, and onCreate creates it before calling this.
    registerReceiver(bluetoothStateReceiver, filter);
  }

  private void startTokenService() {
    Intent intent = new Intent(getApplicationContext(), FirebaseTokenService.class);
    startService(intent);
  }

  private void registerConnectivityReceiver() {
    registerReceiver(connectivityReceiver, connectivityIntentFilter);
  }

  private void signOut() {
    accountRemoval.confirmSignOut(this);
  }

  private void unregisterBluetoothReceiver() {
    // Any failure is swallowed, for example when the receiver was never registered, so onDestroy
    // carries on.
    try {
      unregisterReceiver(bluetoothStateReceiver);
    } catch (Exception ignored) {
      // Don't care
    }
  }

  private void unregisterConnectivityReceiver() {
    unregisterReceiver(connectivityReceiver);
  }

  @Override public void enableBluetooth() {
    // The enable request is sent only once the permissions are granted. Its result returns with
    // request code 1 to onActivityResult, which passes it on to the current fragment.
    permissionChecker.checkBluetoothPermissions(this, new PermissionChecker.Callback() {
      @Override public void onGranted(PermissionChecker.Type permission) {
        Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        startActivityForResult(intent, 1);
      }

      @Override public void onDenied(PermissionChecker.Type permission) {
        Toast.makeText(MainActivity.this, "Cannot ask about bluetooth", Toast.LENGTH_LONG).show();
      }
    });
  }

  @Override
  public String getAccountName() {
    // Returns an empty string, not null, when no user is logged in.
    return appController.isUserLoggedIn() ? appController.getAccount().name : "";
  }

  @Override
  public String getBuildVersionName() {
    String versionName = "";
    try {
      // versionName stays empty if the package lookup fails.
      versionName = packageManager.getPackageInfo(getPackageName(), 0).versionName;
    } catch (PackageManager.NameNotFoundException ignored) {
    }
    return versionName;
  }

  @Override public int getCurrentLowPassValue() {
    return applicationSettings.getLowPassFilterConfig().getCurrentLowPassFilter();
  }

  @Override public boolean isBeaconSyncReadallStateEnabled() {
    return applicationSettings.isEnableBeaconStateSyncOption();
  }

  @Override public boolean isForceEraseFirmware() {
    return applicationSettings.isForceEraseFirmware();
  }

  @Override public boolean isForceScanEnabled() {
    return applicationSettings.isForceScanEnabled();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Every result, whatever its request code, is handed to the current menu item's fragment if
    // the factory has one. This is how fragments get results for requests the activity starts.
    super.onActivityResult(requestCode, resultCode, data);

    Fragment fragment = menuFragmentFactory
        .getFragment(menuFragmentFactory.getCurrentMenuItem());

    if (fragment != null) {
      fragment.onActivityResult(requestCode, resultCode, data);
    }
  }

  @Subscribe
  public void onClearIgnoredEvent(ClearIgnoredEvent event) {
    // Otto delivers this only between the register in onCreate and the unregister in onDestroy.
    // The wrapper is cleared only when the event asks for it.
    if (event.getClearIgnored()) {
      proximityWrapper.clear();
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The layout must be set before ButterKnife.bind below, so that the views can be found.
    setContentView(R.layout.activity_main);

    startTokenService();
    // The repeating device location update; the service cancels it in onTaskRemoved.
    ((AlarmManager) getSystemService(ALARM_SERVICE)).setRepeating(AlarmManager.ELAPSED_REALTIME,
        SystemClock.elapsedRealtime() + DevicesLocationUpdateService.LOCATION_UPDATE_INTERVAL_MILLIS,
        DevicesLocationUpdateService.LOCATION_UPDATE_INTERVAL_MILLIS,
        DevicesLocationUpdateService.getLocationPendingIntent(this));

    ButterKnife.bind(this);

    // Both must exist before the receiver is registered and before the bus registration can
    // deliver onClearIgnoredEvent, which uses proximityWrapper.
    bluetoothStateReceiver = new BluetoothStateReceiver(proximityManagerFactory);
    proximityWrapper = proximityManagerFactory.createProximityWrapper();

    // Initialised, possibly from saved state, before showFragment reads its current menu item.
    menuFragmentFactory.init(savedInstanceState, getSupportFragmentManager());
    setupToolbar();
    setupBottomMenu();

    eventBus.register(this);

    checkAppUpdate(savedInstanceState);

    registerBluetoothReceiver();
    registerConnectivityReceiver();

    showFragment(menuFragmentFactory.getCurrentMenuItem());
    subscriptionChecker.start();
  }

  @Override
  protected void onDestroy() {
    unregisterBluetoothReceiver();
    unregisterConnectivityReceiver();
    eventBus.unregister(this);
    accountRemoval.release();
    proximityWrapper.stop();
    proximityWrapper.clear();
    handler.removeCallbacksAndMessages(null);
    releaseLoaders();

    super.onDestroy();
  }

  @Override
  public void onRequestPermissionsResult(int requestCode,
      @NonNull String[] permissions,
      @NonNull int[] grantResults) {
    // Permission results are passed only to the fragment factory.
    menuFragmentFactory.onRequestPermissionsResult(requestCode, permissions, grantResults);
  }

  @Override public void onSignOutRequest() {
    signOut();
  }

  @Override
  protected void onStart() {
    super.onStart();
    appController.setWorkingWithBeacon(false);
  }

  @Override
  protected void onStop() {
    handler.removeCallbacksAndMessages(null);
    super.onStop();
  }

  @Override public void setEnableBeaconSyncReadallState(boolean state) {
    applicationSettings.setEnableBeaconStateSyncOption(state);
  }

  @Override
  public void setFabClickListener(View.OnClickListener listener) {
    // Clearing first leaves exactly one listener, and passing null removes click handling.
    floatingActionButton.setOnClickListener(null);
    floatingActionButton.setOnClickListener(listener);
  }

  @Override
  public void setFabIcon(int iconId) {
    floatingActionButton.setImageResource(iconId);
  }

  @Override
  public void setFabVisibility(boolean visible, final FloatingActionButton.OnVisibilityChangedListener listener) {
    // The button is always hidden first, then shown or hidden as requested, and the same listener
    // goes to each call.
    floatingActionButton.hide(listener);

    if (visible) {
      floatingActionButton.show(listener);
    } else {
      floatingActionButton.hide(listener);
    }

    coordinatorLayout.invalidate();
  }

  @Override public void setForceFirmwareFromScratch(boolean force) {
    applicationSettings.setForceFirmwareFromScratch(force);
  }

  @Override public void setForceScanEnabled(boolean force) {
    applicationSettings.setForceScanEnabled(force);
  }

  @Override
  public void setLowPassFilter(int value) {
    // The value is wrapped in a new BulkSettings, and getCurrentLowPassValue reads it back through
    // getLowPassFilterConfig.
    applicationSettings.saveLowPassFilterConfig(new BulkSettings(value));
  }

  @Override
  public void setTitle(String title) {
    // Does nothing when no support action bar is set, as before setupToolbar has run.
    if (getSupportActionBar() != null) {
      getSupportActionBar().setTitle(title);
    }
  }

  public void showSnackbar(String message) {
    // Snackbars appear in the dedicated snackbar layout rather than in the main coordinator.
    Snackbar snackbar = Snackbar.make(snackbarLayout, message, Snackbar.LENGTH_SHORT);
    snackbar.show();
  }

  /**
   * Registered in onCreate. It acts only when a sync is in progress and no network is available:
   * then it removes the account and asks the user to log in again. With the network up, or with no
   * sync running, the broadcast is ignored.
   */
  private final BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      MainActivity activity = MainActivity.this;
      boolean syncInProgress = syncHelper.isSyncInProgress();
      boolean networkAvailable = NetworkUtils.isNetworkAvailable(activity);

      if (syncInProgress && !networkAvailable) {
        accountRemoval.removeAccount(activity);
        Toast.makeText(activity, "No internet connection - please login again", Toast.LENGTH_LONG).show();
      }
    }
  };
}
