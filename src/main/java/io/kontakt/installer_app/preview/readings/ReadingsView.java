/*
 * Callbacks ReadingsPresenter uses to drive the readings screen: the device header, readings,
 * detail state, progress, telemetry banner and alias notes, plus permission requests and
 * snackbars. The message and messageId parameters are string resource ids.
 */
package io.kontakt.installer_app.preview.readings;

import io.kontakt.installer_app.common.PermissionChecker;
import io.kontakt.installer_app.common.model.DeviceWrapper;
import io.kontakt.installer_app.common.mvp.MvpView;
import io.kontakt.installer_app.preview.beacon.model.DetailsState;
import io.kontakt.installer_app.preview.readings.model.TelemetryReadings;

public interface ReadingsView extends MvpView {

    void showReadings(TelemetryReadings readings);

    void showNoAlias();

    void showDetailsState(DetailsState state);

    void showDevice(DeviceWrapper deviceWrapper);

    void requestPermission(PermissionChecker.Callback callback);

    void showSnackbar(int messageId, int backgroundResId);

    void showEnableKontaktTlmMessage(int message);

    void setProgressVisible(boolean visible);

    void hideEnableKontaktTlmMessage();

    void showAlias(String s);

}
