/*
 * Defines what a beacon settings screen offers its presenter as an MVP view. It covers refresh,
 * progress, edit and save state, and shows device details, item lists, messages, confirm dialogs
 * and results. It also returns the edited view-model items, passes through permission requests and
 * snackbars, and exposes a context and a check for readiness to connect.
 */
package io.kontakt.installer_app.preview.beacon;

import android.content.Context;

import io.kontakt.installer_app.common.PermissionChecker;
import io.kontakt.installer_app.common.model.DeviceWrapper;
import io.kontakt.installer_app.common.mvp.MvpView;
import io.kontakt.installer_app.preview.beacon.model.DetailsState;
import io.kontakt.installer_app.preview.common.viewmodel.BaseViewModelItem;
import io.kontakt.installer_app.preview.common.viewmodel.ItemType;

import java.util.List;

public interface BeaconSettingsView extends MvpView {

    void setDisconnectVisible(boolean visible);

    void showErrorMessage(String message);

    void setRefreshing(boolean refreshing);

    void setButtonsEnabled(boolean enabled);

    void showDetails(DetailsState state);

    void showMessage(String message);

    void showDevice(DeviceWrapper device, boolean connected);

    Context getViewContext();

    void onSettingsSaved();

    void dismissProgress();

    List<BaseViewModelItem> getViewModelItems();

    void setEditable(boolean editable);

    void showItems(List<ItemType> items, boolean showRefresh);

    void setTitleRes(int res);

    void showProgressMessage(int title, int subtitle, int error);

    void setProgressVisible(boolean visible);

    void requestPermission(PermissionChecker.Callback callback);

    void setProgressIndicator(boolean visible);

    void setSaveEnabled(boolean enabled);

    void showSnackbar(int message, int color);

    void setResult(int ok);

    void setDevice(DeviceWrapper device);

    void showToast(String message);

    void showConfirmDialog(int title, int message, int proceedButton, Runnable onProceed);

    void refresh();

    boolean isReadyToConnect();

    void showResult(boolean success, String tag);

    void showSubtitle(String subtitle);
}
