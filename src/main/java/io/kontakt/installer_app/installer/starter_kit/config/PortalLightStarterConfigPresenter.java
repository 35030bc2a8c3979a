/*
 * Creates a gateway config in the cloud that carries the controller's network, then fetches it
 * back and writes the first match to the device over a connection. Once the write is confirmed, a
 * last-seen test starts for the device. Its listener either finishes the step through the
 * controller or shows an error, and in both cases the view hides its progress dialog. Cancelling
 * or releasing stops the test.
 */
package io.kontakt.installer_app.installer.starter_kit.config;

import com.kontakt.sdk.android.ble.connection.WriteListener;
import com.kontakt.sdk.android.cloud.KontaktCloud;
import com.kontakt.sdk.android.cloud.response.CloudCallback;
import com.kontakt.sdk.android.cloud.response.CloudError;
import com.kontakt.sdk.android.cloud.response.CloudHeaders;
import com.kontakt.sdk.android.cloud.response.paginated.Configs;
import com.kontakt.sdk.android.common.model.Config;
import com.kontakt.sdk.android.common.model.DeviceType;
import com.kontakt.sdk.android.common.profile.RemoteBluetoothDevice;

import io.kontakt.installer_app.common.domain.bluetooth.connection.listeners.WriteConfigListener;
import io.kontakt.installer_app.installer.api.common_queries.PortalLightUniqueIdFetcher;
import io.kontakt.installer_app.installer.common.portal_light_config.PortalLightConfigPresenter;
import io.kontakt.installer_app.installer.common.queries.DeviceLastSeenTest;
import io.kontakt.installer_app.preview.domain.bluetooth.DeviceDetailsScanner;

public class PortalLightStarterConfigPresenter extends PortalLightConfigPresenter<PortalLightStarterController, PortalLightStarterConfigView> {

    private final DeviceLastSeenTest lastSeenTest;

    public PortalLightStarterConfigPresenter(DeviceDetailsScanner scanner, PortalLightUniqueIdFetcher portalLightUniqueIdFetcher, KontaktCloud cloud, DeviceLastSeenTest lastSeenTest) {
        super(scanner, portalLightUniqueIdFetcher, cloud);
        this.lastSeenTest = lastSeenTest;
    }

    /**
     * Configuration starts by itself only when the controller already holds a gateway network,
     * which buildConfig also embeds.
     */
    @Override
    protected boolean shouldAutoConfigure() {
        return view.getController().getGatewayNetwork() != null;
    }

    @Override
    protected void writeConfig(final String uniqueId, final RemoteBluetoothDevice interactor, final WriteConfigListener listener) {
        // The cloud round trips run first; the listener reaches the device only after a config has
        // been created and fetched back.
        scheduleConfigCreation(uniqueId, interactor, listener);
    }

    @Override
    protected void onConfigWritten(final String uniqueId, final WriteListener.WriteResponse response) {
        view.setTestStatusVisible(true);
        // The write response's unix timestamp is passed to the test along with the unique id.
        lastSeenTest.start(createTestListener(), uniqueId, response.getUnixTimestamp());
    }

    @Override
    public void release() {
        lastSeenTest.stop();
        super.release();
    }

    void cancelTest() {
        lastSeenTest.stop();
        // Cancelling is reported like a failed test: the dialog hides and the error state shows,
        // so the user can retry.
        showTestError("You canceled the test. Please retry.");
    }

    private void fetchConfigs(final String uniqueId, final RemoteBluetoothDevice interactor, final WriteConfigListener listener) {
        // Reads configs back through the secure endpoint, filtered to this unique id and the
        // gateway type, so the fetched copy is what gets applied.
        cloud.configs().secure().withIds(uniqueId).withType(DeviceType.GATEWAY)
                .execute(createConfigsCallback(interactor, listener));
    }

    private Config buildConfig(final String uniqueId) {
        Config config = new Config.Builder()
                .uniqueId(uniqueId)
                .gatewayNetwork(view.getController().getGatewayNetwork())
                .build();
        System.out.println("Created config for PL: " + uniqueId);
        return config;
    }

    private void scheduleConfigCreation(String uniqueId, RemoteBluetoothDevice interactor, WriteConfigListener listener) {
        runSafely(() -> createConfig(uniqueId, interactor, listener));
    }

    private void createConfig(final String uniqueId, final RemoteBluetoothDevice interactor, WriteConfigListener listener) {
        // The new config is tied to the same unique id and gateway type that fetchConfigs filters
        // on, so the fetch that follows on success looks for it by that id and type.
        cloud.configs().create(buildConfig(uniqueId))
                .forDevices(uniqueId)
                .withType(DeviceType.GATEWAY)
                .execute(new CloudCallback<Config[]>() {
                    @Override
                    public void onSuccess(Config[] response, CloudHeaders headers) {
                        fetchConfigs(uniqueId, interactor, listener);
                    }

                    @Override
                    public void onError(CloudError cloudError) {
                        // A failed create ends here: no fetch or device write follows, so the
                        // write listener is not invoked on this path.
                        showErrorMessage("Failed to create configuration for Portal Light: " + cloudError.getMessage());
                    }
                });
    }

    private DeviceLastSeenTest.DevicesTestListener createTestListener() {
        // Both callbacks go through runSafely, which keeps test results on the same guarded path
        // as config creation.
        class Listener implements DeviceLastSeenTest.DevicesTestListener {

            @Override
            public void onError(String message) {
                runSafely(() -> showError(message));
            }

            @Override
            public void onSuccess() {
                runSafely(this::handleSuccess);
            }

            private void handleSuccess() {
                onTestSuccess();
            }

            private void showError(String message) {
                showTestError(message);
            }
        }

        return new Listener();
    }

    private CloudCallback<Configs> createConfigsCallback(final RemoteBluetoothDevice interactor, final WriteConfigListener listener) {
        class Callback implements CloudCallback<Configs> {

            @Override
            public void onSuccess(final Configs response, CloudHeaders cloudHeaders) {
                // An empty result stops the flow with a message and makes no device connection.
                if (response.getContent().isEmpty()) {
                    showErrorMessage("No available configs! Please, go to your Acme Portal account and create a configuration containing the Wifi SSID and its password.");
                    return;
                }
                // Only the first returned config is applied; if several match, the rest are
                // ignored.
                connect(connection -> connection.applyConfig(interactor, response.getContent().get(0), listener));
            }

            @Override
            public void onError(CloudError cloudError) {
                showErrorMessage("Error fetching available configs: " + cloudError.getMessage());
            }
        }

        return new Callback();
    }

    private void showTestError(String message) {
        // Hides the progress dialog before showing the message and the error state.
        view.setTestStatusVisible(false);
        view.showMessage("Error", message);
        view.setErrorVisible(true);
    }

    private void onTestSuccess() {
        // The controller is told the step is done before the dialog closes and the view reports
        // success.
        view.getController().finishConfig();
        view.setTestStatusVisible(false);
        view.onConfigSuccess();
    }
}
