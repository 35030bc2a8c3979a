/*
 * Requests groups of Android runtime permissions and reports the outcome to a callback stored in a
 * static field. If every permission in the group is already held, it grants at once. Otherwise it
 * walks the group index by index, showing a rationale dialog wherever the system asks for one, and
 * then requests the whole group at once. The activity must forward its permission result to
 * onRequestPermissionsResult, which maps the request code back to the group and reports to the
 * stored callback.
 */
package io.kontakt.installer_app.common;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.annimon.stream.Stream;

import io.kontakt.installer_app.R;
import io.kontakt.installer_app.common.ui.dialogs.Dialogs;
import io.kontakt.installer_app.common.utils.ArrayUtils;

public class PermissionChecker {

  private static final String logTag = PermissionChecker.class.getSimpleName();

  /**
   * Static, so it is shared by every instance. The latest checkPermissions call replaces it, and
   * the result of an earlier request still in flight goes to the newer callback.
   */
  private static Callback pendingCallback;

  /**
   * In each group, dialogMessages runs parallel to permissionNames, one message per permission at
   * the same index. Request codes must be unique, because fromRequestCode returns the first match.
   */
  public enum Type {
    BT_SCAN_LOCATION(new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
        1,
        new int[]{R.string.bt_scan_location_request_message}),

    BLUETOOTH_ANDROID_12(new String[]{Manifest.permission.BLUETOOTH_SCAN,
        Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.ACCESS_FINE_LOCATION},
        4,
        new int[]{R.string.bluetooth_scan_request_message,
            R.string.bluetooth_connect_request_message,
            R.string.bt_scan_location_request_message}),

    BLUETOOTH_CONNECT_ANDROID_12(
        new String[]{Manifest.permission.BLUETOOTH_CONNECT},
        5,
        new int[]{
            R.string.ask_bluetooth_request_message
        }),

    CAMERA(
        new String[]{Manifest.permission.CAMERA},
        3,
        new int[]{
            R.string.camera_request_message
        }),

    ACCOUNT(
        new String[]{Manifest.permission.GET_ACCOUNTS},
        2,
        new int[]{R.string.account_request_message}),

    NONE(new String[]{}, -1, new int[]{});

    private final String[] permissionNames;
    private final int requestCode;
    private final int[] dialogMessages;

    Type(String[] permissionNames, int requestCode, int[] dialogMessages) {
      this.permissionNames = permissionNames;
      this.requestCode = requestCode;
      this.dialogMessages = dialogMessages;
    }

    static Type fromRequestCode(int requestCode) {
      for (Type type : values()) {
        if (requestCode == type.requestCode) {
          return type;
        }
      }
      // A result with any code not listed here, such as one from another request made by the
      // activity, throws.
      throw new IllegalArgumentException("Not recognized request code");
    }
  }

  private void requestNextPermission(FragmentActivity activity, Type permissionsType, int currentIndex, DialogInterface dialog, int which) {
    requestPermissionAt(activity, permissionsType, ++currentIndex);
  }

  private void requestPermissions(FragmentActivity activity, Type permissionsType) {
    Log.d(logTag, "Requesting permission");
    ActivityCompat.requestPermissions(activity, permissionsType.permissionNames, permissionsType.requestCode);
  }

  private void requestPermissionAt(FragmentActivity activity, Type permissionsType, int currentIndex) {

    // Once every index has been passed, the whole group is requested in one system call. For
    // example, take BLUETOOTH_ANDROID_12 where only BLUETOOTH_CONNECT needs a rationale: index 0
    // is skipped, index 1 shows the connect message, and accepting moves to index 2. Index 2 is
    // skipped, and index 3 equals the length, so all three permissions are requested with code 4.
    if (currentIndex == permissionsType.permissionNames.length) {
      requestPermissions(activity, permissionsType);
      return;
    }

    // Declining a rationale dialog reports onDenied straight away, and no system request is made.
    if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permissionsType.permissionNames[currentIndex])) {
      //ask for explanation
      new Dialogs.Builder(Dialogs.Type.CHOICE)
          .setTitle(activity.getString(R.string.permission_dialog_title))
          .setMessage(activity.getString(permissionsType.dialogMessages[currentIndex]))
          .setPositiveListener((dialog, which) -> requestNextPermission(activity, permissionsType, currentIndex, dialog, which))
          .setNegativeListener((dialog, which) ->
              pendingCallback.onDenied(permissionsType))
          .show(activity.getSupportFragmentManager(), logTag);
    } else {
      requestPermissionAt(activity, permissionsType, 1 + currentIndex);
    }
  }

  public void checkBluetoothPermissions(FragmentActivity activity, Callback callback) {
    Log.d(logTag, "Checking permissions before turning on bluetooth");
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
      checkPermissions(activity, Type.BLUETOOTH_CONNECT_ANDROID_12, callback);
    } else {
      Log.d(logTag, "No need to ask about permissions before accessing bt module");
      // Before Android 12 nothing needs asking here, so the callback is granted with NONE at once
      // and pendingCallback is left unchanged.
      callback.onGranted(Type.NONE);
    }
  }

  public void manageBluetoothPermissions(FragmentActivity activity, Callback callback) {
    Log.d(logTag, "Managing BT permissions");
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
      Log.d(logTag, "Requesting BLUETOOTH_ANDROID_12");
      // Both anonymous callbacks pass each outcome unchanged to the caller's callback.
      checkPermissions(activity, Type.BLUETOOTH_ANDROID_12, new Callback() {
        @Override
        public void onGranted(Type type) {
          callback.onGranted(type);
        }

        @Override
        public void onDenied(Type type) {
          callback.onDenied(type);
        }
      });
    } else {
      Log.d(logTag, "Requesting BT_SCAN_LOCATION");
      checkPermissions(activity, Type.BT_SCAN_LOCATION, new Callback() {
        @Override
        public void onGranted(Type type) {
          callback.onGranted(type);
        }

        @Override
        public void onDenied(Type type) {
          callback.onDenied(type);
        }
      });
    }
  }

  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    Log.d(logTag, "on request permissions result: request code: " + requestCode);
    Type permissionsType = Type.fromRequestCode(requestCode);
    // An empty result array, which the system returns when a request is interrupted, counts as
    // denied.
    boolean accessGranted = grantResults.length > 0 && ArrayUtils.allEqual(grantResults, PackageManager.PERMISSION_GRANTED);
    if (accessGranted) {
      pendingCallback.onGranted(permissionsType);
    } else {
      pendingCallback.onDenied(permissionsType);
    }
  }

  public void checkPermissions(FragmentActivity activity, Type permissionsType, Callback callback) {
    // Stored before the check, so both the immediate grant below and a later
    // onRequestPermissionsResult reach this callback.
    pendingCallback = callback;
    boolean hasSomePermissionDenied = Stream.of(permissionsType.permissionNames)
        .map(x -> ContextCompat.checkSelfPermission(activity, x))
        .anyMatch(x -> x != PackageManager.PERMISSION_GRANTED);
    if (hasSomePermissionDenied) {
      Log.d(logTag, "At least one of the permissions in " + permissionsType.name() + " has not been granted yet");
      requestPermissionAt(activity, permissionsType, 0);
    } else {
      Log.d(logTag, "Permission " + permissionsType.name() + " has been granted");
      pendingCallback.onGranted(permissionsType);
    }
  }

  public interface Callback {

    void onGranted(Type type);

    void onDenied(Type type);
  }
}
