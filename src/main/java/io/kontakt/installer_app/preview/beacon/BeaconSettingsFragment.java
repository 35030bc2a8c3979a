/*
 * Runs the settings screen for one scanned beacon, passing user actions and lifecycle events to
 * the injected BeaconSettingsPresenter, which answers through the BeaconSettingsView methods.
 * onCreate reads the device argument and registers a Bluetooth state receiver and a device-data
 * content observer. onViewCreated binds the views, adds the battery-reset and troubleshooting
 * child fragments, gives itself and the device to the presenter, then wires the four details
 * lists. Most view callbacks post their work to a main-looper Handler, and onStop and onDestroy
 * clear that queue. Bluetooth prompts, activity recreation, file-picker results and back
 * navigation go through the host's DevicePreviewActivityDelegate.
 */
package io.kontakt.installer_app.preview.beacon;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.snackbar.Snackbar;
import com.kontakt.sdk.android.common.model.Config;
import com.kontakt.sdk.android.common.model.Device;

import dagger.android.support.DaggerFragment;

import io.kontakt.installer_app.R;
import io.kontakt.installer_app.answers.event.DeviceSelectedEvent;
import io.kontakt.installer_app.answers.logger.AnswersLogger;
import io.kontakt.installer_app.common.PermissionChecker;
import io.kontakt.installer_app.common.interfaces.Consumer;
import io.kontakt.installer_app.common.model.DeviceWrapper;
import io.kontakt.installer_app.common.model.ScannedDevice;
import io.kontakt.installer_app.common.ui.ViewAnimations;
import io.kontakt.installer_app.common.ui.dialogs.Dialogs;
import io.kontakt.installer_app.common.utils.FileUtils;
import io.kontakt.installer_app.database.contract.DeviceContract;
import io.kontakt.installer_app.preview.DevicePreviewActivityDelegate;
import io.kontakt.installer_app.preview.beacon.model.DetailsState;
import io.kontakt.installer_app.preview.beacon.model.TroubleShootingType;
import io.kontakt.installer_app.preview.beacon.rssi_calibration.RssiActivity;
import io.kontakt.installer_app.preview.beacon.tags.TagsActivity;
import io.kontakt.installer_app.preview.common.ui.ApplyConfigDialogFragment;
import io.kontakt.installer_app.preview.common.ui.BatteryLevelViewModel;
import io.kontakt.installer_app.preview.common.ui.BatteryResetFragment;
import io.kontakt.installer_app.preview.common.ui.BatteryResetViewModel;
import io.kontakt.installer_app.preview.common.ui.DetailsListFragment;
import io.kontakt.installer_app.preview.common.ui.DeviceHeaderView;
import io.kontakt.installer_app.preview.common.ui.TroubleshootingFragment;
import io.kontakt.installer_app.preview.common.viewmodel.BaseViewModelItem;
import io.kontakt.installer_app.preview.common.viewmodel.ItemType;
import io.kontakt.installer_app.preview.common.viewmodel.ListViewModel;
import io.kontakt.installer_app.preview.common.viewmodel.RssiViewModelItem;
import io.kontakt.installer_app.preview.common.viewmodel.creator.DetailsInfoCreator;
import io.kontakt.installer_app.preview.domain.listener.ChangeCallback;
import io.kontakt.installer_app.preview.domain.listener.ListItemClickListener;
import io.kontakt.installer_app.preview.troubleshooting.image_troubleshooting.BeamImageTroubleshootingActivity;
import io.kontakt.installer_app.preview.troubleshooting.traffic_line.BeamTrafficLineActivity;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * Serves as the presenter's view, as the click listener for every details list and as their change
 * callback, which is why setupDetailsFragments hands this to each list.
 */
