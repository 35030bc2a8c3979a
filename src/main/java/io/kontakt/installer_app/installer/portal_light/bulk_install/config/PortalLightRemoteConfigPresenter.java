/*
 * Configures a Portal Light with settings from the cloud. writeConfig requests secure gateway
 * configs for the device's unique id, and the callback connects and applies the first config to
 * the Bluetooth device. An empty result or a cloud error is shown to the user as a message.
 * onConfigWritten then reports success to the view.
 */
package io.kontakt.installer_app.installer.portal_light.bulk_install.config;

import com.kontakt.sdk.android.ble.connection.WriteListener;
import com.kontakt.sdk.android.cloud.KontaktCloud;
import com.kontakt.sdk.android.cloud.response.CloudCallback;
import com.kontakt.sdk.android.cloud.response.CloudError;
import com.kontakt.sdk.android.cloud.response.CloudHeaders;
import com.kontakt.sdk.android.cloud.response.paginated.Configs;
import com.kontakt.sdk.android.common.model.DeviceType;
import com.kontakt.sdk.android.common.profile.RemoteBluetoothDevice;

import io.kontakt.installer_app.common.domain.bluetooth.connection.listeners.WriteConfigListener;
import io.kontakt.installer_app.installer.api.common_queries.PortalLightUniqueIdFetcher;
import io.kontakt.installer_app.installer.common.portal_light_config.PortalLightConfigController;
import io.kontakt.installer_app.installer.common.portal_light_config.PortalLightConfigPresenter;
import io.kontakt.installer_app.installer.common.portal_light_config.PortalLightConfigView;
import io.kontakt.installer_app.preview.domain.bluetooth.DeviceDetailsScanner;

public class PortalLightRemoteConfigPresenter extends PortalLightConfigPresenter<PortalLightConfigController,
    PortalLightConfigView<PortalLightConfigController>> {

  public PortalLightRemoteConfigPresenter(DeviceDetailsScanner deviceDetailsScanner,
      PortalLightUniqueIdFetcher uniqueIdFetcher,
      KontaktCloud cloud) {
    super(deviceDetailsScanner, uniqueIdFetcher, cloud);
  }

  @Override
  protected boolean shouldAutoConfigure() {
    return true;
  }

  @Override
  protected void writeConfig(String uniqueId,
      RemoteBluetoothDevice remoteBluetoothDevice, WriteConfigListener listener) {
    // Filters by this device's unique id and by the gateway type, and binds the async result to
    // the same device and listener.
    cloud.configs()
        .secure()
        .withIds(uniqueId)
        .withType(DeviceType.GATEWAY)
        .execute(createConfigsCallback(remoteBluetoothDevice, listener));
  }

  @Override
  protected void onConfigWritten(String uniqueId, WriteListener.WriteResponse writeResponse) {
    // uniqueId and writeResponse are ignored; reaching this method alone counts as success.
    view.onConfigSuccess();
  }

  private CloudCallback<Configs> createConfigsCallback(RemoteBluetoothDevice remoteBluetoothDevice,
      WriteConfigListener listener) {
    return new CloudCallback<Configs>() {
      @Override
      public void onSuccess(Configs configs,
          CloudHeaders cloudHeaders) {
        // With no configs, only a message is shown: no connection is made and the listener is
        // never called.
        if (configs.getContent().size() == 0) {
          showErrorMessage(
              "No available configs! Please, go to your Acme Portal account and create a configuration containing the Wifi SSID and its password.");
        } else {
          // Only index 0 is applied; if the cloud returns two configs, the second is ignored. The
          // write result goes through the listener passed to writeConfig.
          connect(dc -> dc.applyConfig(remoteBluetoothDevice, configs.getContent().get(0), listener));
        }
      }

      @Override
      public void onError(CloudError cloudError) {
        // The cloud's own error text is appended so the user sees why the request failed.
        showErrorMessage("Error fetching available configs: " + cloudError.getMessage());
      }
    };
  }
}