public class BeaconSettingsFragment extends DaggerFragment implements BeaconSettingsView, ListItemClickListener,
  ChangeCallback {

  /**
   * Used both as the log tag and as the fragment-manager tag for every dialog shown here.
   */
  public static final String TAG = BeaconSettingsFragment.class.getSimpleName();

  /**
   * DaggerFragment injects this in onAttach, so it is set before onCreate registers the observer
   * that calls it.
   */
  @Inject
  BeaconSettingsPresenter presenter;

  @Bind(R.id.installer_settings_root_view)
  View rootView;
  @Bind(R.id.installer_settings_apply_configuration_btn)
  Button applyConfiguration;
  @Bind(R.id.installer_settings_update_firmware_btn)
  Button updateFirmwareButton;
  @Bind(R.id.installer_settings_update_firmware_local_btn)
  Button updateFirmwareFromLocalFileButton;
  @Bind(R.id.installer_settings_sync_readall_state_btn)
  Button syncReadallStateButton;
  @Bind(R.id.installer_settings_header)
  DeviceHeaderView deviceHeader;
  @Bind(R.id.battery_reset_Fragment_container)
  View batterResetFragmentContainer;
  @Bind(R.id.trouble_shooting_container)
  View troubleShootingContainer;

  /**
   * mainHandler always runs on the main looper, so presenter callbacks from any thread can reach
   * views through it; handler uses the looper of the thread that built the fragment and only
   * carries the delayed activity recreation.
   */
  private final Handler mainHandler = new Handler(Looper.getMainLooper());
  private final Handler handler = new Handler();

  /**
   * The last firmware-update dialog shown; UpdateFirmwareClickListener checks it so a second
   * dialog cannot open over a visible one.
   */
  private DialogFragment updateFirmwareDialog;
  private ScannedDevice device;
  private DevicePreviewActivityDelegate delegate;
  /**
   * Set by setRefreshing; only when true does onCreateOptionsMenu inflate the edit menu.
   */
  private boolean optionsMenuEnabled;
  private DetailsListFragment configurationFragment;
  private DetailsListFragment ibeaconFragment;
  private DetailsListFragment eddystoneFragment;
  private DetailsListFragment firmwareFragment;
  /**
   * Kept so setUserVisibleHint can dismiss the indefinite confirm snackbar when the page is
   * hidden.
   */
  private Snackbar snackbar;
  private final ViewAnimations slideAnimation = ViewAnimations.of(ViewAnimations.AnimationType.SLIDE_FROM_TOP);
  /**
   * Scoped to this fragment in onAttach; showToast writes its level text and setEditable its
   * button-visibility flag.
   */
  private BatteryLevelViewModel batteryLevelViewModel;

  /**
   * Only STATE_OFF reacts: the delegate is asked to turn Bluetooth back on and, once it is, the
   * activity is recreated. Other states, and a missing extra that defaults to -1, are ignored.
   */
  private final BroadcastReceiver bluetoothReceiver = new BroadcastReceiver() {
    private void onBluetoothEnabled() {
      delegate.recreateActivity();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
      int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1);
      if (state == BluetoothAdapter.STATE_OFF) {
        delegate.enableBluetooth(this::onBluetoothEnabled);
      }
    }
  };

  /**
   * Both onChange overloads reload through the presenter, since the platform may call either one;
   * the main-looper handler passed in makes those calls arrive on the main thread.
   */
  private final ContentObserver contentObserver = new ContentObserver(mainHandler) {

    @Override
    public void onChange(boolean selfChange) {
      presenter.reloadOnDataChange();
    }

    @Override
    public void onChange(boolean selfChange, Uri uri) {
      presenter.reloadOnDataChange();
    }
  };

  /**
   * The callback the troubleshooting child fragment invokes with the action the user picked.
   */
  private Consumer<TroubleShootingType> troubleshootingCallback() {
    return BeaconSettingsFragment.this::handleTroubleshooting;
  }

  private void registerBluetoothReceiver() {
    IntentFilter intentFilter = new IntentFilter();
    intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
    // Paired with unregisterBluetoothReceiver in onDestroy; unregistering a receiver that was
    // never registered throws IllegalArgumentException, so the two must stay balanced.
    getContext().registerReceiver(bluetoothReceiver, intentFilter);
  }

  private void registerContentObserver2() {
    // true also reports changes to URIs below DeviceContract.contentUri, not only to the URI
    // itself.
    getContext().getContentResolver().registerContentObserver(
      DeviceContract.contentUri, true, contentObserver);
  }

  /**
   * Runs on every onResume and takes focus again so the root view receives the hardware back key.
   * A back key-down is always consumed: it leaves the screen only when presenter.canStartUpdate is
   * true, otherwise it shows the update-in-progress snackbar. Key-up events and other keys return
   * false and pass on.
   */
  private void setupBackKeyListener() {
    final View view = getView();
    if (view != null) {
      view.setFocusableInTouchMode(true);
      view.requestFocus();
      view.setOnKeyListener(new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
          if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            if (presenter.canStartUpdate()) {
              delegate.onBackPressed();
            } else {
              showSnackbar(R.string.devices_firmware_update_in_progress,
                R.color.theme_kontakt_blue);
            }
            return true;

          }
          return false;
        }
      });
    }
  }

  /**
   * Replaces whatever the container holds with a fresh BatteryResetFragment on each view creation;
   * its view model is scoped to this fragment, and its action runs presenter.startWriteScan.
   */
  private void addBatteryResetFragment() {
    BatteryResetFragment fragment = BatteryResetFragment.newInstance(this,
      new ViewModelProvider(this).get(BatteryResetViewModel.class), presenter::startWriteScan);
    getChildFragmentManager().beginTransaction()
      .replace(R.id.battery_reset_Fragment_container, fragment)
      .commit();

  }

  /**
   * The four lists are child fragments declared in the layout and found by id, so this must run
   * after the view is inflated. Each starts with a titled, empty model until showDevice fills it.
   */
  private void setupDetailsFragments() {
    configurationFragment = (DetailsListFragment) getChildFragmentManager().findFragmentById(
      R.id.installer_settings_configuration_fragment);
    ibeaconFragment = (DetailsListFragment) getChildFragmentManager().findFragmentById(
      R.id.installer_settings_ibeacon_fragment);
    eddystoneFragment = (DetailsListFragment) getChildFragmentManager().findFragmentById(
      R.id.installer_settings_eddystone_fragment);
    firmwareFragment = (DetailsListFragment) getChildFragmentManager().findFragmentById(
      R.id.installer_settings_firmware_fragment);
    configurationFragment
      .bindModel(new ListViewModel(R.string.devices_configuration, Collections.emptyList()));
    ibeaconFragment
      .bindModel(new ListViewModel(R.string.devices_ibeacon_configuration, Collections.emptyList()));
    eddystoneFragment.bindModel(new ListViewModel(R.string.devices_eddystone_configuration, Collections
      .emptyList()));
    firmwareFragment
      .bindModel(new ListViewModel(R.string.devices_firmware, Collections.emptyList()));
    configurationFragment.setClickListener(this);
    configurationFragment.setChangeCallback(this);
    ibeaconFragment.setClickListener(this);
    ibeaconFragment.setChangeCallback(this);
    eddystoneFragment.setClickListener(this);
    eddystoneFragment.setChangeCallback(this);
    firmwareFragment.setClickListener(this);
    firmwareFragment.setChangeCallback(this);
  }

  private void setupSyncButton() {
    syncReadallStateButton.setOnClickListener(this::onSyncReadAllClicked);
  }

  /**
   * Needs device, read from the arguments in onCreate; the view lifecycle owner ties the child's
   * observation to this view rather than to the fragment.
   */
  private void addTroubleshootingFragment() {
    TroubleshootingFragment.TroubleShootingViewModel model = new ViewModelProvider(this).
      get(TroubleshootingFragment.TroubleShootingViewModel.class);
    TroubleshootingFragment fragment = TroubleshootingFragment.newInstance(device.getModel(), getViewLifecycleOwner(),
      model, troubleshootingCallback());
    getChildFragmentManager().beginTransaction()
      .replace(R.id.trouble_shooting_container, fragment)
      .commit();
  }

  private void setupFirmwareUpdateButton() {
    updateFirmwareFromLocalFileButton.setOnClickListener(this::openFilePicker);
  }

  private void openTrafficLine() {
    // Posted so the activity starts on the main thread whatever thread the troubleshooting
    // callback arrived on.
    mainHandler.post(this::openBeamTrafficLine);
  }

  private void unregisterBluetoothReceiver() {
    getContext().unregisterReceiver(bluetoothReceiver);
  }

  private void setBatteryLevel(String battery) {
    batteryLevelViewModel.getBatteryLevelText().setValue(battery);
  }

  private void unregisterContentObserver2() {
    getContext().getContentResolver().unregisterContentObserver(contentObserver);
  }

  private void showErrorDialog(String message) {
    new Dialogs.Builder(Dialogs.Type.KONTAKT_MESSAGE)
      .setTitle("Error occurred")
      .setMessage(message)
      .setOkText("Ok")
      .setFontIcon(R.string.error_cross_circle_font, R.color.red)
      .show(getChildFragmentManager(), TAG);
  }

  private void setSyncButtonVisible(boolean visible) {
    syncReadallStateButton.setVisibility(visible ? View.VISIBLE : View.GONE);
  }

  private void handleTroubleshooting(TroubleShootingType type) {
    switch (type) {
      case BLINK_LED:
        presenter.blinkLed();
        break;
      case THERMAL_CAMERA:
        presenter.openDeviceDetails();
        break;
      case TRAFFIC_LINE_APPLICATION:
        openTrafficLine();
        break;
      default:
        break;
    }
  }

  private void onSyncReadAllClicked(View view) {
    presenter.readAllConfigs();
  }

  /**
   * The delegate forwards the picker result here. Only a successful result carrying data is used:
   * the whole file is read into memory and passed to presenter.updateFirmware. Any failure while
   * opening or reading is logged and shown as a toast, and the presenter is not called.
   */
  private void onFileSelected(int requestCode, int resultCode, Intent data) {
    // 111 is the request code used when picking a local firmware file
    if (requestCode == 111 && resultCode == Activity.RESULT_OK && data != null) {
      try {
        InputStream input = getActivity().getContentResolver().openInputStream(data.getData());
        byte[] firmware = FileUtils.readFileData(input).getData();
        Log.d(TAG, "Starting upgrade with local file having length: " + firmware.length);
        presenter.updateFirmware(firmware);
      } catch (Exception e) {
        Log.e(TAG, "Error selecting file: " + e.getMessage());
        e.printStackTrace();
        Toast.makeText(getContext(), "Could not open provided file", Toast.LENGTH_LONG).show();
      }
    }
  }

  /**
   * The chooser is started from the host activity, so the result goes to the activity and reaches
   * onFileSelected through the delegate listener, not through this fragment's onActivityResult.
   * Any MIME type is offered.
   */
  private void openFilePicker(View view) {
    Intent fileIntent = new Intent()
      .setType("*/*")
      .setAction(Intent.ACTION_GET_CONTENT);
    delegate.setActivityResultListener(this::onFileSelected);
    getActivity().startActivityForResult(Intent.createChooser(fileIntent, "Select .ota file"), 111);
  }

  private void updateLowBatteryState(boolean shouldShow) {
    batteryLevelViewModel.getShouldShowButton().setValue(shouldShow);
  }

  private void restartBluetoothScan() {
    delegate.recreateActivity();
  }

  private void setLocalUpdateButtonVisible(boolean visible) {
    updateFirmwareFromLocalFileButton.setVisibility(visible ? View.VISIBLE : View.GONE);
  }

  private void openImageTroubleshooting(String uniqueId) {
    startActivity(BeamImageTroubleshootingActivity.newIntent(requireContext(), uniqueId));
  }

  private void openBeamTrafficLine() {
    startActivity(BeamTrafficLineActivity.newIntent(requireContext(), device.getUniqueId()));
  }

  private void logDeviceSelected(ScannedDevice device) {
    AnswersLogger.logEvent(new DeviceSelectedEvent(device.getFirmwareVersion()));
  }

  /**
   * The device travels as a parcelable under the key device; onCreate reads it back with that same
   * key, so the two must change together.
   */
  public static BeaconSettingsFragment newInstance(ScannedDevice scannedDevice) {
    BeaconSettingsFragment fragment = new BeaconSettingsFragment();
    Bundle args = new Bundle();
    args.putParcelable("device", scannedDevice);
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * Opens the image troubleshooting screen on the main thread, passing the string argument as the
   * unique id.
   */
  @Override
  public void showSubtitle(String subtitle) {
    mainHandler.post(() -> openImageTroubleshooting(subtitle));
  }

  /**
   * Slides the apply button in when visible is true and out when it is false.
   */
  @Override
  public void setProgressVisible(boolean visible) {
    mainHandler.post(new Runnable() {
      @Override
      public void run() {
        if (visible) {
          slideAnimation.show(applyConfiguration);
        } else {
          slideAnimation.hide(applyConfiguration);
        }
      }
    });
  }

  /**
   * When an update exists, the button is shown and given a new listener bound to this firmwarePath
   * and the presenter's current unique id. Otherwise it is hidden and its listener removed, so an
   * earlier path cannot be started.
   */
  @Override
  public void showResult(boolean fwUpdateAvailable, final String firmwarePath) {
    mainHandler.post(new Runnable() {
      @Override
      public void run() {
        if (fwUpdateAvailable) {
          updateFirmwareButton.setText(getString(R.string.devices_update_firmware));
          updateFirmwareButton.setVisibility(View.VISIBLE);
          updateFirmwareButton.setOnClickListener(
            new UpdateFirmwareClickListener(firmwarePath, presenter.getUniqueId()));
        } else {
          updateFirmwareButton.setVisibility(View.GONE);
          updateFirmwareButton.setOnClickListener(null);
        }
      }
    });
  }

  @Override
  public void showMessage(final String message) {
    mainHandler.post(new Runnable() {
      @Override
      public void run() {
        // The message goes to the header's update-status error line.
        deviceHeader.setUpdateStatusError(message);
      }
    });
  }

  /**
   * Shows the firmware-update success dialog. Unlike most callbacks here it is not posted to
   * mainHandler, so it runs on the caller's thread.
   */
  @Override
  public void dismissProgress() {
    Dialogs.Builder builder = new Dialogs.Builder(Dialogs.Type.KONTAKT_MESSAGE);
    builder.setTitle(getString(R.string.devices_update_firmware_success_title));
    builder.setMessage(getString(R.string.devices_update_firmware_success_message));
    builder.setOkText(getString(R.string.ok));
    builder.setImageResId(R.drawable.image_beacon_idea);
    builder.show(getChildFragmentManager(), TAG);
  }

  @Override
  public void setTitleRes(final int progress) {
    mainHandler.post(new Runnable() {
      @Override
      public void run() {
        // The progress value goes to the header's update-status display.
        deviceHeader.setUpdateStatusProgress(progress);
      }
    });
  }

  /**
   * Only TAGS and the two RSSI types start a screen, yet the slide transition is applied for every
   * type. The RSSI screens start from this fragment with request codes 12 and 13, which
   * onActivityResult matches, and receive the item's value cast to a raw List.
   */
  @Override
  public void onItemClick(BaseViewModelItem item) {
    Activity activity = getActivity();
    DeviceWrapper deviceWrapper = presenter.getDeviceWrapper();
    switch (item.getType()) {
      case TAGS:
        startActivity(TagsActivity.createIntent(getContext(), deviceWrapper));
        break;
      case RSSI_0M:
        RssiViewModelItem rssi0mItem = (RssiViewModelItem) item;
        startActivityForResult(RssiActivity.createIntent(getContext(), deviceWrapper, RssiViewModelItem.Type.RSSI_0M,
          (List) rssi0mItem.getValue()), 12);
        break;
      case RSSI_1M:
        RssiViewModelItem rssi1mItem = (RssiViewModelItem) item;
        startActivityForResult(RssiActivity.createIntent(getContext(), deviceWrapper, RssiViewModelItem.Type.RSSI_1M,
          (List) rssi1mItem.getValue()), 13);
        break;
      default:
        break;
    }
    activity.overridePendingTransition(R.anim.slide_in_right_fast, R.anim.slide_out_left_with_fade);
  }

  /**
   * Applies the item types to the configuration, iBeacon and Eddystone lists; the firmware list is
   * left unchanged.
   */
  @Override
  public void showItems(final List<ItemType> itemTypes, final boolean isEditable) {
    mainHandler.post(new Runnable() {
      @Override
      public void run() {
        configurationFragment.applyItemTypes(itemTypes, isEditable);
        ibeaconFragment.applyItemTypes(itemTypes, isEditable);
        eddystoneFragment.applyItemTypes(itemTypes, isEditable);
      }
    });
  }

  @Override
  public void setEditable(boolean editable) {
    // Posts the flag to the battery view model as whether its button shows; no list editability
    // changes here.
    mainHandler.post(() -> updateLowBatteryState(editable));
  }

  @Override
  public void onSettingsSaved() {
    // Once the delegate reports Bluetooth on, the activity is recreated, which restarts scanning.
    delegate.enableBluetooth(this::restartBluetoothScan);
  }

  /**
   * A null wrapper is ignored. Otherwise each list is filled with the DetailsInfoCreator items for
   * its own type, all with the same editable flag.
   */
  @Override
  public void showDevice(final DeviceWrapper deviceWrapper, final boolean isEditable) {
    mainHandler.post(new Runnable() {
      @Override
      public void run() {
        if (deviceWrapper == null) {
          return;
        }
        List<BaseViewModelItem> configurationItems = DetailsInfoCreator.createItems(getContext(),
          deviceWrapper, DetailsInfoCreator.Type.GENERAL);
        configurationFragment.setItems(configurationItems, isEditable);
        List<BaseViewModelItem> ibeaconItems = DetailsInfoCreator.createItems(getContext(),
          deviceWrapper, DetailsInfoCreator.Type.IBEACON);
        ibeaconFragment.setItems(ibeaconItems, isEditable);
        List<BaseViewModelItem> eddystoneItems = DetailsInfoCreator.createItems(getContext(),
          deviceWrapper, DetailsInfoCreator.Type.EDDYSTONE);
        eddystoneFragment.setItems(eddystoneItems, isEditable);
        List<BaseViewModelItem> firmwareItems = DetailsInfoCreator.createItems(getContext(),
          deviceWrapper, DetailsInfoCreator.Type.FIRMWARE);
        firmwareFragment.setItems(firmwareItems, isEditable);
      }
    });
  }

  /**
   * Each call replaces the stored snackbar. Its action runs the given runnable; when that is null,
   * the presenter is released and the activity is recreated one second later through handler.
   * onStop and onDestroy cancel that delayed recreation if the fragment stops first.
   */
  @Override
  public void showConfirmDialog(int textResId, int buttonTextResId,
                                int backgroundColorResId, Runnable runnable) {
    snackbar = Snackbar.make(rootView, textResId, Snackbar.LENGTH_INDEFINITE);
    snackbar.setAction(buttonTextResId, new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (runnable != null) {
          runnable.run();
        } else {
          presenter.release();
          handler.postDelayed(new Runnable() {
            @Override
            public void run() {
              delegate.recreateActivity();
            }
          }, TimeUnit.SECONDS.toMillis(1));
        }
      }
    });
    snackbar.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
    snackbar.getView().setBackgroundResource(backgroundColorResId);
    snackbar.show();
  }

  /**
   * Concatenates configuration, iBeacon and Eddystone items in that order, skipping any list that
   * returns null; firmware items are not included. With 3 items, null and 2 items the result holds
   * 5.
   */
  @Override
  public List<BaseViewModelItem> getViewModelItems() {
    List<BaseViewModelItem> items = new ArrayList<>();
    List<BaseViewModelItem> configurationItems = configurationFragment.getItems();
    List<BaseViewModelItem> ibeaconItems = ibeaconFragment.getItems();
    List<BaseViewModelItem> eddystoneItems = eddystoneFragment.getItems();
    if (configurationItems != null) {
      items.addAll(configurationItems);
    }
    if (ibeaconItems != null) {
      items.addAll(ibeaconItems);
    }
    if (eddystoneItems != null) {
      items.addAll(eddystoneItems);
    }
    return items;
  }

  @Override
  public void setSaveEnabled(boolean enabled) {
    // Posts the flag as the visibility of the local-file update button.
    mainHandler.post(() -> setLocalUpdateButtonVisible(enabled));
  }

  @Override
  public void showToast(String text) {
    // Posts the text to the battery view model as the level text; no toast is shown.
    mainHandler.post(() -> setBatteryLevel(text));
  }

  @Override
  public void showDetails(final DetailsState detailsState) {
    mainHandler.post(new Runnable() {
      @Override
      public void run() {
        // The details state is shown as the header's state message.
        deviceHeader.setStateMessage(detailsState);
      }
    });
  }

  @Override
  public boolean isReadyToConnect() {
    // Mirrors the configuration list's editable flag, which setDisconnectVisible sets.
    return configurationFragment.isEditable();
  }

  /**
   * Not posted, so this touches the header on the caller's thread.
   */
  @Override
  public void setDevice(DeviceWrapper deviceWrapper) {
    Device device = deviceWrapper.getDevice();
    deviceHeader.setDeviceHeaderModel(new DeviceHeaderView.DeviceHeaderModel(device.getUniqueId(),
      device.getModel(), device.getSpecification()));
  }

  @Override
  public void requestPermission(PermissionChecker.Callback callback) {
    delegate.requestPermission(callback);
  }

  @Override
  public void showSnackbar(int message, int color) {
    delegate.showSnackbar(message, color);
  }

  @Override
  public void onChanged() {
    presenter.updateItemsState();
  }

  /**
   * Only RESULT_OK results are used; the readings come from the typeRssi extra and go to the
   * presenter with the matching type. Other request codes are ignored.
   */
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // 12 and 13 are the RSSI calibration requests for 0 m and 1 m
    switch (requestCode) {
      case 12:
        if (resultCode == Activity.RESULT_OK) {
          ArrayList<Integer> rssi = data.getIntegerArrayListExtra("typeRssi");
          presenter.updateRssi(rssi, RssiViewModelItem.Type.RSSI_0M);
        }
        break;
      case 13:
        if (resultCode == Activity.RESULT_OK) {
          ArrayList<Integer> rssi1m = data.getIntegerArrayListExtra("typeRssi");
          presenter.updateRssi(rssi1m, RssiViewModelItem.Type.RSSI_1M);
        }
        break;
    }
  }

  /**
   * Shows the apply dialog with the presenter's config. Confirming starts the presenter's pending
   * write; the Config the dialog passes back is not used.
   */
  @OnClick(R.id.installer_settings_apply_configuration_btn)
  public void onApplyClicked() {
    ApplyConfigDialogFragment fragment = ApplyConfigDialogFragment
      .newInstance(presenter.getConfig3());
    fragment.setCallback(new ApplyConfigDialogFragment.Callback() {
      @Override
      public void onConfigApply(Config config) {
        presenter.startPendingWrite();
      }
    });
    fragment.show(getChildFragmentManager(), ApplyConfigDialogFragment.class.getSimpleName());
  }

  /**
   * The view model is created here so it exists before any posted callback uses it. A host that
   * does not implement DevicePreviewActivityDelegate makes attaching fail with a
   * ClassCastException naming the context.
   */
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    batteryLevelViewModel = new ViewModelProvider(this).get(BatteryLevelViewModel.class);
    try {
      delegate = (DevicePreviewActivityDelegate) context;
    } catch (ClassCastException e) {
      throw new ClassCastException(context.toString() + " must implement DevicePreviewActivityDelegate");
    }
  }

  /**
   * setHasOptionsMenu lets the menu callbacks below run. The receiver and observer registered here
   * are removed only in onDestroy, so they stay active while the fragment is stopped.
   */
  @Override
  public void onCreate(Bundle savedInstance) {
    super.onCreate(savedInstance);
    setHasOptionsMenu(true);
    device = getArguments().getParcelable("device");
    registerBluetoothReceiver();
    registerContentObserver2();
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    // The menu is empty until setRefreshing enables it and invalidates the options menu.
    if (optionsMenuEnabled) {
      inflater.inflate(R.menu.menu_device_edit, menu);
    }
    super.onCreateOptionsMenu(menu, inflater);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_beacon_settings, container, false);
  }

  /**
   * Queued posts are cleared first so none runs against a destroyed fragment. Then the
   * registrations made in onCreate are removed and the presenter is released.
   */
  @Override
  public void onDestroy() {
    handler.removeCallbacksAndMessages(null);
    mainHandler.removeCallbacksAndMessages(null);
    unregisterBluetoothReceiver();
    unregisterContentObserver2();
    presenter.release();
    super.onDestroy();
  }

  /**
   * Toolbar Up follows the same rule as the back key; retry goes to presenter.retrySecureWrite;
   * other items fall through to the default handling.
   */
  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    int itemId = item.getItemId();
    if (itemId == android.R.id.home) {
      if (presenter.canStartUpdate()) {
        delegate.onBackPressed();
      } else {
        showSnackbar(R.string.devices_firmware_update_in_progress,
          R.color.theme_kontakt_blue);
      }
      return true;
    } else if (itemId == R.id.action_retry) {
      presenter.retrySecureWrite();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public void onPause() {
    // Scanning stops whenever the fragment leaves the foreground.
    presenter.stopScan();
    super.onPause();
  }

  @Override
  public void onResume() {
    super.onResume();
    setupBackKeyListener();
  }

  /**
   * Dropping the queues here discards any pending UI posts and the delayed recreation from
   * showConfirmDialog; the presenter then disconnects if it is idle.
   */
  @Override
  public void onStop() {
    handler.removeCallbacksAndMessages(null);
    mainHandler.removeCallbacksAndMessages(null);
    presenter.disconnectIfIdle();
    super.onStop();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Binding comes first because every later step reads bound fields.
    ButterKnife.bind(this, view);
    addBatteryResetFragment();
    addTroubleshootingFragment();
    // setupDetailsFragments runs after attachDevice; callbacks posted to mainHandler only run
    // after onViewCreated returns, by which time the list fields are set.
    presenter.setView(this);
    presenter.attachDevice(device);
    setupFirmwareUpdateButton();
    setupSyncButton();
    setupDetailsFragments();
    // Starts with editing disabled and the battery-reset and troubleshooting containers hidden
    // until the presenter reports otherwise.
    setDisconnectVisible(false);
    logDeviceSelected(device);
  }

  @Override
  public void setRefreshing(final boolean enabled) {
    mainHandler.post(new Runnable() {
      @Override
      public void run() {
        // Storing the flag before invalidating matters: the rebuilt menu reads it in
        // onCreateOptionsMenu.
        optionsMenuEnabled = enabled;
        getActivity().invalidateOptionsMenu();
      }
    });
  }

  @Override
  public void refresh() {
    // Refreshes the configuration, iBeacon and Eddystone lists but not the firmware list.
    configurationFragment.refresh();
    ibeaconFragment.refresh();
    eddystoneFragment.refresh();
  }

  @Override
  public void setButtonsEnabled(final boolean enabled) {
    mainHandler.post(new Runnable() {
      @Override
      public void run() {
        // The flag sets whether the header's progress bar is visible.
        deviceHeader.setProgressBarVisible(enabled);
      }
    });
  }

  @Override
  public void setResult(int resultCode) {
    getActivity().setResult(resultCode);
  }

  /**
   * Ignored until the view exists. Showing the page checks Bluetooth; hiding it stops scanning,
   * disconnects if idle and dismisses any confirm snackbar.
   */
  @Override
  public void setUserVisibleHint(boolean visible) {
    super.setUserVisibleHint(visible);
    if (getView() == null) {
      return;
    }
    if (visible) {
      presenter.checkBluetooth();
    } else {
      presenter.stopScan();
      presenter.disconnectIfIdle();
      if (snackbar != null) {
        snackbar.dismiss();
        snackbar = null;
      }
    }
  }

  /**
   * A single flag drives all editing controls: editability of three lists, the enabled state of
   * all four buttons, and whether the battery-reset and troubleshooting containers are visible.
   */
  @Override
  public void setDisconnectVisible(final boolean disconnectVisible) {
    mainHandler.post(new Runnable() {
      @Override
      public void run() {
        configurationFragment.setEditable(disconnectVisible);
        ibeaconFragment.setEditable(disconnectVisible);
        eddystoneFragment.setEditable(disconnectVisible);
        applyConfiguration.setEnabled(disconnectVisible);
        updateFirmwareButton.setEnabled(disconnectVisible);
        updateFirmwareFromLocalFileButton.setEnabled(disconnectVisible);
        syncReadallStateButton.setEnabled(disconnectVisible);
        batterResetFragmentContainer.setVisibility(disconnectVisible ? View.VISIBLE
          : View.GONE);
        troubleShootingContainer.setVisibility(disconnectVisible ? View.VISIBLE : View.GONE);
      }
    });
  }

  @Override
  public void showErrorMessage(String message) {
    mainHandler.post(() -> showErrorDialog(message));
  }

  /**
   * title, message and icon are resource ids; like dismissProgress this is not posted to
   * mainHandler.
   */
  @Override
  public void showProgressMessage(int title, int message, int icon) {
    Dialogs.Builder builder = new Dialogs.Builder(Dialogs.Type.KONTAKT_MESSAGE);
    builder.setTitle(getString(title));
    builder.setMessage(getString(message));
    builder.setOkText(getString(R.string.ok));
    builder.setImageResId(icon);
    builder.show(getChildFragmentManager(), TAG);
  }

  @Override
  public Context getViewContext() {
    return getContext();
  }

  @Override
  public void setProgressIndicator(boolean active) {
    // Posts the flag as the visibility of the sync button.
    mainHandler.post(() -> setSyncButtonVisible(active));
  }

  /**
   * Created by showResult, which passes its firmwarePath in as firmwareVersion; both values are
   * fixed at that moment.
   */
  private class UpdateFirmwareClickListener implements View.OnClickListener {
    private final String firmwareVersion;
    private final String deviceId;

    UpdateFirmwareClickListener(String firmwareVersion, String deviceId) {
      this.firmwareVersion = firmwareVersion;
      this.deviceId = deviceId;
    }

    @Override
    public void onClick(View v) {
      // A tap while the previous dialog is still on screen is ignored, so repeated taps cannot
      // stack dialogs.
      if (updateFirmwareDialog != null && updateFirmwareDialog.getDialog() != null && updateFirmwareDialog.getDialog()
        .isShowing()) {
        return;
      }
      Dialogs.Builder builder = new Dialogs.Builder(Dialogs.Type.KONTAKT_MESSAGE);
      builder.setTitle(getString(R.string.devices_update_firmware_dialog_title));
      String text = getString(R.string.devices_update_firmware_dialog_message, firmwareVersion, deviceId);
      SpannableStringBuilder str = new SpannableStringBuilder(text);
      // Each span covers the first occurrence of its value; in the text Update to 4.1 on abcd, the
      // value 4.1 spans 10 to 13.
      int firmwareStart = text.indexOf(firmwareVersion);
      int firmwareEnd = firmwareStart + firmwareVersion.length();

      int deviceStart = text.indexOf(deviceId);
      int deviceEnd = deviceStart + deviceId.length();

      str.setSpan(new StyleSpan(Typeface.BOLD), firmwareStart, firmwareEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      str.setSpan(new StyleSpan(Typeface.BOLD), deviceStart, deviceEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

      builder.setMessage(str.toString());
      builder.setOkText(getString(R.string.update));
      builder.setCancelText(getString(R.string.cancel));
      builder.setImageResId(R.drawable.image_hardware);
      // Confirming starts the firmware update through the presenter, then closes the dialog.
      builder.setPositiveListener(new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
          presenter.beginFirmwareUpdate();
          dialog.dismiss();
        }
      });
      // Kept for the on-screen check at the top of onClick.
      updateFirmwareDialog = builder.show(getChildFragmentManager(), TAG);
    }
  }
}
